package com.dalnezo.app.components.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.components.station.StationDetailsActivity
import com.dalnezo.app.databinding.ItemStationBinding
import com.dalnezo.app.model.Station
import com.dalnezo.app.utils.DistanceUtil
import com.dalnezo.app.utils.ImageLoaderUtil
import com.dalnezo.app.utils.NumberUtils

class StationAdapter : BaseQuickAdapter<Station, BaseViewHolder>(R.layout.item_station) {
    override fun convert(holder: BaseViewHolder, item: Station) {
        holder.getBinding(ItemStationBinding::bind).apply {
            root.setOnClickListener {
                context.startActivity(StationDetailsActivity.getIntent(context, item))
            }

            ImageLoaderUtil.loadFilletImg(context, item.img, stationIvShopThumbnail)
            // With both present, the name is followed by the address in parentheses, e.g. "Mall"
            // and "1 Main St" give "Mall(1 Main St)". With no address, only the name is shown, and
            // with no name, only the address.
            if (!item.outlets_name.isNullOrEmpty() && !item.address.isNullOrEmpty()) {
                stationTvShopName.text = String.format("%s(%s)", item.outlets_name, item.address)
            } else if (item.address.isNullOrEmpty()) {
                stationTvShopName.text = String.format("%s", item.outlets_name)
            } else {
                stationTvShopName.text = item.address
            }

            // Longitude is passed first, then latitude.
            stationTvDistance.text = DistanceUtil.getMilesDistance(NumberUtils.toFloat(item.lng), NumberUtils.toFloat(item.lat))

            // Hours show only when both ends are present, e.g. "09:00" and "21:00" give
            // "09:00-21:00". Otherwise the field is cleared, as the row may be a recycled one.
            if (!TextUtils.isEmpty(item.start) && !TextUtils.isEmpty(item.end)) {
                stationTvBusinessTime.text = String.format("%s-%s", item.start, item.end)
            } else {
                stationTvBusinessTime.text = ""
            }
            // Only "1" counts as open. Any other value, including null, sets both the closed text
            // and the hint colour.
            val isOpened = "1" == item.online_status
            stationTvShopStatus.text = context.getString(if (isOpened) R.string.tv_business_status_open else R.string.tv_business_status_closed)
            stationTvShopStatus.setTextColor(ContextCompat.getColor(context, if (isOpened) R.color.assistedColor else R.color.hintText))

            stationTvValidAmount.text = item.borrow
            stationTvEmptyAmount.text = item.back

        }
    }
}
