package com.dalnezo.app.utils

import com.dalnezo.app.config.SysConfigs

object CurrencyUtils {
    /**
     * Amount with two decimals after its currency code, e.g. "NGN 12.50". Without a currency the
     * configured payment currency is used; with neither, only the number is shown.
     */
    @JvmStatic
    fun formattedCurrency(amount: Float, currency: String? = null): String {
        val code = if (currency.isNullOrEmpty()) SysConfigs.paymentCurrency else currency
        return "%s %.2f".format(code, amount).trim()
    }

    /**
     * Same for an amount given as text; text that is not a number counts as 0.
     */
    @JvmStatic
    fun formattedCurrency(amount: String?, currency: String? = null): String =
        formattedCurrency(NumberUtils.toFloat(amount), currency)
}
