/*
 * Contract for the search screen: it receives a user result list or a single profile, and its
 * nested UserClickListener is how SearchAdapter reports a tapped row.
 */
package com.torriren.profileinsta.view.activity.searchactivity

import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.local.model.result.UserResponse

interface SearchView : BaseView {

    interface UserClickListener {
        fun onUserClick(user: UserResponse)
    }

    fun showUsers(list: FollowerListResponse)
    fun showUser(user: ProfileResponse?)
}
