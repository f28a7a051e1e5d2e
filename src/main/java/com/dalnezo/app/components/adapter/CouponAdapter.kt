/*
 * Fills an item_coupon row from a CouponModel. The validity text comes from expire_type, and the
 * coupon name comes from discount_type, with its value string parsed through NumberUtils.
 */
package com.dalnezo.app.components.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemCouponBinding
import com.dalnezo.app.model.CouponModel
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.DateUtils
import com.dalnezo.app.utils.LanguageUtil
import com.dalnezo.app.utils.NumberUtils

class CouponAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon) {

    override fun convert(holder: BaseViewHolder, item: CouponModel) {
        val binding = holder.getBinding(ItemCouponBinding::bind)
        // An empty listener still makes the root clickable, so taps on the row are consumed by the
        // row itself.
        binding.root.setOnClickListener { }
        // Only expire_type "1" shows a dated range: start and end are parsed as longs and
        // formatted as yyyy.MM.dd; every other value shows the permanent text.
        if (item.expire_type == "1") {
            binding.textViewExpiredTime.setText(
                String.format(
                    "%s-%s",
                    DateUtils.format(NumberUtils.toLong(item.start), "yyyy.MM.dd"),
                    DateUtils.format(NumberUtils.toLong(item.end), "yyyy.MM.dd"),
                )
            )
        } else {
            binding.textViewExpiredTime.setText(R.string.tv_coupon_time_permanent)
        }
        // Types "1", "2" and "3" build the name from minutes, a currency amount or a discount; any
        // other type sets no name text here.
        when (item.discount_type) {
            "1" -> {
                binding.textViewCouponName.setText(
                    context.getString(
                        R.string.tv_coupon_name_minute,
                        NumberUtils.toFloat(item.discount_value)
                    )
                )
            }

            "2" -> {
                binding.textViewCouponName.setText(
                    context.getString(
                        R.string.tv_coupon_name_money,
                        CurrencyUtils.formattedCurrency(item.discount_value)
                    )
                )
            }

            "3" -> {
                // Chinese locale shows the discount as "x折" (tenths of the paid price)
                val discount: Float =
                    if ("zh" == LanguageUtil.getCurrentLocale())
                        (100 - NumberUtils.toFloat(item.discount_value)) / 10.0f
                    else
                        NumberUtils.toFloat(item.discount_value)
                // For discount_value "20", a zh locale shows (100 - 20) / 10 = 8.0, and other
                // locales show 20.0.
                binding.textViewCouponName.setText(
                    context.getString(
                        R.string.tv_coupon_name_discount,
                        discount
                    )
                )
            }
        }
    }
}
