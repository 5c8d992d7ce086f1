/*
 * Starts Service_instaprofile whenever this receiver gets a broadcast, unless the stored boot
 * preference holds a value other than empty or "on".
 */
package com.torriren.profileinsta.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.torriren.profileinsta.utils.service.Service_instaprofile

class Boot : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appPreferences = AppPreferences.getInstance()
        val badge = appPreferences?.getPreference(Config.bootKey,String::class.java)
        // If AppPreferences.getInstance returns null, badge is null, matches neither case, and no
        // service is started.
        if(badge == "" || badge == "on") {
            // From API 26 on, startForegroundService is required for background starts, and the
            // service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                context.startForegroundService(Intent(context, Service_instaprofile::class.java))
            }else{
                context.startService(Intent(context, Service_instaprofile::class.java))
            }

        }
    }
}
