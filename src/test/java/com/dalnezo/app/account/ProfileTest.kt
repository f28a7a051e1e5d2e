/*
 * Tests the profile and settings flows of a logged-in member: editing names from the drawer
 * through settings, validation, required phone entry, account deletion, logout, and a session the
 * server no longer knows. ada() logs a member in and fills the fields the member-info request
 * returns, including which extra details the app must collect. open() takes the next intent the
 * app started, checks its class and builds that activity from it, so navigation is followed step
 * by step.
 */
package com.dalnezo.app.account

import com.dalnezo.app.assertToast
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.settings.ProfileActivity
import com.dalnezo.app.components.settings.SettingActivity
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.waitFor
import com.google.android.material.navigation.NavigationView
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val server = Backend.start()

    /** A logged-in member named Ada Lovelace, as getMemberInfo will describe her. */
    private fun ada(key: String, vararg wanted: String): StandInServer.Member = Backend.login(key).apply {
        info["first_name"] = "Ada"
        info["last_name"] = "Lovelace"
        info["email"] = key
        info["user_info_collection"] = wanted.toList()
    }

    /** Starts the screen the app asked for, checking that it is [type]. */
    private fun <T : Activity> open(type: Class<T>): T {
        val intent: Intent? = nextStartedActivity()
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun settingsRow(settings: SettingActivity, position: Int) {
        // The list is measured and laid out by hand on a tall area so that rows get view holders,
        // the last row included, before one is clicked.
        val list = settings.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun userName(main: MainActivity) = main.findViewById<TextView>(R.id.drawer_header_tv_user_name).text.toString()

    @Test
    fun profileNamesAreEditedFromSettings() {
        val member = ada("ada@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The user loads asynchronously, so the drawer greeting is checked only after it arrives.
        assertTrue(waitFor { UserManager.getUser() != null })
        assertEquals("Hello, Ada", userName(main))
        // Selects the drawer's settings item the way a tap would.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_setting, 0)
        val settings = open(SettingActivity::class.java)
        settingsRow(settings, 0)
        val profile = open(ProfileActivity::class.java)
        assertEquals("Ada", profile.findViewById<EditText>(R.id.editTextFirstName).text.toString())
        profile.findViewById<EditText>(R.id.editTextFirstName).setText("Augusta")
        profile.click(R.id.buttonUpdateProfile)
        assertTrue(waitFor { profile.isFinishing })
        assertEquals("Augusta", member.info["first_name"])
        // The change reaches the server, the cached user and the header of the still-open main
        // screen.
        assertEquals("Augusta", UserManager.getUser()?.firstName)
        assertEquals("Hello, Augusta", userName(main))
    }

    @Test
    fun emptyFirstNameIsNotSent() {
        val member = ada("emmy@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<EditText>(R.id.editTextSurname).setText("Noether")
        profile.click(R.id.buttonUpdateProfile)
        // Only the surname is filled. The empty first name is refused, and the server keeps the
        // old name.
        assertToast("Name is required to continue")
        assertFalse(profile.isFinishing)
        assertEquals("Ada", member.info["first_name"])
    }

    @Test
    fun missingPhoneMustBeEnteredBeforeLeaving() {
        val member = ada("hedy@example.com", "tel")
        // With tel wanted, MainActivity itself starts the profile screen, which open() then picks
        // up.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val profile = open(ProfileActivity::class.java)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.layout_phone_input).visibility)
        // Back is blocked while the phone number is missing.
        profile.onBackPressedDispatcher.onBackPressed()
        assertFalse(profile.isFinishing)
        profile.findViewById<EditText>(R.id.login_et_phone).setText("80-123")
        profile.click(R.id.buttonUpdateProfile)
        // The dash makes the number non-numeric, so it is refused.
        assertToast("Phone number is required and must be numeric")
        profile.findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForPhoneCode(234)
        profile.findViewById<EditText>(R.id.login_et_phone).setText("8012300000")
        profile.click(R.id.buttonUpdateProfile)
        assertTrue(waitFor { profile.isFinishing })
        assertEquals("8012300000", member.info["tel"])
        assertEquals("234", member.info["tel_code"])
        // Once the phone is saved, the server's list of details to collect is empty.
        assertEquals(emptyList<String>(), member.info["user_info_collection"])
    }

    @Test
    fun deletedAccountIsForgottenAndLoggedOutWhileCancelKeepsIt() {
        ada("charles@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.click(R.id.btn_delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancel starts nothing and leaves the account on the server.
        assertNull(nextStartedActivity(500))
        assertTrue(server.members.containsKey("charles@example.com"))
        profile.click(R.id.btn_delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirm deletes the account on the server, clears the token and the cached user, and
        // opens phone login.
        assertEquals(PhoneLoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertFalse(server.members.containsKey("charles@example.com"))
        assertEquals("", SPUtils.getInstance().getString("sp_token"))
        assertNull(UserManager.getUser())
    }

    @Test
    fun logoutFromSettingsEndsTheSession() {
        ada("grace@example.org")
        // Logout is the last of the five rows.
        settingsRow(Robolectric.buildActivity(SettingActivity::class.java).setup().get(), 4)
        // Logout opens phone login, clears the login state and empties the token.
        assertEquals(PhoneLoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertFalse(UserManager.userIsLogin())
        assertEquals("", SPUtils.getInstance().getString("sp_token"))
    }

    @Test
    fun sessionTheServerNoLongerKnowsLogsOut() {
        val member = ada("alan@example.org")
        // The server forgets the member while the app still holds its token.
        server.leave(member)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<EditText>(R.id.editTextFirstName).setText("Alan")
        profile.findViewById<EditText>(R.id.editTextSurname).setText("Turing")
        profile.click(R.id.buttonUpdateProfile)
        // The update request fails on the unknown session, which logs the app out and returns to
        // phone login.
        assertEquals(PhoneLoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertToast(profile.getString(R.string.err_login_session_invalid))
        assertFalse(UserManager.userIsLogin())
    }
}
