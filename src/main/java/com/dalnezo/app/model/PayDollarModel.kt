/*
 * Holds the amount, order reference, merchant id, remark and result URLs for a payment request.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.Expose

data class PayDollarModel(
    val amount: String,
    val order_ref: String,
    val merchant_id:String,
    val payment_remark: String,
    @Expose(serialize = false, deserialize = false)
    var payMethod: String = "",
    var success_url: String?,
    var fail_url: String?,
)
