// Stands in for the Stripe SDK's Google Pay launcher (com.stripe:stripe-android: GooglePayPaymentMethodLauncher,
// GooglePayEnvironment), which needs Google Pay: a billing stand-in where Google Pay is ready and its sheet
// fails to pay unless a test sets GooglePayPaymentMethodLauncher.paymentMethodId; then it hands back that
// payment method, which Stripe records as issued.
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod

enum class GooglePayEnvironment { Production }

class GooglePayPaymentMethodLauncher(
    activity: ComponentActivity,
    val config: Config,
    readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback
) {
    class Config(val environment: GooglePayEnvironment, val merchantCountryCode: String, val merchantName: String)

    sealed class Result {
        class Completed(val paymentMethod: PaymentMethod) : Result()
        object Canceled : Result()
        class Failed(val error: Throwable) : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        handler.post { readyCallback.onReady(true) }
    }

    fun present(currencyCode: String) {
        val id = paymentMethodId
        if (id != null) Stripe.issued.add(id)
        handler.post {
            resultCallback.onResult(
                if (id != null) Result.Completed(PaymentMethod(id)) else Result.Failed(IllegalStateException("Google Pay is not available"))
            )
        }
    }

    companion object {
        /** Test hook: the payment method Google Pay hands back; null: present fails. */
        @JvmStatic
        var paymentMethodId: String? = null
    }
}
