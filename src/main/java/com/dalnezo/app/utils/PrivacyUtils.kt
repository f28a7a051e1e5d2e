package com.dalnezo.app.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dalnezo.app.R
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.managers.RouteManager

object PrivacyUtils {
    /**
     * Writes "I have read and agree to the Terms of Service and Privacy Policy" into textView, the two
     * titles opening the configured terms_of_service and privacy_policy pages.
     */
    fun createPolicyLabel(context: Context, textView: TextView) {
        SpanUtils.with(textView)
            .append(context.getString(R.string.privacy_1) + " ")
            .append(context.getString(R.string.privacy_2)).setClickSpan(link(context) { SysConfigs.termsOfService })
            .append(" " + context.getString(R.string.privacy_3) + " ")
            .append(context.getString(R.string.privacy_4)).setClickSpan(link(context) { SysConfigs.privacyPolicy })
            .create()
    }

    /**
     * url is read on each tap, so a config loaded later is still followed.
     */
    private fun link(context: Context, url: () -> String?) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            RouteManager.openUrlInBrowser(context, url())
        }
    }
}
