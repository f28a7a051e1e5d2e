/*
 * Card view that shows a single Station. Assigning station fills in the name, distance, available
 * and empty counts, hours and open status, then makes the card visible. Assigning null stores null
 * but leaves the earlier content and visibility as they were.
 */
package com.dalnezo.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalnezo.app.R
import com.dalnezo.app.databinding.LayoutStationCardBinding
import com.dalnezo.app.model.Station
import com.dalnezo.app.utils.DistanceUtil
import com.dalnezo.app.utils.NumberUtils

class StationCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding =
        LayoutStationCardBinding.bind(inflate(context, R.layout.layout_station_card, this))

    /**
     * Every non-null assignment rewrites all the labels, so values from an earlier station never
     * remain.
     */
    var station: Station? = null
        set(item) {
            field = item
            item ?: return
            with(item) {
                // Name with address when both are present, plain name only (empty when missing too)
                // when the address is missing, plain address when only the name is missing
                if (!outlets_name.isNullOrEmpty() && !address.isNullOrEmpty()) {
                    // For example, the name "Cafe" with the address "Main St" is shown as
                    // "Cafe(Main St)".
                    binding.cardStationTvName.text = "${item.outlets_name}(${item.address})"
                } else if (address.isNullOrEmpty()) {
                    binding.cardStationTvName.text = item.outlets_name.orEmpty()
                } else {
                    binding.cardStationTvName.text = address
                }
                // Both coordinates go through NumberUtils.toFloat, and longitude is passed before
                // latitude.
                binding.cardStationTvDistance.text = DistanceUtil.getMilesDistance(
                    NumberUtils.toFloat(item.lng), NumberUtils.toFloat(item.lat)
                )
                // The borrow and back values are shown exactly as the station supplies them, with
                // no formatting.
                binding.cardStationTvAvailableNumber.text = borrow
                binding.cardStationTvUnavailableNumber.text = back
                // Hours are shown only when both ends are known; otherwise the earlier station's
                // hours are cleared.
                if (start != null && end != null) {
                    binding.cardStationTvBusinessTime.text = "$start-$end"
                } else {
                    binding.cardStationTvBusinessTime.text = ""
                }
                // Only the exact string "1" counts as open. Any other value, including null, shows
                // the closed text in the hint color.
                if ("1" == online_status) {
                    binding.cardStationTvStatus.text = context.getString(R.string.tv_business_status_open)
                    binding.cardStationTvStatus.setTextColor(ContextCompat.getColor(context, R.color.assistedColor))
                } else {
                    binding.cardStationTvStatus.text = context.getString(R.string.tv_business_status_closed)
                    binding.cardStationTvStatus.setTextColor(ContextCompat.getColor(context, R.color.hintText))
                }
                // Visibility is set on each non-null assignment, so a card that starts hidden
                // appears once it receives its first station.
                visibility = VISIBLE
            }
        }


}
