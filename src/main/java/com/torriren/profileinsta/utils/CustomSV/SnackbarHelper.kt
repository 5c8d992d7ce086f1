/*
 * Shows a long Snackbar with an inert "Action" button; a null view or message, or any failure from
 * Snackbar, is caught and only logged.
 */
package com.torriren.profileinsta.utils.CustomSV

import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    @JvmStatic
    fun showSnackbar(view: View?, message: String?) {
        try {
            Snackbar.make(view!!, message!!, Snackbar.LENGTH_LONG).setAction("Action", null).show()
        } catch (e: Exception) {
            Log.d("Error", "error snack")
        }

    }
}
