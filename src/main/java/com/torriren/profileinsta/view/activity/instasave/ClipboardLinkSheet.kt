/*
 * Shows a bottom sheet dialog for entering an Instagram post link, prefilled from the clipboard.
 * The nested listeners each hold the sheet: the keyboard Done action and the Get button both pass
 * non-empty text to onLinkSelected and then dismiss. The dismiss listener clears
 * bottomSheetDialog, so that field is non-null only while a dialog from show is open.
 * BottomSheetBehavior.from runs at construction and throws if the given view has no bottom sheet
 * behavior in a CoordinatorLayout.
 */
package com.torriren.profileinsta.view.activity.instasave

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torriren.profileinsta.R
import com.torriren.profileinsta.utils.ClearableEditText

class ClipboardLinkSheet(private val activity: Activity, view: View) {

    var bottomSheetDialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(view)
    private var dialogBehavior: BottomSheetBehavior<*>? = null

    /**
     * Set by the owner; receives the entered link, and if unset the dialog still dismisses.
     */
    var onLinkSelected: ((String) -> Unit)? = null

    // Opens the link dialog with the field prefilled from the clipboard.
    fun show() {
        val dialog = BottomSheetDialog(activity)
        bottomSheetDialog = dialog
        dialog.setContentView(R.layout.sheet_get_link)
        val text = dialog.findViewById<ClearableEditText>(R.id.linkText)!!
        text.setText(readClipboardLink())
        text.setOnEditorActionListener(SheetEditorActionListener(this, text))
        dialog.findViewById<View>(R.id.btnGet)!!.setOnClickListener(SheetClickListener(this, text))
        dialog.setOnDismissListener(SheetDismissListener(this))
        dialog.show()
    }

    // Returns the text of the last clipboard item if it is an Instagram post link, else an empty string
    fun readClipboardLink(): String {
        // Stays empty when there is no clip, so a missing clipboard yields an empty field.
        var resultLink = ""

        try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null clip is turned into an exception so the outer catch returns the empty
            // default.
            val clip = clipboard.primaryClip ?: throw NullPointerException()
            if (clip.itemCount - 1 >= 0) {
                try {
                    for (i in 0..clip.itemCount - 1) {
                        val item = clip.getItemAt(i)
                        resultLink = item.text.toString()
                    }
                } catch (e: NullPointerException) {

                } catch (e: IllegalStateException) {

                }

            }
        } catch (e: NullPointerException) {

        } catch (e: IllegalStateException) {

        }

        // Any text containing the substring qualifies, with no further parsing of the URL.
        return if (resultLink.contains("instagram.com/p")) resultLink else ""
    }

    class SheetDismissListener(private val sheet: ClipboardLinkSheet) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            sheet.bottomSheetDialog = null
        }
    }

    class SheetEditorActionListener(private val sheet: ClipboardLinkSheet, private val text: ClearableEditText) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (text.text.toString().isNotEmpty()) {
                    sheet.onLinkSelected?.invoke(text.text.toString())
                    sheet.bottomSheetDialog?.dismiss()
                }
            }
            // The action is consumed for every action id, so Done with an empty field does nothing
            // at all.
            return true
        }
    }

    class SheetClickListener(private val sheet: ClipboardLinkSheet, private val text: ClearableEditText) : View.OnClickListener {
        override fun onClick(view: View) {
            if (text.text.toString().isNotEmpty()) {
                sheet.onLinkSelected?.invoke(text.text.toString())
                sheet.bottomSheetDialog?.dismiss()
            }
        }
    }


}
