/*
 * Lets the user type a promo code and redeem it through CouponViewModel. Typing enables the add
 * button once the text is long enough, and a tap shows a loading dialog and sends the code. The
 * observer on couponRedeemLiveData closes the dialog and either posts refresh events and closes
 * the screen, or shows a toast chosen by the result code.
 */
package com.dalnezo.app.components.coupon

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityAddCouponBinding
import com.dalnezo.app.event.AddCouponEvent
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.SoftInputUtils
import com.dalnezo.app.viewmodel.CouponViewModel
import org.greenrobot.eventbus.EventBus

class AddCouponActivity : BaseBindingActivity<ActivityAddCouponBinding>(), TextWatcher {

    /**
     * Built lazily on first use and scoped to this activity by ViewModelProvider, so it survives
     * configuration changes.
     */
    val viewModel: CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }

    override fun loadView() {
        setToolbarTitle(R.string.menu_title_add_coupon)
        SoftInputUtils.showSoftInputFromWindow(binding.editTextInputCode, this)
        binding.editTextInputCode.addTextChangedListener(this)
        binding.buttonAddCode.setOnClickListener {
            addPromoCode()
        }

        // Tied to this activity's lifecycle. The loading dialog opened in addPromoCode is closed
        // here for every result, success or failure.
        viewModel.couponRedeemLiveData.observe(this) {
            DialogUtil.dismissLoading()
            // Server result codes for a redeem request
            when (it.errCode) {
                200 -> {
                    // Posts BindCardEvent (the wallet) and AddCouponEvent (my coupons) before this
                    // screen closes.
                    EventBus.getDefault().post(BindCardEvent())
                    EventBus.getDefault().post(AddCouponEvent())
                    // Finishing after both posts lets a registered MyCouponsActivity reload its
                    // list while this screen closes.
                    finish()
                }
                // Each of these three codes shows its own long toast. Any other code falls to the
                // server's errorMsg in a short toast.
                30561 -> {
                    ToastUtils.showLong(R.string.err_promo_code_invalid)
                }
                30562 -> {
                    ToastUtils.showLong(R.string.err_redeem_failed)
                }
                30563 -> {
                    ToastUtils.showLong(R.string.err_promo_code_used)
                }
                else -> ToastUtils.showShort(it.errorMsg)
            }
        }
    }

    private fun addPromoCode() {
        DialogUtil.showLoading(this)
        // Read at tap time. The enabled rule in onTextChanged already requires at least five
        // characters.
        val code = binding.editTextInputCode.text?.toString()
        if (null != code) {
            viewModel.redeemCoupon(code)
        }
    }

    /**
     * A TextWatcher callback that needs no action here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // For example, "ABCD" (4) keeps the button disabled and "ABCDE" (5) enables it; deleting
        // back below five disables it again.
        binding.buttonAddCode.isEnabled = s.length >= 5
    }

    /**
     * A TextWatcher callback that needs no action here.
     */
    override fun afterTextChanged(s: Editable) {

    }
}
