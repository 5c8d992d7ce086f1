/*
 * Maps a JSON "users" array in which each entry nests its user under a "user" key.
 */
package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FollowerListResponse {

    @SerializedName("users")
    @Expose
    var users: List<UserResponse>? = null

}
