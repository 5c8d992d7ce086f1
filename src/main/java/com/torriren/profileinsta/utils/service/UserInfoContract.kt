/*
 * Receives a loaded profile along with the user id it was fetched for, on top of the BaseView
 * callbacks.
 */
package com.torriren.profileinsta.utils.service

import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.data.local.model.model.ProfileResponse

interface UserInfoContract : BaseView {
    fun onUserInfoLoaded(data: ProfileResponse, userId: String)
}
