/*
 * Uses the same keys as UserProfile without the picture object, and can be built in code: the
 * constructor fills four fields.
 */
package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDetail(pk: String? = null, username: String? = null, fullName: String? = null, profilePicUrl: String? = null) {

    @SerializedName("pk")
    @Expose
    var pk: String? = pk

    @SerializedName("username")
    @Expose
    var username: String? = username

    @SerializedName("full_name")
    @Expose
    var fullName: String? = fullName

    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = profilePicUrl

    /**
     * Not a constructor parameter, so it stays null unless Gson or later code sets it.
     */
    @SerializedName("follower_count")
    @Expose
    var followerCount: String? = null

}
