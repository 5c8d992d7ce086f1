/*
 * Holds the one "url" value Gson reads from a nested picture object.
 */
package com.torriren.profileinsta.data.local.model.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HdProfilePicInfo {

    @SerializedName("url")
    @Expose
    var url: String? = null

}
