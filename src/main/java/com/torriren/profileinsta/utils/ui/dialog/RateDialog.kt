/*
 * Builds one custom-layout AlertDialog per instance and routes its two buttons to a listener; each
 * button dismisses the dialog before calling back.
 */
package com.torriren.profileinsta.utils.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.torriren.profileinsta.R

class RateDialog(activity: Activity, private val listener: RateDialogListener) {
    private val view: View = activity.layoutInflater.inflate(R.layout.dialog_rate, null)
    private val dialog = AlertDialog.Builder(activity, R.style.MyDialogTheme).setView(view).create()
    /**
     * Public and nullable, because findViewById yields null if the layout has no rateImage view.
     */
    val imageView: ImageView? = view.findViewById(R.id.rateImage)

    init {
        view.findViewById<View>(R.id.rate).setOnClickListener { dialog.dismiss(); listener.onRate() }
        view.findViewById<View>(R.id.exit).setOnClickListener { dialog.dismiss(); listener.onCancel() }
    }

    /**
     * The same dialog and listener are reused if show is called again after a dismissal.
     */
    fun show() = dialog.show()

    interface RateDialogListener {
        fun onRate()
        fun onCancel()
    }
}
