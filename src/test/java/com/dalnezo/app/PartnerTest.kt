/*
 * Fills BePartnerActivity's form, submits and checks what HelpRoutes.applications recorded:
 * trimmed values under the server's field names name, email, tel, country and message. A
 * successful submit shows a dialog with the contact message whose OK button finishes the screen.
 * Bad input is stopped before any request: a malformed email toasts, a blank required field sends
 * nothing.
 */
package com.dalnezo.app

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.dalnezo.app.components.partner.BePartnerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.HelpRoutes

/** BePartnerActivity: the application form. */
@RunWith(RobolectricTestRunner::class)
class PartnerTest {
    private lateinit var screen: BePartnerActivity

    @Before
    fun setUp() {
        Backend.login("partner@example.com")
        screen = Robolectric.buildActivity(BePartnerActivity::class.java).setup().get()
    }

    /**
     * Sets each EditText, found by id, to its text.
     */
    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    private fun submit() = screen.findViewById<View>(R.id.btn_get_start).performClick()

    @Test
    fun trimmedApplicationIsKeptAndOkFinishes() {
        // Leading and trailing spaces are added so the recorded values prove trimming.
        fill(R.id.et_sto to " Corner Cafe ", R.id.et_email to "cafe@example.com ", R.id.et_phone to " 5550123",
            R.id.et_country to "US", R.id.et_message to "Two outlets ")
        submit()
        val message = screen.getString(R.string.msg_contact_us)
        // The dialog appears after the server replies, so the test waits for one with the contact
        // message.
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() == message } == true })
        val fields = setOf("name", "email", "tel", "country", "message")
        // Params other than the form fields are filtered out before comparing.
        assertEquals(mapOf("name" to "Corner Cafe", "email" to "cafe@example.com", "tel" to "5550123", "country" to "US", "message" to "Two outlets"),
            HelpRoutes.applications.last().params.filterKeys { it in fields })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { screen.isFinishing })
    }

    @Test
    fun malformedEmailToastsAndAnEmptyRequiredFieldSendsNothing() {
        // Server call count before both submits; unchanged after, so neither reached the server.
        val before = Backend.server.calls.size
        fill(R.id.et_sto to "Corner Cafe", R.id.et_email to "cafe@", R.id.et_country to "US")
        submit()
        assertEquals(screen.getString(R.string.err_email_format_error), lastToast())
        // A country of spaces counts as empty once trimmed; the toast count stays at 1, so that
        // rejection shows no toast.
        fill(R.id.et_email to "cafe@example.com", R.id.et_country to "  ")
        submit()
        waitFor { true }
        assertEquals(before, Backend.server.calls.size)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
