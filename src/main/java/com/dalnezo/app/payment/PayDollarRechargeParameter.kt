/*
 * Carries a payment method string and float amount for recharge.
 */
package com.dalnezo.app.payment

class PayDollarRechargeParameter(
    val payMethod: String,
    val amount: Float
): BaseRechargeParameter()
