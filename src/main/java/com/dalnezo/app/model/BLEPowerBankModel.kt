/*
 * Carries nullable password, mac and key strings for a power bank.
 */
package com.dalnezo.app.model

data class BLEPowerBankModel(
        val password:String?,val mac:String?,val key:String?
)
