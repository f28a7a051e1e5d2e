/*
 * Tests email sign-up, email log-in, password reset, password change and how passwords travel.
 * Each runs against the server that Backend.start() returns when the test instance is built.
 * View-model tests call the load methods and wait for their LiveData. Screen tests type into
 * activity fields through the private type/click helpers and pump the looper with waitFor.
 * AccountRoutes exposes the server's stored password hashes and the codes it sent, so the asserts
 * check what the server received and not only what the screen shows.
 */
package com.dalnezo.app.account

import com.dalnezo.app.assertToast
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.api.ApiUtil
import com.dalnezo.app.api.XCallBack
import com.dalnezo.app.api.answering
import com.dalnezo.app.components.account.ForgotPasswordActivity
import com.dalnezo.app.components.settings.ChangePasswordActivity
import com.dalnezo.app.network.Api
import com.dalnezo.app.utils.CommonTool
import com.dalnezo.app.viewmodel.AccountViewModel
import com.dalnezo.app.viewmodel.EmailAccountViewModel
import com.dalnezo.app.waitFor
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import java.util.logging.StreamHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
class EmailAccountTest {
    /**
     * JUnit builds a new instance for each test method, so each test calls Backend.start() once.
     */
    private val server = Backend.start()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<TextView>(id).performClick()

    /** Waits until the screen shows the view [id]. */
    private fun Activity.shows(id: Int) = assertTrue(waitFor { findViewById<TextView>(id) != null })

    @Test
    fun emailSignUpMakesAnAccountWithTheMd5Password() {
        val viewModel = EmailAccountViewModel()
        // The plain password goes in. The stored value is then compared with a fixed 32-hex-digit
        // digest, so the view model must hash the password before sending it.
        viewModel.loadSignupResult("grace@example.com", "hopper-1906")
        assertTrue(waitFor { viewModel.signUpLiveData.value != null })
        assertEquals(server.members.getValue("grace@example.com").token, viewModel.signUpLiveData.value?.data?.token)
        assertEquals("3a01d15b15dc4ee81e0ad9a69374facc", AccountRoutes.passwords["grace@example.com"])
    }

    @Test
    fun emailLogInOpensASessionAndAWrongPasswordIsRefused() {
        server.join("edsger@example.com")
        // The server's stored hash is seeded directly. CommonTool.md5 must match the app's own
        // hashing, or the correct login below would also fail.
        AccountRoutes.passwords["edsger@example.com"] = CommonTool.md5("shortest-path")
        val viewModel = AccountViewModel()
        // Wrong hash first: the server answers with errCode 30023, and the LiveData still gets a
        // value, so waiting for non-null is enough.
        viewModel.loadEmailLoginResult("edsger@example.com", CommonTool.md5("longest-path"))
        assertTrue(waitFor { viewModel.emailLoginLiveData.value != null })
        assertEquals(30023, viewModel.emailLoginLiveData.value?.errCode)
        viewModel.loadEmailLoginResult("edsger@example.com", CommonTool.md5("shortest-path"))
        // This waits on isSuccess rather than non-null, because the LiveData already holds the
        // earlier failure.
        assertTrue(waitFor { viewModel.emailLoginLiveData.value?.isSuccess == true })
        assertEquals(server.members.getValue("edsger@example.com").token, viewModel.emailLoginLiveData.value?.data?.token)
    }

    @Test
    fun forgottenPasswordIsResetWithTheEmailedCode() {
        server.join("ada@example.com")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.type(R.id.et_send_email, "ada@example.com")
        // Commit sends the email. The code page appears only after the server answers, so shows()
        // waits for its field to exist.
        activity.click(R.id.btn_commit)
        activity.shows(R.id.verify_code_et_ver_code)
        // The code is read from what the server recorded as sent.
        activity.type(R.id.verify_code_et_ver_code, AccountRoutes.sentCodes.getValue("ada@example.com"))
        activity.shows(R.id.et_new_password)
        activity.type(R.id.et_new_password, "engine-1843")
        activity.type(R.id.et_confirm_new_password, "engine-1843")
        activity.click(R.id.btn_commit)
        // Finishing marks a completed reset. The toast and the new stored hash are checked
        // afterwards.
        assertTrue(waitFor { activity.isFinishing })
        assertToast(activity.getString(R.string.succ_password_reset))
        assertEquals(CommonTool.md5("engine-1843"), AccountRoutes.passwords["ada@example.com"])
    }

    @Test
    fun resetStepsCatchMistakes() {
        server.join("alan@example.com")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // An empty email is refused with a toast.
        activity.click(R.id.btn_commit)
        assertToast(activity.getString(R.string.err_email_input_empty))
        activity.type(R.id.et_send_email, "alan@example.com")
        activity.click(R.id.btn_commit)
        activity.shows(R.id.verify_code_et_ver_code)
        // A three-digit code is refused on submit with the incorrect-code toast.
        activity.type(R.id.verify_code_et_ver_code, "123")
        activity.click(R.id.verify_code_btn_submit)
        assertToast(activity.getString(R.string.err_sms_code_incorrect))
        val sent = AccountRoutes.sentCodes.getValue("alan@example.com")
        // The sent code plus one, wrapped and zero-padded to six digits: 000123 becomes 000124,
        // and 999999 becomes 000000. Typing six digits triggers the check without a click, and the
        // wrong code clears the field.
        activity.type(R.id.verify_code_et_ver_code, "%06d".format((sent.toInt() + 1) % 1_000_000))
        assertTrue(waitFor { activity.findViewById<EditText>(R.id.verify_code_et_ver_code).text.isEmpty() })
        activity.type(R.id.verify_code_et_ver_code, sent)
        activity.shows(R.id.et_new_password)
        activity.click(R.id.btn_commit)
        assertToast(activity.getString(R.string.err_password_input_empty))
        activity.type(R.id.et_new_password, "enigma-1")
        activity.type(R.id.et_confirm_new_password, "enigma-2")
        activity.click(R.id.btn_commit)
        assertToast(activity.getString(R.string.err_password_do_not_match))
        // None of the refused steps wrote a password for this email.
        assertFalse(AccountRoutes.passwords.containsKey("alan@example.com"))
    }

    @Test
    fun aFailedResendCanBeTriedAgain() {
        val member = server.join("hedy@example.com")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.type(R.id.et_send_email, "hedy@example.com")
        activity.click(R.id.btn_commit)
        activity.shows(R.id.verify_code_tv_timer)
        // Moves the looper clock 61 s ahead, enough here for the resend countdown to run out and
        // the timer to become clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The server refuses the resend: the account is gone.
        server.leave(member)
        activity.click(R.id.verify_code_tv_timer)
        // After the refused resend, the timer view is enabled again so the user can retry.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.verify_code_tv_timer).isEnabled })
    }

    @Test
    fun passwordIsChanged() {
        val member = Backend.login("barbara@example.com")
        // For a logged-in member the password entry is keyed by member.id, unlike the email-keyed
        // entries above.
        AccountRoutes.passwords[member.id] = CommonTool.md5("liskov-1")
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.type(R.id.et_old, "liskov-1")
        activity.type(R.id.et_new, "liskov-2")
        activity.type(R.id.et_confirm, "liskov-2")
        activity.click(R.id.btn_done)
        assertTrue(waitFor { activity.isFinishing })
        assertToast(activity.getString(R.string.succ_password_updated))
        assertEquals(CommonTool.md5("liskov-2"), AccountRoutes.passwords[member.id])
    }

    @Test
    fun changePasswordCatchesMistakes() {
        val member = Backend.login("john@example.com")
        AccountRoutes.passwords[member.id] = CommonTool.md5("backus-1")
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Only the new password is filled, so the empty old and confirm fields give the
        // not-all-fields toast.
        activity.type(R.id.et_new, "backus-2")
        activity.click(R.id.btn_done)
        assertToast(activity.getString(R.string.err_not_fill_all_fields))
        activity.type(R.id.et_old, "backus-0")
        activity.type(R.id.et_confirm, "backus-3")
        activity.click(R.id.btn_done)
        // The new and confirm values differ, and this is caught before the old password matters.
        assertToast(activity.getString(R.string.err_passwords_inconsistent))
        activity.type(R.id.et_confirm, "backus-2")
        activity.click(R.id.btn_done)
        // With new and confirm matching, the wrong old password gives err_incorrect_info and the
        // stored hash stays unchanged.
        assertToast(activity.getString(R.string.err_incorrect_info))
        assertFalse(activity.isFinishing)
        assertEquals(CommonTool.md5("backus-1"), AccountRoutes.passwords[member.id])
    }

    @Test
    fun passwordsGoOnlyInTheFormBodyAndNotIntoTheLog() {
        // Captures everything the OkGo java.util.logging logger writes during the calls.
        val log = ByteArrayOutputStream()
        val handler = StreamHandler(log, SimpleFormatter())
        // Inside answering, requests collects what the server receives, each request beginning
        // with its request line. The block returns a snapshot, which becomes the outer requests.
        val requests = answering("""{"code":200,"message":"OK","data":{}}""") { requests ->
            Logger.getLogger("OkGo").addHandler(handler)
            // Four suspend calls through Api, each run to completion here.
            runBlocking {
                Api.get().loginByEmail("ada@example.com", "md5-1")
                Api.get().signupByEmail("ada@example.com", "md5-2")
                Api.get().resetEmailPassword("ada@example.com", "md5-3")
                Api.get().changePassword("md5-4", "md5-5")
            }
            val ignored = object : XCallBack {
                override fun success(resource: String) {}
                override fun fail(reason: String) {}
            }
            // Seven callback-style calls through ApiUtil. Their results are ignored, because only
            // the requests they send are checked.
            ApiUtil.login("ada@example.com", "secret", ignored)
            ApiUtil.register("ada@example.com", "5550100", "secret", ignored)
            ApiUtil.changePassword("secret", "secret-2", ignored)
            ApiUtil.registerByTel("1", "5550100", "secret", "secret", ignored)
            ApiUtil.loginByTel("1", "5550100", "secret", ignored)
            ApiUtil.resetPwdByTel("1", "5550100", "secret", ignored)
            ApiUtil.resetPwdByEmail("ada@example.com", "secret", ignored)
            // 4 + 7 = 11 requests. The ApiUtil calls may finish later, so the test waits for all
            // of them before detaching the handler.
            assertTrue(waitFor { requests.size == 11 })
            Logger.getLogger("OkGo").removeHandler(handler)
            handler.flush()
            requests.toList()
        }
        // Neither the md5- test values nor the digest of the plain password may appear anywhere in
        // the log.
        assertFalse("md5-" in log.toString() || CommonTool.md5("secret") in log.toString())
        for (request in requests) {
            val (line, body) = request.split("\n", limit = 2)
            // Each request must be a POST, with no password in its first line and a password= form
            // field in its body.
            assertTrue(request, line.startsWith("POST ") && "password" !in line && "password=" in body)
        }
    }
}
