/*
 * Settings screen that loads four stored string preferences (theme mode, background service, start
 * on boot and media toggle) and shows them on a spinner and three switches. Changes are written
 * back as "Auto"/"Day"/"Night" or "on"/"off". Tapping a row opens the spinner or flips that row's
 * switch, and the switch's change listener then does the saving. The service switch also starts or
 * stops Service_instaprofile and enables or disables the media row. A new theme choice calls
 * applyTheme, which sets the night mode and relaunches Splash.
 */
package com.torriren.profileinsta.view.activity.settingactivity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil

import com.torriren.profileinsta.App
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivitySettingBinding
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config.bootKey
import com.torriren.profileinsta.utils.Config.modeValueKey
import com.torriren.profileinsta.utils.Config.serviceKey
import com.torriren.profileinsta.utils.Config.turnMediaKey
import com.torriren.profileinsta.utils.ThemeMode
import com.torriren.profileinsta.utils.service.Service_instaprofile
import com.torriren.profileinsta.view.activity.donateactivity.Donate
import com.torriren.profileinsta.view.activity.splashactivity.Splash

class Setting : BaseActivity() {

    /**
     * Set in onCreate, and every later access goes through the safe-call operator.
     */
    private var binding: ActivitySettingBinding? = null
    /**
     * Constructed on first use, which is the first applyTheme call, and holds the themeHelper
     * assigned there.
     */
    private val app: App by lazy { App() }
    /**
     * Order is significant: positions 0, 1 and 2 are both the spinner indexes and the stored mode
     * strings, and both the selection code and the listener index into this array.
     */
    private val arr = arrayOf("Auto", "Day", "Night")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
            title = "Setting"
        }

        // Spinner to choose theme
        val adapter =
            ArrayAdapter(this, R.layout.spinner_item, arr)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding?.spinner?.adapter = adapter

        val serviceValue: String? = AppPreferences.getInstance()?.getPreference(serviceKey,String::class.java)
        val bootValue: String? = AppPreferences.getInstance()?.getPreference(bootKey,String::class.java)
        // An empty stored mode becomes "Auto". mode stays null only when AppPreferences or the
        // stored value is null, and then no setSelection runs.
        val mode: String? = AppPreferences.getInstance()?.getPreference(modeValueKey,String::class.java)?.ifEmpty { "Auto" }
        val turnMedia: String? = AppPreferences.getInstance()?.getPreference(turnMediaKey,String::class.java)

        if (mode == "" || mode == "Auto") {
            binding?.spinner?.setSelection(0)
        } else if (mode == "Day") {
            binding?.spinner?.setSelection(1)
        } else if (mode == "Night") {
            binding?.spinner?.setSelection(2)
        }
        binding?.rowThemLayout?.setOnClickListener {
            binding?.spinner?.performClick()
        }
        // The listener is attached after setSelection and compares against mode, which is read
        // once in this onCreate.
        binding?.spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // A selection equal to the mode read at creation does nothing. For example, a
                // stored "Auto" with position 1 gives "Day", so it is saved and applyTheme runs,
                // while position 0 is ignored.
                if (position >= 0 && mode != arr[position]) {
                    AppPreferences.getInstance()?.addToBugList("in onItemSelected setting")

                    // The mode is saved before any branch runs, so applyTheme always follows the
                    // write.
                    AppPreferences.getInstance()?.putPreference(modeValueKey,arr[position])

                    if (arr[position] == "Day") {
                        AppPreferences.getInstance()?.putPreference(modeValueKey,"Day")
                        applyTheme()
                    } else if (arr[position] == "Night") {
                        AppPreferences.getInstance()?.putPreference(modeValueKey,"Night")
                        applyTheme()
                    } else if (arr[position] == "Auto") {
                        AppPreferences.getInstance()?.putPreference(modeValueKey,"Auto")
                        applyTheme()
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        // set switch button
        binding?.apply {
            // An empty value or "on" counts as enabled, and any other value, including null,
            // counts as disabled. These isChecked assignments come before the change listeners are
            // attached further down, so loading the screen neither saves values nor starts or
            // stops the service.
            if (serviceValue == "" || serviceValue == "on") {
                turn.isChecked = true
                this.turnMedia.isEnabled = true
                rowMedia.isEnabled = true
            } else {
                turn.isChecked = false
                this.turnMedia.isEnabled = false
                rowMedia.isEnabled = false
            }
            if (bootValue == "" || bootValue == "on") {
                check.isChecked = true
            } else {
                check.isChecked = false
            }
            if(turnMedia == "" || turnMedia == "on") {
                this.turnMedia.isChecked = true
            }
            else {
                this.turnMedia.isChecked = false
            }
            // Each row only flips its switch. The persisting and service handling happen in that
            // switch's OnCheckedChangeListener.
            rowLayout.setOnClickListener {
                if (turn.isChecked) {
                    turn.isChecked = false;
                } else {
                    turn.isChecked = true;
                }
            }
            row3Layout.setOnClickListener {
                if (check.isChecked) {
                    check.isChecked = false;
                } else {
                    check.isChecked = true;
                }
            }
            rowMedia.setOnClickListener {
                if(this.turnMedia.isChecked) {
                    this.turnMedia.isChecked = false
                } else {
                    this.turnMedia.isChecked = true
                }
            }
            // The media switch and its row are usable only while the service switch is on. The
            // state is saved before the service is started or stopped.
            turn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    this.turnMedia.isEnabled = true
                    rowMedia.isEnabled = true
                    AppPreferences.getInstance()?.putPreference(serviceKey, "on")
                    this@Setting.startService(Intent(this@Setting, Service_instaprofile::class.java))
                } else {
                    this.turnMedia.isEnabled = false
                    rowMedia.isEnabled = false
                    AppPreferences.getInstance()?.putPreference(serviceKey, "off")
                    this@Setting.stopService(Intent(this@Setting, Service_instaprofile::class.java))
                }
            }
            // Only saves the value. Nothing on this screen acts on it.
            check.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    AppPreferences.getInstance()?.putPreference(bootKey, "on")
                } else {
                    AppPreferences.getInstance()?.putPreference(bootKey, "off")
                }
            }
            this.turnMedia.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked) {
                    AppPreferences.getInstance()?.putPreference(
                        turnMediaKey, "on"
                    )
                } else {
                    AppPreferences.getInstance()?.putPreference(
                        turnMediaKey, "off"
                    )
                }
            }
            // Opens the donate screen on top of this one.
            donateLayout.setOnClickListener {
                val intent = Intent(this@Setting, Donate::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Finishes this screen before passing the event to the default handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
    /**
     * Every menu item, including the action bar's up arrow enabled above, is treated as a back
     * press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    // Applies the stored night mode and restarts from the splash screen
    private fun applyTheme() {
        AppPreferences.getInstance()?.addToBugList("in settheme setting")

        // A fresh ThemeMode is created on every call, and its getThemeMode result is passed to
        // setDefaultNightMode.
        app.themeHelper = ThemeMode()
        val getTheme = app.themeHelper?.let {
            it.getThemeMode()
        }
        AppCompatDelegate.setDefaultNightMode(getTheme!!)
        val intent = Intent(this@Setting, Splash::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, if Splash is already in the task, the activities above it
        // are removed and Splash comes to the front.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

}
