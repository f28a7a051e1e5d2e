/*
 * Holds the server's instruction for the client's next payment step, filled by Gson from JSON keys
 * named in @SerializedName; "Action" is the only capitalised key. Every parameter has a default,
 * so absent keys leave empty strings or a null params. Serializable covers the nested transfer
 * params too.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Which string fields matter depends on the action value, for example a redirect URL versus an
 * HTML form.
 */
data class PBClientNextAction(
    @SerializedName("Action")
    val action: String = "",

    @SerializedName("client_secret")
    val clientSecret: String = "",

    @SerializedName("transaction_amount")
    val transactionAmount: String = "",

    @SerializedName("transaction_id")
    val transactionId: String = "",

    @SerializedName("redirect_url")
    val redirectUrl: String = "",

    @SerializedName("html_form")
    val htmlForm: String = "",

    @SerializedName("return_url")
    val returnUrl: String = "",

    @SerializedName("internal_id")
    val internalId: String = "",

    @SerializedName("params")
    val params: PBPayTransferParamModel? = null
) : Serializable
