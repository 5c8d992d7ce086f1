/*
 * Keeps app settings and a small bug log in one private SharedPreferences file named by
 * Config.appName, reached through a single lazily created AppPreferences instance. The
 * SharedPreferences object is opened on first use through PreferencesProvider, so App.instance
 * must be set by then. Typed reads pick a getter from the requested class, writes store strings,
 * and the bug log is a string set under "listbug" that addToBugList rebuilds and writes back each
 * time.
 */
package com.torriren.profileinsta.utils

import android.content.Context
import android.content.SharedPreferences
import com.torriren.profileinsta.App
import java.util.HashSet

class AppPreferences private constructor() {
    companion object {
        private var instance: AppPreferences? = null

        fun getInstance(): AppPreferences {
            if (instance == null) {
                instance = AppPreferences()
            }

            return instance!!
        }

    }

    private val sharedPreferences: SharedPreferences by lazy(PreferencesProvider)

    private object PreferencesProvider : () -> SharedPreferences {
        override fun invoke(): SharedPreferences =
                App.instance!!.applicationContext.getSharedPreferences(Config.appName, Context.MODE_PRIVATE)
    }


    /**
     * Classes that match none of the branches fall back to a string read, and a missing key yields
     * "", false or zero depending on the branch.
     */
    fun <T> getPreference(key: String, anonymousClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST") return when (anonymousClass) {
            String::class.java -> sharedPreferences.getString(key, "") as T
            Boolean::class.java -> sharedPreferences.getBoolean(key, false) as T
            Float::class.java -> sharedPreferences.getFloat(key, 0f) as T
            Int::class.java -> sharedPreferences.getInt(key, 0) as T
            Long::class.java -> sharedPreferences.getLong(key, 0) as T
            else -> sharedPreferences.getString(key, "") as T
        }
    }


    fun <T> putPreference(key: String, value: T) {
        val editor = sharedPreferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            else -> editor.putString(key, value as String)
        }

        editor.apply()
    }

    /**
     * Each entry is prefixed with the set size before adding, so with three entries stored the new
     * one becomes "3-msg", and from size 10 on an "a" goes first, as in "a10-msg". Because the log
     * is a set, an identical string is stored only once. Returns false if any step throws.
     */
    fun addToBugList(log: String) : Boolean {
        return try {
            val c = getBugList().size
            val s : MutableSet<String> = HashSet()
            s.addAll(getBugList())

            if (c > 9) s.add("a$c-$log")
            else s.add("$c-$log")

            sharedPreferences.edit()?.also {
                it.putStringSet("listbug", s)
            }?.apply()
            return true
        } catch (e: Exception) {
            false
        }
    }

    fun getBugList() : Set<String> {
        return sharedPreferences.getStringSet("listbug", HashSet())!!
    }

    fun clearBugList() : Boolean {
        return try {
            sharedPreferences.edit()?.also {
                it.remove("listbug")
            }?.apply()
            return true
        } catch (e: Exception) {
            false
        }
    }

}
