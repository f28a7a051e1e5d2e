/*
 * Shows a list of rental orders in one of two row layouts, chosen by the order's status.
 * getDefItemViewType maps status "1" to the ongoing row and everything else to the finished row.
 * onCreateDefViewHolder inflates the layout for that type. convert works out the type again from
 * the item's position, so that it binds with the matching view binding. Every row opens the
 * order's detail screen when tapped, and ongoing rows also link to the list of return stations.
 */
package com.dalnezo.app.components.adapter

import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.components.order.OrderDetailActivity
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.databinding.ItemRentFinishBinding
import com.dalnezo.app.databinding.ItemRentOngoingBinding
import com.dalnezo.app.model.Order
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.DateUtils
import com.dalnezo.app.utils.NumberUtils

/**
 * 租借列表
 */
class RentalHistoryAdapter : BaseQuickAdapter<Order, BaseViewHolder>(0) {
    companion object {
        const val TYPE_ONGOING = 0
        const val TYPE_END = 1
    }

    /**
     * A null order at the position, or any status other than "1", gives TYPE_END.
     */
    override fun getDefItemViewType(position: Int): Int {
        val order: Order? = data[position]
        return if ("1" == order?.status) {
            TYPE_ONGOING
        } else {
            TYPE_END
        }
    }

    /**
     * Any view type other than TYPE_ONGOING gets the finished layout, which matches the two values
     * getDefItemViewType can return.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_ONGOING) {
            createBaseViewHolder(parent, R.layout.item_rent_ongoing)
        } else {
            createBaseViewHolder(parent, R.layout.item_rent_finish)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Order) {
        // convert is not given the view type, so it finds the item's position and works out the
        // type again. This must agree with the layout inflated for the holder, or binding would
        // look for views that are not there.
        if (getDefItemViewType(getItemPosition(item)) == TYPE_ONGOING) {
            holder.getBinding(ItemRentOngoingBinding::bind).apply {
                tvOrderId.text = item.rent_no
                // An order with no actual_fee shows a fee of 0 in its currency.
                tvFee.text = CurrencyUtils.formattedCurrency(item.actual_fee ?: 0F, item.currency)
                tvOrderRentFrom.text = item.rent_outlets
                tvOrderCreatedTime.text = DateUtils.format(NumberUtils.toLong(item.rent_at))
                root.setOnClickListener {
                    ActivityUtils.startActivity(
                        OrderDetailActivity.getIntent(
                            context,
                            item.rent_no
                        )
                    )
                }
                // Opens the station list in return mode, so the user can find where to hand the
                // item back.
                tvFindReturnStation.setOnClickListener {
                    ActivityUtils.startActivity(
                        StationListActivity.getIntent(
                            context,
                            StationListActivity.LIST_TYPE_RETURN
                        )
                    )
                }
            }
        } else {
            holder.getBinding(ItemRentFinishBinding::bind).apply {
                tvOrderId.text = item.rent_no
                tvFee.text = CurrencyUtils.formattedCurrency(item.actual_fee ?: 0F, item.currency)

                tvOrderRentFrom.text = item.rent_outlets
                tvOrderCreatedTime.text = DateUtils.format(NumberUtils.toLong(item.rent_at))

                // Return outlet and return time appear only on the finished layout, since an
                // ongoing order has none yet.
                tvOrderReturnTo.text = item.back_outlets
                tvOrderEndTime.text = DateUtils.format(NumberUtils.toLong(item.back_at))

                // Status "3" shows the cancel label, and any other status that is not "1" shows
                // the finished label.
                tvOrderStatus.text = if ("3" == item.status) {
                    context.getString(R.string.common_cancel)
                } else {
                    context.getString(R.string.rent_item_status_finished)
                }

                root.setOnClickListener {
                    ActivityUtils.startActivity(
                        OrderDetailActivity.getIntent(
                            context,
                            item.rent_no
                        )
                    )
                }
            }
        }

    }
}
