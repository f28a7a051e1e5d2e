// Stands in for the Stripe SDK's models (com.stripe:stripe-android: ConfirmPaymentIntentParams, StripeIntent,
// PaymentIntent, PaymentMethod): plain values.
package com.stripe.android.model

/**
 * StripeIntent.Status has only three values; the SDK's Succeeded, RequiresAction and others are
 * absent.
 */
class ConfirmPaymentIntentParams private constructor(val paymentMethodId: String, val clientSecret: String) {
    companion object {
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}

interface StripeIntent {
    val id: String?
    val status: Status?

    enum class Status { Processing, RequiresCapture, RequiresPaymentMethod }
}

class PaymentIntent(override val id: String?, override val status: StripeIntent.Status?) : StripeIntent

class PaymentMethod(val id: String?)
