/*
 * Shows a running rental timer and an estimated cost for one order. updateOrder stores the order,
 * starts the chronometer from the order's rent time only while the started flag is false, and
 * refreshes the cost text on every call. stop hides the view and clears the flag, so the next
 * updateOrder restarts the timer from the rent time.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnezo.app.R;
import com.dalnezo.app.model.Order;
import com.dalnezo.app.utils.BusinessUtil;
import com.dalnezo.app.utils.CurrencyUtils;
import com.dalnezo.app.utils.NumberUtils;

public class MeterView extends LinearLayout {
    Chronometer chronometer;
    TextView tvEstimatedCost;
    /**
     * Guards against re-basing the chronometer on every update: true from start until stop.
     */
    boolean started = false;
    Order order;

    public MeterView(Context context) {
        this(context, null);
    }

    public MeterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MeterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    void initView(Context context) {
        inflate(context, R.layout.layout_meter_view, this);
        chronometer = findViewById(R.id.card_meter_chronometer_duration);
        tvEstimatedCost = findViewById(R.id.card_meter_tv_estimated_cost);
    }

    public Chronometer getChronometer() {
        return chronometer;
    }

    /**
     * The base must be on the SystemClock.elapsedRealtime timeline, because that is what
     * Chronometer counts against; the view also becomes visible here.
     */
    public void start(long base) {
        chronometer.setBase(base);
        chronometer.start();
        started = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * Resetting started lets a later updateOrder compute a fresh base instead of keeping the old
     * one.
     */
    public void stop() {
        setVisibility(View.GONE);
        chronometer.stop();
        started = false;
    }

    /**
     * A null order is ignored, leaving the previous order, timer and cost as they were.
     */
    public void updateOrder(Order order) {
        if (order == null) {
            return;
        }
        setOrder(order);
        if (!started){
            // rent_at is in seconds; append "000" to get milliseconds
            final long timeUsedInMills = System.currentTimeMillis() - NumberUtils.toLong(order.getRent_at()+"000");
            // If 90 seconds have passed since rent_at, timeUsedInMills is 90000, so the base is
            // elapsedRealtime minus 90000 and the chronometer opens at 01:30 rather than 00:00.
            start(SystemClock.elapsedRealtime() - timeUsedInMills);
        }
        // The cost is recomputed on each call even when the timer is already running, so repeated
        // calls keep the figure current.
        final float estimatedCost = BusinessUtil.estimateCost(order);
        final String formattedCurrency = CurrencyUtils.formattedCurrency(
                estimatedCost,
                order.getCurrency());
        tvEstimatedCost.setText(formattedCurrency);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
