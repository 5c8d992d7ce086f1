/*
 * Gson maps one JSON user object onto these nullable fields by key. The high-resolution picture is
 * a nested object that holds only its url.
 */
package com.torriren.profileinsta.data.local.model.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile {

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
     * This is a String, so Gson reads a numeric count as text.
     */
    @SerializedName("follower_count")
    @Expose
    var followerCount: String? = null

    @SerializedName("hd_profile_pic_url_info")
    @Expose
    var hdProfilePicInfo: HdProfilePicInfo? = null

}
