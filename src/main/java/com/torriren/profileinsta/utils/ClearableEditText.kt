/*
 * Adds a clear icon to an AppCompatEditText at the end position, shown only while the field holds
 * text. A touch released over that icon empties the field, and the text change that follows hides
 * the icon again through onTextChanged.
 */
package com.torriren.profileinsta.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    // Still null while the super constructor runs, so its own setText leaves the drawables alone.
    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)

    /**
     * By now clearIcon is set, so the icon matches any text that the super constructor applied
     * from XML.
     */
    init {
        updateClearIcon()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        if (clearIcon == null) return
        val d = compoundDrawablesRelative
        // Only the end slot is replaced; the start, top and bottom drawables are read back and
        // kept. Null or empty text removes the icon.
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], if (text.isNullOrEmpty()) null else clearIcon, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right-hand drawable, and totalPaddingRight includes
        // its width; with a width of 400 and totalPaddingRight of 60, a release at x of 340 or
        // more clears the text and consumes the event.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null && event.x >= width - totalPaddingRight) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
