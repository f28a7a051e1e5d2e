/*
 * Runs the screen where a user confirms buying a power bank at a station and pays with a saved
 * bank card. The payment method list comes from PaymentMethodViewModel. Its card rows are cached
 * in bankCards and inserted into the WalletAdapter directly below the bank-card method row,
 * followed by an add-card row. Clicks update selectedPaymentMethodIndex and selectedBankCardIndex,
 * and doPay reads both to call BorrowViewModel.buyPowerBank with the chosen card. An EventBus
 * subscription reloads the cards on a BindCardEvent, and the purchase result is reported with
 * toasts.
 */
package com.dalnezo.app.components.order

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.WalletAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.databinding.ActivityBuyPowerBankBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.model.AddBankCardModel
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.PaymentMethodModel
import com.dalnezo.app.model.PaymentMethodType
import com.dalnezo.app.payment.StripeRechargeStrategy
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.viewmodel.BorrowViewModel
import com.dalnezo.app.viewmodel.PaymentMethodViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Buy power bank screen
 */
class BuyPowerBankActivity : BaseBindingActivity<ActivityBuyPowerBankBinding>() {
    private lateinit var stripeRechargeStrategy: StripeRechargeStrategy
    private var stationCode = ""

    /**
     * selected payment method index
     * default Bank Card
     */
    private var selectedPaymentMethodIndex = 0

    /**
     * selected bank card index
     */
    private var selectedBankCardIndex = -1

    /**
     * bank card list
     */
    private var bankCards: ArrayList<SectionEntity> = ArrayList()

    /**
     * payment method list
     */
    private val paymentMethodList = arrayListOf<SectionEntity>(
        PaymentMethodModel(PaymentMethodType.BankCard, true)
    )

    private lateinit var methodAdapter: WalletAdapter
    private val paymentMethodViewModel by lazy {
        ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }
    private val borrowViewModel by lazy {
        ViewModelProvider(this)[BorrowViewModel::class.java]
    }

    override fun loadView() {
        setToolbarTitle(R.string.buy_powerbank_btn)
        // The price shown is the "maximum_fee" intent extra, formatted by CurrencyUtils.
        binding.priceTxt.text = CurrencyUtils.formattedCurrency(intent.getStringExtra("maximum_fee"))
        stationCode = intent.getStringExtra("stationCode").toString()

        // Registered here and unregistered in onDestroy, so onBindCardEvent is only delivered
        // while this screen exists.
        EventBus.getDefault().register(this)

        stripeRechargeStrategy = StripeRechargeStrategy(this)

        binding.confirmBuyPB.setOnClickListener {
            toPay()
        }

        methodAdapter = WalletAdapter()
        methodAdapter.data.addAll(paymentMethodList)
        // Rows in methodAdapter.data are mixed SectionEntity types. Each click is dispatched by
        // its runtime type: a payment method, a saved card, or the add-card row.
        methodAdapter.setOnItemClickListener { adapter, view, position ->
            when (val sectionEntity = methodAdapter.data[position]) {
                is PaymentMethodModel -> {
                    // ignore a click on the already selected method
                    val index = paymentMethodList.indexOf(sectionEntity)
                    // paymentMethodList holds only the BankCard method, at index 0, and
                    // selectedPaymentMethodIndex starts at 0. Clicking that row therefore returns
                    // here, and the swap below runs only if more methods are added.
                    if (index == selectedPaymentMethodIndex) {
                        return@setOnItemClickListener
                    }
                    sectionEntity.selected = true
                    val lastSectionEntity =
                        (paymentMethodList[selectedPaymentMethodIndex] as PaymentMethodModel)
                    lastSectionEntity.selected = false
                    // Leaving the bank-card method removes its card rows. Switching to it
                    // re-inserts them right after the clicked row.
                    if (lastSectionEntity.type == PaymentMethodType.BankCard) {
                        // cancel selected
                        methodAdapter.data.removeAll(bankCards)
                    } else if (sectionEntity.type == PaymentMethodType.BankCard) {
                        methodAdapter.data.addAll(position + 1, bankCards)
                    }
                    adapter.notifyDataSetChanged()
                    selectedPaymentMethodIndex = index
                }

                is BankCardModel -> {
                    // The add-card row is appended last, so a card's index in bankCards matches
                    // its position in the server list.
                    val index = bankCards.indexOf(sectionEntity)
                    if (index == selectedBankCardIndex) {
                        return@setOnItemClickListener
                    }
                    // isDefault doubles as the selection flag the adapter shows. The previous card
                    // is cleared first, so only one card is marked.
                    sectionEntity.isDefault = true
                    if (selectedBankCardIndex != -1) {
                        (bankCards[selectedBankCardIndex] as BankCardModel).isDefault = false
                    }
                    adapter.notifyDataSetChanged()
                    selectedBankCardIndex = index
                }

                is AddBankCardModel -> {
                    // Any BindCardEvent posted afterwards triggers onBindCardEvent, which reloads
                    // the card rows.
                    ActivityUtils.startActivity(AddCardActivity::class.java)
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@BuyPowerBankActivity)
            adapter = methodAdapter
        }

        initViewModel()
    }

    private fun initViewModel() {
        // Each success rebuilds the cached card rows instead of appending to them. For example,
        // two cards where the second is default give bankCards = [card0, card1, add-card] and
        // selectedBankCardIndex = 1. The adapter data then becomes [method, card0, card1,
        // add-card].
        paymentMethodViewModel.paymentMethodLiveData.observe(this) { result ->
            if (result.isSuccess) {
                // remove cached bank card
                methodAdapter.data.removeAll(bankCards.toSet())
                // reset selectedBankCardIndex
                selectedBankCardIndex = -1
                // clear caches
                bankCards.clear()
                // add bank cards
                result.data?.list?.forEachIndexed { index, bankCard ->
                    if (bankCard.isDefault) {
                        // set default selected card
                        selectedBankCardIndex = index
                    }
                    bankCards.add(bankCard)
                }
                // add card button
                bankCards.add(AddBankCardModel())

                // Index 1 places the cards right after the bank-card method row, which sits at
                // position 0.
                methodAdapter.data.addAll(1, bankCards)
                binding.recyclerView.adapter?.notifyDataSetChanged()

                baseBinding.loading.showContent()
            } else {
                baseBinding.loading.showError()
            }
        }

        // On success a confirmation toast is shown. On failure, error code 50106 shows the
        // station-offline string, and any other code shows the server's message.
        borrowViewModel.buyPowerBankLiveData.observe(this) { res ->
            if (res.isSuccess) {
                // Successfully purchased
                println("Buy PowerBank Success")
                Toast.makeText(this, R.string.success_buyPB_msg, Toast.LENGTH_SHORT).show()
            } else if (res.isFailure) {
                // Failed purchase
                if (res.errCode == 50106) {
                    Toast.makeText(this, R.string.err_station_offline, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, res.errorMsg, Toast.LENGTH_SHORT).show()
                }
                println("Buy PowerBank Failure")
            }
        }
    }

    override fun loadData() {
        paymentMethodViewModel.getPaymentMethods()
    }

    override fun retryLoading() {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindCardEvent(event: BindCardEvent) {
        // The loading view is shown before refetching, and the paymentMethodLiveData observer
        // switches it to content or error.
        baseBinding.loading.showLoading()
        paymentMethodViewModel.getPaymentMethods()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@BuyPowerBankActivity)
    }


    /**
     * Payment
     */
    private fun toPay() {
        // The purchase starts only from the positive button. Cancel just closes the dialog, and
        // setCancelable(false) keeps a back press from dismissing it.
        AlertDialog.Builder(this)
            .setTitle(R.string.confirm_buyPB_title)
            .setMessage(R.string.confirm_buyPB_msg)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .setPositiveButton(R.string.btn_confirmation) { _, _ -> doPay() }
            .show()
    }

    private fun doPay() {
        // Only the bank-card path can pay. If no card is default and none has been clicked,
        // selectedBankCardIndex stays -1 and no request is sent.
        val paymentMethod = paymentMethodList[selectedPaymentMethodIndex] as PaymentMethodModel
        if (paymentMethod.type == PaymentMethodType.BankCard) {
            if (selectedBankCardIndex != -1) {
                val bankCard = bankCards[selectedBankCardIndex] as BankCardModel
                borrowViewModel.buyPowerBank(stationCode, bankCard.card_id)
            }
        }
    }
}
