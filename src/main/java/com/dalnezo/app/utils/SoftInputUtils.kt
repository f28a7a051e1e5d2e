package com.dalnezo.app.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

object SoftInputUtils {
    /**
     * Focuses view and asks the window to show the keyboard.
     */
    fun showSoftInputFromWindow(view: View, activity: Activity) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
