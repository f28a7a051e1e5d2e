// Stands in for the Stripe SDK (com.stripe:stripe-android: PaymentConfiguration, Stripe, ApiResultCallback,
// PaymentIntentResult), which needs Stripe's servers and Google Pay: a billing stand-in. confirmPayment opens
// the card issuer's authentication (3DS) screen for result; answered, the payment is declined unless a test
// sets Stripe.paymentsSucceed. Stripe's record of the payment methods and card tokens it issued, and of the
// payments it confirmed, is kept here, where the stand-in backend verifies one.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import java.util.concurrent.ConcurrentHashMap

class PaymentConfiguration private constructor(val publishableKey: String, val stripeAccountId: String?) {
    companion object {
        private var instance: PaymentConfiguration? = null

        fun init(context: Context, publishableKey: String, stripeAccountId: String?) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        fun getInstance(context: Context) =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}

class PaymentIntentResult(val intent: PaymentIntent)

class Stripe(context: Context, val publishableKey: String, val stripeAccountId: String? = null) {
    private var confirming: ConfirmPaymentIntentParams? = null

    fun confirmPayment(activity: Activity, params: ConfirmPaymentIntentParams) {
        confirming = params
        activity.startActivityForResult(Intent("com.stripe.android.AUTHENTICATE"), PAYMENT_REQUEST_CODE)
    }

    /** False when the result is not that of a payment this instance confirmed. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val params = confirming?.takeIf { requestCode == PAYMENT_REQUEST_CODE && data != null } ?: return false
        val id = params.clientSecret.substringBefore("_secret_")
        if (paymentsSucceed) confirmed.add(id)
        val status = if (paymentsSucceed) StripeIntent.Status.RequiresCapture else StripeIntent.Status.RequiresPaymentMethod
        callback.onSuccess(PaymentIntentResult(PaymentIntent(id, status)))
        return true
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000

        /** Test hook: true: the issuer authorises confirmed payments; false: it declines them. */
        @JvmStatic
        var paymentsSucceed = false

        /** Ids of the payment methods and card tokens issued and not yet attached by the backend. */
        @JvmStatic
        val issued: MutableSet<String> = ConcurrentHashMap.newKeySet()

        /** Ids of the PaymentIntents the issuer authorised and the backend has not yet taken. */
        @JvmStatic
        val confirmed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }
}
