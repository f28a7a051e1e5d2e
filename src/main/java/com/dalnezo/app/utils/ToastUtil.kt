/*
 * Shows centred, dark, long-duration toasts through the default ToastUtils maker. The resource-id
 * overload resolves its text through App.context and then delegates.
 */
package com.dalnezo.app.utils

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App

object ToastUtil {
    fun show(message: String?) {
        ToastUtils.getDefaultMaker()
            .setMode("dark")
            .setGravity(Gravity.CENTER, 0, 0)
            .setDurationIsLong(true)
            .show(message, *emptyArray<Any>())
    }

    fun show(resId: Int) {
        show(App.context.getString(resId))
    }
}
