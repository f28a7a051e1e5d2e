package com.dalnezo.app.model

/**
 * One top-up denomination; isSelected marks the chosen one.
 */
data class RechargeAmountModel(val amount: Float, var isSelected: Boolean)
