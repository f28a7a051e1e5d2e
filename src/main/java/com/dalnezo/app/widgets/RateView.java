/*
 * Renders a multi-line price description into one text view. Orders and station price models
 * either show their custom price text directly or are copied into a PriceModel. The PriceModel
 * overload turns each non-zero rate field into a localized line and joins the lines with
 * SpanUtils.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalnezo.app.R;
import com.dalnezo.app.model.Order;
import com.dalnezo.app.model.PriceModel;
import com.dalnezo.app.model.StationPriceModel;
import com.dalnezo.app.utils.CurrencyUtils;
import com.dalnezo.app.utils.HtmlUtils;
import com.dalnezo.app.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class RateView extends FrameLayout {
    TextView textViewPrice;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_rate_view, this);
        textViewPrice = findViewById(R.id.order_detail_tv_price);
    }

    public void updateRateInfo(Order order) {
        // Custom price text takes priority; the structured fields are used only when it is empty.
        if (StringUtils.isEmpty(order.getCustomPriceInfo())) {
            // The eleven values are passed positionally, so their order must match the PriceModel
            // constructor exactly, or fees would land in the wrong fields.
            PriceModel priceModel = new PriceModel(
                    order.getFree_time(),
                    order.getLow_limit(),
                    order.getPrice(),
                    order.getPrice_time(),
                    order.getTop_limit(),
                    order.getCurrency(),
                    order.getFlat_fee(),
                    order.getFlat_fee_time(),
                    order.getLadder_price(),
                    order.getLadder_time(),
                    order.getMaximum_fee());
            updateRateInfo(priceModel);
        } else {
            textViewPrice.setText(order.getCustomPriceInfo());
        }
    }

    public void updateRateInfo(StationPriceModel priceModel) {
        // Same rule as for orders: a non-empty custom price text replaces the structured
        // breakdown.
        if (StringUtils.isEmpty(priceModel.getCustomPriceInfo())) {
            PriceModel stationPrice = new PriceModel(
                    priceModel.getFree_time(),
                    priceModel.getLow_limit(),
                    priceModel.getPrice(),
                    priceModel.getPrice_time(),
                    priceModel.getTop_limit(),
                    priceModel.getCurrency(),
                    priceModel.getFlat_fee(),
                    priceModel.getFlat_fee_time(),
                    priceModel.getLadder_price(),
                    priceModel.getLadder_time(),
                    priceModel.getMaximum_fee());
            updateRateInfo(stationPrice);
        } else {
            textViewPrice.setText(priceModel.getCustomPriceInfo());
        }
    }

    public void updateRateInfo(PriceModel priceModel) {
        // SpanUtils is bound to textViewPrice, so the final create call writes the built text into
        // that view.
        final SpanUtils spanUtils = SpanUtils.with(textViewPrice);
        final String currency = priceModel.getCurrency();
        final List<CharSequence> priceList = new ArrayList<>();
        // The per-minute line needs both a time unit and a price; either being zero drops the
        // line.
        if (NumberUtils.isNotZero(priceModel.getPrice_time()) && NumberUtils.isNotZero(priceModel.getPrice())) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_price_for_minute,
                    priceModel.getPrice_time(),
                    CurrencyUtils.formattedCurrency(priceModel.getPrice(), currency)));
        }

        if (NumberUtils.isNotZero(priceModel.getLadder_price())) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_ladder_price,
                    CurrencyUtils.formattedCurrency(priceModel.getLadder_price(), currency),
                    priceModel.getLadder_time()));
        }


        if (NumberUtils.isNotZero(priceModel.getFlat_fee())) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_flat_price,
                    CurrencyUtils.formattedCurrency(priceModel.getFlat_fee(), currency),
                    priceModel.getFlat_fee_time()));
        }

        if (NumberUtils.isNotZero(priceModel.getTop_limit())) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_maximum_daily,
                    CurrencyUtils.formattedCurrency(priceModel.getTop_limit(), currency)));
        }

        // Free time is compared through an integer conversion rather than isNotZero like the other
        // fields.
        if (NumberUtils.toInt(priceModel.getFree_time()) != 0) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_free_time, priceModel.getFree_time()));
        }

        if (NumberUtils.isNotZero(priceModel.getLow_limit())) {
            priceList.add(StringUtils.getString(R.string.tv_price_item_starting_price,
                    CurrencyUtils.formattedCurrency(priceModel.getLow_limit(), currency)));
        }

        // Lines are joined by newlines with none before the first or after the last. For example,
        // price 2 per 30 minutes plus a top limit of 20 gives two lines: the per-minute line, then
        // the daily maximum line.
        for (int i = 0; i < priceList.size(); i++) {
            if (i == 0) {
                spanUtils.append(priceList.get(i));
            } else {
                spanUtils.append("\n").append(priceList.get(i));
            }
        }
        spanUtils.create();
    }


    private void setHtmlText(String html) {
        HtmlUtils.showHtmlText(textViewPrice, html);
    }
}
