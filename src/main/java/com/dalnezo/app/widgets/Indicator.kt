/*
 * Draws a centred row of page dots and fills the one at the selected position. Setting count
 * triggers a new measure, since the row's width depends on it, while setSelection only redraws.
 * onMeasure and onDraw both space dots three radii apart, so the two must change together.
 */
package com.dalnezo.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalnezo.app.R

/**
 * A row of count page dots, the selected one filled. Colours, radius and stroke come from the
 * CirclePageIndicator attributes or their default_circle_indicator_* resources.
 */
class Indicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val radius: Float

    /**
     * A new count changes the measured width, so a layout pass is requested rather than only a
     * redraw.
     */
    var count = 0
        set(value) {
            field = value
            requestLayout()
        }

    private var selection = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator)
        fillPaint.color = a.getColor(R.styleable.CirclePageIndicator_fillColor,
            ContextCompat.getColor(context, R.color.default_circle_indicator_fill_color))
        pagePaint.color = a.getColor(R.styleable.CirclePageIndicator_pageColor,
            ContextCompat.getColor(context, R.color.default_circle_indicator_page_color))
        strokePaint.color = a.getColor(R.styleable.CirclePageIndicator_strokeColor,
            ContextCompat.getColor(context, R.color.default_circle_indicator_stroke_color))
        strokePaint.strokeWidth = a.getDimension(R.styleable.CirclePageIndicator_strokeWidth,
            resources.getDimension(R.dimen.default_circle_indicator_stroke_width))
        radius = a.getDimension(R.styleable.CirclePageIndicator_radiu,
            resources.getDimension(R.dimen.default_circle_indicator_radius))
        a.recycle()
    }

    /**
     * The size does not depend on the selection, so a redraw is enough. A position outside 0 until
     * count leaves every dot unfilled.
     */
    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots are 2 radii wide with 1 radius between them.
        val w = (count * 3 - 1).coerceAtLeast(0) * radius + strokePaint.strokeWidth + paddingLeft + paddingRight
        val h = 2 * radius + strokePaint.strokeWidth + paddingTop + paddingBottom
        // The +1 makes up for toInt dropping the fraction of the width and height.
        setMeasuredDimension(resolveSize(w.toInt() + 1, widthMeasureSpec), resolveSize(h.toInt() + 1, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Centre of the first dot, with the row centred in the padded width. For example, width
        // 100, no padding, count 3 and radius 4 give (100 - 32) / 2 + 4 = 38, then centres 38, 50
        // and 62.
        val left = paddingLeft + (width - paddingLeft - paddingRight - (count * 3 - 1) * radius) / 2 + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val cx = left + i * 3 * radius
            canvas.drawCircle(cx, cy, radius, if (i == selection) fillPaint else pagePaint)
            // The outline is drawn over the fill at the same radius and is skipped when the stroke
            // width is 0.
            if (strokePaint.strokeWidth > 0) canvas.drawCircle(cx, cy, radius, strokePaint)
        }
    }
}
