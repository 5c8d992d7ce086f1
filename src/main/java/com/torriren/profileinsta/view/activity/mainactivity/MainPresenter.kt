/*
 * Forwards loading, message and signed-in-user events to MainView for the main screen. When
 * registered as a lifecycle observer it checks for an update on ON_CREATE, and user info arrives
 * through UserInfoContract callbacks from the lazily built UserInfoLoader.
 */
package com.torriren.profileinsta.view.activity.mainactivity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torriren.profileinsta.data.local.model.VersionInfo
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.data.service.callback.ApiCallback
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.service.UserInfoContract
import com.torriren.profileinsta.utils.service.UserInfoLoader
import retrofit2.Response

class MainPresenter(val view: MainView) : BaseApi(), LifecycleObserver,
        UserInfoContract {
    override fun onDataReceived(data: Any) {

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkUpdate() {
        val call = ApiFactory.createApiForUrl("http://sv.app-updates.example").checkUpdate()
        // The callback object is not stored; on success it clears the stored bug list, if
        // preferences exist, before passing the version info on, while any error reports null to
        // the view.
        object : ApiCallback<VersionInfo>(call, view) {
            override fun onSuccess(response: Response<VersionInfo>) {
                val mInstance = AppPreferences.getInstance()
                mInstance?.clearBugList()
                view.showUpdate(response.body()!!)

            }

            override fun onError(err: String) {
                view.showUpdate(null)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        }


    }

    override fun onUserInfoLoaded(item: ProfileResponse, id: String) {
        view.showSignedInUser(item, id)
    }

    /**
     * Created on first access with this presenter as its contract, so onUserInfoLoaded reaches the
     * view.
     */
    val service: UserInfoLoader by lazy {
        UserInfoLoader(this)
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun hideLoading() {
        view.hideLoading()
    }

    override fun showMessage(mess: String) {
        view.showMessage(mess)
    }
}
