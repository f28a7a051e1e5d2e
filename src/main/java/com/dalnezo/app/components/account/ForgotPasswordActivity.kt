/*
 * Runs the e-mail password reset as a chain of screens. loadView puts the request screen in
 * fragmentContainerView. Each success callback swaps in the next screen and passes the e-mail
 * address along, and onResetSucceed closes the activity.
 */
package com.dalnezo.app.components.account

import androidx.fragment.app.Fragment
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.fragment.EmailOTPRequestFragment
import com.dalnezo.app.components.fragment.EmailOTPVerifyFragment
import com.dalnezo.app.components.fragment.EmailResetPasswordFragment
import com.dalnezo.app.databinding.ActivityForgotPasswordBinding

/**
 * Resets a forgotten password by e-mail code: request a code, verify it, set the new password,
 * then finish.
 */
class ForgotPasswordActivity :
    BaseBindingActivity<ActivityForgotPasswordBinding>(),
    EmailOTPRequestFragment.EmailRequestCallBack,
    EmailOTPVerifyFragment.EmailVerifyCallback,
    EmailResetPasswordFragment.EmailResetCallback {

    override fun loadView() {
        setToolbarTitle(R.string.title_forgot_password)
        // This is the first step; the later steps are reached only through the callbacks below.
        show(EmailOTPRequestFragment.newInstance())
    }

    override fun onRequestSucceed(email: String) = show(EmailOTPVerifyFragment.newInstance(email))

    override fun onVerifySucceed(email: String) = show(EmailResetPasswordFragment.newInstance(email))

    override fun onResetSucceed() = finish()

    private fun show(fragment: Fragment) {
        // replace removes the current step's fragment and adds no back-stack entry, so Back does
        // not return to an earlier step. commit applies the change later, not before this method
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .commit()
    }
}
