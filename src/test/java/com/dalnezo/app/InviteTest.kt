/*
 * Tests both invite screens and opening the app from a link. The invite-code screen shows the code
 * held by UserManager and headline and body texts fetched from server config; the link screen
 * makes a short link through FirebaseDynamicLinks, whose failure field one test sets and clears.
 * Copy is checked on the system clipboard and share through the text of the intent wrapped in the
 * chooser. The link test resolves a VIEW intent against the manifest, then starts MainActivity
 * with it and watches its log.
 */
package com.dalnezo.app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalnezo.app.components.InviteFriendActivity
import com.dalnezo.app.components.InviteFriendsActivity
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.User
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Invites: by invite code (InviteFriendActivity) and by dynamic link (InviteFriendsActivity), and opening the app from a link. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    /**
     * A getter, so each read uses the current test's application.
     */
    private val clipboard get() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Runs the click, takes the chooser's inner intent and returns its EXTRA_TEXT; a missing text
     * becomes the string "null" instead of throwing.
     */
    private fun shared(click: () -> Unit) = opened(click).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()

    @Test
    fun inviteShowsMyCodeAndTheConfigTextsThenCopiesAndShares() {
        val member = Backend.login("invite@example.com")
        // The code is set in the server's member info and the same info is stored locally, so the
        // screen's expected code is known up front.
        member.info["invite_code"] = "DZ7Q2"
        // As MainActivity stores the member's info from getMemberInfo.
        UserManager.storeUser(GsonUtils.fromJson(GsonUtils.toJson(member.info), User::class.java))
        val screen = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()
        val headline = screen.findViewById<TextView>(R.id.textViewHeadline)
        // Headline and body come from the server config, so the test waits until the headline has
        // text.
        assertTrue(waitFor { headline.text.isNotEmpty() })
        assertEquals("Invite friends, both get free minutes", headline.text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.textViewContent).text.startsWith("Share your invite code."))
        assertEquals("DZ7Q2", screen.findViewById<TextView>(R.id.textViewInviteCode).text.toString())
        screen.findViewById<View>(R.id.textViewCopy).performClick()
        assertEquals("DZ7Q2", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The shared text is a fixed sentence ending with the member's code.
        assertEquals("Borrow a power bank anywhere with my invite code DZ7Q2", shared { screen.findViewById<View>(R.id.buttonInviteFriends).performClick() })
    }

    @Test
    fun aMemberGetsItsOwnInviteCodeOnJoiningAndTheInviteScreenShowsIt() {
        val member = Backend.login("joined@example.com")
        // A second member joined only on the server has its own code; the assertion below rules
        // out showing it.
        val other = Backend.server.join("other@example.com")
        // Creating MainActivity fetches and stores the member info; the wait ends once UserManager
        // holds a code.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitFor { UserManager.getInviteCode().isNotEmpty() })
        val code = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()
            .findViewById<TextView>(R.id.textViewInviteCode).text.toString()
        assertEquals(member.info["invite_code"], code)
        assertNotEquals(other.info["invite_code"], code)
    }

    @Test
    fun shortLinkShowsAndIsCopiedAndShared() {
        Backend.start()
        val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val link = screen.findViewById<TextView>(R.id.text_view_link)
        // The link shows only once the short link is made, so both visibility and text are
        // awaited.
        assertTrue(waitFor { link.isShown && link.text.isNotEmpty() })
        // Only the prefix is fixed; the rest of the link is not checked.
        assertTrue(link.text.startsWith("https://links.sample.example/"))
        screen.findViewById<View>(R.id.text_view_copy).performClick()
        assertEquals(link.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(link.text.toString(), shared { screen.findViewById<View>(R.id.button_share).performClick() })
    }

    @Test
    fun aFailedShortLinkShowsTheErrorState() {
        Backend.start()
        // failure is set on the shared instance, so it is cleared in finally or later tests would
        // fail to make links too.
        FirebaseDynamicLinks.getInstance().failure = IOException("link servers unreachable")
        try {
            val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
            assertTrue(waitFor { screen.shown(screen.getString(R.string.loading_error)) != null })
            // In the error state the share button is not shown.
            assertEquals(false, screen.findViewById<View>(R.id.button_share).isShown)
        } finally {
            FirebaseDynamicLinks.getInstance().failure = null
        }
    }

    @Test
    fun openingTheAppFromALinkReadsItsDeepLink() {
        Backend.login("link@example.com")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.sample.example/?link=" + Uri.encode("https://sample.example/invite?code=DZ7Q2")))
        // Resolving the VIEW intent with CATEGORY_BROWSABLE checks that the manifest sends such
        // links to MainActivity, as a browser tap would.
        val tapped = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link.addCategory(Intent.CATEGORY_BROWSABLE), 0)
        assertEquals(MainActivity::class.java.name, tapped!!.activityInfo.name)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        // The deep link was encoded into the link's query parameter; success is seen only through
        // MainActivity's log line carrying it decoded.
        assertTrue(waitFor { ShadowLog.getLogsForTag("MainActivity").any { it.msg == "onSuccess: https://sample.example/invite?code=DZ7Q2" } })
    }
}
