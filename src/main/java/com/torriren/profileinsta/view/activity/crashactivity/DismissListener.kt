/*
 * Shared stateless listener that closes the dialog, whichever button was pressed.
 */
package com.torriren.profileinsta.view.activity.crashactivity

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
