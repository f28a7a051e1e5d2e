/*
 * Runs the wallet top-up screen: a balance header with a recharge amount picker sits above a list
 * of payment methods, and card rows are shown under the bank-card method only while that method is
 * selected. The wallet and card lists come from two view models, which are reloaded on every
 * resume, on retry and on EventBus events. Each successful card load also fetches the payment
 * config that the transfer path needs. The selection state lives as indexes into paymentMethodList
 * and bankCards, and the adapter's data holds those same objects, so both must change together.
 * Confirming a payment either starts a Stripe recharge for the chosen card or creates a paystack
 * transfer payment and opens the transfer screen.
 */
package com.dalnezo.app.components.payment

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.WalletAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.databinding.ActivityWalletsBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.event.PayBalanceEvent
import com.dalnezo.app.model.AddBankCardModel
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.PBPaymentConfigModel
import com.dalnezo.app.model.PaymentMethodModel
import com.dalnezo.app.model.PaymentMethodType
import com.dalnezo.app.payment.StripeRechargeParameter
import com.dalnezo.app.payment.StripeRechargeStrategy
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.ToastUtil
import com.dalnezo.app.viewmodel.PaymentMethodViewModel
import com.dalnezo.app.viewmodel.UserInfoViewModel
import com.dalnezo.app.widgets.BalanceView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletsActivity : BaseBindingActivity<ActivityWalletsBinding>() {
    companion object {
        const val TAG = "WalletsActivity"
    }

    /**
     * Both view models are created lazily and scoped to this activity, so repeated reloads reuse
     * one instance.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this)[UserInfoViewModel::class.java]
    }

    private val paymentMethodViewModel: PaymentMethodViewModel by lazy {
        ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    /**
     * Assigned in loadView; both the click handler and the card observer use it, so it must be set
     * before initViewModel runs.
     */
    private lateinit var methodAdapter: WalletAdapter
    private lateinit var balanceView: BalanceView

    /**
     * Index into paymentMethodList, where 0 is BankCard and 1 is transfer, matching the list order
     * below.
     */
    private var selectedPaymentMethodIndex = 0
    /**
     * Index into bankCards of the card marked default, or -1 when there is none; doPay then does
     * nothing for card payments.
     */
    private var selectedBankCardIndex = -1
    private var needSelectedTransfer = false

    /**
     * The order matters because the index checks elsewhere treat position 0 as the bank-card
     * method.
     */
    private var paymentMethodList: ArrayList<SectionEntity> = arrayListOf(
        PaymentMethodModel(type = PaymentMethodType.BankCard, selected = true),
        PaymentMethodModel(type = PaymentMethodType.transfer, selected = false)
    )
    /**
     * Holds the card models plus one trailing AddBankCardModel, and these same objects are
     * inserted into and removed from the adapter's data.
     */
    private var bankCards: ArrayList<SectionEntity> = arrayListOf()

    private lateinit var stripeRechargeStrategy: StripeRechargeStrategy
    var paymentConfigModel: PBPaymentConfigModel? = null

    override fun loadView() {
        EventBus.getDefault().register(this)
        setToolbarTitle(R.string.wallet_top_up)

        // This has to be decided before the adapter is filled, because the list may be replaced
        // here.
        needSelectedTransfer = intent.getBooleanExtra("Wallet_Need_Selected_Transfer", false)

        if (needSelectedTransfer) {
            selectedPaymentMethodIndex = 1
            paymentMethodList = arrayListOf(
                PaymentMethodModel(type = PaymentMethodType.BankCard, selected = false),
                PaymentMethodModel(type = PaymentMethodType.transfer, selected = true)
            )
        }

        stripeRechargeStrategy = StripeRechargeStrategy(this)
        binding.btnDone.setOnClickListener { toPay() }
        binding.chargeRecords.setOnClickListener { ActivityUtils.startActivity(PaymentRecordActivity::class.java) }

        methodAdapter = WalletAdapter().apply {
            data.addAll(paymentMethodList)
            setOnItemClickListener { adapter, _, position ->
                val newSelected = this@WalletsActivity.methodAdapter.data[position]
                if (newSelected is PaymentMethodModel) {
                    val newSelectedIndex = paymentMethodList.indexOf(newSelected)
                    // With two methods, exactly one branch runs. Going from BankCard to transfer
                    // removes the card rows; going from transfer to BankCard inserts them right
                    // after the clicked row.
                    if (newSelectedIndex != selectedPaymentMethodIndex) {
                        newSelected.selected = true
                        val oldSelectedMethod = paymentMethodList[selectedPaymentMethodIndex] as PaymentMethodModel
                        oldSelectedMethod.selected = false
                        if (oldSelectedMethod.type == PaymentMethodType.BankCard) {
                            this@WalletsActivity.methodAdapter.data.removeAll(bankCards)
                        } else if (newSelected.type == PaymentMethodType.BankCard) {
                            this@WalletsActivity.methodAdapter.data.addAll(position + 1, bankCards)
                        }
                        adapter.notifyDataSetChanged()
                        selectedPaymentMethodIndex = newSelectedIndex
                    }
                } else if (newSelected is BankCardModel) {
                    // Marks the card as default only in memory, and doPay then charges that card.
                    val newSelectedIndex = bankCards.indexOf(newSelected)
                    if (newSelectedIndex != selectedBankCardIndex) {
                        newSelected.isDefault = true
                        // No card may have been marked as default yet
                        if (selectedBankCardIndex != -1) {
                            val oldSelectedBankCard = bankCards[selectedBankCardIndex] as BankCardModel
                            oldSelectedBankCard.isDefault = false
                        }
                        adapter.notifyDataSetChanged()
                        selectedBankCardIndex = newSelectedIndex
                    }
                } else if (newSelected is AddBankCardModel) {
                    // The new card reaches this list through the reload in onResume or through
                    // onBindCardEvent.
                    ActivityUtils.startActivity(AddCardActivity::class.java)
                }
            }
        }

        balanceView = BalanceView(this).apply { setRechargeDenomination(SysConfigs.getAmountList()) }
        // The balance view is added as the adapter header, so it scrolls with the list.
        methodAdapter.addHeaderView(balanceView)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@WalletsActivity)
            adapter = methodAdapter
        }

        // Observers are registered only after the adapter exists, because the card observer edits
        // its data.
        initViewModel()
    }

    override fun loadData() {
    }

    private fun initViewModel() {
        userInfoViewModel.walletLiveData.observe(this) {
            if (it.isSuccess) {
                updateBalance(it.data?.amount)
                baseBinding.loading.showContent()
            } else {
                baseBinding.loading.showError()
            }
        }

        // Rebuilds the card rows. For example, cards [A, B(default)] give bankCards [A, B, Add]
        // and selectedBankCardIndex 1, and with BankCard selected the data becomes [BankCard, A,
        // B, Add, transfer].
        paymentMethodViewModel.paymentMethodLiveData.observe(this) {
            if (it.isSuccess) {
                // Old rows are removed before bankCards is cleared; otherwise removeAll would have
                // nothing to match.
                methodAdapter.data.removeAll(bankCards)
                selectedBankCardIndex = -1
                bankCards.clear()
                val paymentMethods = it.data?.list ?: listOf()
                for (i in paymentMethods.indices) {
                    // If several cards are flagged default, the last one wins; if none are, the
                    // index stays -1.
                    if (paymentMethods[i].isDefault) {
                        selectedBankCardIndex = i
                    }
                    bankCards.add(paymentMethods[i])
                }
                bankCards.add(AddBankCardModel())
                if (selectedPaymentMethodIndex == 0) {
                    // Index 1 is directly after the BankCard row, which is the first data item.
                    methodAdapter.data.addAll(1, bankCards)
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
                baseBinding.loading.showContent()
                // The config is refetched after every successful card load, and only here.
                requestPaymentConfig()
            } else {
                baseBinding.loading.showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also picks up changes made while another screen was on top, such as a
        // card added in AddCardActivity.
        userInfoViewModel.loadUserWalletInfo()
        paymentMethodViewModel.getPaymentMethods()
    }

    /**
     * Reloads the balance and the cards, as onResume does.
     */
    override fun retryLoading() {
        userInfoViewModel.loadUserWalletInfo()
        paymentMethodViewModel.getPaymentMethods()
    }

    private fun updateBalance(balance: Float?) {
        balanceView.updateBalance(balance)
    }

    /**
     * A loading dialog covers the request; an error becomes a toast and keeps the previous config,
     * while success replaces paymentConfigModel.
     */
    private fun requestPaymentConfig() {
        DialogUtil.showLoading()
        paymentMethodViewModel.getPaymentConfigInfo("") { error, data ->
            DialogUtil.dismissLoading()
            if (error != null) {
                ToastUtil.show(error)
            } else {
                paymentConfigModel = data
            }
        }
    }

    /**
     * A balance event reloads only the wallet, and a card event reloads only the card list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayBalanceEvent(event: PayBalanceEvent) {
        baseBinding.loading.showLoading()
        userInfoViewModel.loadUserWalletInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindCardEvent(event: BindCardEvent) {
        baseBinding.loading.showLoading()
        paymentMethodViewModel.getPaymentMethods()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in loadView.
        EventBus.getDefault().unregister(this)
    }

    private fun toPay() {
        // Not cancelable, so only the two buttons close it, and only the positive one goes on to
        // doPay.
        AlertDialog.Builder(this)
            .setTitle(R.string.title_confirm_recharge)
            .setMessage(R.string.msg_confirm_recharge)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .setPositiveButton(R.string.btn_confirmation) { _, _ -> doPay() }
            .show()
    }

    private fun doPay() {
        // Reads the method through the index rather than from the adapter rows.
        val selectedPaymentMethod = paymentMethodList[selectedPaymentMethodIndex] as PaymentMethodModel
        val amount = balanceView.rechargeAmount
        if (selectedPaymentMethod.type == PaymentMethodType.BankCard) {
            if (selectedBankCardIndex == -1) {
                return
            }
            val selectedBankCard = bankCards[selectedBankCardIndex] as BankCardModel
            // Charges the selected card's card_id with the amount chosen in the header, passed as
            // a string.
            stripeRechargeStrategy.beginRecharge(
                StripeRechargeParameter(
                    selectedBankCard.card_id,
                    amount.toString()
                )
            )
        } else if (selectedPaymentMethod.type == PaymentMethodType.transfer) {
            // Shown before the gateway lookup, which is why the early return below has to dismiss
            // it.
            DialogUtil.showLoading()
            // The gateway id comes from the "paystack" entry of the last loaded config; without
            // one nothing is sent.
            val gatewayId = paymentConfigModel?.configList?.find { it.name == "paystack" }?.gatewayId
                ?: return DialogUtil.dismissLoading()
            // On success, the returned result is passed as a Serializable extra to
            // PBPayTransferParamActivity; on error, a toast is shown and nothing opens.
            paymentMethodViewModel.doBalancePayment(
                "paystack_pwt",
                gatewayId.toString(),
                "",
                balanceView.rechargeAmount,
            ) { error, data ->
                DialogUtil.dismissLoading()
                if (error != null) {
                    ToastUtil.show(error)
                } else {
                    val intent = Intent(this@WalletsActivity, PBPayTransferParamActivity::class.java)
                    intent.putExtra("PBCreateRentPayResultModel", data as Serializable)
                    ActivityUtils.startActivity(intent)
                }
            }
        }
    }
}
