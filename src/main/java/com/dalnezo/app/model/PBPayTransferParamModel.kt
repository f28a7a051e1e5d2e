/*
 * Bank-account details for a transfer payment, carried as the params of a next action. Every field
 * is a plain string that defaults to empty, so the expiry time stays unparsed text and callers
 * must handle blank values.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PBPayTransferParamModel(
    @SerializedName("bank_id")
    val bankId: String = "",
    @SerializedName("account_expires_at")
    val accountExpiresAt: String = "",
    @SerializedName("account_name")
    val accountName: String = "",
    @SerializedName("bank_slug")
    val bankSlug: String = "",
    @SerializedName("account_number")
    val accountNumber: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("bank_name")
    val bankName: String = "",
    @SerializedName("display_text")
    val displayText: String = "",
) : Serializable
