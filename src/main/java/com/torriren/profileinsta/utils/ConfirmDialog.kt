/*
 * Builds and shows a yes/no AlertDialog through chained setters that return the same instance;
 * show must come last because it reads the fields at that moment. Both buttons dismiss the dialog,
 * but only the positive one reaches the callback.
 */
package com.torriren.profileinsta.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.torriren.profileinsta.R

class ConfirmDialog(private val context: Context) {
    /**
     * Defaults apply when setMessage or setButtons is never called; an empty message yields a
     * dialog showing only the two buttons.
     */
    private var message = ""
    private var yesTxt = "Yes"
    private var noTxt = "No, thanks!"

    fun setMessage(message: String) :ConfirmDialog{
        this.message = message
        return this
    }

    fun setButtons(yesTxt:String,noTxt :String) :ConfirmDialog{
        this.yesTxt = yesTxt
        this.noTxt = noTxt
        return this
    }
    fun show(callback: ConfirmCallback) : ConfirmDialog{
        val builder = AlertDialog.Builder(context,R.style.MyDialogTheme)
        builder.setMessage(message)
        builder.setPositiveButton(yesTxt,PositiveClickListener(callback))
        builder.setNegativeButton(noTxt,NegativeClickListener(callback))
        val dialog = builder.create()
        dialog.show()
        return this
    }

    private class PositiveClickListener(private val callback: ConfirmCallback) :DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
            callback.onConfirm()
        }

    }

    private class NegativeClickListener(private val callback: ConfirmCallback) :DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }

    }

    /**
     * onConfirm fires only from the positive button, never from the negative button or a cancel.
     */
    interface ConfirmCallback{
        fun onConfirm()
    }
}
