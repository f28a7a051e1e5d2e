/*
 * Carries a card id and string amount for Stripe.
 */
package com.dalnezo.app.payment

class StripeRechargeParameter(val cardId: String, val amount: String) : BaseRechargeParameter()
