/*
 * Collects the old password and a twice-typed new password, checks them locally, and sends the
 * change through the account view model. A loading dialog is shown just before the request and
 * dismissed when the result arrives through changePasswordLiveData. The observer then either shows
 * a success toast and closes the screen or shows an error toast.
 */
package com.dalnezo.app.components.settings

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityChangePasswordBinding
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.AccountViewModel

/**
 *  修改密码
 */
class ChangePasswordActivity : BaseBindingActivity<ActivityChangePasswordBinding>() {

    /**
     * Created on first access through ViewModelProvider and scoped to this activity.
     */
    val viewModel: AccountViewModel by lazy {  ViewModelProvider(this)[AccountViewModel::class.java] }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_change_password_title)
        binding.btnDone.setOnClickListener {
            tryChangePassword()
        }
        // Registered in loadView, before the Done button can start a request, so no result is
        // missed.
        viewModel.changePasswordLiveData.observe(this) { apiRequestResult ->
            DialogUtil.dismissLoading()
            if (apiRequestResult.isSuccess) {
                ToastUtils.showShort(R.string.succ_password_updated)
                finish()
            } else {
                ToastUtils.showShort(R.string.err_incorrect_info)
            }
        }
    }

    private fun tryChangePassword() {
        // Inputs are trimmed, so leading and trailing spaces never reach the request.
        val oldPassword = binding.etOld.text.toString().trim()
        val newPassword = binding.etNew.text.toString().trim()
        val confirmPassword = binding.etConfirm.text.toString().trim()

        // After trimming, a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showLong(getString(R.string.err_not_fill_all_fields))
            return
        }

        // The comparison is exact and case-sensitive, so Abc and abc count as different.
        if (newPassword != confirmPassword) {
            ToastUtils.showLong(getString(R.string.err_passwords_inconsistent))
            return
        }

        DialogUtil.showLoading(this)
        viewModel.changePassword(oldPassword,newPassword)
    }
}
