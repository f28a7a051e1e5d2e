package com.dalnezo.app.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalnezo.app.R
import com.dalnezo.app.utils.getDp
import kotlin.math.min

/**
 * The spot marked on the map centre: a dot in colorPrimary that can send out a ripple.
 */
class SpotMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    /**
     * Progress of the last ripple from 0 to 1; at 1 it has faded out.
     */
    private var ripple = 0f

    /**
     * One ripple: a ring that grows from the dot to the view's edge while fading out.
     */
    fun startRippleAnima() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                ripple = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = 48.getDp()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = min(cx, cy)
        if (ripple > 0f) {
            paint.alpha = ((1 - ripple) * 255).toInt()
            canvas.drawCircle(cx, cy, maxRadius * ripple, paint)
        }
        paint.alpha = 255
        canvas.drawCircle(cx, cy, maxRadius / 4, paint)
    }
}
