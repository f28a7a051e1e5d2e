package com.dalnezo.app.utils

import android.app.AlertDialog
import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.dalnezo.app.model.Order
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object BusinessUtil {

    /**
     * Shows a spinner that cannot be cancelled and returns it for the caller to dismiss; null
     * without an activity.
     */
    fun showLoading(activity: FragmentActivity?): Dialog? =
        activity?.let { AlertDialog.Builder(it).setView(ProgressBar(it)).setCancelable(false).show() }

    fun getVersionName(): String = AppUtils.getAppVersionName()

    /**
     * Cost of the order so far under its price rule. Up to free_time minutes cost nothing. After
     * that every started price_time minutes cost price, capped at top_limit per started day, never
     * below low_limit and never above maximum_fee (limits of 0 do not apply).
     */
    @JvmStatic
    fun estimateCost(order: Order): Float {
        val minutes = (System.currentTimeMillis() / 1000 - NumberUtils.toLong(order.rent_at)) / 60f
        if (minutes <= NumberUtils.toInt(order.free_time)) return 0f
        val priceTime = NumberUtils.toFloat(order.price_time)
        val topLimit = NumberUtils.toFloat(order.top_limit)
        val maximumFee = NumberUtils.toFloat(order.maximum_fee)
        val dayCost = { m: Float ->
            val cost = if (priceTime > 0) ceil(m / priceTime) * NumberUtils.toFloat(order.price) else 0f
            if (topLimit > 0) min(cost, topLimit) else cost
        }
        val days = (minutes / DAY_MINUTES).toInt()
        val cost = max(days * dayCost(DAY_MINUTES) + dayCost(minutes - days * DAY_MINUTES), NumberUtils.toFloat(order.low_limit))
        return if (maximumFee > 0) min(cost, maximumFee) else cost
    }

    private const val DAY_MINUTES = 1440f
}
