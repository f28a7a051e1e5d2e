/*
 * Bottom sheet that shows one station's details. newInstance stores the station as a Parcelable
 * argument, and onCreate reads it back into station. onViewCreated then fills in the labels and
 * wires up three actions: navigate opens the map at the station, tapping the sheet opens
 * StationDetailsActivity, and scan posts a UserTapScanEvent to the application-scope event bus and
 * dismisses the sheet. All of these actions depend on station being non-null.
 */
package powerbank.humanbeing.stone.com.pluginmove.components.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBottomBindingFragment
import com.dalnezo.app.components.station.StationDetailsActivity
import com.dalnezo.app.databinding.FragmentBottomStationInfoBinding
import com.dalnezo.app.event.UserTapScanEvent
import com.dalnezo.app.model.Station
import com.dalnezo.app.utils.DistanceUtil
import com.dalnezo.app.utils.GoogleMapUtils
import com.dalnezo.app.utils.NumberUtils
import com.dalnezo.app.utils.flowbus.ApplicationScopeViewModelProvider
import com.dalnezo.app.utils.flowbus.EventBusCore

class BottomStationInfoFragment :
    BaseBottomBindingFragment<FragmentBottomStationInfoBinding>() {
    var station: Station? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment is created without arguments, station stays null. The labels keep
        // their layout defaults, and every click does nothing.
        arguments?.let {
            // API 33 and later use the type-checked getParcelable overload, while older versions
            // fall back to the untyped one.
            station = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(EXTRA_STATION, Station::class.java)
            } else {
                it.getParcelable(EXTRA_STATION)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This listener and the one below are set even when station is null, in which case they
        // simply do nothing.
        binding.btnNavigate.setOnClickListener {
            station?.let { station ->
                GoogleMapUtils.startGoogle(requireContext(), station.lat, station.lng)
            }
        }

        binding.root.setOnClickListener {
            station?.let { station ->
                ActivityUtils.startActivity(StationDetailsActivity.getIntent(requireContext(), station))
            }
        }

        station?.let {
            binding.tvOutletName.text = it.outlets_name
            binding.tvOutletAddress.text = it.address
            // A null end becomes empty text. For example, start "09:00" with a null end shows
            // "09:00-", whereas the card view clears the hours completely.
            binding.tvBusinessTime.text =
                String.format("%s-%s", (if (it.start == null) "" else it.start), (if (it.end == null) "" else it.end))
            // The distance text appears as the label of the navigate button.
            binding.btnNavigate.text = DistanceUtil.getMilesDistance(
                NumberUtils.toFloat(it.lng),
                NumberUtils.toFloat(it.lat)
            )

            binding.ivStation.setImageResource(R.drawable.station_slot_8)


            // The scan listener is attached only when a station is present.
            binding.buttonScan.setOnClickListener {
                val scanEvent = UserTapScanEvent()
                // The event is keyed by UserTapScanEvent's class name, so subscribers must listen
                // on that same key.
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(
                        UserTapScanEvent::class.java.name, scanEvent
                    )
                // Dismissing while allowing state loss lets the sheet close even after its state
                // has been saved.
                dismissAllowingStateLoss();
            }

            binding.tvAvailablePowerBank.text = it.borrow + " " + getString(R.string.tv_slots_available)

            binding.tvSlotsEmpty.text = it.back + " " + getString(R.string.tv_slots_empty)

        }
    }

    companion object {
        const val TAG = "StationDialogFragment"
        /**
         * newInstance and onCreate must use this same key to store and read the station.
         */
        const val EXTRA_STATION = "com.octi.android.station_dialog.extra_station"

        @JvmStatic
        fun newInstance(station: Station) = BottomStationInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_STATION, station)
            }
        }
    }
}
