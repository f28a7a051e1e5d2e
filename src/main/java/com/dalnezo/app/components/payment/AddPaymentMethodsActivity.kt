/*
 * Lists the ways a user can add a payment method: a bank card always, and Google Pay only when a
 * resource flag enables it and the Stripe launcher reports it ready. Tapping the bank card opens
 * AddCardActivity. Tapping Google Pay presents the launcher, and a completed result's payment
 * method id goes to BindCardViewModel. The view model's LiveData then shows a toast; on success it
 * also posts BindCardEvent, marks the user as having a bound card and closes the screen.
 */
package com.dalnezo.app.components.payment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.AddPaymentMethodAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.databinding.ActivityAddPaymentMethodBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.PaymentMethodType
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.getGooglePayLauncher
import com.dalnezo.app.viewmodel.BindCardViewModel
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import org.greenrobot.eventbus.EventBus

open class AddPaymentMethodsActivity : BaseBindingActivity<ActivityAddPaymentMethodBinding>() {
    companion object {
        const val TAG = "AddPaymentMethods"
        const val PAYMENT_REQUEST_CODE = 1
    }
    /**
     * Created from this activity's ViewModelProvider on first access, so the observer in
     * initViewModel and sendPaymentMethodToServer share one instance.
     */
    val bindCardViewModel: BindCardViewModel by lazy {
        ViewModelProvider(this)[BindCardViewModel::class.java]
    }

    /**
     * Assigned in loadView after the click listener is registered; a Google Pay tap reads it, and
     * taps can only arrive once loadView has finished.
     */
    lateinit var googlePayPaymentMethodLauncher: GooglePayPaymentMethodLauncher

    private val paymentMethods: ArrayList<PaymentMethodType> = arrayListOf()
    private val paymentMethodAdapter: AddPaymentMethodAdapter = AddPaymentMethodAdapter()

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_add_payment_method_title)
        paymentMethods.add(PaymentMethodType.BankCard)
        if (resources.getBoolean(R.bool.enable_google_pay)) paymentMethods.add(PaymentMethodType.GooglePay)
        // The position indexes paymentMethods directly, so this list must stay in the same order
        // as the adapter's data; setGooglePayAvailable hands the adapter this same list.
        paymentMethodAdapter.setOnItemClickListener { adapter, view, position ->
            when (paymentMethods[position]) {
                PaymentMethodType.BankCard -> {
                    ActivityUtils.startActivity(Intent(this, AddCardActivity::class.java))
                }

                PaymentMethodType.GooglePay -> {
                    googlePayPaymentMethodLauncher.present(SysConfigs.paymentCurrency)
                }

                else -> {}
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = paymentMethodAdapter

        // The adapter receives its items only from setGooglePayAvailable, so the list stays empty
        // until the launcher's ready callback fires.
        googlePayPaymentMethodLauncher = getGooglePayLauncher(this,
            readyCallback = {setGooglePayAvailable(it)},
            resultCallback = { onGooglePayResult(it) }
        )

        initViewModel()
    }

    private fun initViewModel() {
        // A failed bind leaves the screen open so the user can retry; only success finishes it.
        bindCardViewModel.addCardLiveData.observe(this) {
            DialogUtil.dismissLoading()
            if(it.isSuccess){
                ToastUtils.showLong(R.string.succ_bind_card)
                EventBus.getDefault().post(BindCardEvent())
                UserManager.setBindCard(true)
                finish()
            } else {
                ToastUtils.showLong(R.string.err_bind_card_fail)
            }
        }
    }

    /**
     * With the flag on and Google Pay not ready, [BankCard, GooglePay] becomes [BankCard]; when
     * ready, or with the flag off, the list is passed unchanged.
     */
    private fun setGooglePayAvailable(available: Boolean) {
        if (!available) {
            paymentMethods.remove(PaymentMethodType.GooglePay)
        }
        paymentMethodAdapter.setList(paymentMethods)
    }

    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                // Only a completed result binds anything; Canceled and Failed leave the screen as
                // it is.
                sendPaymentMethodToServer(result.paymentMethod.id!!)
            }

            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                // User canceled the operation
            }

            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                // Operation failed
            }
        }
    }

    private fun sendPaymentMethodToServer(paymentMethodId: String) {
        bindCardViewModel.loadBindCardResult(paymentMethodId)
    }
}
