/*
 * Tests the top-up screen. The tests cover the balance view and its fixed amounts, topping up with
 * a saved card, recovery from a failed load, a bank transfer that completes once the money
 * arrives, and an ended session during confirmation. Each test loads the system configuration from
 * a JSON file, opens the screen with a balance of 5, waits for the payment configuration and
 * confirms through the Done button's dialog. Balances are checked both on the server and in the
 * BalanceView inside the list.
 */
package com.dalnezo.app.wallet

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import co.paystack.android.PaystackSdk
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.PBPayTransferParamActivity
import com.dalnezo.app.components.payment.PaymentRecordActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.model.PBCreateRentPayResultModel
import com.dalnezo.app.model.SystemConfig
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.opened
import com.dalnezo.app.opens
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import com.dalnezo.app.widgets.BalanceView
import java.io.File
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StandInServer
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WalletsActivityTest {
    @Before
    fun setUp() {
        // As the entrance screen leaves it after loading the configuration.
        SysConfigs.setConfig(GsonUtils.fromJson(File("stubs/server/config.json").readText(), SystemConfig::class.java))
    }

    private fun openTopUp(member: StandInServer.Member, transfer: Boolean = false): WalletsActivity {
        // Every top-up starts from a balance of 5, so a 20 top-up ends at 25 and a 10 transfer at
        // 15.
        member.info["amount"] = 5.0
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletsActivity::class.java)
            .putExtra("Wallet_Need_Selected_Transfer", transfer)
        val topUp = Robolectric.buildActivity(WalletsActivity::class.java, intent).setup().get()
        // Done depends on the payment configuration, so tests wait for it to load before
        // confirming.
        assertTrue(waitFor { topUp.paymentConfigModel != null })
        return topUp
    }

    private fun confirm(topUp: WalletsActivity): AlertDialog {
        topUp.binding.btnDone.performClick()
        // Done raises a confirmation dialog. Its positive button is pressed and the dialog is
        // returned so that tests can compare it afterwards.
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    @Test
    fun aSavedCardTopsUpTheChosenAmount() {
        val member = memberWithCards("4242")
        val topUp = openTopUp(member)
        val list = topUp.binding.recyclerView
        // single() also checks that the list holds exactly one BalanceView.
        val balance = views(list, BalanceView::class.java).single()
        assertTrue(waitFor { CurrencyUtils.formattedCurrency(5f) in texts(balance) })
        assertTrue("**** **** **** 4242" in texts(list))
        // Row 3 opens the card form, and the records link opens the payment records.
        assertEquals(AddCardActivity::class.java.name, opened { row(list, 3).performClick() }.opens())
        assertEquals(PaymentRecordActivity::class.java.name, opened { topUp.binding.chargeRecords.performClick() }.opens())
        val amounts = balance.binding.recyclerView
        // The offered amounts are 10, 20, 50 and 100, and only the first is selected at the start.
        assertEquals(listOf(10f, 20f, 50f, 100f).map { CurrencyUtils.formattedCurrency(it) }, texts(amounts))
        assertEquals(listOf(true, false), (0..1).map { row(amounts, it).findViewById<android.view.View>(R.id.btn_amount).isSelected })
        // Choosing 20 and confirming charges the saved card, so the balance goes from 5 to 25 both
        // on the server and in the view.
        row(amounts, 1).performClick()
        confirm(topUp)
        assertTrue(waitFor { topUp.getString(R.string.pay_success) in shownToasts() })
        assertEquals(25.0, WalletRoutes.balance(member), 0.001)
        assertTrue(waitFor { CurrencyUtils.formattedCurrency(25f) in texts(balance) })
        // Replacing the amounts resets the chosen amount to the first new one, 10.
        balance.setRechargeDenomination(listOf(10f, 20f))
        assertEquals(10f, balance.rechargeAmount, 0f)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseRetryReloads() {
        memberWithCards("4242")
        val topUp = retriedAfterAFailedLoad(WalletsActivity::class.java)
        assertTrue(waitFor { "**** **** **** 4242" in texts(topUp.binding.recyclerView) && topUp.binding.recyclerView.isShown })
    }

    @Test
    fun withoutACardDoneDoesNothing() {
        val member = memberWithCards()
        val confirmDialog = confirm(openTopUp(member))
        waitFor(500) { false }
        // Without a card, confirming starts nothing: the confirmation dialog is still the newest
        // and the balance stays at 5.
        assertSame(confirmDialog, ShadowDialog.getLatestDialog())
        assertEquals(5.0, WalletRoutes.balance(member), 0.001)
    }

    @Test
    fun aBankTransferAddsTheMoneyOnceItArrives() {
        val member = memberWithCards()
        val topUp = openTopUp(member, transfer = true)
        confirm(topUp)
        // Confirming a transfer starts PBPayTransferParamActivity, and its intent is replayed into
        // a new screen.
        val intent = nextStartedActivity()!!
        val screen = Robolectric.buildActivity(PBPayTransferParamActivity::class.java, intent).setup().get()
        val shown = screen.binding
        // The transfer is for the first amount, 10, shown with two decimals.
        assertEquals(screen.getString(R.string.transfer_ngn_paystack, "10.00"), shown.transferTitleText.text.toString())
        assertEquals("NGN 10.00", shown.transferAmountContent.text.toString())
        assertEquals("Stand-in Bank", shown.transferBankName.text.toString())
        val account = shown.transferNumberContent.text.toString()
        // The account number must be ten digits, and the tip must repeat it.
        assertTrue(account, account.matches(Regex("\\d{10}")))
        assertTrue(account in shown.transferTip.text)
        // The expiry arrives as an ISO-8601 instant and is shown in the default locale's medium
        // date-time format.
        val expires = (intent.getSerializableExtra("PBCreateRentPayResultModel") as PBCreateRentPayResultModel)
            .clientNextAction!!.params!!.accountExpiresAt
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date.from(Instant.parse(expires))),
            shown.transferExpireTime.text.toString())
        // The copy button must put the account number on the clipboard as the first item.
        shown.transferCopyNumber.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(account, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(PaymentRecordActivity::class.java.name, opened { shown.traqnsferChargeRecords.performClick() }.opens())

        // Until the transfer is recorded, Done only toasts that the money has not arrived and
        // keeps the screen open.
        shown.traqnsferBtnDone.performClick()
        assertTrue(waitFor { "Your transfer has not arrived yet" in shownToasts() })
        assertFalse(screen.isFinishing)
        // Recording the account in PaystackSdk.transfers marks the money as arrived. The next Done
        // finishes the screen, toasts Success and adds 10 to the balance of 5.
        PaystackSdk.transfers += account
        shown.traqnsferBtnDone.performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("Success", shownToasts().last())
        assertEquals(15.0, WalletRoutes.balance(member), 0.001)
        assertTrue(waitFor { CurrencyUtils.formattedCurrency(15f) in texts(views(topUp.binding.recyclerView, BalanceView::class.java).single()) })
    }

    @Test
    fun anEndedSessionClosesTheTopUpsLoadingDialog() {
        val topUp = openTopUp(memberWithCards("4242"))
        // The stored token is replaced with an invalid one, so the confirm call fails as an ended
        // session. The login screen opens, and the loading dialog must not stay up.
        SPUtils.getInstance().put("sp_token", "expired")
        assertEquals(PhoneLoginActivity::class.java.name, opened { confirm(topUp) }.opens())
        assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing })
    }
}
