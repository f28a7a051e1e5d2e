/*
 * Holds the flavor name strings as compile-time constants.
 */
package com.dalnezo.app.utils

class FlavorsUtils {
    companion object {
        const val CHARGEINO = "Chargino"
        const val HEYCHARGE = "HeyCharge"
        const val HUAWEI="HeyChargeHuaWei"
    }
}
