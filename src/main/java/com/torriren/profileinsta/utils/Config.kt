/*
 * Holds app-wide constants: base URLs for the Instagram API, the Instagram web site and the
 * backend server, a fixed user agent string, and the names under which preferences are stored.
 * Each getter rebuilds its value on every read but always returns the same literal.
 */
package com.torriren.profileinsta.utils

object Config {
    fun getInstagramUrl(): String {
        return "https://i.instagram.com"
    }

    fun getInstagramWebUrl() :String{
        return "https://www.instagram.com"
    }

    fun getServerUrl(): String {
        var BASE_URL = "http://backend.example"
        return BASE_URL
    }

    /**
     * The spaces and semicolons inside these concatenated pieces are part of the header value, so
     * editing one piece must keep its separators.
     */
    val userAgent: String
        get() = "Instagram 146.0.0.27.125 " +
                "Android (29/10.0; " +
                "522dpi; " +
                "1440x3040; " +
                "samsung; " +
                "SM-G975F; " +
                "beyond2ltexx; " +
                "samsungexynos9820; " +
                "en_US)"
    val appName: String
        get() = "insta"
    /**
     * The Key values are names handed to preference storage, as Boot reads Config.bootKey;
     * renaming one leaves values saved under the old name unreachable.
     */
    val cookiesKey: String
        get() = "cookies"
    val fullNameKey: String
        get() = "fullname"
    val linkProfileKey: String
        get() = "linkProfile"
    val idKey: String
        get() = "id"
    val instagramPackage: String
        get() = "com.instagram.android"
    val rateKey: String
        get() = "rate"
    val searchKey: String
        get() = "search"
    val historyKey: String
        get() = "history"
    val saveKey: String
        get() = "save"
    val chatKey: String
        get() = "chat"
    val userKey: String
        get() = "user"

    val serviceKey :String
        get()= "service"
    val bootKey :String
        get() = "boot"

    val adsLocalKey :String
        get() = "adslocal"

    val modeValueKey :String
        get() ="modevalue"

    val currentUserKey :String
        get() = "currentUser"

    val turnMediaKey:String
        get() = "turnmedia"

    val firstMediaKey:String
        get() = "firstmedia"

    val cookiesBackupKey:String
        get() = "cookies_backup"
    val versionCode: Int
        get() = 165098
}
