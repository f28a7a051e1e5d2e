/*
 * Exercises borrowing: scanning a station from home, the confirmation screens with their prices
 * and cards, and the errors a station answers with. It also covers buying a power bank outright
 * and Bluetooth power banks. Each screen is built from the intent the previous one started: opened
 * captures the intent a click starts, and opens names its target class. frame idles the main
 * looper briefly so list rows lay out before shown looks for their text. The tests steer payments,
 * scans and Bluetooth through switches on Stripe, PaystackSdk, QRCodeCameraScanActivity and
 * BleManager. restock resets station stock and the Stripe switch after each test.
 */
package com.dalnezo.app.components.order

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.EntranceActivity
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.dialog.BLEPasswordDialog
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.PaymentMethodActivity
import com.dalnezo.app.components.scan.QRCodeActivity
import com.dalnezo.app.managers.BorrowManager
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.opened
import com.dalnezo.app.opens
import com.dalnezo.app.shown
import com.dalnezo.app.shownToasts
import com.dalnezo.app.utils.BLEUtils
import com.dalnezo.app.viewmodel.BorrowViewModel
import com.dalnezo.app.waitFor
import com.dalnezo.app.wallet.fill
import com.dalnezo.app.wallet.memberWithCards
import com.clj.fastble.BleManager
import co.paystack.android.PaystackSdk
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.king.camera.scan.CameraScan
import com.king.mlkit.vision.barcode.QRCodeCameraScanActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.RentRoutes
import stubserver.StationRoutes
import stubserver.WalletRoutes

/** Scanning a station, confirming and borrowing; what the station answers; buying; Bluetooth power banks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BorrowTest {
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Puts the stations' power banks back as stations.json holds them. */
    @After
    fun restock() {
        StationRoutes(Backend.server)
        // JUnit runs @After methods even when a test fails, so a failed test can't leave payments
        // succeeding for the next one.
        Stripe.paymentsSucceed = false
    }

    private fun station(code: String) = StationRoutes.stations.first { it["code"].asString == code }

    /**
     * Polls like waitFor { frame(); … } advance the looper 20 ms on each try, so posted layout
     * work runs between checks.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The list row holding [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /**
     * The message comes from the most recent alert dialog, which may belong to an earlier screen,
     * so callers wait for the expected one first.
     */
    private fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    private fun confirm(code: String) =
        Robolectric.buildActivity(BorrowConfirmActivity::class.java, BorrowConfirmActivity.getIntent(app, code)).setup().get()

    /** Buy, then Confirm in the dialog that asks. */
    private fun confirm(shop: BuyPowerBankActivity) {
        shop.binding.confirmBuyPB.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Binds the card [number] through this screen's "Add card" row and Paystack's form, paid. */
    private fun BorrowConfirmActivity.bind(number: String) {
        assertTrue(waitFor { frame(); shown(getString(R.string.tv_add_card)) != null })
        // The form is built from the intent that tapping the add-card row starts, and it is ready
        // once its charge exists.
        val form = Robolectric.buildActivity(AddCardActivity::class.java, opened { rowOf(shown(getString(R.string.tv_add_card))!!).performClick() }).setup().get()
        assertTrue(waitFor { form.charge != null })
        fill(form, number, "1227", "123")
        // The reference is unique for each call, so two bindings never share one. It is set only
        // around the click and cleared at once, so later payments aren't approved by it.
        PaystackSdk.approvedReference = "ref-${System.nanoTime()}"
        form.binding.btnBind.performClick()
        PaystackSdk.approvedReference = null
        assertTrue(waitFor { form.isFinishing })
        // A bound card shows as its last four digits behind masked groups, for example "**** ****
        // **** 4444" for 5555555555554444.
        assertTrue(waitFor { frame(); shown("**** **** **** " + number.takeLast(4)) != null })
    }

    private fun home(): MainActivity {
        // Camera permission is granted up front so that the scan button opens the scan screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Scans [text] on the home screen and hands the scan screen's result back to it. */
    private fun MainActivity.scanned(text: String) {
        val scan = opened { findViewById<View>(R.id.main_tv_scan).performClick() }
        assertEquals(QRCodeActivity::class.java.name, scan.opens())
        val camera = Robolectric.buildActivity(QRCodeActivity::class.java, scan).setup().get()
        // Feeding the text makes the camera screen set its result. receiveResult then delivers
        // that result to home as an activity result.
        QRCodeCameraScanActivity.scan(text)
        shadowOf(this).receiveResult(scan, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    @Test
    fun scanningAStationConfirmsItsPricesAndTheChosenCardAndBorrows() {
        val member = memberWithCards("4242", "1881")
        val home = home()
        val intent = opened { home.scanned("https://dalnezo.example/station/TSC01/") }
        // Only the station code, the path segment of the scanned url, reaches the confirmation
        // screen.
        assertEquals("TSC01", intent.getStringExtra(BorrowConfirmActivity.RESULT_QRCODE_STRING))
        val screen = Robolectric.buildActivity(BorrowConfirmActivity::class.java, intent).setup().get()
        assertTrue(waitFor { frame(); screen.shown("**** **** **** 1881") != null })
        for (line in listOf("USD 1.00 per 30 minutes", "Daily maximum: USD 10.00", "First 5 minutes free")) {
            assertNotNull(line, screen.shown(line))
        }
        fun checked(last4: String) = rowOf(screen.shown(last4)!!).findViewById<CheckBox>(R.id.payment_method_checkBox).isChecked
        // The first card, 4242, starts checked. Tapping 1881's row moves the check to it.
        assertEquals(true to false, checked("4242") to checked("1881"))
        assertEquals(AddCardActivity::class.java.name, opened { rowOf(screen.shown(screen.getString(R.string.tv_add_card))!!).performClick() }.opens())

        rowOf(screen.shown("1881")!!).performClick()
        frame()
        assertEquals(false to true, checked("4242") to checked("1881"))
        screen.binding.buttonConfirm.performClick()
        assertTrue(waitFor { screen.isFinishing })
        val order = RentRoutes.orders(member).single()
        // The borrow request must carry the id of the second card, the one chosen above.
        assertEquals(WalletRoutes.cards(member)[1].card_id, Backend.server.calls.last { it.path == "/app/rent/borrow" }.params["payment_id"])
        assertEquals(listOf("1", "Times Square Cafe"), listOf(order["status"], order["rent_outlets"]))
        assertEquals("3" to "3", station("TSC01")["borrow"].asString to station("TSC01")["back"].asString)
        // After a borrow, home shows the pick-up dialog and the rental bar with the running charge
        // at USD 0.00.
        assertEquals(home.getString(R.string.msg_pick_up_device), dialogMessage())
        val bar = home.findViewById<View>(R.id.bottom_rental_status)
        assertTrue(waitFor { bar.visibility == View.VISIBLE && home.shown("USD 0.00") != null })
    }

    @Test
    fun cardsBoundFromTheConfirmationScreenAreAllListed() {
        memberWithCards("4242")
        val screen = confirm("TSC01")
        // Binding twice from the same screen must keep the first bound card listed alongside the
        // new ones.
        screen.bind("5555555555554444")
        screen.bind("4000056655665556")
        assertNotNull(screen.shown("**** **** **** 4242"))
        assertNotNull(screen.shown("**** **** **** 4444"))
    }

    @Test
    fun aCardThatNeedsAuthenticationBorrowsOnlyOnceTheIssuerAuthorisesThePayment() {
        val member = memberWithCards()
        // The entrance screen sets Stripe up with the publishable key of the server's config.
        Robolectric.buildActivity(EntranceActivity::class.java).setup()
        // PaymentConfiguration.getInstance throws until Stripe is set up, so the check is wrapped
        // in runCatching.
        assertTrue(waitFor { runCatching { PaymentConfiguration.getInstance(app) }.isSuccess })
        val screen = confirm("TSC01")
        screen.bind(WalletRoutes.AUTHENTICATED_CARD)
        // In the first pass payments fail: the screen stays open and no order exists. In the
        // second pass they succeed: the screen closes and one order exists. waitFor(1_000) returns
        // false when it times out, so the unpaid pass waits a full second.
        for (paid in listOf(false, true)) {
            Stripe.paymentsSucceed = paid
            val authentication = opened { screen.binding.buttonConfirm.performClick() }
            shadowOf(screen).receiveResult(authentication, Activity.RESULT_OK, Intent())
            assertEquals(paid, waitFor(1_000) { screen.isFinishing })
            assertEquals(if (paid) 1 else 0, RentRoutes.orders(member).size)
        }
        // The borrow goes through with a payment intent id instead of a card id.
        assertTrue(Backend.server.calls.last { it.path == "/app/rent/borrow" }.params["payment_id"]!!.startsWith("pi_"))
    }

    @Test
    fun aFrameWithoutOneCodeLeavesTheCameraScanning() {
        val camera = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        // A frame without a code must not end the scan, so the later scan is still the result.
        camera.cameraScan.analyze(emptyList())
        QRCodeCameraScanActivity.scan("TSC01")
        assertEquals("TSC01", shadowOf(camera).resultIntent?.let { CameraScan.parseScanResult(it) })
    }

    @Test
    fun aScannedTextWithoutASegmentOpensNothing() {
        memberWithCards()
        val home = home()
        home.scanned("///")
        // "///" has no path segment, so nothing opens within 500 ms.
        assertNull(nextStartedActivity(500))
    }

    @Test
    fun anUnknownStationToastsAndNoPaymentMethodOffersTheWallet() {
        memberWithCards()
        val unknown = confirm("XYZ99")
        // On load, an unknown station toasts the server's own text. Confirming then toasts the
        // app's not-found string.
        assertTrue(waitFor { "station not found" in shownToasts() })
        unknown.binding.buttonConfirm.performClick()
        assertTrue(waitFor { unknown.getString(R.string.err_station_msg_not_found) in shownToasts() })

        val screen = confirm("TSC01")
        assertTrue(waitFor { frame(); screen.shown(screen.getString(R.string.tv_add_card)) != null })
        screen.binding.buttonConfirm.performClick()
        // Confirming without any card asks through a dialog, whose positive button opens the
        // wallet.
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true && dialogMessage() == screen.getString(R.string.err_payment_method_invalid) })
        val wallet = opened { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        assertEquals(PaymentMethodActivity::class.java.name, wallet.opens())
    }

    @Test
    fun inBalanceModeTooLittleBalanceAsksForATopUpAndEnoughBorrowsWithoutACard() {
        val member = memberWithCards()
        // The member has 5.0 where 10.0 is needed, as the message shows. Confirming with too
        // little balance only toasts. After the balance is raised to 10.0, the borrow goes through
        // without a card.
        member.info["amount"] = 5.0
        val screen = confirm("RFS04")
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog() != null })
        assertEquals(screen.getString(R.string.msg_insufficient_balance, "10.0"), dialogMessage())
        assertEquals(View.VISIBLE, screen.binding.textViewTopUp.visibility)
        screen.binding.buttonConfirm.performClick()
        assertTrue(waitFor { screen.getString(R.string.msg_insufficient_balance_mini) in shownToasts() })

        member.info["amount"] = 10.0
        screen.binding.buttonConfirm.performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("Rockefeller Shop", RentRoutes.orders(member).single()["rent_outlets"])
    }

    @Test
    fun theStationsAnswersShowTheirMessages() {
        val member = memberWithCards("4242")
        fun borrowAt(code: String, message: Int) {
            val screen = Robolectric.buildActivity(OrderConfirmationActivity::class.java, OrderConfirmationActivity.getIntent(app, code)).setup().get()
            screen.binding.buttonConfirm.performClick()
            assertTrue(waitFor { screen.getString(message) in shownToasts() })
        }
        // Each station answers with its own error: GCM03 is offline and BPK02 has no power bank.
        // With an open order at TSC01, a further borrow answers unfinished, so only that one order
        // exists.
        borrowAt("GCM03", R.string.err_station_offline)
        borrowAt("BPK02", R.string.err_no_available_power_bank)
        RentRoutes.borrow(member, "TSC01", null)
        borrowAt("PSH05", R.string.err_order_unfinished)
        assertEquals(1, RentRoutes.orders(member).size)
    }

    @Test
    fun orderConfirmationBorrowsWithTheDefaultCardAndBuyChargesTheChosenOne() {
        val member = memberWithCards("4242")
        val screen = Robolectric.buildActivity(OrderConfirmationActivity::class.java, OrderConfirmationActivity.getIntent(app, "TSC01")).setup().get()
        assertTrue(waitFor { screen.shown("USD 1.00 per 30 minutes") != null })
        val buy = opened { screen.binding.buttonBuyPB.performClick() }
        // The buy intent carries the station code and the maximum fee, which the shop shows as its
        // price.
        assertEquals("TSC01" to "40", buy.getStringExtra("stationCode") to buy.getStringExtra("maximum_fee"))
        val shop = Robolectric.buildActivity(BuyPowerBankActivity::class.java, buy).setup().get()
        assertTrue(waitFor { frame(); shop.shown("**** **** **** 4242") != null })
        assertTrue(shop.binding.priceTxt.text.endsWith("40.00"))
        assertNotNull(shop.shown(shop.getString(R.string.tv_add_card)))
        confirm(shop)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == shop.getString(R.string.success_buyPB_msg) })
        // The purchase charges the first card, the default one.
        assertEquals(WalletRoutes.cards(member)[0].card_id, Backend.server.calls.last { it.path == "/app/rent/buy" }.params["card_id"])
        assertEquals("3", station("TSC01")["borrow"].asString)

        // Buying creates no rental order, so confirming afterwards still borrows and makes the
        // only order.
        screen.binding.buttonConfirm.performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("Times Square Cafe", RentRoutes.orders(member).single()["rent_outlets"])
    }

    @Test
    fun buyingWithoutACardSendsNothingAndAnOfflineStationToasts() {
        fun buy(code: String): BuyPowerBankActivity {
            val intent = Intent(app, BuyPowerBankActivity::class.java).putExtra("stationCode", code).putExtra("maximum_fee", "40")
            val shop = Robolectric.buildActivity(BuyPowerBankActivity::class.java, intent).setup().get()
            assertTrue(waitFor { frame(); shop.shown(shop.getString(R.string.tv_add_card)) != null })
            confirm(shop)
            return shop
        }
        memberWithCards()
        // Only the calls made after this count are checked. waitFor(500) { false } simply waits
        // 500 ms, so any stray buy request has time to arrive.
        val calls = Backend.server.calls.size
        buy("TSC01")
        waitFor(500) { false }
        assertTrue(Backend.server.calls.drop(calls).none { it.path == "/app/rent/buy" })

        memberWithCards("4242")
        val shop = buy("GCM03")
        // With a card bound, buying at an offline station reaches the server and toasts its
        // offline error.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == shop.getString(R.string.err_station_offline) })
    }

    @Test
    fun aBluetoothPowerBankInReachUnlocksAndOneOutOfReachShowsItsPassword() {
        val ble = station("PSH05")["ble"].asJsonObject
        val mac = ble["mac"].asString
        memberWithCards("4242")
        val home = home()
        // Registering the station's mac with its key puts the power bank in reach. It is removed
        // in finally, so the second part finds it out of reach.
        BleManager.powerBanks[mac] = ble["key"].asString
        try {
            BorrowManager(home).borrowBLEPowerBank(BLEUtils(home), "PSH05")
            assertTrue(waitFor { mac in BleManager.unlocked })
            assertEquals(home.getString(R.string.msg_ble_power_bank_unlock), dialogMessage())
        } finally {
            BleManager.powerBanks.remove(mac)
        }

        memberWithCards("4242")
        val next = home()
        BorrowManager(next).borrowBLEPowerBank(BLEUtils(next), "PSH05")
        assertTrue(waitFor { next.supportFragmentManager.findFragmentByTag("BLEPasswordDialog")?.view != null })
        val boxes = (next.supportFragmentManager.findFragmentByTag("BLEPasswordDialog") as BLEPasswordDialog).binding.run {
            listOf(tvPassword1, tvPassword2, tvPassword3, tvPassword4, tvPassword5, tvPassword6)
        }
        // The password is read from the six digit boxes in order.
        assertEquals("480913", boxes.joinToString("") { it.text })
    }

    @Test
    fun aBluetoothBorrowAtAnUnknownStationAnswersStationNotFound() {
        memberWithCards("4242")
        val home = home()
        // A Bluetooth borrow through BorrowManager toasts not-found. Calling the view model
        // directly shows the error code it receives.
        BorrowManager(home).borrowBLEPowerBank(BLEUtils(home), "XYZ99")
        assertTrue(waitFor { home.getString(R.string.err_station_msg_not_found) in shownToasts() })
        val model = ViewModelProvider(home)[BorrowViewModel::class.java]
        model.borrowBLEPowerBank("XYZ99")
        assertTrue(waitFor { model.borrowBLEPowerBankLiveData.value?.errCode == 50101 })
    }
}
