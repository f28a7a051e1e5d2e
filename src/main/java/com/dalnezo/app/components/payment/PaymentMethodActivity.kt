/*
 * Shows a payment screen that lists saved bank cards, a cash balance and, when a resource flag is
 * on, coupons, all gathered from three separate loads. loadData resets a counter and starts three
 * ViewModel requests. Each successful observer stores its data in a shared field and calls
 * resolveResult, which rebuilds the flat item list only after the third response. Taps are routed
 * by the type of the item's model. Card changes post BindCardEvent, which this screen also
 * receives through EventBus to reload everything, while balance changes refresh only the cash row.
 */
package com.dalnezo.app.components.payment

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.PaymentMethodAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.coupon.AddCouponActivity
import com.dalnezo.app.databinding.ActivityPaymentMethodBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.event.PayBalanceEvent
import com.dalnezo.app.event.UserInfoChangedEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.CashModel
import com.dalnezo.app.model.CouponModel
import com.dalnezo.app.model.FooterModel
import com.dalnezo.app.model.HeaderModel
import com.dalnezo.app.model.WalletItemEntity
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.CouponViewModel
import com.dalnezo.app.viewmodel.PaymentMethodViewModel
import com.dalnezo.app.viewmodel.UserInfoViewModel
import com.kongzue.dialog.v3.TipDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentMethodActivity : BaseBindingActivity<ActivityPaymentMethodBinding>() {

    private val paymentMethodViewModel: PaymentMethodViewModel by lazy {
        ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }
    private val couponViewModel: CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }
    private val userViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    private lateinit var paymentMethodAdapter: PaymentMethodAdapter
    /**
     * Counts successful responses since the last loadData. A failing load shows the error state
     * without counting, so the list is not rebuilt until a retry resets the count.
     */
    private var requestCount = 0
    private val bankCardList = mutableListOf<BankCardModel>()
    private val couponDataList = mutableListOf<CouponModel>()
    /**
     * A single instance reused across rebuilds, so onUserInfoChanged can change its cash in place
     * and refresh just that row.
     */
    private val cashModel = CashModel(0.0f)
    /**
     * Adapter positions index straight into this list in the click listener, so it must stay the
     * list handed to the adapter.
     */
    private val entityList = mutableListOf<WalletItemEntity>()

    override fun loadView() {
        // Registered here and unregistered in onDestroy, so events only reach a live screen.
        EventBus.getDefault().register(this)
        setToolbarTitle(R.string.menu_title_wallet)
        paymentMethodAdapter = PaymentMethodAdapter()
        // The item's model type picks the action. Header and coupon items match no branch, so
        // tapping them does nothing.
        paymentMethodAdapter.setOnItemClickListener { _, _, position ->
            when (val data = entityList[position].data) {
                is FooterModel -> {
                    // Footer indices are the companion constants set in resolveResult.
                    when (data.index) {
                        PAYMENT_METHOD_INDEX -> {
                            ActivityUtils.startActivity(AddCardActivity::class.java)
                        }
                        ADD_PROMO_CODE_INDEX -> {
                            ActivityUtils.startActivity(AddCouponActivity::class.java)
                        }
                        PAYMENT_METHOD_TRANSFER -> {
                            // The transfer footer opens the wallets screen with this extra set to
                            // true, while the cash row opens it without the extra.
                            val intent = Intent(this@PaymentMethodActivity, WalletsActivity::class.java).apply {
                                putExtra("Wallet_Need_Selected_Transfer", true)
                            }
                            ActivityUtils.startActivity(intent)
                        }
                    }
                }
                is BankCardModel -> {
                    showCardOptionDialog(data)
                }
                is CashModel -> {
                    ActivityUtils.startActivity(WalletsActivity::class.java)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = paymentMethodAdapter
        initViewModel()
    }

    private fun initViewModel() {
        // Each of the three loaders replaces its stored data on success and counts toward
        // resolveResult, or switches to the error view on failure.
        paymentMethodViewModel.paymentMethodLiveData.observe(this) { result ->
            if (result.isSuccess) {
                bankCardList.clear()
                bankCardList.addAll(result.data!!.list)
                resolveResult()
            } else {
                baseBinding.loading.showError()
            }
        }
        couponViewModel.couponsLiveData.observe(this) { result ->
            if (result.isSuccess) {
                couponDataList.clear()
                couponDataList.addAll(result.data!!.list)
                resolveResult()
            } else {
                baseBinding.loading.showError()
            }
        }
        userViewModel.walletLiveData.observe(this) { result ->
            if (result.isSuccess) {
                // The amount is written into the shared cashModel rather than a new object,
                // keeping the reference held by entityList valid.
                cashModel.cash = result.data!!.amount
                resolveResult()
            } else {
                baseBinding.loading.showError()
            }
        }
        // Closes the loading dialog opened in setDefaultCard. On success it shows a one-second tip
        // and posts BindCardEvent, which onBindCardEvent turns into a full reload.
        paymentMethodViewModel.defaultCardLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess) {
                TipDialog.show(
                    ActivityUtils.getTopActivity() as AppCompatActivity,
                    null,
                    TipDialog.TYPE.SUCCESS
                ).setTipTime(1000)
                EventBus.getDefault().post(BindCardEvent())
            } else {
                ToastUtils.showLong(result.errorMsg)
            }
        }
        // Mirrors the default-card flow for deletion, but shows a short toast on failure instead
        // of a long one.
        paymentMethodViewModel.deleteCardLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess) {
                TipDialog.show(
                    ActivityUtils.getTopActivity() as AppCompatActivity,
                    null,
                    TipDialog.TYPE.SUCCESS
                ).setTipTime(1000)
                EventBus.getDefault().post(BindCardEvent())
            } else {
                ToastUtils.showShort(result.errorMsg)
            }
        }
    }

    override fun loadData() {
        baseBinding.loading.showLoading()
        // Resetting before the requests start keeps counts from an earlier, partly failed round
        // from completing this one.
        requestCount = 0
        paymentMethodViewModel.getPaymentMethods()
        couponViewModel.loadCouponData()
        userViewModel.loadUserWalletInfo()
    }

    override fun retryLoading() {
        loadData()
    }

    private fun resolveResult() {
        // Build the list only once cards, coupons and wallet have all arrived
        requestCount += 1
        // For example, wallet arrives (1), then coupons (2), then cards (3); only the third call
        // builds the list, whatever the arrival order.
        if (requestCount != 3) return
        baseBinding.loading.showContent()
        // Cleared so the next loadData round counts from zero again.
        requestCount = 0
        entityList.clear()
        // Order is header, cards, add-method footer, transfer footer, cash, then optionally the
        // promotions section. With two cards the cash row lands at index 5, which is 2 + 3.
        entityList.add(WalletItemEntity(HeaderModel(R.string.menu_title_payment)))
        for (bankCardModel in bankCardList) {
            entityList.add(WalletItemEntity(bankCardModel))
        }
        entityList.add(
            WalletItemEntity(
                FooterModel(
                    R.string.btn_add_payment_method,
                    PAYMENT_METHOD_INDEX
                )
            )
        )
        entityList.add(
            WalletItemEntity(
                FooterModel(
                    R.string.tv_transfer_pay,
                    PAYMENT_METHOD_TRANSFER
                )
            )
        )

        entityList.add(WalletItemEntity(cashModel))

        // Read from resources, so the promotions section can be switched on or off per build or
        // resource qualifier without code changes.
        val enableCoupon: Boolean =
            resources.getBoolean(R.bool.enable_coupon)
        if (enableCoupon) {
            entityList.add(WalletItemEntity(HeaderModel(R.string.toolbar_promotions_title)))
            for (couponModel in couponDataList) {
                entityList.add(WalletItemEntity(couponModel))
            }

            entityList.add(
                WalletItemEntity(
                    FooterModel(
                        R.string.btn_add_promotions,
                        ADD_PROMO_CODE_INDEX
                    )
                )
            )
        }
        paymentMethodAdapter.setList(entityList)
    }

    private fun showCardOptionDialog(data: BankCardModel) {
        // Array positions 0 and 1 are the which values matched in the dialog's when below.
        val options = arrayOf<CharSequence>(
            getString(
                R.string.btn_set_default
            ),
            getString(
                R.string.btn_delete_card
            )
        )
        val cardId = data.card_id
        // A null payment type is passed on as an empty string.
        val paymentType = data.payment_type.orEmpty()
        AlertDialog.Builder(this)
            .setTitle(R.string.common_options)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        setDefaultCard(cardId)
                    }
                    1 -> {
                        deleteCard(cardId, paymentType)
                    }
                    else -> {
                        // The dialog has only two items, so any other index throws.
                        throw RuntimeException("Out of index")
                    }
                }
            }.create().show()
    }

    private fun setDefaultCard(cardId: String) {
        // This loading dialog is dismissed by the defaultCardLiveData observer when the result
        // arrives.
        DialogUtil.showLoading(this)
        paymentMethodViewModel.setDefaultCard(cardId)
    }

    private fun deleteCard(cardId: String, paymentType: String) {
        DialogUtil.showLoading(this)
        // Its loading dialog is dismissed by the deleteCardLiveData observer.
        paymentMethodViewModel.deleteCard(cardId, paymentType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindCardEvent(event: BindCardEvent) {
        // Reloads cards, coupons and wallet together, including after this screen's own
        // set-default or delete succeeds.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayBalanceEvent(event: PayBalanceEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: UserInfoChangedEvent) {
        // Takes the balance from UserManager instead of reloading, and updates only that row.
        cashModel.cash = UserManager.balance
        // Cash item follows the header, the cards and the two footers
        paymentMethodAdapter.notifyItemChanged(bankCardList.size + 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy still stops events from reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Footer index values, compared in the click listener to choose the screen to open.
         */
        const val PAYMENT_METHOD_INDEX = 0x00
        const val ADD_PROMO_CODE_INDEX = 0x01
        const val PAYMENT_METHOD_TRANSFER = 0x03

        /**
         * Builds an explicit intent so callers can open this screen without naming the class.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, PaymentMethodActivity::class.java)
        }
    }
}
