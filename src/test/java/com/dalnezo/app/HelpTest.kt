/*
 * Drives the help screens with a freshly logged-in member: home and drawer entries, Help's four
 * rows, the FAQ list served from HelpRoutes.questions with its expand state, its empty and error
 * states, and About us. Targets are checked through the intents that opened returns for each
 * click; only AboutUsActivity is then built, from its captured intent. The empty and error tests
 * change shared state (HelpRoutes.questions, backend.url) and put it back in finally, so later
 * tests see the normal server.
 */
package com.dalnezo.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.components.InviteFriendActivity
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.help.GuideActivity
import com.dalnezo.app.components.help.HelpActivity
import com.dalnezo.app.components.help.ReportProblemActivity
import com.dalnezo.app.components.help.SupportActivity
import com.dalnezo.app.components.partner.BePartnerActivity
import com.dalnezo.app.components.settings.AboutUsActivity
import com.dalnezo.app.components.settings.SettingActivity
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.HelpRoutes

/** Help and info: the home screen's entries, Help's rows, the FAQ, Contact us and About us. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    /**
     * Backend.login also runs Backend.start, which clears preferences and leftover activities
     * before each test.
     */
    @Before
    fun setUp() {
        Backend.login("help@example.com")
    }

    /**
     * Child index equals adapter position only while the list is unscrolled; the rebind check uses
     * findViewHolderForAdapterPosition instead.
     */
    private fun RecyclerView.row(i: Int) = getChildAt(i)

    @Test
    fun homeOpensHelpPartnerAndInvite() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<NavigationView>(R.id.nav_view)
        // Two routes to Help: the header icon and the drawer item; performIdentifierAction runs
        // the menu item as a tap would, without opening the drawer.
        assertEquals(HelpActivity::class.java.name, opened { main.findViewById<View>(R.id.main_iv_help).performClick() }.opens())
        assertEquals(HelpActivity::class.java.name, opened { nav.menu.performIdentifierAction(R.id.nav_help_center, 0) }.opens())
        assertEquals(InviteFriendActivity::class.java.name, opened { nav.menu.performIdentifierAction(R.id.nav_invite, 0) }.opens())
        assertEquals(BePartnerActivity::class.java.name, opened { nav.findViewById<View>(R.id.tv_be_partner).performClick() }.opens())
    }

    @Test
    fun helpRowsOpenGuideFaqReportAndMail() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val rows = help.findViewById<RecyclerView>(R.id.help_recyclerview)
        val labels = listOf(R.string.menu_title_user_guide, R.string.menu_title_FAQ, R.string.menu_title_report_problem, R.string.menu_title_chat_with_us)
        // Row order is fixed: guide, FAQ, report, chat; each label is read from the row's
        // option_item_tv.
        assertEquals(labels.map(help::getString), (0..3).map { rows.row(it).findViewById<TextView>(R.id.option_item_tv).text.toString() })
        assertEquals(listOf(GuideActivity::class.java.name, SupportActivity::class.java.name, ReportProblemActivity::class.java.name),
            (0..2).map { opened { rows.row(it).performClick() }.opens() })
        // The fourth row opens no screen but an email chooser whose inner intent is a SENDTO.
        val chooser = opened { rows.row(3).performClick() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@helpdesk.example", mail.dataString)
    }

    @Test
    fun faqRowsExpandOnTapAndStaySoWhenRebound() {
        val faq = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val rows = faq.findViewById<RecyclerView>(R.id.support_recycler_view)
        // FAQ rows arrive from the server after setup, so the test waits for one laid-out child
        // per question.
        assertTrue(waitFor { rows.childCount == HelpRoutes.questions.size })
        // Row 1 is the second question; its answer starts GONE and a tap on the row shows it.
        var answer = rows.row(1).findViewById<TextView>(R.id.question_tv_answer)
        assertEquals("How do I return it?", rows.row(1).findViewById<TextView>(R.id.question_tv_question).text.toString())
        assertEquals(View.GONE, answer.visibility)
        rows.row(1).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertTrue(answer.text.startsWith("Push it into any free slot"))
        // Rebound, as when scrolled away and back: still expanded, and one tap collapses it.
        rows.adapter!!.notifyDataSetChanged()
        // Idling the main looper for 20 ms lets the layout pass requested by notifyDataSetChanged
        // run and rebind the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The holder is looked up again because after rebinding position 1 may sit in a different
        // row view.
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        answer = row.findViewById(R.id.question_tv_answer)
        assertEquals(View.VISIBLE, answer.visibility)
        row.performClick()
        assertEquals(View.GONE, answer.visibility)
    }

    @Test
    fun emptyFaqShowsTheEmptyView() {
        // A copy is kept because clear empties the same list that finally refills.
        val saved = HelpRoutes.questions.toList()
        HelpRoutes.questions.clear()
        try {
            val faq = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
            // With no questions the screen shows a view carrying the loading_empty text.
            assertTrue(waitFor { faq.shown(faq.getString(R.string.loading_empty)) != null })
        } finally {
            HelpRoutes.questions.addAll(saved)
        }
    }

    @Test
    fun faqErrorShowsRetryThatReloads() {
        // The app is pointed at a loopback address where the FAQ request fails.
        System.setProperty("backend.url", "http://127.0.0.1:1")
        val faq = try {
            Robolectric.buildActivity(SupportActivity::class.java).setup().get().also { faq ->
                assertTrue(waitFor { faq.shown(faq.getString(R.string.loading_error)) != null })
            }
        } finally {
            // The real URL is restored before Retry, so the reload reaches the server and the
            // error view must go away.
            System.setProperty("backend.url", Backend.server.url())
        }
        faq.shown("Retry")!!.performClick()
        assertTrue(waitFor { faq.findViewById<RecyclerView>(R.id.support_recycler_view).childCount == HelpRoutes.questions.size })
        assertEquals(null, faq.shown(faq.getString(R.string.loading_error)))
    }

    @Test
    fun aboutShowsTheVersionAndOpensSiteMailAndInstagram() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val settingRows = settings.findViewById<RecyclerView>(R.id.recycler_view)
        // About us is the second-to-last settings row.
        val intent = opened { settingRows.row(settingRows.childCount - 2).performClick() }
        assertEquals(AboutUsActivity::class.java.name, intent.opens())
        // Building AboutUsActivity from the captured intent passes on anything the settings screen
        // put in it.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        // The expected text is the package's own versionName with a leading v.
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals("v$version", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val rows = about.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows 1 to 3 open the website, a mail chooser whose inner intent holds the mailto
        // address, and the social profile page.
        assertEquals("https://sample-app.example", opened { rows.row(1).performClick() }.dataString)
        val mail = opened { rows.row(2).performClick() }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@sample-app.example", mail.dataString)
        assertEquals("https://www.instagram.com/sample_app/", opened { rows.row(3).performClick() }.dataString)
    }
}
