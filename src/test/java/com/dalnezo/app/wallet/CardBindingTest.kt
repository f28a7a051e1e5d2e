/*
 * Covers the other routes by which a card reaches the wallet. These are Google Pay with a Stripe
 * payment method, loading a Stripe setup intent, the card calls made through ApiUtil's callback
 * API, deleting a card from the switch-card sheet, and a hosted card page shown in WebActivity.
 * The test instance subscribes to EventBus and counts BindCardEvent posts, so each test can check
 * that a bind or delete was announced exactly once. The cards the server stores for the member are
 * the final check on what was bound.
 */
package com.dalnezo.app.wallet

import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.api.ApiUtil
import com.dalnezo.app.api.XCallBack
import com.dalnezo.app.components.WebActivity
import com.dalnezo.app.components.payment.AddPaymentMethodsActivity
import com.dalnezo.app.components.payment.PaymentMethodActivity
import com.dalnezo.app.components.payment.SwitchCardFragment
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.viewmodel.BindCardViewModel
import com.dalnezo.app.viewmodel.UserInfoViewModel
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import java.net.HttpURLConnection
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandInServer
import stubserver.WalletRoutes

/** Google Pay and Stripe, the MyFatoorah page, and OkGo's card calls. */
@RunWith(RobolectricTestRunner::class)
class CardBindingTest {
    /**
     * Counts BindCardEvent posts. JUnit creates a new instance for each test, so the count starts
     * at zero every time.
     */
    private var bindCardEvents = 0

    @Subscribe
    fun onBindCard(event: BindCardEvent) {
        bindCardEvents++
    }

    @Before
    fun setUp() {
        // Registering here and unregistering in tearDown keeps events from one test out of
        // another's count.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // The payment method id and the accepted card are shared between tests, so both are
        // cleared.
        GooglePayPaymentMethodLauncher.paymentMethodId = null
        WalletRoutes.myFatoorahCard = null
    }

    private fun googlePay(): AddPaymentMethodsActivity {
        val screen = Robolectric.buildActivity(AddPaymentMethodsActivity::class.java).setup().get()
        // The test waits until the Google Pay row shows before tapping row 1, which is expected to
        // start the Google Pay flow.
        assertTrue(waitFor { screen.getString(R.string.tv_google_pay) in texts(screen.binding.recyclerView) })
        row(screen.binding.recyclerView, 1).performClick()
        return screen
    }

    @Test
    fun anUnpaidGooglePayBindsNothing() {
        val member = memberWithCards()
        val screen = googlePay()
        // The condition never holds, so the call only lets pending work run before the negative
        // checks.
        waitFor(500) { false }
        assertFalse(screen.isFinishing)
        assertTrue(WalletRoutes.cards(member).isEmpty())
    }

    @Test
    fun aPaidGooglePayIsBoundThroughStripe() {
        val member = memberWithCards()
        // A unique payment method id lets the Google Pay step return a result. Without one, as in
        // the previous test, nothing is bound.
        GooglePayPaymentMethodLauncher.paymentMethodId = "pm_${System.nanoTime()}"
        val screen = googlePay()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals(screen.getString(R.string.succ_bind_card), shownToasts().last())
        assertEquals(1, bindCardEvents)
        // The card stored from Google Pay is marked with payment_type stripe.
        assertEquals(listOf("stripe"), WalletRoutes.cards(member).map { it.payment_type })
    }

    @Test
    fun aPaymentMethodStripeNeverIssuedIsRefused() {
        val member = memberWithCards()
        val screen = Robolectric.buildActivity(AddPaymentMethodsActivity::class.java).setup().get()
        // The view model is called directly with an id Stripe never issued. The server must refuse
        // it, which shows the bind-failure toast and stores no card.
        screen.bindCardViewModel.loadBindCardResult("pm_forged")
        assertTrue(waitFor { screen.getString(R.string.err_bind_card_fail) in shownToasts() })
        assertTrue(WalletRoutes.cards(member).isEmpty())
    }

    @Test
    fun aStripeSetupIntentSecretLoads() {
        memberWithCards()
        val model = BindCardViewModel()
        model.loadClientSecret()
        // Success is read from the LiveData value once the asynchronous load has set it.
        assertTrue(waitFor { model.setupClientClientSecretLiveData.value?.isSuccess == true })
    }

    @Test
    fun okGoBindsOnlyATokenStripeIssued() {
        val member = memberWithCards()
        val answers = mutableListOf<String>()
        val callback = object : XCallBack {
            override fun success(resource: String) { answers += "bound" }
            override fun fail(reason: String) { answers += reason }
        }
        // tok_forged fails with its reason text. After tok_issued is added to Stripe's issued set,
        // the same call succeeds. The waits between the calls keep the answers in order, so they
        // end as the reason followed by "bound", with one card stored.
        ApiUtil.bindCard("tok_forged", callback)
        assertTrue(waitFor { answers.size == 1 })
        Stripe.issued += "tok_issued"
        ApiUtil.bindCard("tok_issued", callback)
        assertTrue(waitFor { answers.size == 2 })
        assertEquals(listOf("Stripe has not issued tok_forged", "bound"), answers)
        assertEquals(1, WalletRoutes.cards(member).size)
    }

    @Test
    fun theSwitchCardSheetDeletesTheCardThroughOkGo() {
        // The member starts with a single card, 4242.
        val member = memberWithCards("4242")
        val host = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        val sheet = SwitchCardFragment.newInstance()
        sheet.show(host.supportFragmentManager, null)
        // The sheet's view exists only after the fragment transaction runs, so the test waits for
        // it before looking up a row.
        waitFor { sheet.view != null }
        // Tapping chargeino_switch_card_2 is expected to delete the card on the server, post one
        // BindCardEvent and close the sheet.
        sheet.requireView().findViewById<TextView>(R.id.chargeino_switch_card_2).performClick()
        assertTrue(waitFor { WalletRoutes.cards(member).isEmpty() && bindCardEvents == 1 })
        // A null dialog and a hidden dialog both count as closed.
        assertTrue(waitFor { sheet.dialog == null || !sheet.dialog!!.isShowing })
    }

    /** Opens WebActivity, then plays the page it loads, as the web view would, and hands on its redirect. */
    private fun bindOnTheWebPage(member: StandInServer.Member): WebActivity {
        // The page address carries the member's token, so the test first loads the user info and
        // waits for UserManager to hold a user.
        UserInfoViewModel().getUserInfo() // as home and the wallet store the member
        assertTrue(waitFor { UserManager.getUser() != null })
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            WebActivity.getIntent(RuntimeEnvironment.getApplication(), false)).setup().get()
        val page = shadowOf(screen.binding.web).lastLoadedUrl
        // The loaded page must be the card-binding page with the member's token as its query.
        assertEquals("https://api.sample.example/app/account/myfatoorahBindCardPage?token=${member.token}", page)
        val backend = URL(Backend.server.url())
        // Only the page's path and query are requested, and they are resolved against the server's
        // own address, so the call reaches the test server whatever host the page names.
        val visit = URL(backend, URL(page).file).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read and passed to the web
        // view client the way a real redirect would reach it.
        visit.instanceFollowRedirects = false
        // Location is resolved against the page address, so a relative redirect becomes an
        // absolute URI.
        val redirect = Uri.parse(URL(URL(page), visit.getHeaderField("Location")).toString())
        // The request is marked as a main-frame redirect and answers every WebResourceRequest
        // method with fixed values.
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client must claim the redirect by returning true, and the screen must then finish.
        assertTrue(screen.binding.web.webViewClient.shouldOverrideUrlLoading(screen.binding.web, request))
        assertTrue(waitFor { screen.isFinishing })
        return screen
    }

    @Test
    fun aCardMyFatoorahAcceptsIsBound() {
        val member = memberWithCards()
        // With an accepted card number set, the redirect is expected to bind a card whose last
        // four digits are 1111.
        WalletRoutes.myFatoorahCard = "4111111111111111"
        val screen = bindOnTheWebPage(member)
        assertEquals(screen.getString(R.string.succ_bind_card), shownToasts().last())
        assertEquals(1, bindCardEvents)
        assertEquals(listOf("1111"), WalletRoutes.cards(member).map { it.last4 })
    }

    @Test
    fun aCardMyFatoorahDeclinesShowsTheError() {
        val member = memberWithCards()
        val screen = bindOnTheWebPage(member)
        assertEquals(screen.getString(R.string.err_bind_card_fail), shownToasts().last())
        // When the card is declined, no event is posted, no card is stored and the failure toast
        // is the last one shown.
        assertEquals(0, bindCardEvents)
        assertTrue(WalletRoutes.cards(member).isEmpty())
    }
}
