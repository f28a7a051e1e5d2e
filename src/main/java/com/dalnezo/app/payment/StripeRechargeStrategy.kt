/*
 * Recharges through Stripe by delegating to a WalletViewModel scoped to the given activity.
 * Construction subscribes to the view model's recharge result; each result dismisses the loading
 * dialog, then toasts the error, or toasts success and posts a PayBalanceEvent on the default
 * EventBus.
 */
package com.dalnezo.app.payment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.event.PayBalanceEvent
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.WalletViewModel

import org.greenrobot.eventbus.EventBus

class StripeRechargeStrategy(activity: AppCompatActivity) :
    IBaseRechargeStrategy<StripeRechargeParameter> {
    /**
     * ViewModelProvider returns one instance per activity, so recharge results posted by other
     * users of it also reach this observer.
     */
    private val walletViewModel: WalletViewModel =
        ViewModelProvider(activity).get(WalletViewModel::class.java)

    init {
        with(walletViewModel.rechargeLiveData) {
            observe(activity) {
                DialogUtil.dismissLoading()
                if (!it.isSuccess)
                    ToastUtils.showLong(it.errorMsg)
                else {
                    ToastUtils.showLong(R.string.pay_success)
                    EventBus.getDefault().post(PayBalanceEvent())
                }
            }
        }
    }

    /**
     * Only starts the request; the outcome arrives through the observer set up in init.
     */
    override fun beginRecharge(parameter: StripeRechargeParameter) {
        walletViewModel.rechargeWithStripe(parameter.cardId, parameter.amount)
    }

    override fun isLoading(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
