/*
 * Sits between the profile loading code, which calls it through ProfileView, and a ChatView.
 * Loading calls pass straight through, and every message goes out with a fixed apology prefix.
 * onProfileLoaded checks the profile fields one by one in a fixed order, so the first missing one
 * raises the exception.
 */
package com.torriren.profileinsta.view.fragment.chatfragment

import androidx.lifecycle.LifecycleObserver
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.utils.profile.ProfileView

/**
 * Receives profile callbacks through ProfileView and passes loading state and messages on to the
 * chat view.
 */
class ChatPresenter(private val view : ChatView): BaseApi(), LifecycleObserver, ProfileView {

    // Every profile field is required; a missing one fails with a NullPointerException.
    override fun onProfileLoaded(data: ProfileResponse) {

        // The HD picture link is checked first: for a profile missing both it and the username,
        // the exception comes from here.
        if (data.user?.hdProfilePicInfo?.url == null){throw  NullPointerException()}
        val profilePicUrlHd = data.user?.hdProfilePicInfo?.url

        if (data.user?.profilePicUrl == null){throw  NullPointerException()}
        val profilePicUrl = data.user?.profilePicUrl

        if (data.user?.followerCount == null){throw  NullPointerException()}
        // The null check just above guarantees the !! assertion yields a value here.
        val followerCount = data.user?.followerCount!!

        if (data.user?.fullName == null){throw  NullPointerException()}
        val fullName = data.user?.fullName

        if (data.user?.username == null){throw  NullPointerException()}
        val username = data.user?.username

        if (data.user?.pk == null){throw  NullPointerException()}
        val pk = data.user?.pk!!
    }

    override fun showLoading() {
        // Keeps no state of its own; the view decides what loading looks like.
        view.showLoading()
    }

    override fun hideLoading() {
        view.hideLoading()
    }

    override fun showMessage(mess: String) {
        // Every message gets a fixed apology prefix, so callers pass only the detail text.
        view.showMessage("Sorry!, I can't find it :(, $mess")
    }

    override fun onDataReceived(data: Any) {

    }
}
