/*
 * Shows a dialog with two ways to add a payment method: open the wallets screen with a transfer
 * flag set, or open the card-adding screen and close. The dialog listens on the default EventBus
 * for its whole fragment life and closes when a BindCardEvent arrives. A Google Pay result passes
 * the returned payment method id to BindCardViewModel. That view model's addCardLiveData result
 * then shows a toast, and on success records the bound card, posts BindCardEvent and dismisses.
 * show sets DialogFragment's private flags by reflection and commits with state loss allowed.
 */
package com.dalnezo.app.components.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.payment.AddCardActivity
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.BindCardViewModel
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddPaymentMethodDialog : DialogFragment() {

    lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher

    lateinit var rootView: View

    /**
     * Scoped to this fragment through ViewModelProvider(this) and built on first access, which is
     * the observe call in initView.
     */
    val viewModel: BindCardViewModel by lazy {
        ViewModelProvider(this).get(BindCardViewModel::class.java)
    }

    companion object {
        fun newInstance(): AddPaymentMethodDialog {
            return AddPaymentMethodDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps delivery working while the
        // view is recreated, and stops the bus holding the fragment after it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_add_payment_method, container, false)
    }

    /**
     * Sets mDismissed to false and mShownByMe to true, the same state the base show sets, then
     * adds the fragment itself. A reflection failure only prints its stack trace, and the dialog
     * is still added.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField[this@AddPaymentMethodDialog] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this@AddPaymentMethodDialog] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // the add may be lost if that state is restored.
        val ft = manager.beginTransaction()
            ft.add(this@AddPaymentMethodDialog, tag)
            ft.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initView(rootView)
    }

    private fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.add_payment_method_transfer).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.add_payment_method_transfer)?.setOnClickListener{
            val intent = Intent(this@AddPaymentMethodDialog.context, WalletsActivity::class.java)
            // The wallets screen gets this flag set to true. Unlike the bank card option, this
            // branch leaves the dialog open.
            intent.putExtra("Wallet_Need_Selected_Transfer", true)
            ActivityUtils.startActivity(intent)
        }
        rootView.findViewById<View>(R.id.add_payment_method_dialog_bank_card)?.setOnClickListener {
            ActivityUtils.startActivity(
                AddCardActivity.getIntent(requireContext(), true)
            )
            // Dismisses straight after starting the card screen, so the dialog is gone when the
            // user returns.
            dismissAllowingStateLoss()
        }

        // A transparent window background lets the layout draw its own shape. setCancelable(true)
        // lets the back key close the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)

        viewModel.addCardLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess) {
                ToastUtils.showShort(getString(R.string.succ_bind_card))
                UserManager.setBindCard(true)
                // This event also reaches onAddPaymentMethod below, so the dialog is asked to
                // dismiss twice on success.
                EventBus.getDefault().post(BindCardEvent())
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showShort(getString(R.string.err_bind_card_fail))
            }
        }
    }

    private fun setGooglePayAvailable(available: Boolean) {}

    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        // Only a Completed result with a non-null payment method id reaches the server. Canceled
        // and Failed results change nothing.
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                // Payment details successfully captured.
                // Send the payment method id to the server to bind it.
                result.paymentMethod.id
                    ?.let { addGooglePayToServer(paymentMethod = it) }
            }
            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                // User canceled the operation
            }
            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                // Operation failed; inspect `result.error` for the exception
            }
        }
    }

    private fun addGooglePayToServer(paymentMethod: String) {
        viewModel.loadBindCardResult(paymentMethod = paymentMethod)
    }

    /**
     * MAIN thread mode runs the dismiss on the main thread whichever thread posted. Any
     * BindCardEvent closes the dialog, including one posted by another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddPaymentMethod(event: BindCardEvent) {
        dismissAllowingStateLoss()
    }
}
