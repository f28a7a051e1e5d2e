/*
 * One payment gateway entry from the config response, with a name, a numeric id, the supported
 * method type strings and a free-form string config map.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PBPaymentConfigItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("gateway_id")
    val gatewayId: Long = 0L,
    @SerializedName("payment_method_types")
    val availablePaymentType: List<String> = listOf(),
    @SerializedName("config")
    val config: @JvmSuppressWildcards Map<String, String> = mapOf()
) : Serializable
