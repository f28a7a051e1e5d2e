/*
 * Shows the details of one station passed in through the launching intent and offers actions on
 * it: navigate, call, open its website or return home to scan. The station arrives as a parcelable
 * extra written by getIntent and read once in onCreate. If the extra is absent, the views keep
 * their layout defaults and no click listeners are attached. While the screen is alive it is
 * registered on EventBus, so a rental event closes it, and it unregisters in onDestroy.
 */
package com.dalnezo.app.components.station

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.databinding.ActivityStationDetailBinding
import com.dalnezo.app.event.RentingPowerBankEvent
import com.dalnezo.app.event.UserTapScanEvent
import com.dalnezo.app.managers.RouteManager
import com.dalnezo.app.model.Station
import com.dalnezo.app.utils.DistanceUtil
import com.dalnezo.app.utils.GoogleMapUtils
import com.dalnezo.app.utils.ImageLoaderUtil
import com.dalnezo.app.utils.NumberUtils
import com.dalnezo.app.utils.flowbus.ApplicationScopeViewModelProvider
import com.dalnezo.app.utils.flowbus.EventBusCore
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StationDetailsActivity : AppCompatActivity(), View.OnClickListener {
    var station: Station? = null
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    val binding: ActivityStationDetailBinding by lazy {
        ActivityStationDetailBinding.inflate(layoutInflater)
    }

    companion object {
        private const val EXTRA_STATION = "com.dalnezo.extra_station"

        @JvmStatic
        fun getIntent(context: Context?, station: Station?): Intent {
            return Intent(context, StationDetailsActivity::class.java).apply {
                putExtra(EXTRA_STATION, station)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Paired with the unregister in onDestroy; without it, onRentingPowerBankEvent would never
        // be called.
        EventBus.getDefault().register(this)
        binding.toolbarStationDetail.setNavigationOnClickListener { finish() }
        ImmersionBar.with(this)
            .navigationBarColor(R.color.common_color_white)
            .statusBarDarkFont(true)
            .init()
        // Offsets the back button by the status bar height so the status bar does not cover it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.buttonBack)
        binding.buttonBack.setOnClickListener { finish() }
        val station = intent.getParcelableExtra<Station>(EXTRA_STATION)
        // The station is kept in the field because onClick reads it later for each action.
        station?.let {
            this.station = it
            setData(it)
        }
    }

    private fun setData(data: Station) {
        ImageLoaderUtil.loadImg(this, data.img, binding.parallax)
        binding.stationDetailName.text = data.outlets_name ?: ""
        binding.stationDetailAddress.text = data.address
        // Hours are shown as start-end, for example 09:00 and 21:00 give "09:00-21:00". If either
        // value is empty, the view keeps its layout text.
        if (!TextUtils.isEmpty(data.start) && !TextUtils.isEmpty(data.end)) {
            binding.tvStationDetailBusinessTime.text = String.format("%s-%s", data.start, data.end)
        }
        // Only the exact string "1" counts as open. Any other value, including null, shows closed
        // in the hint colour.
        val isOpen = "1" == data.online_status
        binding.tvStationDetailStatus.setText(if (isOpen) R.string.tv_business_status_open else R.string.tv_business_status_closed)
        binding.tvStationDetailStatus.setTextColor(
            resources.getColor(
                if (isOpen) R.color.assistedColor else R.color.hintText
            )
        )
        binding.tvStationDetailPhone.text = data.phone
        binding.tvStationDetailNet.text = data.website
        binding.tvStationDetailValidNum.text = data.borrow
        binding.tvStationDetailInvalidNum.text = data.back
        // Longitude is passed before latitude here, the reverse of the order used for navigation
        // in onClick.
        binding.tvStationDetailDistance.text = DistanceUtil.getMilesDistance(
            NumberUtils.toFloat(
                data.lng
            ),
            NumberUtils.toFloat(
                data.lat
            )
        )
        // Phone and website rows are hidden when empty, so their click handlers cannot fire
        // without a value.
        binding.tvStationDetailPhone.visibility = if (TextUtils.isEmpty(data.phone)) View.GONE else View.VISIBLE
        binding.tvStationDetailNet.visibility = if (!TextUtils.isEmpty(data.website)) View.VISIBLE else View.GONE
        // Listeners are attached only here, so without a station none of the actions can run.
        binding.tvStationDetailNet.setOnClickListener(this)
        binding.tvStationDetailPhone.setOnClickListener(this)
        binding.stationDetailUnlock.setOnClickListener(this)
        binding.stationDetailGo.setOnClickListener(this)
    }

    private fun callPhone(phone: String?) {
        // RouteManager is called only with a non-null number.
        if (phone == null) return
        RouteManager.callPhone(this, phone)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any rental event closes this screen. ThreadMode.MAIN delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRentingPowerBankEvent(event: RentingPowerBankEvent){
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.station_detail_go -> GoogleMapUtils.startGoogle(this, station?.lat, station?.lng)
            R.id.tv_station_detail_phone -> callPhone(station?.phone)
            R.id.tv_station_detail_net -> RouteManager.openUrlInBrowser(this, station?.website)
            // The home screen opens the scanner once the screens above it are closed.
            R.id.station_detail_unlock -> {
                // The event goes to an application-scoped bus, so it outlives this activity, and
                // it is posted before the activities are closed.
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(UserTapScanEvent::class.java.name, UserTapScanEvent())
                // Passing false keeps MainActivity itself open while every activity above it is
                // finished.
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
            }
            else -> {}
        }
    }

}
