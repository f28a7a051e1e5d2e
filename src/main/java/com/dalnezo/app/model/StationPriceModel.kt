/*
 * Holds a station's pricing terms, filled by Gson with customPriceInfo read from the
 * "custom_price_info" key, and renders them into a TextView. priceViewText either shows the custom
 * text verbatim or builds localized price lines, keeping each only when its amount passes a
 * nonzero check. It then joins those lines with newlines through SpanUtils. borrowMode turns the
 * raw borrow_mode string into a BorrowMode.
 */
package com.dalnezo.app.model

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.dalnezo.app.R
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.NumberUtils
import com.google.gson.annotations.SerializedName

data class StationPriceModel(
    val free_time: String,
    val low_limit: String,
    val price: String,
    val price_time: String,
    val top_limit: String,
    val currency: String?,
    val flat_fee: String?,
    val flat_fee_time: String?,
    val ladder_price: String?,
    val ladder_time: String?,
    val maximum_fee: String?,
    val balance: Float?,
    val borrow_mode: String?,
    val deposit: Float?,
    val pre_auth_amount: String?,
    @SerializedName("custom_price_info") val customPriceInfo: String?,

) {
    fun priceViewText(textView: TextView) {
        // Any non-empty custom price text replaces all computed lines, so none of the fields below
        // are shown.
        if (!StringUtils.isEmpty(customPriceInfo)) {
            textView.text = customPriceInfo
            return
        }
        val spanUtils = SpanUtils.with(textView)
        val currency = this.currency
        val strings = ArrayList<String>()

        //判断如果分钟单价为空或者分钟单价时间为空，则不加入分钟单价选项
        if (NumberUtils.isNotZero(price_time) && NumberUtils.isNotZero(price)) {
            val string = StringUtils.getString(
                R.string.tv_price_item_price_for_minute, price_time,
                CurrencyUtils.formattedCurrency(price, currency)
            )
            strings.add(string)
        }
        if (NumberUtils.isNotZero(ladder_price)) {
            val string = StringUtils.getString(
                R.string.tv_price_item_ladder_price, CurrencyUtils.formattedCurrency(ladder_price, currency),
                ladder_time
            )
            strings.add(string)
        }
        if (NumberUtils.isNotZero(flat_fee)) {
            val string = StringUtils.getString(
                R.string.tv_price_item_flat_price, CurrencyUtils.formattedCurrency(flat_fee, currency),
                flat_fee_time
            )
            strings.add(string)
        }

        //判断如果单日封顶为空或者等于0，则不加入单日封顶
        if (NumberUtils.isNotZero(top_limit)) {
            val string =
                StringUtils.getString(R.string.tv_price_item_maximum_daily, CurrencyUtils.formattedCurrency(top_limit, currency))
            strings.add(string)
        }

        //判断如果免费时间为空，不加入免费时间
        if (NumberUtils.toInt(free_time) != 0) {
            val string = StringUtils.getString(R.string.tv_price_item_free_time, free_time)
            strings.add(string)
        }

        //判断如果起步费为空，不加入起步费
        if (NumberUtils.isNotZero(low_limit)) {
            val string = StringUtils.getString(R.string.tv_price_item_starting_price, CurrencyUtils.formattedCurrency(low_limit, currency))
            strings.add(string)
        }
        // Lines keep the fixed order: minute, ladder, flat, daily cap, free time, starting price.
        // If none qualify, nothing is appended.
        val size = strings.size
        (0 until size).forEach {
            // A newline goes before every line except the first, so three lines give "a\nb\nc".
            if (it == 0) {
                spanUtils.append(strings[it])
            } else {
                spanUtils.append("\n").append(strings[it])
            }
        }
        // create() sets the built text on the TextView passed to SpanUtils.with.
        spanUtils.create()
    }

    val borrowMode: BorrowMode get() {
        // Only the exact string "1" selects BALANCE. Null or any other value, such as "01", gives
        // FuturePayment.
        return if ("1" == borrow_mode) BorrowMode.BALANCE else BorrowMode.FuturePayment
    }

}
