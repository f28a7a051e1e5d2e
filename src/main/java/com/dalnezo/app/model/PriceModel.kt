package com.dalnezo.app.model

/**
 * Pricing terms held as nullable strings, so every field must be null-checked and parsed before
 * doing arithmetic.
 */
data class PriceModel(
    val free_time: String?,
    val low_limit: String?,
    val price: String?,
    val price_time: String?,
    val top_limit: String?,
    val currency: String?,
    val flat_fee: String?,
    val flat_fee_time: String?,
    val ladder_price: String?,
    val ladder_time: String?,
    val maximum_fee: String?
)
