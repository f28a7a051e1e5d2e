/*
 * Starts power bank rentals on the server for a station code, either through the station or over
 * Bluetooth, and turns each failed response into a toast or dialog chosen by its error code. When
 * the server answers 50110, the error message carries a payment intent secret and a payment method
 * id separated by a comma, and the manager builds a Stripe client lazily to confirm that payment
 * with 3DS. The hosting activity must then pass its result to onActivityResult, which retries
 * borrowPowerBank once the intent reaches an accepted status. Besides the activity, the Stripe
 * client is the only state kept between these calls.
 */
package com.dalnezo.app.managers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.order.BorrowConfirmActivity
import com.dalnezo.app.components.order.OrderConfirmationActivity
import com.dalnezo.app.event.RentingPowerBankEvent
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.utils.BLEUtils
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.ToastUtil
import com.kongzue.dialog.v3.WaitDialog
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BorrowManager(val activity: AppCompatActivity) {
    /*
     因为3DS的关系，
     需要先初始化Stripe SDK处理3DS的验证，
     验证完后再调用新增借充电宝接口
     */
    var stripe: Stripe? = null

    fun borrowPowerBank(code: String, paymentMethodId: String? = null) {
        // The flow is collected in the activity's lifecycle scope, so collection stops when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            RequestHelper.request {
                Api.get().borrowPowerBank(code, paymentMethodId)
            }.collect { result ->
                when (result) {
                    is RequestResult.Error -> handleRentalException(result.errorMsg!!, result.errorCode)
                    is RequestResult.Success -> {
                        // Broadcasts a RentingPowerBankEvent built from true and 0 to EventBus
                        // subscribers before any screen is closed.
                        EventBus.getDefault().post(
                            RentingPowerBankEvent(true, 0)
                        )
                        // Only these two confirmation screens finish here; any other host activity
                        // stays open.
                        if (activity is OrderConfirmationActivity
                            || activity is BorrowConfirmActivity
                        ) {
                            activity.finish()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Uses the same request and error handling as borrowPowerBank, but on success it stores the
     * returned data as the Bluetooth helper's model before asking it to unlock; with a null
     * bleTools a success does nothing.
     */
    fun borrowBLEPowerBank(bleTools: BLEUtils?, code: String, paymentMethodId: String? = null) {
        activity.lifecycleScope.launch {
            RequestHelper.request {
                Api.get().borrowBLEPowerBank(code, paymentMethodId)
            }.collect { result ->
                when (result) {
                    is RequestResult.Error -> handleRentalException(result.errorMsg!!, result.errorCode)
                    is RequestResult.Success -> {
                        bleTools?.model = result.data
                        bleTools?.tryUnlockBLEPowerBanks()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun handleRentalException(result: ResponseResult<*>) {
        // The numeric code is compared as a string, and any code not listed falls through to a
        // long toast of the server's own message.
        val errCode = result.errCode.toString()
        when (errCode) {
            "50101" -> // 充电宝消息不存在
                ToastUtils.showShort(R.string.err_station_msg_not_found)

            "50102" ->
                ToastUtils.showShort(R.string.err_station_unregister)

            "50103" -> DialogUtil.showPromptAddPaymentMethodDialog(R.string.err_payment_method_invalid)
            "50104" -> // 由于服务器向站点发送请求，请重新尝试此操作
                ToastUtils.showShort(R.string.err_server_is_sending_request_to_station)

            "50105" -> ToastUtils.showShort(R.string.err_order_unfinished)
            "50106" -> // 站点不在线
                ToastUtils.showShort(R.string.err_station_offline)

            "50107" -> // 站点正在处理请求
                ToastUtils.showShort(R.string.err_station_is_processing_the_request)


            "50108" ->
                ToastUtils.showShort(R.string.err_no_available_power_bank)

            "50109" ->
                ToastUtils.showShort(R.string.err_pop_up_failed)

            "50110" -> {
                DialogUtil.showLoading()
                // Splitting "secret,pmId" on commas, with trailing empty parts dropped, gives two
                // parts; 3DS starts only when there are exactly two.
                val strSplit = result.errorMsg!!.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (strSplit.size == 2) {
                    //paySecret就是paymentIntentSecret，用于调起Stripe 3DS界面。
                    val paySecret = strSplit[0]
                    //payMethodId就是paymentMethodId，用于确认支付。
                    val payMethodId = strSplit[1]
                    payWith3DS(paySecret, payMethodId)
                }
            }

            "50111" -> {
                DialogUtil.showPromptAddPaymentMethodDialog(R.string.err_payment_method_invalid)
            }

            "50112" -> ToastUtils.showLong(R.string.msg_insufficient_balance_mini)
            "50304" -> DialogUtil.showPromptAddPaymentMethodDialog(R.string.err_last_payment_failed)

            "50305" -> DialogUtil.showPromptAddPaymentMethodDialog(R.string.err_payment_method_invalid)


            else -> ToastUtils.showLong(result.errorMsg)
        }
    }

    fun handleRentalException(errMsg: String, errCode: Int) {
        // Wraps a raw code and message in a ResponseResult so that callers holding plain values
        // get the same mapping.
        handleRentalException(ResponseResult<Any>(errCode, errMsg))
    }

    private fun payWith3DS(clientSecret: String, paymentMethodId: String) {
        // The client must exist before confirming; if no publishable key is configured, stripe
        // stays null and confirmPayment is never called.
        initStripe()
        val confirmParams =
            ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret)
        stripe?.confirmPayment(activity, confirmParams)
    }

    private fun initStripe() {
        // Builds the client once and reuses it on later 3DS attempts.
        if (stripe != null) return
        val pc = PaymentConfiguration.getInstance(activity)
        // An empty publishable key counts as missing, and an empty account id is passed on as
        // null.
        val publishKey = pc.publishableKey.takeIf { it.isNotEmpty() }
        val stripeAccountId = pc.stripeAccountId.takeIf { !it.isNullOrEmpty() }
        publishKey?.let {
            stripe = Stripe(activity, it, stripeAccountId)
        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?, stationCode: String?) {
        // Without a station code there is nothing to retry, so the payment result is not read at
        // all.
        if (stationCode == null) return
        stripe?.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    // The intent's id is what gets sent to borrowPowerBank as its payment method
                    // id.
                    val paymentMethodId = result.intent.id
                    when (result.intent.status) {
                        // With either status the rental request is sent again, and that retry goes
                        // through the same success and error handling.
                        StripeIntent.Status.Processing, StripeIntent.Status.RequiresCapture -> {
                            borrowPowerBank(stationCode, paymentMethodId)
                        }

                        // For this status only the waiting dialog is closed, so the user is shown
                        // no message.
                        StripeIntent.Status.RequiresPaymentMethod -> {
                            WaitDialog.dismiss()
                        }

                        else -> {}
                    }
                }

                override fun onError(e: Exception) {
                    // A failed payment result closes the waiting dialog and shows the exception's
                    // localized message.
                    WaitDialog.dismiss()
                    ToastUtil.show(e.localizedMessage)
                }
            },
        )
    }
}
