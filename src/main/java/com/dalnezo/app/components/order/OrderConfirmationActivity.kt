/*
 * Shows a station's pricing before a power bank is taken, and lets the user borrow one, buy one or
 * top up the wallet. loadData reads the station code from the launch intent, stores it and asks
 * StationsViewModel for price info. The LiveData observer registered in loadView then fills the
 * rate view, keeps the maximum fee for buying and, in balance mode, warns when the balance is
 * below the deposit. Borrowing and activity results both go through one lazily created
 * BorrowManager, and both are given the station code stored by loadData.
 */
package com.dalnezo.app.components.order

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.databinding.ActivityOrderConfirmationBinding
import com.dalnezo.app.managers.BorrowManager
import com.dalnezo.app.model.BorrowMode
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.StationsViewModel

class OrderConfirmationActivity : BaseBindingActivity<ActivityOrderConfirmationBinding>() {

    private var stationCode: String? = null
    /**
     * Copied from each price result and forwarded to BuyPowerBankActivity; it stays null if buy is
     * tapped before any price info has arrived.
     */
    private var maximum_fee: String? = null

    private val stationViewModel by lazy {
        ViewModelProvider(this)[StationsViewModel::class.java]
    }

    private val borrowManager:BorrowManager by lazy {
        BorrowManager(this)
    }

    companion object {
        const val RESULT_QRCODE_STRING = "result_extra_qrcode_string"

        /**
         * The station code travels under RESULT_QRCODE_STRING, the same key loadData reads back.
         */
        fun getIntent(context: Context, stationCode: String): Intent {
            val intent = Intent(context, OrderConfirmationActivity::class.java)
            intent.putExtra(RESULT_QRCODE_STRING, stationCode)
            return intent
        }
    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_order_confirmation_title)

        binding.buttonConfirm.setOnClickListener {
            borrowPowerBank(stationCode)
        }
        binding.buttonBuyPB.setOnClickListener {
            buyPowerBank()
        }
        binding.textViewTopUp.setOnClickListener {
            ActivityUtils.startActivity(WalletsActivity::class.java)
        }
        initViewModel()
    }

    override fun loadData() {
        baseBinding.loading.showLoading()
        // If the extra is missing, no query is made, so nothing switches the loading view back to
        // content and stationCode stays null.
        val qrCodeString = intent.getStringExtra(RESULT_QRCODE_STRING)
        qrCodeString?.let {
            queryStationPriceInfo(qrCodeString)
        }
        stationCode = qrCodeString
    }


    private fun initViewModel() {
        stationViewModel.stationPriceLiveData.observe(this) { rateinfo ->

            baseBinding.loading.showContent()
            binding.rateView.updateRateInfo(rateinfo)
            maximum_fee = rateinfo.maximum_fee

            // Only balance mode checks funds, and a null balance or deposit counts as 0. For
            // example, balance 3.0 with deposit 5.0 shows the recharge dialog and reveals the
            // top-up link, while 5.0 against 5.0 shows nothing.
            if ( rateinfo.borrowMode == BorrowMode.BALANCE ) {
                val balance = rateinfo.balance ?: 0f
                val deposit =  rateinfo.deposit  ?: 0f
                if ( balance < deposit ){
                    val message = getString(R.string.msg_insufficient_balance,
                        rateinfo.deposit.toString()  )
                    DialogUtil.showNeedRechargeBalanceDialog(message)
                    binding.textViewTopUp.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun queryStationPriceInfo(qrCodeString: String) {
        stationViewModel.getStationPriceInfo(qrCodeString)
    }

    private fun borrowPowerBank(stationCode:String?){
        // With no station code the tap does nothing.
        stationCode?.let {
            borrowManager.borrowPowerBank(stationCode)
        }
    }

    private fun buyPowerBank(){
        val intent = Intent(this, BuyPowerBankActivity::class.java )
        intent.putExtra("stationCode", stationCode)
        intent.putExtra("maximum_fee", maximum_fee)
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded to BorrowManager together with the station code stored by
        // loadData.
        borrowManager.onActivityResult(requestCode, data, stationCode)
    }

}
