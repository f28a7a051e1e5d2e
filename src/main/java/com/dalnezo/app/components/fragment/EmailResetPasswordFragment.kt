/*
 * Lets the user set a new password for the email passed in through newInstance. The password is
 * typed twice and must be non-empty and match exactly before the request goes out. On a valid
 * commit the fragment shows a loading dialog and passes the email and CommonTool.md5 of the new
 * password to EmailAccountViewModel.loadResetResult. The resetLiveData observer dismisses the
 * dialog and then either toasts the error or toasts success and notifies the host through
 * EmailResetCallback. The host is captured in onAttach and released in onDestroy.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentEmailResetPasswordBinding
import com.dalnezo.app.utils.CommonTool
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.EmailAccountViewModel

class EmailResetPasswordFragment: BaseBindingFragment<FragmentEmailResetPasswordBinding>() {

    companion object {

        const val EMAIL_ARGS = "args_email"

        /**
         * The email is stored in the arguments bundle, so the framework restores it when it
         * re-creates the fragment.
         */
        fun newInstance(email: String) = EmailResetPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(EMAIL_ARGS, email)
            }
        }
    }

    private val resetViewModel by lazy {
        ViewModelProvider(this)[EmailAccountViewModel::class.java]
    }

    /**
     * This is set only in onCreate when arguments exist, so create the fragment through
     * newInstance; otherwise the commit click reads an uninitialized lateinit and throws
     * UninitializedPropertyAccessException.
     */
    lateinit var email: String

    var callback: EmailResetCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements EmailResetCallback is notified; with any other host, success
        // shows just the toast.
        if (context is EmailResetCallback) {
            callback = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference keeps a destroyed fragment from holding on to its host.
        callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Key used by the OTP verification screen
            email = it.getString(EMAIL_ARGS) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the current view, so a re-created
        // view does not stack duplicate observers.
        resetViewModel.resetLiveData.observe(viewLifecycleOwner) {
            // The dialog is dismissed for both outcomes because the click handler showed it before
            // the request.
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                ToastUtils.showShort(getString(R.string.succ_password_reset))
                callback?.onResetSucceed()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        binding.btnCommit.setOnClickListener {
            val newPwd = binding.etNewPassword.text?.toString() ?: ""
            val confirmPwd = binding.etConfirmNewPassword.text?.toString() ?: ""

            // For example, "abc" and "abc" pass, but "abc" and "ABC" fail because the comparison
            // is case-sensitive.
            if (checkPasswordsAvailable(newPwd, confirmPwd)) {
                DialogUtil.showLoading()

                resetViewModel.loadResetResult(
                    email, CommonTool.md5(newPwd)
                )
            }
        }
    }

    private fun checkPasswordsAvailable(password: String, confirmPwd: String): Boolean {
        // A password of only spaces is not empty, so it passes this check.
        if (password.isEmpty() || confirmPwd.isEmpty()) {
            ToastUtils.showShort(getString(R.string.err_password_input_empty))
            return false
        }

        if (!password.equals(confirmPwd, ignoreCase = false)) {
            ToastUtils.showShort(getString(R.string.err_password_do_not_match))
            return false
        }

        return true
    }

    interface EmailResetCallback {
        fun onResetSucceed()
    }
}
