/*
 * Adapts Android's TextWatcher to a single callback that reports the whole new text together with
 * the EditText it came from, so one listener can serve several fields.
 */
package com.torriren.profileinsta.utils.CustomSV

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditTextWatcher(private val editText: EditText, private val listener: TextChangeListener) : TextWatcher {

    interface TextChangeListener {
        fun onTextChanged(editText: EditText, text: String)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener.onTextChanged(editText, s.toString())
    }

    override fun afterTextChanged(s: Editable) {}
}
