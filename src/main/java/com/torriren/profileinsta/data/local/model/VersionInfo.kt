/*
 * Gson model of a version response. Each property maps the JSON key named in its SerializedName,
 * and missing keys keep the default, which is null, or false for isCookie.
 */
package com.torriren.profileinsta.data.local.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VersionInfo {
    @SerializedName("message")
    @Expose
    var messageText: String? = null
    @SerializedName("msg")
    @Expose
    var msg: String? = null
    @SerializedName("versionCode")
    @Expose
    var versionCode: Int? = null
    @SerializedName("cookie")
    @Expose
    var cookie: String? = null
    @SerializedName("isCookie")
    @Expose
    var isCookie: Boolean? = false

}
