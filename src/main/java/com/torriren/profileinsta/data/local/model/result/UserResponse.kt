/*
 * Wraps one UserDetail under the JSON "user" key; the constructor lets code build it directly.
 */
package com.torriren.profileinsta.data.local.model.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserResponse(user: UserDetail? = null) {

    @SerializedName("user")
    @Expose
    var user: UserDetail? = user

}
