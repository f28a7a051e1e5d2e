/*
 * Holds app settings that Gson reads from JSON: the deposit, invite-page texts, payment keys with
 * currency and country, legal texts, recaptcha settings and the list of recharge amounts.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SystemConfig(
    val deposit: String,
    val invite_page_title: String?,
    val invite_page_desc: String?,
    val invite_msg_tpl: String?,
    @SerializedName("stripe_public_key")
    val stripePublicKey: String?,
    @SerializedName("stripe_connect_account")
    val stripeConnectAccount: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("privacy_policy")
    val privacyPolicy: String?,
    @SerializedName("terms_of_service")
    val termsOfService: String?,
    @SerializedName("recaptcha_key_android")
    val recaptchaKey: String?,
    @SerializedName("recharge_amount_gradient")
    val rechargeAmountGradient: List<Float>?,
    @SerializedName("recaptcha_open")
    val recaptchaOpen: String?,
) : Serializable
