/*
 * Renders a station's rental prices as multi-line text in the single tvPrice view. The
 * StationPriceModel overload shows customPriceInfo unchanged when it is present. Otherwise it
 * copies the pricing fields into a PriceModel and hands that to the PriceModel overload. That
 * overload builds one line for each pricing rule with a non-zero value and joins them with
 * newlines. The rules always come in the same order: per-time price, ladder price, flat fee, daily
 * maximum, free time, then starting price.
 */
package com.dalnezo.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.dalnezo.app.R
import com.dalnezo.app.databinding.LayoutRentalPriceBinding
import com.dalnezo.app.model.PriceModel
import com.dalnezo.app.model.StationPriceModel
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.NumberUtils

class RentalPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding is bound to the view tree that inflate attaches to this layout, so tvPrice is a
     * child of this view.
     */
    val binding =
        LayoutRentalPriceBinding.bind(inflate(context, R.layout.layout_rental_price, this).rootView)

    /**
     * A custom text that is only whitespace still counts as present and is shown unchanged,
     * because StringUtils.isEmpty is true only for null or zero length.
     */
    fun updatePriceView(item: StationPriceModel) {
        if (StringUtils.isEmpty(item.customPriceInfo)) {
            updatePriceView(
                item.run {
                    // The arguments are positional, so their order must match the PriceModel
                    // constructor. Swapping two fields of the same type would still compile but
                    // would show the wrong values.
                    PriceModel(
                        free_time,
                        low_limit,
                        price,
                        price_time,
                        top_limit,
                        currency,
                        flat_fee,
                        flat_fee_time,
                        ladder_price,
                        ladder_time,
                        maximum_fee
                    )
                }
            )
        } else {
            binding.tvPrice.text = item.customPriceInfo
        }
    }

    fun updatePriceView(item: PriceModel) {
        // Every append goes into one builder that targets tvPrice. create() at the end writes the
        // result, replacing whatever the view showed before.
        with(SpanUtils.with(binding.tvPrice)) {
            val currency = item.currency
            val priceList = ArrayList<String>()
            //按次
            if (NumberUtils.isNotZero(item.price_time) && NumberUtils.isNotZero(item.price)) {
                val price = StringUtils.getString(
                    R.string.tv_price_item_price_for_minute,
                    item.price_time,
                    CurrencyUtils.formattedCurrency(item.price, currency)
                )
                priceList.add(price)

            }
            //阶梯计费
            if (NumberUtils.isNotZero(item.ladder_price)) {
                // The ladder string takes the formatted price first and the time second, the
                // reverse of the per-time line. The argument order must follow the placeholders in
                // each string resource.
                val ladderPrice = StringUtils.getString(
                    R.string.tv_price_item_ladder_price,
                    CurrencyUtils.formattedCurrency(item.ladder_price, currency),
                    item.ladder_time
                )
                priceList.add(ladderPrice)
            }
            //封顶计费
            if (NumberUtils.isNotZero(item.flat_fee)) {
                val flatPrice = StringUtils.getString(
                    R.string.tv_price_item_flat_price,
                    CurrencyUtils.formattedCurrency(item.flat_fee, currency),
                    item.flat_fee_time
                )
                priceList.add(flatPrice)
            }
            //最高计费
            if (NumberUtils.isNotZero(item.top_limit)) {
                val maximumDaily = StringUtils.getString(
                    R.string.tv_price_item_maximum_daily,
                    CurrencyUtils.formattedCurrency(item.top_limit, currency)
                )
                priceList.add(maximumDaily)
            }
            //免费时间
            if (NumberUtils.toInt(item.free_time) != 0) {
                val freeTime = StringUtils.getString(R.string.tv_price_item_free_time, item.free_time)
                priceList.add(freeTime)
            }
            //起租价格
            if (NumberUtils.isNotZero(item.low_limit)) {
                val startingPrice = StringUtils.getString(
                    R.string.tv_price_item_starting_price,
                    CurrencyUtils.formattedCurrency(item.low_limit, currency)
                )
                priceList.add(startingPrice)
            }

            // A newline goes only between entries, so three entries a, b and c become "a\nb\nc",
            // with no leading or trailing break.
            for (i in priceList.indices) {
                if (i == 0) {
                    append(priceList[i])
                } else {
                    append("\n").append(priceList[i])
                }
            }
            create()
        }
    }

}
