/*
 * Contract the main screen implements for its presenter: signed-in user display and update
 * results, plus nested listener interfaces for item clicks and messages.
 */
package com.torriren.profileinsta.view.activity.mainactivity

import android.view.View
import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.VersionInfo
import com.torriren.profileinsta.data.local.model.model.ProfileResponse

interface MainView : BaseView {
    fun showSignedInUser(item: ProfileResponse, id: String)
    /**
     * Receives null when the update check fails.
     */
    fun showUpdate(info: VersionInfo?)
    interface ItemClickListener {
        fun onItemClick(item: InstaEntity, clickedView: View)
    }

    interface MessageView {
        fun showMessage(mess: String)
    }
}
