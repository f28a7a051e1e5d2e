package com.dalnezo.app.utils

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

object StatusBarUtil {
    /**
     * Lets the content draw under a transparent status bar.
     */
    fun immersive(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }
}
