package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDetail {

    @SerializedName("pk")
    @Expose
    var pk: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("full_name")
    @Expose
    var fullName: String? = null

    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = null

    /**
     * Held as text rather than a number; parse it before comparing or summing counts.
     */
    @SerializedName("follower_count")
    @Expose
    var followerCount: String? = null

}
