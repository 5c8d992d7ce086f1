/*
 * Loads a ProfileResponse for a username or a link and reports to ProfileView. With isUserName, it
 * first calls getListFirst on the web host with the extracted username and takes the first user's
 * username; then, as for direct input, loadProfileById requests the profile from the default API.
 * The loading shown in loadProfile is hidden by the profile call's onFinish or by the list call's
 * onError.
 */
package com.torriren.profileinsta.utils.profile

import android.content.Context
import com.torriren.profileinsta.DataCallback
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.CallApi
import com.torriren.profileinsta.data.service.callback.ApiCallback
import com.torriren.profileinsta.utils.ShareHelper
import retrofit2.Call
import retrofit2.Response

class ProfileLoader(
    private val view: ProfileView,
    private val context: Context
) {
    private var feedApi: CallApi? = ApiFactory.createApiForUrl("https://www.instagram.com")
    private var profileApi: CallApi? = ApiFactory.createApi()

    private inner class ListFirstCallback(
        private val username: String,
        call: Call<FollowerListResponse>,
        callback: DataCallback
    ) : ApiCallback<FollowerListResponse>(call, callback) {

        override fun onSuccess(response: Response<FollowerListResponse>) {
            // The first user in the list is taken as the match; an empty list shows "Cannot get
            // UserName" instead.
            if (response.isSuccessful && response.body()?.users?.size!! > 0) {
                val userName = response.body()?.users?.getOrNull(0)?.user?.username
                loadProfileById(userName!!)
            } else {
                view.showMessage("Cannot get UserName")
            }
        }

        // The lookup chain stops here, so this callback hides the loading started in loadProfile
        // itself.
        override fun onError(err: String) {
            view.showMessage(err)
            view.hideLoading()
        }
    }

    fun loadProfile(inputText: String, isUserName: Boolean) {
        view.showLoading()
        if (isUserName) {
            // Only this path runs the input through ShareHelper.extractUsername; the other passes
            // inputText unchanged to loadProfileById.
            val username = ShareHelper.extractUsername(inputText)
            val call = feedApi?.getListFirst("user", 10, username)!!
            ListFirstCallback(username, call, view)
        } else {
            loadProfileById(inputText)
        }
    }

    // load profile theo UserName
    fun loadProfileById(username: String) {
        val call = profileApi?.getInforUser(username)!!
        object : ApiCallback<ProfileResponse>(call, view) {
            override fun onSuccess(response: Response<ProfileResponse>) {
                val profile = response.body()!!
                view.onProfileLoaded(profile)
            }

            override fun onFinish() {
                super.onFinish()
                view.hideLoading()
            }

            /**
             * Any failure shows this fixed advice in place of err.
             */
            override fun onError(err: String) {
                view.showMessage(
                    "Profile not found, make sure to Login and try again! If you logged, logout and login again!"
                )
            }
        }
    }
}
