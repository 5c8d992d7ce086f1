/*
 * Shows a crash screen built from the intent that CustomActivityOnCrash passes in, and sends the
 * crash text to CrashPresenter as soon as the screen opens. As the CrashView, it gets
 * showReportResult on success, which sets reportSent, and showMessage on failure. The report
 * button sends the same data again only while reportSent is still false. The detail button shows
 * the crash text in a dialog, and the reset button restarts the app with the crash config from the
 * intent.
 */
package com.torriren.profileinsta.view.activity.crashactivity

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityCrashBinding
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.ShareHelper

class Crash : BaseActivity(), CrashView {

    private var binding: ActivityCrashBinding? = null
    private var crashInfo: String? = null
    /**
     * Set only by showReportResult, so a failed send leaves it false and lets the report button
     * retry.
     */
    private var reportSent: Boolean = false
    private val presenter: CrashPresenter by lazy {
        CrashPresenter(this)
    }

    override fun showReportResult(mess: String) {
        reportSent = true
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * The error text in mess is not shown; a fixed connection hint is shown instead.
     */
    override fun showMessage(mess: String) {
        Toast.makeText(this, "Turn on your internet or check your connect please!", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crash)
        // The SDK level is appended with no separator before "api level", and the result is reused
        // by both sends and the detail dialog.
        crashInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent) + "api level " + Build.VERSION.SDK_INT
        // Sent on every onCreate without user action; a null AppPreferences instance or bug list
        // throws at the !!.
        presenter.sendCrashReport(
            crashInfo!!,
            "170",
            "2.2.2",
            ShareHelper.joinSortedLines(
                AppPreferences.getInstance()?.getBugList()!!
            )
        )
        binding?.reportButton?.setOnClickListener {
            if (reportSent) {
                Toast.makeText(this, "Thanks for your report, we will fix it soon enough!", Toast.LENGTH_LONG).show()
            } else {
                // Passes the same values as the first send; 170.toString() gives the same string
                // as "170".
                presenter.sendCrashReport(
                    crashInfo!!,
                    170.toString(),
                    "2.2.2",
                    ShareHelper.joinSortedLines(
                        AppPreferences.getInstance()?.getBugList()!!
                    )
                )
            }
        }

        binding?.resetButton?.setOnClickListener {
            // Restarts with the config carried in this intent; if there is none, the !! throws.
            CustomActivityOnCrash.restartApplication(this, CustomActivityOnCrash.getConfigFromIntent(intent)!!)
        }

        binding?.detailButton?.setOnClickListener {
            val dialog = AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setMessage(crashInfo)
                .setPositiveButton("Close", DismissListener)
                .create()
            dialog.show()
        }
    }
}
