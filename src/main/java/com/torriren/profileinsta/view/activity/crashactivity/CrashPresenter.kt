/*
 * Sends a crash report to a fixed endpoint and passes the server's reply, or the error, on to the
 * CrashView.
 */
package com.torriren.profileinsta.view.activity.crashactivity

import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.data.service.CallApi
import com.torriren.profileinsta.data.service.callback.ApiCallback
import retrofit2.Response

class CrashPresenter(val view: CrashView) : BaseApi() {

    /**
     * Builds a new CallApi on each call rather than keeping one.
     */
    private fun createApi(): CallApi {
        return ApiFactory.createApiForUrlSimple("http://api.example")
    }

    /**
     * The request takes code, name, tex, a fixed app tag and bug, in that order, which differs
     * from this method's own parameter order.
     */
    fun sendCrashReport(tex: String, code: String, name: String, bug: String) {
        object : ApiCallback<String>(
            createApi().sendCrash(code, name, tex, "profileinsta", bug),
            view
        ) {
            override fun onSuccess(response: Response<String>) {
                view.showReportResult(response.body()!!)
            }

            override fun onError(err: String) {
                view.showMessage(err)
            }
        }
    }
}
