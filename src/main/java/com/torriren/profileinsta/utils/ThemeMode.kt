/*
 * Picks the AppCompat night-mode constant: a stored "Day" or "Night" choice wins, and anything
 * else falls back to the clock. Each construction of ThemeMode stores the result in the shared
 * companion themeMode.
 */
package com.torriren.profileinsta.utils

import androidx.appcompat.app.AppCompatDelegate
import java.util.Calendar

class ThemeMode {
    companion object { var themeMode: Int? = null }
    init { themeMode = getThemeMode() }

    fun getThemeMode(): Int {
        val thememode: String? = AppPreferences.getInstance()?.getPreference(Config.modeValueKey, String::class.java)
        when(thememode){
            "Day" -> {
                return AppCompatDelegate.MODE_NIGHT_NO
            }
            "Night" -> {
                return AppCompatDelegate.MODE_NIGHT_YES
            }
        }
        return getDefaultThemeMode()
    }

    private fun isNightHour(): Boolean {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // Night covers 20:00 until midnight; at 06:00 the hour is 6, so day mode applies.
        return hour >= 20
    }

    private fun getDefaultThemeMode(): Int {
        return if (isNightHour()) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}
