/*
 * A short user record: JSON "id" lands in userId and "profile_pic" in profilePic, each as nullable
 * text.
 */
package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserSummary {

    @SerializedName("id")
    @Expose
    var userId: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("profile_pic")
    @Expose
    var profilePic: String? = null

}
