/*
 * Fills a finished-rental card from an order. The fields are bound once at construction, and
 * setOrder overwrites all seven text views on each call, choosing the status label from the
 * order's status code.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.dalnezo.app.R;
import com.dalnezo.app.model.Order;
import com.dalnezo.app.utils.CurrencyUtils;
import com.dalnezo.app.utils.DateUtils;

import java.util.Objects;

public class RentalStatusEndView extends FrameLayout {
    TextView tvFee;
    TextView tvOrderId;
    TextView tvStatus;
    TextView tvBorrowFrom;
    TextView tvCreatedTime;
    TextView tvReturnTo;
    TextView tvEndTime;

    public RentalStatusEndView(@NonNull Context context) {
        this(context, null);
    }

    public RentalStatusEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RentalStatusEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RentalStatusEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the finished-rental layout into this view and caches the seven text views that
     * setOrder writes to.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_rent_finish, this);
        tvFee = findViewById(R.id.tv_fee);
        tvStatus = findViewById(R.id.tv_order_status);
        tvBorrowFrom = findViewById(R.id.tv_order_rent_from);
        tvCreatedTime = findViewById(R.id.tv_order_created_time);
        tvReturnTo = findViewById(R.id.tv_order_return_to);
        tvEndTime = findViewById(R.id.tv_order_end_time);
        tvOrderId = findViewById(R.id.tv_order_id);
    }

    public void setOrder(Order order) {
        // A null actual fee is shown as a formatted zero in the order's currency rather than left
        // blank.
        final String formattedFee = CurrencyUtils.formattedCurrency(order.getActual_fee() != null ? order.getActual_fee().floatValue() : 0.0F,
                order.getCurrency());
        tvFee.setText(formattedFee);
        tvOrderId.setText(order.getRent_no());
        tvBorrowFrom.setText(order.getRent_outlets());
        // The rent and return times are passed to DateUtils.format without conversion, unlike the
        // ongoing card, which converts rent_at to a long first.
        tvCreatedTime.setText(DateUtils.format(order.getRent_at()));
        tvReturnTo.setText(order.getBack_outlets());
        tvEndTime.setText(DateUtils.format(order.getBack_at()));
        // status "3" means the order was cancelled
        final String status = order.getStatus();
        // Objects.equals tolerates a null status, and any status other than "3", null included, is
        // labelled finished.
        if (Objects.equals(status, "3")) {
            tvStatus.setText(StringUtils.getString(R.string.common_cancel));
        } else {
            tvStatus.setText(StringUtils.getString(R.string.rent_item_status_finished));
        }
    }
}
