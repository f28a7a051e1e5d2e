/*
 * Tests the wallet screen, which lists the member's cards, balance, transfer entry and promotions.
 * The tests cover what each row shows and opens, reloading on EventBus events, recovery from a
 * failed load, and the per-card Options dialog for setting a default or deleting a card. Rows are
 * addressed by adapter position. With two cards, rows 1 and 2 are the cards, and rows 3, 4, 5 and
 * 7 open the add-card, top-up, transfer and coupon screens. Results are checked both on screen and
 * in the cards the server stores.
 */
package com.dalnezo.app.wallet

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.coupon.AddCouponActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.PaymentMethodActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.event.PayBalanceEvent
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StandInServer
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PaymentMethodActivityTest {
    private fun open(member: StandInServer.Member, amount: Double = 12.5): PaymentMethodActivity {
        // The balance is set on the server before the screen opens. The wait ends once the
        // formatted amount (12.5 by default) appears in the list, which marks the load as
        // complete.
        member.info["amount"] = amount
        val wallet = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        assertTrue(waitFor { CurrencyUtils.formattedCurrency(amount.toFloat()) in texts(wallet.binding.recyclerView) })
        return wallet
    }

    /** Taps the card at [position] and picks [option] (0 set default, 1 delete) in its Options dialog. */
    private fun chooseForCard(wallet: PaymentMethodActivity, position: Int, option: Int) {
        row(wallet.binding.recyclerView, position).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, 0)
    }

    @Test
    fun showsCardsCashAndPromotionsAndOpensTheirScreens() {
        val wallet = open(memberWithCards("4242", "1881"))
        val list = wallet.binding.recyclerView
        val shown = texts(list)
        for (text in listOf("**** **** **** 4242", "**** **** **** 1881", wallet.getString(R.string.btn_add_payment_method),
                wallet.getString(R.string.tv_transfer_pay), wallet.getString(R.string.toolbar_promotions_title),
                wallet.getString(R.string.btn_add_promotions))) {
            assertTrue(text, text in shown)
        }
        // Only the first card, the default, shows its default mark. The other card's mark is
        // INVISIBLE, so it keeps its space.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), (1..2).map { row(list, it).findViewById<View>(R.id.tv_default).visibility })
        // The brand visa maps to the visa logo drawable.
        assertEquals(R.drawable.ic_brand_visa, shadowOf(row(list, 1).findViewById<ImageView>(R.id.img_card_logo).drawable).createdFromResId)
        // Each click's intent is taken immediately after the click, so the four intents line up
        // with rows 3, 4, 5 and 7.
        val opened = listOf(3, 4, 5, 7).map { row(list, it).performClick(); nextStartedActivity()!! }
        assertEquals(listOf(AddCardActivity::class.java.name, WalletsActivity::class.java.name, WalletsActivity::class.java.name,
                AddCouponActivity::class.java.name), opened.map { it.component!!.className })
        // Of the first three intents, only the one from row 5 asks the top-up screen to preselect
        // transfer.
        assertEquals(listOf(false, true, false), opened.take(3).map { it.getBooleanExtra("Wallet_Need_Selected_Transfer", false) })
    }

    @Test
    fun reloadsOnBindCardAndPayBalanceEvents() {
        val member = memberWithCards()
        val wallet = open(member)
        // The server balance changes to 30, and posting PayBalanceEvent must reload the list to
        // show it. Adding a card and posting BindCardEvent must reload the list again.
        member.info["amount"] = 30.0
        EventBus.getDefault().post(PayBalanceEvent())
        assertTrue(waitFor { CurrencyUtils.formattedCurrency(30f) in texts(wallet.binding.recyclerView) })
        addCard(member, "4242")
        EventBus.getDefault().post(BindCardEvent())
        assertTrue(waitFor { "**** **** **** 4242" in texts(wallet.binding.recyclerView) })
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseRetryReloads() {
        memberWithCards("4242")
        // The check runs after the error view shows and before Retry is tapped: the sync flag must
        // still be false while loading fails.
        val wallet = retriedAfterAFailedLoad(PaymentMethodActivity::class.java) {
            assertFalse(SPUtils.getInstance().getBoolean("sp_user_synced"))
        }
        // After Retry the list must show the card and be visible again in place of the error view.
        assertTrue(waitFor { "**** **** **** 4242" in texts(wallet.binding.recyclerView) && wallet.binding.recyclerView.isShown })
    }

    @Test
    fun setAsDefaultMovesTheDefaultMark() {
        val member = memberWithCards("4242", "1881")
        val wallet = open(member)
        // Setting card 2 as default moves the mark from row 1 to row 2 and changes the server
        // flags from 1, 0 to 0, 1.
        chooseForCard(wallet, 2, 0)
        val list = wallet.binding.recyclerView
        assertTrue(waitFor { row(list, 2).findViewById<View>(R.id.tv_default).visibility == View.VISIBLE })
        assertEquals(View.INVISIBLE, row(list, 1).findViewById<View>(R.id.tv_default).visibility)
        assertEquals(listOf("0", "1"), WalletRoutes.cards(member).map { it.is_default })
    }

    @Test
    fun deleteTakesTheCardOffTheList() {
        val member = memberWithCards("4242", "1881")
        val wallet = open(member)
        // Deleting the default card 4242 leaves 1881, which the server marks as the new default.
        chooseForCard(wallet, 1, 1)
        assertTrue(waitFor { "**** **** **** 4242" !in texts(wallet.binding.recyclerView) })
        assertEquals(listOf("1881" to "1"), WalletRoutes.cards(member).map { it.last4 to it.is_default })
    }

    @Test
    fun aCardGoneFromTheServerToastsTheError() {
        val member = memberWithCards("4242")
        val wallet = open(member)
        // The server's cards are cleared while the screen still lists 4242, so setting that card
        // as default fails with the parameter error toast.
        WalletRoutes.cards(member).clear()
        chooseForCard(wallet, 1, 0)
        assertTrue(waitFor { wallet.getString(R.string.err_param_error) in shownToasts() })
    }
}
