package com.dalnezo.app

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The texts of the toasts shown so far, oldest first (Blankj's ToastUtils sets them in its own view). */
fun shownToasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
    .map { it.view?.findViewById<TextView>(android.R.id.message)?.text.toString() }
