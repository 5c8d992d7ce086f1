/*
 * Application class that stores itself in the companion instance at construction and installs
 * MultiDex when the base context is attached. In onCreate it configures the crash handler to open
 * Crash with error details and a restart button, then applies the night mode read from ThemeMode.
 */
package com.torriren.profileinsta

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.torriren.profileinsta.utils.ThemeMode
import com.torriren.profileinsta.view.activity.crashactivity.Crash

class App : MultiDexApplication() {

    //region variables
    var themeHelper: ThemeMode? = null

    companion object {
        var count: Int = 0
        var instance: App? = null
            private set
    }
    //endregion

    init {
        // Set in the initializer, so instance is available before attachBaseContext and onCreate
        // run.
        instance=this
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        cat.ereza.customactivityoncrash.config.CaocConfig.Builder.create().errorActivity(Crash::class.java).backgroundMode(cat.ereza.customactivityoncrash.config.CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM).enabled(true).showErrorDetails(true).showRestartButton(true).apply()
        themeHelper = ThemeMode()
        AppCompatDelegate.setDefaultNightMode(ThemeMode.themeMode!!)
    }
}
