/*
 * Callback for a fetched post's parsed data, plus BaseView's loading and message hooks.
 */
package com.torriren.profileinsta.utils.media

import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.data.local.model.DataBoth

interface MediaCallback : BaseView {
    fun onProfileLoaded(data: DataBoth)
}
