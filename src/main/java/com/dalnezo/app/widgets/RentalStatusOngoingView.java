/*
 * Fills an ongoing-rental card with the order number, start time and pickup outlet. It also
 * exposes a click hook on the find-return-station text, so the host screen can react when it is
 * tapped.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnezo.app.R;
import com.dalnezo.app.model.Order;
import com.dalnezo.app.utils.DateUtils;
import com.dalnezo.app.utils.NumberUtils;

public class RentalStatusOngoingView extends FrameLayout {
    TextView tvFee;
    TextView tvCreatedTime;
    TextView tvBorrowFrom;
    TextView tvNearbyStation;
    TextView tvOrderId;

    public RentalStatusOngoingView(@NonNull Context context) {
        this(context, null);
    }

    public RentalStatusOngoingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RentalStatusOngoingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RentalStatusOngoingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Binds five views; tvFee is looked up here but not written by setDetail.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_rent_ongoing, this);
        tvFee = findViewById(R.id.tv_fee);
        tvCreatedTime = findViewById(R.id.tv_order_created_time);
        tvBorrowFrom = findViewById(R.id.tv_order_rent_from);
        tvNearbyStation = findViewById(R.id.tv_find_return_station);
        tvOrderId = findViewById(R.id.tv_order_id);
    }

    /**
     * Updates only the id, start time and pickup outlet; the fee view keeps whatever the layout
     * defines.
     */
    public void setDetail(Order order) {
        tvOrderId.setText(order.getRent_no());
        // rent_at is converted with NumberUtils.toLong before formatting, so a non-numeric value
        // is handled by that helper rather than by DateUtils.
        tvCreatedTime.setText(DateUtils.format(NumberUtils.toLong(order.getRent_at())));
        tvBorrowFrom.setText(order.getRent_outlets());
    }

    /**
     * The listener goes on the find-return-station text, not on the whole card.
     */
    public void setOrderDetailListener(OnClickListener l) {
        tvNearbyStation.setOnClickListener(l);
    }

}
