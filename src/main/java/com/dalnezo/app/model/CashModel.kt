/*
 * Holds a mutable cash amount as a Float, defaulting to zero.
 */
package com.dalnezo.app.model

data class CashModel(
    var cash:Float = 0f
)
