/*
 * Bottom panel for an ongoing rental that shows elapsed time on a chronometer, the estimated cost
 * and the device battery level. updateOrder stores the order, starts the chronometer the first
 * time it runs and then refreshes the cost and battery fields. stop hides the panel and clears
 * started, so the next updateOrder restarts the timer. Tapping the panel opens the order details,
 * and the return button opens the station list in return mode.
 */
package com.dalnezo.app.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dinuscxj.progressbar.CircleProgressBar
import com.dalnezo.app.R
import com.dalnezo.app.components.order.OrderDetailActivity
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.model.Order
import com.dalnezo.app.utils.BatteryUtils
import com.dalnezo.app.utils.BusinessUtil
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.NumberUtils

// 底部租赁状态材质
class BottomRentalStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 计时
    var chronometer: Chronometer? = null

    // 费用
    var tvEstimatedCost: TextView? = null

    // 电池电量百分比
    var tvBatteryLevel: TextView? = null

    // 进度条
    var progressBar: CircleProgressBar? = null

    // 是否启动
    var started = false

    // 订单
    var order: Order? = null


    init {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.layout_bottom_station_status, this)

        chronometer = findViewById(R.id.card_meter_chronometer_duration)
        tvEstimatedCost = findViewById(R.id.card_meter_tv_estimated_cost)
        tvBatteryLevel = findViewById(R.id.tv_battery_level)

        // 归还电池按钮
        findViewById<Button>(R.id.button_return).setOnClickListener {
            ActivityUtils.startActivity(StationListActivity.getIntent(this.context, StationListActivity.LIST_TYPE_RETURN))
        }

        // If no order has arrived yet, a null rent number is passed on.
        setOnClickListener {
            ActivityUtils.startActivity(OrderDetailActivity.getIntent(context, order?.rent_no))
        }

        // 进度条
        progressBar = findViewById(R.id.progress_bar)
        // Progress is a percentage, matching the battery capacity and levels written later.
        progressBar?.max = 100
    }


    /**
     * base is in the elapsedRealtime timebase, and the chronometer displays elapsedRealtime minus
     * base.
     */
    fun start(base: Long) {
        chronometer!!.base = base
        chronometer!!.start()
        started = true
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
        chronometer!!.stop()
        started = false
    }

    fun updateOrder(order: Order?) {
        order ?: return

        this.order = order

        // Later updates while started leave the running timer alone, so the elapsed time isn't
        // reset on every refresh.
        if (!started) {
            // rent_at is taken as seconds and "000" makes it milliseconds; e.g. rent_at "100"
            // gives 100000, and if the current time is 190000 the elapsed time is 90000, so base
            // is set 90000 ms before now and the chronometer shows 1:30.
            start(System.currentTimeMillis().minus(NumberUtils.toLong(order.rent_at + "000")).let {
                SystemClock.elapsedRealtime().minus(it)
            })
        }

        val cost = CurrencyUtils.formattedCurrency(BusinessUtil.estimateCost(order), order.currency)

        tvEstimatedCost!!.text = cost

        // The battery values come from BatteryUtils, not from the order.
        progressBar?.progress = BatteryUtils.getBatteryInfo().capacity
        tvBatteryLevel?.text = "${BatteryUtils.getBatteryInfo().capacity}%"
    }

    // 更新电池电量
    fun updateBatteryLevel(level: Int) {
        progressBar?.progress = level

        tvBatteryLevel?.text = "$level%"
    }
}
