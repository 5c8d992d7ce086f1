/*
 * Maps a JSON "users" array of flat summaries keyed "id", "username" and "profile_pic".
 */
package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserListResponse {

    @SerializedName("users")
    @Expose
    var users: List<UserSummary>? = null

}
