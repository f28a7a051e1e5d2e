/*
 * Shows the order confirmation screen for a scanned station, where the user picks a plan option
 * and a payment card and then borrows a power bank. Three loads run at once (station price via the
 * view model, payment cards over the network, and a fixed list of plans), and each reports to a
 * shared counter; the list is built only after all three have reported. Card and plan picks are
 * stored as indexes into `cardList` and `subList`, and the confirm button and subscription events
 * read the card index to choose the payment id. EventBus card-binding events reload just the card
 * part of the list.
 */
package com.dalnezo.app.components.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.SubAndCardAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.components.subscription.SubscriptionDataWrapper
import com.dalnezo.app.components.subscription.SubscriptionModel
import com.dalnezo.app.components.subscription.SubscriptionViewModel
import com.dalnezo.app.databinding.ActivityBorrowConfirmBinding
import com.dalnezo.app.databinding.HeaderBorrowConfirmBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.event.SubscriptionEvent
import com.dalnezo.app.managers.BorrowManager
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.AddBankCardModel
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.BorrowMode
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.NoSubscriptionModel
import com.dalnezo.app.model.StationPriceModel
import com.dalnezo.app.model.WalletSection
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.StationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BorrowConfirmActivity : BaseBindingActivity<ActivityBorrowConfirmBinding>() {

    /**
     * Set in `loadData` only when the intent carries the extra; while it is null, borrowing does
     * nothing.
     */
    private var stationCode: String? = null
    private val stationViewModel by lazy { ViewModelProvider(this)[StationsViewModel::class.java] }
    private val subscriptionViewModel by lazy { ViewModelProvider(this)[SubscriptionViewModel::class.java] }
    private val headerBinding by lazy {
        // Inflated with the recycler view as parent but not attached, so it can be added later as
        // an adapter header.
        HeaderBorrowConfirmBinding.inflate(layoutInflater, binding.recyclerView, false)
    }
    /**
     * Counts finished loads for `handleRequestResult`. It goes back to 0 after the third call.
     */
    private var requestCount = 0
    private val borrowManager by lazy { BorrowManager(this) }

    lateinit var adapter: SubAndCardAdapter
    private val cardList = ArrayList<BankCardModel>()
    private val dataList = ArrayList<SectionEntity>()
    private val subList = ArrayList<SubscriptionDataWrapper>()
    /**
     * -1 means no card is selected, and the borrow then sends a null payment id.
     */
    private var selectedCardIndex = -1
    /**
     * Starts at 0, which is the no-subscription entry once `handleRequestResult` puts it at the
     * front of `subList`.
     */
    private var selectedSubIndex = 0

    /**
     * Must be set by the price observer before `handleRequestResult` builds the no-subscription
     * entry.
     */
    lateinit var defaultPriceModel: StationPriceModel
    private var ownedSubscription: SubscriptionModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole life of the activity so card-binding and subscription events
        // are received; it is unregistered in `onDestroy`.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_order_payment_title)
        adapter = SubAndCardAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Selection is kept in the models' own flags (`selected` for plans, `isDefault` for
        // cards), so the old item is cleared, the new one is set and the whole list is redrawn.
        adapter.setOnItemClickListener { adapter, _, position ->
            var data = adapter.data[position]
            when (data) {
                is SubscriptionDataWrapper -> {
                    // 点击了包月
                    val index = subList.indexOf(data)
                    // Tapping the item that is already selected changes nothing.
                    if (index == selectedSubIndex) return@setOnItemClickListener
                    data.data.selected = true
                    subList[selectedSubIndex].data.selected = false
                    adapter.notifyDataSetChanged()
                    selectedSubIndex = index

                }
                is BankCardModel -> {
                    // 点击了卡
                    val index = cardList.indexOf(data)
                    if (index == selectedCardIndex) return@setOnItemClickListener
                    data.isDefault = true
                    // Only clear a previous card when there is one; with -1 there is nothing to
                    // unselect.
                    if (selectedCardIndex != -1) {
                        val model = cardList[selectedCardIndex]
                        model.isDefault = false
                    }
                    adapter.notifyDataSetChanged()
                    selectedCardIndex = index
                }
                is AddBankCardModel -> {
                    // 点击了添加用户Card
                    ActivityUtils.startActivity(AddCardActivity::class.java)
                }
            }
        }

        binding.buttonConfirm.setOnClickListener {
            // Borrowing with no card selected is still allowed and passes a null payment id.
            if (selectedCardIndex == -1) {
                borrowPowerBank(stationCode, null)
            } else {
                val paymentId = cardList[selectedCardIndex].card_id
                borrowPowerBank(stationCode, paymentId)
            }
        }

        binding.textViewTopUp.setOnClickListener {
            // 跳转钱包页面
            ActivityUtils.startActivity(WalletsActivity::class.java)
        }

        initViewModel()
    }

    override fun loadData() {
        baseBinding.loading.showLoading()
        // All three loads start only when the station code is present. Without it the loading view
        // stays up and `stationCode` stays null.
        stationCode = intent.getStringExtra(RESULT_QRCODE_STRING)?.let {
            queryStationPriceInfo(it)
            getPaymentMethods(false)
            getSubscriptions(it)

            it
        }
    }

    /**
     * With `isForce` false this is the first load and feeds the shared counter. With true it is a
     * refresh after a card is bound, and it rebuilds the card part of the list directly.
     */
    private fun getPaymentMethods(isForce: Boolean) {
        if (isForce) baseBinding.loading.showLoading()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                val response = try {
                    Api.get().getPaymentMethods()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Any thrown error is turned into a failed result, so the code after
                    // `withContext` handles it like a server failure.
                    return@withContext ApiException.build(e).toResponse<DataWrapper<BankCardModel>>()
                }
                when (response.errCode) {
                    // 登录失效
                    ApiException.CODE_AUTH_INVALID -> {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        // Cancels the `withContext` scope; `logOut` on the next line still runs
                        // because nothing suspends in between.
                        this.cancel()
                        UserManager.logOut()
                    }
                    // 参数错误
                    30001 -> {
                        // For this error code the server response is swapped for one holding a
                        // local parameter-error message.
                        return@withContext ResponseResult<DataWrapper<BankCardModel>>(
                            response.errCode,
                            App.context.getString(R.string.err_param_error)
                        )
                    }
                }
                response
            }

            if (result.isSuccess) {
                selectedCardIndex = -1
                val list = result.data?.list ?: emptyList()
                // If several cards are flagged default, the last one wins. If none is flagged, the
                // index stays -1.
                for (i in list.indices) {
                    if (list[i].isDefault) selectedCardIndex = i
                }

                if (isForce) {
                    // Old cards and the add-card entry are removed, then the new cards and a fresh
                    // add-card entry are added at the end, after the plans and the section title.
                    dataList.removeAll(cardList.toSet())
                    dataList.removeAll { it is AddBankCardModel }
                    cardList.clear()
                    cardList.addAll(list)
                    dataList.addAll(cardList)
                    // 添加"新增卡"
                    dataList.add(AddBankCardModel())
                    adapter.setList(dataList)
                    baseBinding.loading.showContent()
                } else {
                    cardList.clear()
                    cardList.addAll(list)
                    // Counts as one of the three loads.
                    handleRequestResult()
                }
            } else {
                // A failed first load never reports to the counter, so the full list is not built.
                baseBinding.loading.showError()
            }
        }
    }

    private fun getSubscriptions(stationCode: String) {
        // The plan list is filled locally and the counter is reported at once, so this load
        // finishes first.
        subList.addAll(
            arrayListOf(
                SubscriptionDataWrapper(
                    SubscriptionModel(
                        name = "Mini Saver",
                        desc = "Free for 12 hours per rental period.\nThen it goes to the default rental rate"
                    )
                ),
                SubscriptionDataWrapper(
                    SubscriptionModel(
                        name = "Super Saver",
                        desc = "Free for 12 hours per rental period. Then it goes to the default rental rate"
                    )
                )
            )
        )
        handleRequestResult()
    }

    private fun initViewModel() {
        stationViewModel.stationPriceLiveData.observe(this) {
            // Shows the price in the header and stores it for the no-subscription entry before
            // reporting to the counter.
            baseBinding.loading.showContent()
            headerBinding.rentalPriceView.updatePriceView(it)
            defaultPriceModel = it
            if (it.borrowMode == BorrowMode.BALANCE) {
                // A null balance or deposit counts as 0. For example, a balance of 2.0 with a
                // deposit of 5.0 shows the recharge dialog with "5.0" and reveals the top-up
                // button.
                if ((it.balance ?: 0f) < (it.deposit ?: 0f)) {
                    val message = getString(R.string.msg_insufficient_balance, "${it.deposit}")
                    DialogUtil.showNeedRechargeBalanceDialog(message)
                    binding.textViewTopUp.visibility = View.VISIBLE
                }
            }
            handleRequestResult()
        }
    }

    private fun handleRequestResult() {
        // Returns until the third report. After that the counter is reset, so a later report
        // starts counting again.
        requestCount++
        if (requestCount != 3) return
        requestCount = 0
        dataList.clear()
        if (ownedSubscription == null) {
            // 1.无包月，include 非包月卡
            // 将非包月插入到包月数据源List的最上方
            subList.add(0, NoSubscriptionModel(defaultPriceModel))
            subList[selectedSubIndex].data.selected = true
            dataList.addAll(subList)
            // 2.支付方式
            dataList.add(WalletSection(getString(R.string.hint_select_payment_payment)))
            dataList.addAll(cardList)
            // 添加"新增卡"
            dataList.add(AddBankCardModel())
        } else {
            // 1.已有包月，显示头部
            adapter.addHeaderView(headerBinding.root)
            // 2.支付方式
            dataList.add(WalletSection(getString(R.string.hint_select_payment_payment)))
            dataList.addAll(cardList)
            // 添加"新增卡"
            dataList.add(AddBankCardModel())
        }
        // Replaces the adapter's data with the newly built list.
        adapter.setList(dataList)
        baseBinding.loading.showContent()
    }

    private fun queryStationPriceInfo(stationCode: String) {
        stationViewModel.getStationPriceInfo(stationCode)
    }

    private fun borrowPowerBank(stationCode: String?, paymentId: String?) {
        stationCode?.let {
            // Skipped when no station code was read from the intent.
            borrowManager.borrowPowerBank(it, paymentId)
        }
    }

    private fun makeSubscription(id: String, autoRenew: Int, paymentId: String) {
        DialogUtil.showLoading()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the borrow manager, together with the station code it needs.
        borrowManager.onActivityResult(requestCode, data, stationCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindCardEvent(event: BindCardEvent) {
        // 新绑定了bank card，刷新界面
        getPaymentMethods(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: SubscriptionEvent) {
        // Uses the currently selected card, or null when none is selected, the same way the
        // confirm button does.
        val paymentId = if (selectedCardIndex == -1) null else cardList[selectedCardIndex].card_id
        borrowPowerBank(stationCode, paymentId)
    }


    companion object {
        const val RESULT_QRCODE_STRING = "result_extra_qrcode_string"

        /**
         * Builds the intent that `loadData` reads the station code from.
         */
        fun getIntent(context: Context, stationCode: String): Intent {
            return Intent(context, BorrowConfirmActivity::class.java).apply {
                putExtra(RESULT_QRCODE_STRING, stationCode)
            }
        }
    }
}
