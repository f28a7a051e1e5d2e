/*
 * Converts dp values to pixels with system display metrics and builds a Google Pay launcher
 * configured from app settings.
 */
package com.dalnezo.app.utils

import android.content.res.Resources
import android.util.TypedValue

import androidx.activity.ComponentActivity

import com.dalnezo.app.config.SysConfigs
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

// Float to dp
fun Float.getDp(): Int {
    // Uses system metrics rather than the app's, and toInt truncates toward zero; e.g. 1.5f at
    // density 2.0 gives 3, 1.3f at density 1.5 gives 1.
    val resources = Resources.getSystem()
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        resources.displayMetrics
    ).toInt()
}

// Int to dp
fun Int.getDp(): Int {
    return this.toFloat().getDp()
}

fun getGooglePayLauncher(
    activity: ComponentActivity,
    readyCallback: GooglePayPaymentMethodLauncher.ReadyCallback,
    resultCallback: GooglePayPaymentMethodLauncher.ResultCallback,
): GooglePayPaymentMethodLauncher {
    // Runs in the production environment with the merchant country from SysConfigs; both callbacks
    // pass through unchanged.
    return GooglePayPaymentMethodLauncher(
        activity,
        GooglePayPaymentMethodLauncher.Config(
            environment = GooglePayEnvironment.Production,
            merchantCountryCode = SysConfigs.paymentCountry,
            merchantName = "Sample Merchant"
        ),
        readyCallback = readyCallback,
        resultCallback = resultCallback
    )
}
