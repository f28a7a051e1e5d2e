package com.dalnezo.app.account

import android.widget.TextView
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast

/** The text of the last toast shown (Blankj's ToastUtils shows it in its own view). */
fun lastToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Waits for the last toast to read [text]. */
fun assertToast(text: String) {
    waitFor(2_000) { lastToast() == text }
    assertEquals(text, lastToast())
}
