/*
 * Tests the sign-in paths of PhoneLoginActivity: code login and sign-up by phone, code resend,
 * input checks, the reCAPTCHA gate, the setup form, and Google and Facebook sign-in. Each test
 * instance starts the server and builds a fresh activity. requestCode fills the +234 form and taps
 * next, and enterSentCode types the code the server recorded. assertLoggedInAs checks that
 * MainActivity was started and that the token, login flag and login method were saved. Google,
 * Facebook and SafetyNet outcomes are set through static fields before the click.
 */
package com.dalnezo.app.account

import com.dalnezo.app.assertToast
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.fragment.SetupUserInfoFragment
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.model.SystemConfig
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.waitFor
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.safetynet.SafetyNet
import com.hbb20.CountryCodePicker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val server = Backend.start()
    private val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()

    /**
     * The generic return lets each caller pick the view type, and a wrong type fails only at the
     * cast.
     */
    private fun <T : TextView> view(id: Int): T = activity.findViewById(id)

    /** Asks for a code for +234 [phone] with the policy box as given. */
    private fun requestCode(phone: String, policy: Boolean = true) {
        activity.findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForPhoneCode(234)
        view<EditText>(R.id.login_et_phone).setText(phone)
        view<CheckBox>(R.id.cb_policy).isChecked = policy
        view<TextView>(R.id.login_btn_next).performClick()
    }

    /** Waits for the verify page and types the code the server sent to +234 [number]. */
    private fun enterSentCode(number: String) {
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.verify_code_tv_send) != null })
        // sentCodes is keyed by the country code plus the number without its leading 0. For
        // example, 08012345678 at +234 is stored under 2348012345678.
        view<EditText>(R.id.verify_code_et_ver_code).setText(AccountRoutes.sentCodes.getValue("234$number"))
    }

    private fun assertLoggedInAs(key: String, method: String) {
        assertEquals(MainActivity::class.java.name, nextStartedActivity()?.component?.className)
        // Members are looked up with the same key format, or with provider:id for social logins.
        assertEquals(server.members.getValue(key).token, SPUtils.getInstance().getString("sp_token"))
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_login"))
        assertEquals(method, SPUtils.getInstance().getString("sp_login_method"))
    }

    @Test
    fun registeredNumberLogsInWithTheCodeItWasSent() {
        server.join("2348012345678")
        requestCode("08012345678")
        enterSentCode("8012345678")
        // The verify page echoes the number as typed, leading 0 included.
        assertEquals("A verification code was sent to +234 08012345678", view<TextView>(R.id.verify_code_tv_send).text.toString())
        assertLoggedInAs("2348012345678", "phone")
    }

    @Test
    fun resendAfterTheCountdownSendsANewCodeToTheSameNumber() {
        server.join("2348022223333")
        requestCode("08022223333")
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.verify_code_tv_timer) != null })
        // Kept for comparison, because a resend replaces the entry for the same number.
        val first = AccountRoutes.sentCodes.getValue("2348022223333")
        val timer = view<TextView>(R.id.verify_code_tv_timer)
        // Right after sending, the resend timer stays disabled until the countdown ends.
        assertFalse(timer.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        timer.performClick()
        assertTrue(waitFor { AccountRoutes.sentCodes["2348022223333"] != first })
        enterSentCode("8022223333")
        assertLoggedInAs("2348022223333", "phone")
    }

    @Test
    fun emptyPhoneAndUncheckedPolicySendNothing() {
        requestCode("")
        // An empty number is flagged on the field itself rather than by a toast.
        assertEquals(activity.getString(R.string.err_phone_number_empty), view<EditText>(R.id.login_et_phone).error)
        requestCode("8040000000", policy = false)
        assertToast(activity.getString(R.string.hint_confirm_policy))
        // The unchecked-policy attempt must record no code within 500 ms.
        assertFalse(waitFor(500) { AccountRoutes.sentCodes.containsKey("2348040000000") })
    }

    @Test
    fun wrongCodeIsRefusedAndCleared() {
        server.join("2348050000000")
        requestCode("8050000000")
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.verify_code_tv_send) != null })
        val sent = AccountRoutes.sentCodes.getValue("2348050000000")
        val field = view<EditText>(R.id.verify_code_et_ver_code)
        // Six digits that differ from the sent code. Entering them triggers the check, which
        // clears the field, shows the toast and stores no token.
        field.setText("%06d".format((sent.toInt() + 1) % 1_000_000))
        assertTrue(waitFor { field.text.isEmpty() })
        assertToast(activity.getString(R.string.err_sms_code_incorrect))
        assertEquals("", SPUtils.getInstance().getString("sp_token"))
    }

    @Test
    fun withRecaptchaOnTheCodeIsSentOnlyAfterTheChallenge() {
        // Turning reCAPTCHA on in the config makes the code request wait for the SafetyNet
        // challenge. It is switched back off in finally.
        SysConfigs.setConfig(GsonUtils.fromJson("""{"recaptcha_open":"1","recaptcha_key_android":"site-key"}""", SystemConfig::class.java))
        try {
            // A null token means the challenge yields nothing, so no code may be sent.
            SafetyNet.recaptchaToken = null
            requestCode("8060000000")
            assertFalse(waitFor(500) { AccountRoutes.sentCodes.containsKey("2348060000000") })
            SafetyNet.recaptchaToken = "passed"
            requestCode("8060000000")
            assertTrue(waitFor { AccountRoutes.sentCodes.containsKey("2348060000000") })
        } finally {
            SysConfigs.setConfig(GsonUtils.fromJson("""{"recaptcha_open":"0"}""", SystemConfig::class.java))
        }
    }

    @Test
    fun newNumberSignsUpAfterItsCode() {
        // There is no join, so the number is unknown. After the code, the server creates the
        // member, and assertLoggedInAs then finds it.
        requestCode("08031112222")
        enterSentCode("8031112222")
        assertLoggedInAs("2348031112222", "phone")
    }

    @Test
    fun setupFormSignsUpWithNamesAndEmail() {
        // Marks the number as verified on the server so the form can sign up without the code
        // step.
        AccountRoutes.verified.add("2348035550000")
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.login_fragment_container, SetupUserInfoFragment.newInstance("234", "8035550000")).commitNow()
        view<EditText>(R.id.et_first_name).setText("Ada")
        view<TextView>(R.id.btn_submit).performClick()
        // Only the first name is filled, so the form is refused as incomplete.
        assertToast(activity.getString(R.string.err_not_fill_all_fields))
        view<EditText>(R.id.et_last_name).setText("Lovelace")
        view<EditText>(R.id.et_email).setText("ada.example.com")
        view<TextView>(R.id.btn_submit).performClick()
        // An address without @ is refused as an invalid email.
        assertToast(activity.getString(R.string.err_incorrect_email))
        view<EditText>(R.id.et_email).setText("ada@example.com")
        view<TextView>(R.id.btn_submit).performClick()
        assertLoggedInAs("2348035550000", "phone")
        assertEquals("Lovelace", server.members.getValue("2348035550000").info["last_name"])
        assertEquals("ada@example.com", server.members.getValue("2348035550000").info["email"])
    }

    @Test
    fun googleSignInLogsIn() {
        GoogleSignIn.account = GoogleSignInAccount("google-id-ada")
        view<CheckBox>(R.id.cb_policy).isChecked = true
        view<TextView>(R.id.button_google).performClick()
        // Returns RESULT_OK for the sign-in screen the click started. The account comes from
        // GoogleSignIn.account.
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_OK, Intent())
        assertLoggedInAs("google:google-id-ada", "google")
    }

    @Test
    fun cancelledGoogleSignInOnlyTellsSo() {
        GoogleSignIn.account = null
        // With no account and a failure status, the cancelled result only shows the cancel toast,
        // and nothing is started within 500 ms.
        GoogleSignIn.failureStatus = 12501
        view<CheckBox>(R.id.cb_policy).isChecked = true
        view<TextView>(R.id.button_google).performClick()
        shadowOf(activity).receiveResult(nextStartedActivity(), Activity.RESULT_CANCELED, null)
        assertToast(activity.getString(R.string.hint_auth_cancel))
        assertNull(nextStartedActivity(500))
    }

    @Test
    fun facebookSignInLogsIn() {
        // No result round-trip is needed here. The token set beforehand is enough for the click to
        // log in, under the key facebook:token.
        LoginManager.accessToken = "fb-token-ada"
        view<CheckBox>(R.id.cb_policy).isChecked = true
        view<TextView>(R.id.button_facebook).performClick()
        assertLoggedInAs("facebook:fb-token-ada", "facebook")
    }
}
