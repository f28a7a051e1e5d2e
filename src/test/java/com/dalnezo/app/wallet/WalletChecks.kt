package com.dalnezo.app.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.Backend
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import stubserver.StandInServer
import stubserver.WalletRoutes

/** A new logged-in member whose wallet holds a card for each of [last4s], the first one the default. */
fun memberWithCards(vararg last4s: String): StandInServer.Member =
    Backend.login("wallet-${System.nanoTime()}").also { member -> last4s.forEach { addCard(member, it) } }

/** Puts a card in the member's wallet on the server, as a paid binding leaves it; the first is the default. */
fun addCard(member: StandInServer.Member, last4: String) {
    WalletRoutes.cards(member) += WalletRoutes.BankCard().apply {
        card_id = "$last4-${System.nanoTime()}"
        brand = "visa"
        country = "US"
        exp_month = "12"
        exp_year = "27"
        name = ""
        this.last4 = last4
        is_default = if (WalletRoutes.cards(member).isEmpty()) "1" else "0"
        payment_type = "paystack"
    }
}

/** Types a card into the card form. */
fun fill(form: AddCardActivity, number: String, date: String, cvc: String) {
    form.binding.etCardNumber.setText(number)
    form.binding.etDate.setText(date)
    form.binding.etCvc.setText(cvc)
}

/** Runs [block] with the backend unreachable (a closed loopback port), as when the network fails. */
fun <T> offline(block: () -> T): T {
    System.setProperty("backend.url", "http://127.0.0.1:1")
    try {
        return block()
    } finally {
        System.setProperty("backend.url", Backend.server.url())
    }
}

/**
 * Opens [screen] with the backend unreachable until its error view shows, runs [beforeRetry], then
 * taps its Retry.
 */
fun <T : BaseBindingActivity<*>> retriedAfterAFailedLoad(screen: Class<T>, beforeRetry: (T) -> Unit = {}): T {
    fun retry(activity: T) = views(activity.baseBinding.loading, Button::class.java).singleOrNull { it.isShown }
    val activity = offline {
        Robolectric.buildActivity(screen).setup().get().also { activity -> assertTrue(waitFor { retry(activity) != null }) }
    }
    beforeRetry(activity)
    retry(activity)!!.performClick()
    return activity
}

/** The texts of every text view in [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The views of [type] in [view]. */
fun <T : View> views(view: View, type: Class<T>): List<T> =
    (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList())

/** The row a list shows at [position]. */
fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView
