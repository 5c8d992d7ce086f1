/*
 * Pulls the ds_user_id value out of a cookie string, requests that user's profile through the API
 * built by ApiFactory, and reports the outcome to a UserInfoContract. The inner UserInfoCallback
 * forwards start, finish, error and success to the contract, passing the parsed id along with the
 * response body.
 */
package com.torriren.profileinsta.utils.service

import com.torriren.profileinsta.DataCallback
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.data.service.callback.ApiCallback
import retrofit2.Call
import retrofit2.Response
import java.io.IOException
import java.util.regex.Pattern

class UserInfoLoader(private val contract: UserInfoContract) : BaseApi() {

    @Throws(IOException::class)
    fun fetchUserInfo(cookie: String) {
        // Example: "a=1; ds_user_id=123; b=2;" gives "123". With several matches the last wins; the
        // id may also end the cookie without a ";".
        val pattern = Pattern.compile("ds_user_id=([^;]+)")
        val matcher = pattern.matcher(cookie)
        // If the cookie has no ds_user_id, the id stays empty and the request is still made with
        // it.
        var userID = ""
        while (matcher.find()) {
            userID = matcher.group()
            // group() returns the whole match including the "ds_user_id=" prefix, which is
            // stripped here to leave only the value.
            userID = userID.replace("ds_user_id=" , "").replace(";" , "")
        }
        val call = ApiFactory.createApi().getInforUser(userID)

        // The callback is only constructed here. fetchUserInfo keeps no reference to it.
        UserInfoCallback(userID, call, contract)

    }

    private inner class UserInfoCallback(
        private val userId: String,
        call: Call<ProfileResponse>,
        callback: DataCallback
    ) :
        ApiCallback<ProfileResponse>(call, callback) {

        override fun onSuccess(response: Response<ProfileResponse>) {
            val responseBody = response.body()
            this@UserInfoLoader.contract.onUserInfoLoaded(responseBody!!, userId)
        }

        override fun onError(err: String) {
            this@UserInfoLoader.contract.showMessage(err)
        }

        override fun onStart() {
            // The base handling runs before the contract's loading indicator is shown, and the
            // same order applies in onFinish.
            super.onStart()
            this@UserInfoLoader.contract.showLoading()
        }

        override fun onFinish() {
            super.onFinish()
            this@UserInfoLoader.contract.hideLoading()
        }
    }
}
