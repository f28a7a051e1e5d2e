/*
 * Wraps the gateway config list; a missing "config_list" key yields an empty list.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PBPaymentConfigModel(
    @SerializedName("config_list")
    val configList: List<PBPaymentConfigItem> = listOf()
) : Serializable
