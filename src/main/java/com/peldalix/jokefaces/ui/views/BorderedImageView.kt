/*
 * An ImageView that paints an optional BorderDrawable as part of drawing. borderDrawable is set
 * from outside, and no border is painted while it is null.
 */
package com.peldalix.jokefaces.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

class BorderedImageView : ImageView {
    var borderDrawable: BorderDrawable? = null

    constructor(context: Context) : this(context, null) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The border is painted before super.dispatchDraw, so anything that call draws lands on
        // top of it.
        borderDrawable?.draw(canvas!!)
        super.dispatchDraw(canvas)
    }

    private fun initView(context: Context) {
    }
}
