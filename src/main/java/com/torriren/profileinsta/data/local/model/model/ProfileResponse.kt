/*
 * Wraps a response's "user" JSON object, which Gson maps into UserProfile.
 */
package com.torriren.profileinsta.data.local.model.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponse {

    @SerializedName("user")
    @Expose
    var user: UserProfile? = null

}
