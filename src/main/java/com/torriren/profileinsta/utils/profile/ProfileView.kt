/*
 * Receives the loaded profile, alongside BaseView's loading and message hooks.
 */
package com.torriren.profileinsta.utils.profile

import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.data.local.model.model.ProfileResponse

interface ProfileView : BaseView {
    fun onProfileLoaded(model: ProfileResponse)
}
