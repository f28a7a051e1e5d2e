/*
 * Exercises the card form that binds a card through a Paystack charge. The tests open it from the
 * wallet or from the home dialog, check input validation and formatting, scan a card, and cover a
 * declined charge and a key that fails to load. Each test creates a new member, waits for the
 * form's charge to load, fills the fields and taps Bind. It then checks the toast, whether the
 * form finishes and which cards the server stored. The approval reference and scan result are
 * shared between tests, so they are cleared after each one.
 */
package com.dalnezo.app.wallet

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.paystack.android.PaystackSdk
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.PaymentMethodActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.opened
import com.dalnezo.app.opens
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult
import com.hjq.permissions.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AddCardActivityTest {
    @After
    fun tearDown() {
        // Both values live outside the test instance, so clearing them keeps one test's approval
        // or scan from reaching the next.
        PaystackSdk.approvedReference = null
        MLBcrCapture.result = null
    }

    private fun openForm(intent: Intent? = null): AddCardActivity {
        val form = Robolectric.buildActivity(AddCardActivity::class.java, intent).setup().get()
        // The form cannot bind until its charge has loaded, so callers wait here before typing.
        assertTrue(waitFor { form.charge != null })
        return form
    }

    @Test
    fun aPaidCardIsBoundAndTheWalletShowsIt() {
        val member = memberWithCards()
        member.info["amount"] = 0
        val wallet = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        assertTrue(waitFor { wallet.getString(R.string.btn_add_payment_method) in texts(wallet.binding.recyclerView) })
        // With no cards, row 1 is the add-payment-method entry. Its click starts the card form,
        // and that intent is replayed into openForm.
        row(wallet.binding.recyclerView, 1).performClick()
        val form = openForm(nextStartedActivity())
        fill(form, "4242424242424242", "1227", "123")
        // With a unique approved reference set, the bind is expected to succeed. The next test
        // leaves it unset, and the charge is declined.
        PaystackSdk.approvedReference = "ref-${System.nanoTime()}"
        form.binding.btnBind.performClick()
        assertTrue(waitFor { form.isFinishing })
        assertEquals(form.getString(R.string.succ_bind_card), shownToasts().last())
        // The expiry 1227 is stored as month 12 and year 27, and the only card becomes the
        // default, with is_default 1.
        assertEquals(listOf(listOf("4242", "12", "27", "1")), WalletRoutes.cards(member).map { listOf(it.last4, it.exp_month, it.exp_year, it.is_default) })
        // The wallet stays open under the form and must reload to show the new card's masked
        // number.
        assertFalse(wallet.isFinishing)
        assertTrue(waitFor { "**** **** **** 4242" in texts(wallet.binding.recyclerView) })
    }

    @Test
    fun anUnpaidChargeShowsPaystacksErrorAndBindsNothing() {
        val member = memberWithCards()
        val form = openForm()
        fill(form, "4242424242424242", "1227", "123")
        form.binding.btnBind.performClick()
        // Without an approved reference the error text is toasted, the form stays open and nothing
        // is stored.
        assertTrue(waitFor { "Declined: the card was not charged" in shownToasts() })
        assertFalse(form.isFinishing)
        assertTrue(WalletRoutes.cards(member).isEmpty())
    }

    @Test
    fun bindIsEnabledOnlyWithSixteenDigitsFourDateDigitsAndThreeCvcDigits() {
        memberWithCards()
        val form = openForm()
        // Each row breaks one field: 15 card digits, 3 date digits, or 2 CVC digits, and the last
        // row has all fields valid. Each fill replaces all three fields, so only the fourth row
        // enables Bind.
        val enabled = listOf(
            listOf("424242424242424", "1227", "123"),
            listOf("4242424242424242", "122", "123"),
            listOf("4242424242424242", "1227", "12"),
            listOf("4242424242424242", "1227", "123"),
        ).map { (number, date, cvc) -> fill(form, number, date, cvc); form.binding.btnBind.isEnabled }
        assertEquals(listOf(false, false, false, true), enabled)
        // The four typed date digits 1227 are shown as 12/27.
        assertEquals("12/27", form.binding.etDate.text.toString())
    }

    @Test
    fun aKeyThatFailsToLoadShowsTheAlertWhoseReturnCloses() {
        memberWithCards()
        // offline points the backend at a closed port, so the key request fails. The wait for the
        // alert stays inside the block because the request runs while the backend is unreachable.
        val form = offline {
            Robolectric.buildActivity(AddCardActivity::class.java).setup().get().also {
                assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            }
        }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(form.getString(R.string.err_get_client_secret_failed), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The failure alert's negative button must close the form.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(waitFor { form.isFinishing })
    }

    @Test
    fun scanFillsTheNumberAndTheExpiry() {
        memberWithCards()
        // Camera and storage permissions are granted first, so no permission request stands
        // between the scan tap and the scan result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val form = openForm()
        MLBcrCapture.result = MLBcrCaptureResult("5555444433331111", "3/27")
        form.binding.btnScan.performClick()
        assertEquals("5555444433331111", form.binding.etCardNumber.text.toString())
        // The scanned expiry 3/27 gains a leading zero and is shown as 03/27.
        assertEquals("03/27", form.binding.etDate.text.toString())
    }

    @Test
    fun theHomeDialogOffersATransferAndACardWhoseBindReturnsHome() {
        val member = memberWithCards()
        // With have_bind_card set to 0, the home screen is expected to offer the
        // add-payment-method dialog.
        member.info["have_bind_card"] = 0
        // Location and notification permissions are granted so that the home screen does not stop
        // to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("AddPaymentMethodDialog")?.view != null })
        val dialog = home.supportFragmentManager.findFragmentByTag("AddPaymentMethodDialog")!!.requireView()
        val transfer = opened { dialog.findViewById<View>(R.id.add_payment_method_transfer).performClick() }
        assertEquals(WalletsActivity::class.java.name, transfer.opens())
        // The transfer choice opens the top-up screen with the transfer option preselected.
        assertTrue(transfer.getBooleanExtra("Wallet_Need_Selected_Transfer", false))
        val form = openForm(opened { dialog.findViewById<View>(R.id.add_payment_method_dialog_bank_card).performClick() })
        fill(form, "4242424242424242", "1227", "123")
        PaystackSdk.approvedReference = "ref-${System.nanoTime()}"
        form.binding.btnBind.performClick()
        assertTrue(waitFor { form.isFinishing })
        // Binding from the home dialog finishes only the form. The home screen stays open and the
        // server holds one card.
        assertFalse(home.isFinishing)
        assertEquals(1, WalletRoutes.cards(member).size)
    }
}
