/*
 * Opens ChangeLanguageActivity from the entrance screen's language button and checks the chosen
 * row's effect: the stored locale, the activity's resources and the language recorded by the
 * server for calls from both Api and ApiUtil. Setup builds both screens while backend.url points
 * at a failing address and restores it in finally. Re-choosing the checked row must leave English
 * in place.
 */
package com.dalnezo.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.api.ApiUtil
import com.dalnezo.app.api.XCallBack
import com.dalnezo.app.components.EntranceActivity
import com.dalnezo.app.components.settings.ChangeLanguageActivity
import com.dalnezo.app.network.Api
import com.dalnezo.app.utils.LanguageUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ChangeLanguageActivity, from the entrance screen's Language button. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private lateinit var activity: ChangeLanguageActivity
    private val rows get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Before
    fun setUp() {
        Backend.start()
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            val entrance = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
            entrance.findViewById<View>(R.id.btn_language).performClick()
            val intent = nextStartedActivity()!!
            assertEquals(ChangeLanguageActivity::class.java.name, intent.component!!.className)
            activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java, intent).setup().get()
        } finally {
            System.setProperty("backend.url", Backend.server.url())
        }
    }

    /**
     * One boolean per laid-out row: whether its check mark is VISIBLE.
     */
    private fun marks() = (0 until rows.childCount).map {
        rows.getChildAt(it).findViewById<View>(R.id.item_language_tv_mark).visibility == View.VISIBLE
    }

    /**
     * Selects a row, then confirms with Done.
     */
    private fun choose(row: Int) {
        rows.getChildAt(row).performClick()
        activity.findViewById<View>(R.id.btn_done).performClick()
        waitFor { true }
    }

    @Test
    fun choosingFrenchAppliesItToBothStacks() {
        // English is row 0 and checked at start; French is row 1.
        assertEquals(listOf(true, false), marks())
        choose(1)
        assertEquals("fr", LanguageUtil.getCurrentLocale())
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertEquals("Terminé", activity.getString(R.string.btn_done))
        // Api.get().sysConfig() is a suspend call, run blocking; the server records each call's
        // language.
        runBlocking { Api.get().sysConfig() }
        assertEquals("fr", Backend.server.calls.last().language)
        // ApiUtil is a separate client; both callbacks are empty because only the recorded
        // language is checked.
        ApiUtil.getSystemConfigs(object : XCallBack {
            override fun success(resource: String) {}
            override fun fail(reason: String) {}
        })
        // Waits until the last recorded call is getSystemConfigs with at least two calls made, so
        // it is ApiUtil's request and not sysConfig's.
        waitFor { Backend.server.calls.last().path.endsWith("getSystemConfigs") && Backend.server.calls.size > 1 }
        assertEquals("fr", Backend.server.calls.last().language)
        // Choosing row 0 switches strings back to English.
        choose(0)
        assertEquals("Done", activity.getString(R.string.btn_done))
    }

    @Test
    fun choosingTheCheckedOneChangesNothing() {
        choose(0)
        assertEquals(listOf(true, false), marks())
        assertEquals("en", LanguageUtil.getCurrentLocale())
    }
}
