/*
 * Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library (not served): a row of dots,
 * one for each page of the ViewPager given to setViewPager, the current page's dot filled.
 */
package com.rd

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The attrs reach only View here: no piv_ attributes such as piv_count, piv_radius,
 * piv_selectedColor or piv_viewPager are read from XML, unlike the library. The dot count, size
 * and colours come only from this code, so the row stays empty until setViewPager is called.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 4f * resources.displayMetrics.density
    private val spacing = 8f * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }
    private var viewPager: ViewPager? = null

    /** Number of dots: the pages of the pager's adapter. */
    var count = 0
        private set

    /** Index of the filled dot: the pager's current page. */
    var selection = 0
        private set

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selection = position
            invalidate()
        }
    }

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() = update()
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
        pager?.adapter?.registerDataSetObserver(adapterObserver)
        update()
    }

    private fun update() {
        count = viewPager?.adapter?.count ?: 0
        selection = viewPager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count * 2 * radius + (count - 1) * spacing).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until count) {
            val cx = paddingLeft + radius + i * (2 * radius + spacing)
            canvas.drawCircle(cx, cy, radius, if (i == selection) selectedPaint else unselectedPaint)
        }
    }
}
