/*
 * Holds a saved card's id, brand, expiry month and year, and last four digits.
 */
package com.dalnezo.app.model

import java.io.Serializable

data class UserDetailCardInfo(
    val card_id: String,
    val exp_month: String,
    val exp_year: String,
    val brand: String,
    val last4: String
) : Serializable
