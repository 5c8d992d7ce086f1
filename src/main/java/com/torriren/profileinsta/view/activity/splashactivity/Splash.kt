/*
 * Shows a fullscreen splash that, after one second, opens MainActivity for result 11 and closes
 * itself once MainActivity returns RESULT_OK. The login and skip buttons are hidden on start. If a
 * login button is tapped, it opens AuthWithInstaActivity for result 2. The cookie that screen
 * returns is saved and passed to UserInfoLoader. The loader reports back through the
 * UserInfoContract callbacks, which store profile fields in AppPreferences and then lead to
 * MainActivity.
 */
package com.torriren.profileinsta.view.activity.splashactivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.torriren.instalogin.authtask.AuthWithInstaActivity
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivitySplashBinding
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.service.UserInfoContract
import com.torriren.profileinsta.utils.service.UserInfoLoader
import com.torriren.profileinsta.view.activity.mainactivity.MainActivity

class Splash : BaseActivity(), UserInfoContract {
    private var binding: ActivitySplashBinding? = null
    private var presenter: UserInfoLoader? = null
    /**
     * A Handler built with no argument uses the current thread's Looper, which is the main thread
     * while the activity is being constructed. It holds the one-second launch so onDestroy can
     * cancel it.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // The activity passes itself as the UserInfoContract that the loader reports to.
        presenter = UserInfoLoader(this)

        binding?.let { b ->
            b.btnLoginWithFacebook.visibility = View.GONE
            b.btnLoginWithInsta.visibility = View.GONE
            b.skip.visibility = View.GONE
        }

        // Runs once after 1000 ms, whatever the user does, unless onDestroy removes it first.
        handler.postDelayed({
            startMainActivity()
        }, 1000)

        binding?.let {
            it.vercode.text = "Version: 2.2.2"
            it.skip.setOnClickListener {
                binding?.let { b ->
                    b.btnLoginWithFacebook.visibility = View.GONE
                    b.btnLoginWithInsta.visibility = View.GONE
                    b.skip.visibility = View.GONE
                    startMainActivity()
                }

            }

            // Both login buttons open the same AuthWithInstaActivity with request code 2, which
            // onActivityResult handles.
            it.btnLoginWithInsta.setOnClickListener {
                startActivityForResult(
                    Intent(this, AuthWithInstaActivity::class.java),
                    2
                )
            }

            it.btnLoginWithFacebook.setOnClickListener {
                startActivityForResult(
                    Intent(this, AuthWithInstaActivity::class.java),
                    2
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppPreferences.getInstance()?.addToBugList("in onActivityResult-${this.localClassName}")
        when (requestCode) {
            // result of the Instagram login screen
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // success
                    try {
                        // If data is null, the !! throws and the catch below shows the failure
                        // snackbar instead of fetching.
                        val cookie = data!!.getStringExtra("COOKIE_EXTRA")
                        // The cookie is stored under Config.cookiesKey before the fetch starts, so
                        // it is kept even if loading the profile does not succeed.
                        AppPreferences.getInstance()?.putPreference(Config.cookiesKey, cookie)
                        presenter?.fetchUserInfo(cookie)
                    } catch (e: Exception) {
                        try {
                            SnackbarHelper.showSnackbar(binding?.rootLayout, "Login fail, please try again!")
                        } catch (e1: Exception) {
                            // Returning here only skips the request-11 check below, which cannot
                            // match code 2 anyway.
                            return
                        }
                    }
                } else {
                    try {
                        SnackbarHelper.showSnackbar(binding?.rootLayout, "Login fail, please try again!")
                    } catch (e1: Exception) {
                        return
                    }

                }
            }
        }
        try {
            // Code 11 is the MainActivity launch from startMainActivity. Only RESULT_OK ends the
            // splash; any other result leaves it on screen.
            when (requestCode) {
                // MainActivity was opened from here; close the splash when it reports RESULT_OK
                11 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun showLoading() {
        binding?.loadingBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingBar?.visibility = View.GONE
    }

    /**
     * Every message, whatever its text, leads on to MainActivity instead of being shown.
     */
    override fun showMessage(mess: String) {
        startMainActivity()
    }


    override fun onDestroy() {
        // A splash left within the second does not open MainActivity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startMainActivity() {
        hideLoading()
        // Launched for a result instead of finishing here, so the splash stays in the back stack
        // until onActivityResult sees code 11 with RESULT_OK.
        startActivityForResult(Intent(this, MainActivity::class.java), 11)

    }

    override fun onUserInfoLoaded(item: ProfileResponse, id: String) {
        // If user is null, null is passed for the name and picture keys. Any exception still goes
        // on to MainActivity, so a failed save does not stop the app from opening.
        try {
            AppPreferences.getInstance()?.putPreference(Config.fullNameKey, item.user?.fullName)
            AppPreferences.getInstance()?.putPreference(Config.linkProfileKey, item.user?.profilePicUrl)
            AppPreferences.getInstance()?.putPreference(Config.idKey, id)
            startMainActivity()
        } catch (e: Exception) {
            startMainActivity()
        }

    }
}
