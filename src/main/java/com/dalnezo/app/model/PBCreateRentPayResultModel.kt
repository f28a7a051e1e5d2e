/*
 * Result of creating a rent payment: an optional next action plus three payment ids, each
 * defaulting to 0 when its key is absent.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PBCreateRentPayResultModel(
    @SerializedName("client_next_action")
    val clientNextAction: PBClientNextAction? = null,

    @SerializedName("rent_payment_id")
    val rentPaymentId: Int = 0,

    @SerializedName("bind_card_payment_id")
    val bindCardPaymentId: Int = 0,

    @SerializedName("balance_payment_id")
    val balancePaymentId: Int = 0
) : Serializable
