package com.dalnezo.app.utils

import android.view.MotionEvent
import android.view.View

object TouchUtils {
    /**
     * True when the touch lies outside view's area on screen.
     */
    fun clickOutsideView(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return ev.rawX < location[0] || ev.rawX > location[0] + view.width ||
                ev.rawY < location[1] || ev.rawY > location[1] + view.height
    }
}
