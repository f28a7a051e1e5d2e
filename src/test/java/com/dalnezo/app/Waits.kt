package com.dalnezo.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs the main looper until [done] holds (the stand-in server answers on other threads). */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(20)
    }
}

/** Waits for the next activity the app starts, or null when none comes in time. */
fun nextStartedActivity(timeoutMs: Long = 10_000): Intent? {
    var next: Intent? = null
    waitFor(timeoutMs) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
    return next
}

/** The shown view of this screen whose text holds [text], or null. */
fun Activity.shown(text: String): View? =
    ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }

/** The text of the last toast shown (Blankj's ToastUtils shows it in its own view). */
fun lastToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** The texts of the toasts shown so far, oldest first. */
fun shownToasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
    .map { it.view?.findViewById<TextView>(android.R.id.message)?.text.toString() }

/** Waits for the last toast to read [text]. */
fun assertToast(text: String) {
    waitFor(2_000) { lastToast() == text }
    assertEquals(text, lastToast())
}

/** The activity the app starts on [action]. */
fun opened(action: () -> Unit): Intent {
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    action()
    return nextStartedActivity()!!
}

/** The activity class this intent starts. */
fun Intent.opens() = component!!.className
