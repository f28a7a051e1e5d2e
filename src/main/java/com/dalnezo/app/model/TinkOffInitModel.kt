/*
 * Gson model with snake_case keys that holds customer and order identifiers; the amount is kept as
 * text and the email defaults to empty.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName

data class TinkOffInitModel(
		@SerializedName("customer_key") val customerKey: String,
		@SerializedName("order_id") val orderId: String,
		@SerializedName("amount") val amount: String,
		@SerializedName("email") val email: String? = ""
)
