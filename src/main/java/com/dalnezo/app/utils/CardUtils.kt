package com.dalnezo.app.utils

import androidx.annotation.DrawableRes
import com.dalnezo.app.R

object CardUtils {
    /**
     * "**** **** **** 4242" for last4 "4242".
     */
    fun maskedCardNumber(last4: String): CharSequence = "**** **** **** $last4"

    /**
     * Logo of a card brand name as the card list reports it, e.g. "visa", "MasterCard" or
     * "American Express"; unknown brands get the generic logo.
     */
    @DrawableRes
    fun cardLogoFromBrand(brand: String): Int {
        val name = brand.lowercase()
        return when {
            "visa" in name -> R.drawable.ic_brand_visa
            "master" in name -> R.drawable.ic_brand_mastercard
            "amex" in name || "american" in name -> R.drawable.ic_brand_amex
            "diners" in name -> R.drawable.ic_brand_diners
            "discover" in name -> R.drawable.ic_brand_discover
            "jcb" in name -> R.drawable.ic_brand_jcb
            else -> R.drawable.ic_brand_unknown
        }
    }
}
