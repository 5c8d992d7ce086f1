/*
 * An ImageView that is always as tall as it is wide: it lets ImageView measure normally, then
 * overrides the height with the measured width.
 */
package com.torriren.profileinsta.utils.CustomSV

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class SquareImageView : ImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Whatever height super measured is discarded here.
        setMeasuredDimension(width, width)
    }
}
