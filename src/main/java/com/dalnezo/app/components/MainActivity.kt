/*
 * Runs the home screen: a map of stations, a side drawer menu, a bottom rental-status bar with a
 * running timer, and the QR scan entry point for borrowing. onCreate wires the views and drawer,
 * then the view-model observers, then starts the requests, so observers exist before any result
 * arrives. Rental state moves in a loop: a RentingPowerBankEvent starts the timer and queries
 * order status, each REQUEST_FREQUENCY-second tick queries again, and a status that is no longer
 * renting posts a PowerBankReturnedEvent back to this activity, which clears the state. The
 * activity subscribes to greenrobot EventBus from onCreate to onDestroy and also listens for scan
 * taps on the app-scoped flow bus.
 */
package com.dalnezo.app.components

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.coupon.MyCouponsActivity
import com.dalnezo.app.components.dialog.AddPaymentMethodDialog
import com.dalnezo.app.components.help.HelpActivity
import com.dalnezo.app.components.order.BorrowConfirmActivity
import com.dalnezo.app.components.order.OrderDetailActivity
import com.dalnezo.app.components.order.RentalHistoryActivity
import com.dalnezo.app.components.partner.BePartnerActivity
import com.dalnezo.app.components.payment.PaymentMethodActivity
import com.dalnezo.app.components.scan.QRCodeActivity
import com.dalnezo.app.components.settings.ProfileActivity
import com.dalnezo.app.components.settings.SettingActivity
import com.dalnezo.app.components.station.StationDetailsActivity
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.components.subscription.SubscriptionActivity
import com.dalnezo.app.databinding.ActivityMainBinding
import com.dalnezo.app.databinding.AppBarMainBinding
import com.dalnezo.app.event.LocationEvent
import com.dalnezo.app.event.PowerBankReturnedEvent
import com.dalnezo.app.event.RentingPowerBankEvent
import com.dalnezo.app.event.UpdateProfileEvent
import com.dalnezo.app.event.UserTapScanEvent
import com.dalnezo.app.managers.BorrowManager
import com.dalnezo.app.managers.OrderManager
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.NotificationModel
import com.dalnezo.app.model.Station
import com.dalnezo.app.model.User
import com.dalnezo.app.utils.BLEUtils
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.DynamicLinkUtils
import com.dalnezo.app.utils.FcmUtils
import com.dalnezo.app.utils.GoogleMapUtils
import com.dalnezo.app.utils.NotificationUtils
import com.dalnezo.app.utils.PermissionUtil
import com.dalnezo.app.utils.TouchUtils
import com.dalnezo.app.utils.UpdateUtils
import com.dalnezo.app.utils.flowbus.ApplicationScopeViewModelProvider
import com.dalnezo.app.utils.flowbus.EventBusCore
import com.dalnezo.app.viewmodel.BorrowViewModel
import com.dalnezo.app.viewmodel.UserInfoViewModel
import com.dalnezo.app.widgets.NavigationHeaderView
import com.dalnezo.app.widgets.StationCardView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.material.navigation.NavigationView
import com.gyf.immersionbar.ImmersionBar
import com.king.camera.scan.CameraScan
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    View.OnClickListener,
    Chronometer.OnChronometerTickListener,
    Animator.AnimatorListener {
    /**
     * Double-back-to-exit flag; it stays true for 1500 ms after the first back press.
     */
    private var mExit = false
    private lateinit var bleUtils: BLEUtils
    /**
     * Both view models are scoped to this activity and are created on first use, which is in
     * initViewModel.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this)[UserInfoViewModel::class.java]
    }
    private val borrowViewModel: BorrowViewModel by lazy {
        ViewModelProvider(this)[BorrowViewModel::class.java]
    }
    /**
     * Inflated lazily, so the first access is in onCreate through setContentView; everything else
     * reads the same instance.
     */
    internal val topBinding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Reads the included app-bar binding on each access; it holds the map, the toolbar, the
     * station card and the rental bar.
     */
    private val subBinding: AppBarMainBinding
        get() = topBinding.subView

    /**
     * Stays null until onMapReady, and onRestart uses that null to retry loading the map.
     */
    private var googleMap: GoogleMap? = null
    private var mapUtils: GoogleMapUtils? = null
    /**
     * Station id from the last successful QR scan; it is passed to borrowManager.onActivityResult.
     */
    private var stationCode: String? = null
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var mapFragment: SupportMapFragment? = null
    /**
     * Order matters: the lateinit location client must be set before the map loads, because
     * onMapReady passes it to GoogleMapUtils, and initViewModel runs before initData so the user
     * and order observers catch the first responses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(topBinding.root)
        setSupportActionBar(subBinding.mainToolbar)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        initHomePage()
        initSideMenu()
        initViewModel()
        initData()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs again after returning to the activity; if the fragment exists but no map was
        // delivered, for example because location permission was refused at launch, it asks for
        // the map once more.
        PermissionUtil.requestLocationPermission(this) {
            if (mapFragment != null && googleMap == null) {
                mapFragment?.getMapAsync(this)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Stops the meter view so it does not keep running past the activity.
        subBinding.mainMeterView.stop()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // A press that closes the drawer ends there and does not count toward the exit check below.
        if (topBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            topBinding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        // With the first press, mExit is set, a toast shows, and a delayed reset clears it after
        // 1500 ms. A second press at 800 ms finishes the activity, but a second press at 2000 ms
        // starts the cycle again.
        if (mExit) {
            super.onBackPressed()
            finishAfterTransition()
        } else {
            mExit = true
            ToastUtils.showShort(R.string.hint_key_back_quit)
            Handler(mainLooper).postDelayed({ mExit = false }, 1500)
        }
    }


    private fun initHomePage() {

        // The hint is a formatted string resource with the brand name as its argument.
        subBinding.mainTvNearByStation.hint = getString(R.string.tv_nearby_shops, "DalneZo")
        subBinding.mainTvNearByStation.setOnClickListener(this)
        subBinding.mainTvScan.setOnClickListener(this)
        subBinding.mainIvLocate.setOnClickListener(this)
        subBinding.mainIvHelp.setOnClickListener(this)
        subBinding.mainStationCardView.setOnClickListener(this)
        // The chronometer is nullable in the rental bar, so the tick listener is only attached
        // when it exists.
        subBinding.bottomRentalStatus.chronometer?.onChronometerTickListener = this
        subBinding.mainMeterView.setOnClickListener(this)

        // The cast to a nullable type yields null if the fragment is absent, and every later use
        // is null-safe.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.main_fragment_google_map) as SupportMapFragment?

        subBinding.imageButton.setOnClickListener {
            ActivityUtils.startActivity(NotificationsActivity::class.java)
        }

        subBinding.mainIvMenu.setOnClickListener {
            topBinding.drawerLayout.open()
        }

        subBinding.mainIvSearch.setOnClickListener {
            ActivityUtils.startActivity(
                StationListActivity.getIntent(this, StationListActivity.LIST_TYPE_RENT)
            )
        }
    }

    private fun initSideMenu() {

        // A drawer toggle bound to the toolbar that also slides the main content along with the
        // drawer.
        val drawerToggle = object : ActionBarDrawerToggle(
            this,
            topBinding.drawerLayout,
            subBinding.mainToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Child 0 of the DrawerLayout is the main content. With a 300 px drawer half open
                // (offset 0.5), the content shifts 150 px right.
                val mContent = topBinding.drawerLayout.getChildAt(0)
                mContent?.translationX = drawerView.measuredWidth * slideOffset
                mContent?.invalidate()
            }
        }

        // Colours the hamburger/arrow icon; syncState then makes the icon match the drawer's
        // current open state.
        drawerToggle.drawerArrowDrawable.color = ColorUtils.getColor(R.color.mainText)
        topBinding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // The header is added in code, so it is header index 0, which is what updateSideMenuHeader
        // reads back.
        val headerView: View = NavigationHeaderView(this)
        topBinding.navView.addHeaderView(headerView)
        // The partner link lives inside the navigation view and is handled by onClick like the
        // home-screen buttons.
        topBinding.navView.findViewById<View>(R.id.tv_be_partner).setOnClickListener(this)
        topBinding.navView.setNavigationItemSelectedListener(this)


        // Makes the bars transparent, then pushes the header down by the status-bar height so it
        // is not drawn under it.
        ImmersionBar.with(this).transparentBar().init()
        BarUtils.addMarginTopEqualStatusBarHeight(headerView)
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)

    }

    private fun initData() {

        // Runs the startup requests: version check, user info, order status, push token binding
        // and notification check, and dynamic links from the launch intent.
        UpdateUtils(this).checkNewVersion()
        queryUserInfo()
        queryOrderStatus()
        FcmUtils.bindFCMToken()
        NotificationUtils.checkRemoteNotification()
        DynamicLinkUtils.receiveDynamicLinks(this, intent)
        // The map is only requested once location permission is granted.
        PermissionUtil.requestLocationPermission(this) {
            mapFragment?.getMapAsync(this)
        }

        bleUtils = BLEUtils(this)
        PermissionUtil.requestNotificationPermission(this) {

        }

    }

    private fun initViewModel() {
        // A null user is ignored. Each emitted user refreshes the drawer header and may trigger
        // the card or phone prompts.
        userInfoViewModel.user.observe(this) {
            it?.let {
                updateSideMenuHeader(it)
                checkPaymentMethod(it)
            }
        }
        borrowViewModel.orderStatusLiveData.observe(this) { status ->
            if (status.isRenting()) {
                val order = status.order ?: return@observe
                OrderManager.saveRentalStatus(order)
                subBinding.bottomRentalStatus.updateOrder(order)
            } else {
                // The server says not renting while the local copy still says renting, so a
                // returned event is posted for the locally stored order id;
                // onPowerBankReturnedEvent below handles it.
                if (OrderManager.isRenting()) {
                    EventBus.getDefault().post(
                        PowerBankReturnedEvent(OrderManager.getOID(), false)
                    )
                }
            }
        }

        // Scan taps come through the app-scoped flow bus. They are only delivered while this
        // activity is at least STARTED, and they run on the main dispatcher.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this@MainActivity,
                UserTapScanEvent::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: UserTapScanEvent ->
                scanQRCode()
            }
    }

    override fun onClick(v: View) {

        // Dispatches by view id; ids not listed here are ignored.
        when (v.id) {
            R.id.main_tv_near_by_station -> {
                ActivityUtils.startActivity(
                    StationListActivity.getIntent(this, StationListActivity.LIST_TYPE_RENT)
                )
            }
            R.id.main_tv_scan -> {
                scanQRCode()
            }
            R.id.main_iv_locate -> {
                mapUtils?.locateUserCoordinate(this)
            }
            R.id.main_iv_help -> {
                ActivityUtils.startActivity(HelpActivity::class.java)
            }
            R.id.tv_be_partner -> {
                ActivityUtils.startActivity(BePartnerActivity::class.java)
            }

            // The station card opens details only when a station has been set on it by a marker
            // click.
            R.id.main_station_card_view -> {
                (v as StationCardView).station?.let {
                    ActivityUtils.startActivity(StationDetailsActivity.getIntent(this, it))
                }
            }
            else -> {}
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Unknown menu ids fall back to launching MainActivity again. Returning true marks the
        // item as selected.
        val cls = when (item.itemId) {
            R.id.nav_setting -> SettingActivity::class.java
            R.id.nav_rent_history -> RentalHistoryActivity::class.java
            R.id.nav_billing -> PaymentMethodActivity::class.java
            R.id.nav_help_center -> HelpActivity::class.java
            R.id.nav_coupon -> MyCouponsActivity::class.java
            R.id.nav_invite -> InviteFriendActivity::class.java
            R.id.nav_notification -> NotificationsActivity::class.java
            R.id.nav_subscription -> SubscriptionActivity::class.java
            else -> MainActivity::class.java
        }
        startActivity(Intent(this, cls))
        return true

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the old request-code API are forwarded with the last scanned station code.
        // The QR launcher's result does not come here; it goes to its own callback.
        borrowManager.onActivityResult(requestCode, data, stationCode)
    }

    /**
     * Stores the map, routes marker clicks here, and hands map setup to GoogleMapUtils with an
     * empty callback.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnMarkerClickListener(this)
        mapUtils = GoogleMapUtils(this, googleMap, fusedLocationProviderClient) {}
        mapUtils?.initMapUX(googleMap)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker without a tag returns false, so the map's default marker behaviour runs. A
        // tagged marker is read as a Station, shown on the card, and the click is consumed.
        if (ObjectUtils.isEmpty(marker.tag)) return false
        subBinding.mainStationCardView.station = marker.tag as Station
        return true
    }

    /**
     * 定位成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        // Hides the station card after the location event.
        subBinding.mainStationCardView.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        UserManager.getUser()?.let {
            updateSideMenuHeader(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRentingPowerBankEvent(event: RentingPowerBankEvent) {
        // The pick-device dialog shows for every renting event. The timer and the status query
        // start only on success and when the enable_timer flag is on.
        DialogUtil.showPickDevice(this)
        if (event.success() && resources.getBoolean(R.bool.enable_timer)) {
            subBinding.bottomRentalStatus.start(SystemClock.elapsedRealtime())
            queryOrderStatus()
        }
    }

    private fun queryOrderStatus() {
        // With the timer feature off nothing is queried. A logged-out user gets the bar stopped
        // instead; otherwise the result arrives through orderStatusLiveData.
        if (!resources.getBoolean(R.bool.enable_timer)) return
        if (!UserManager.userIsLogin()) {
            subBinding.bottomRentalStatus.stop()
            return
        }
        borrowViewModel.getOrderStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPowerBankReturnedEvent(event: PowerBankReturnedEvent) {
        Log.d(TAG, "onPowerBankReturnedEvent: isRenting:${OrderManager.isRenting()}")
        Log.d(TAG, "onPowerBankReturnedEvent: onGoingOID:${OrderManager.getOID()}")
        // A return reported from the order detail clears the rental state unconditionally. Other
        // sources clear it only when OrderManager agrees for that rentId.
        if (event.isFromOrderDetail()) {
            restoreNormalStatus()
        } else {
            if (OrderManager.shouldChangeRentalStatus(event.rentId)) {
                restoreNormalStatus()
            }

            // The returned rent id is remembered under "sp_last_oid" before its detail screen
            // opens.
            if (OrderManager.shouldShowOrderDetail(event.rentId)) {
                SPUtils.getInstance().put("sp_last_oid", event.rentId)
                ActivityUtils.startActivity(OrderDetailActivity.getIntent(this, event.rentId))
            }
        }
    }

    private fun restoreNormalStatus() {
        Log.d(TAG, "restoreNormalStatus: ")
        // Clears the persisted rental and stops the bottom bar together, so the two stay
        // consistent.
        OrderManager.clearRentalStatus()
        subBinding.bottomRentalStatus.stop()
    }

    private fun queryUserInfo() {
        // The cached user fills the header at once; the network result later arrives through the
        // user LiveData.
        loadCachedUserInfo()
        userInfoViewModel.getUserInfo()
    }

    private fun loadCachedUserInfo() {
        // A cached user is shown only while the user is logged in.
        UserManager.getUser()?.takeIf { UserManager.userIsLogin() }?.let {
            updateSideMenuHeader(it)
        }
    }

    private fun updateSideMenuHeader(user: User) {
        val headerView = topBinding.navView.getHeaderView(0)
        // A safe cast, so a header of any other type is left untouched.
        val normalHeader = headerView as? NavigationHeaderView
        normalHeader?.setUserInfo(user)
    }

    private fun checkPaymentMethod(user: User) {
        // The two checks are independent, so one user can get both the add-card dialog and the
        // profile screen.
        if (user.shouldPromptBindCard()) {
            showAddPaymentMethod()
        }
        if (user.needFillTelPhone()) {
            val intent = Intent(this, ProfileActivity::class.java)
            // The flag tells the profile screen to ask for a phone number.
            intent.putExtra("Key_need_fill_phone_num", true)
            ActivityUtils.startActivity(intent)
        }
    }

    private fun showAddPaymentMethod() {
        val dialog = AddPaymentMethodDialog.newInstance()
        // Skips showing the dialog once the fragment manager is destroyed, where a fragment
        // transaction can no longer run.
        if (!dialog.isAdded && !supportFragmentManager.isDestroyed) {
            dialog.show(supportFragmentManager, "AddPaymentMethodDialog")
        }
    }

    private fun scanQRCode() {
        // The scanner opens only after camera permission is granted.
        PermissionUtil.requestCameraPermission(this) {
            val intent = Intent(this, QRCodeActivity::class.java)
            qrCodeLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is STARTED, as the Activity Result API requires.
     */
    private val qrCodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled scan, missing data, or an unparseable result is silently ignored.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val scanResult = CameraScan.parseScanResult(data)
                scanResult?.let { handleQRCodeScanResult(it) }
            }
        }

    private fun handleQRCodeScanResult(urlString: String) {
        val stationId = parseCodeFromRawData(urlString)
        // An empty or null code does nothing. A valid code is kept for onActivityResult and opens
        // the borrow confirmation.
        if (!stationId.isNullOrEmpty()) {
            stationCode = stationId
            ActivityUtils.startActivity(BorrowConfirmActivity.getIntent(this, stationId))
        }
    }

    private fun parseCodeFromRawData(rawData: String): String? {
        // Takes the last non-empty path segment: "a/b/ABC/" gives "ABC", a string with no slash is
        // returned whole, and an empty string gives null.
        return rawData
            .split("/")
            .filter { it.isNotEmpty() }
            .lastOrNull()
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Integer seconds since the chronometer base; for example, a base of 10 000 ms at 70 000
        // ms gives 60. Queries fire at 60, 120, 180 and so on, and 0 is skipped so the start does
        // not trigger a query.
        val elapsedSeconds = (SystemClock.elapsedRealtime() - chronometer.base) / 1000
        if (elapsedSeconds % REQUEST_FREQUENCY == 0L && elapsedSeconds != 0L) {
            queryOrderStatus()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch-down outside the station card hides it. The event is still dispatched normally
        // afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN
            && TouchUtils.clickOutsideView(subBinding.mainStationCardView, ev)
        ) {
            subBinding.mainStationCardView.visibility = View.GONE
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // When the animation this activity listens to ends, the spot marker's ripple animation
        // starts.
        subBinding.spotMarkerView.startRippleAnima()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Created on first use, which in this class is onActivityResult.
     */
    private val borrowManager: BorrowManager by lazy {
        BorrowManager(this)
    }

    companion object {
        const val TAG = "MainActivity"
        /**
         * Measured in seconds; onChronometerTick uses it as the query interval.
         */
        const val REQUEST_FREQUENCY = 60

        private const val EXTRA_NOTIFICATION = "extra.notification"
        /**
         * Builds a launch intent for this activity with the notification attached under
         * EXTRA_NOTIFICATION.
         */
        fun getIntent(context: Context, notification: NotificationModel): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_NOTIFICATION, notification)
            return intent
        }
    }
}
