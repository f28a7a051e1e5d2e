/*
 * Runs phone login as fragments stacked in one container. The request fragment reports the number,
 * which is stored before the verify fragment is added. The verify result then either logs in with
 * its token or starts a signup through SMSCodeViewModel. Both paths end by saving the token, the
 * login flag and the method "phone" to SPUtils and opening MainActivity.
 */
package com.dalnezo.app.components.account

import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.fragment.SMSCodeRequestFragment
import com.dalnezo.app.components.fragment.SMSCodeVerifyFragment
import com.dalnezo.app.components.fragment.SetupUserInfoFragment
import com.dalnezo.app.databinding.ActivityPhoneLoginBinding
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.UpdateUtils
import com.dalnezo.app.viewmodel.SMSCodeViewModel

class PhoneLoginActivity :
    BaseBindingActivity<ActivityPhoneLoginBinding>(),
    SMSCodeRequestFragment.CallBack,
    SMSCodeVerifyFragment.CallBack,
    SetupUserInfoFragment.Callback {

    /**
     * Set only in onRequestSMSCodeSuccess; reading them before that throws
     * UninitializedPropertyAccessException, so the signup branch depends on the request step
     * having run first.
     */
    lateinit var countryCode: String
    lateinit var phoneNumber: String

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance and its
     * signupLiveData survive configuration changes.
     */
    val viewModel: SMSCodeViewModel by lazy { ViewModelProvider(this).get(SMSCodeViewModel::class.java) }

    override fun loadView() {
        setToolbarTitle("", false)
        val fragment = SMSCodeRequestFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.login_fragment_container, fragment)
            .commit()
        // Closes the loading dialog opened by the signup branch, then either logs in with the
        // returned token or shows the error message.
        viewModel.signupLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess)
                setupAndOpenMainPage(result.data?.token)
            else ToastUtils.showLong(result.errorMsg)
        }
        UpdateUtils(this).checkNewVersion()
    }


    override fun onRequestSMSCodeSuccess(countryCode: String, phoneNumber: String) {
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        val fragment = SMSCodeVerifyFragment.newInstance(countryCode, phoneNumber)
        supportFragmentManager.beginTransaction()
            .add(R.id.login_fragment_container, fragment)
            .commit()
    }

    /**
     * When needRegister is true, the login finishes only in the signupLiveData observer; the
     * signup call sends empty strings for its last three fields.
     */
    override fun onVerifySMSCodeSuccess(needRegister: Boolean, token: String?) {
        if (needRegister) {
            DialogUtil.showLoading()
            // The number is registered as it was verified, without its leading zero.
            viewModel.signup(countryCode, phoneNumber.removePrefix("0"), "", "", "")
        } else {
            DialogUtil.showLoading()
            SPUtils.getInstance().put("sp_token", token)
            SPUtils.getInstance().put("sp_is_login", true)
            SPUtils.getInstance().put("sp_login_method", "phone")
            DialogUtil.dismissLoading()
            ActivityUtils.startActivity(MainActivity::class.java)
            // With false, MainActivity itself is kept while the activities above it, including
            // this one, are finished.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }
    }

    override fun onSetupUserInfoSuccess(firstName: String, lastName: String, email: String, token: String?) {
        setupAndOpenMainPage(token)
    }

    private fun setupAndOpenMainPage(token: String?) {
        SPUtils.getInstance().put("sp_token", token)
        SPUtils.getInstance().put("sp_is_login", true)
        SPUtils.getInstance().put("sp_login_method", "phone")
        ActivityUtils.startActivity(MainActivity::class.java)
        ActivityUtils.finishToActivity(MainActivity::class.java, false)
    }


}
