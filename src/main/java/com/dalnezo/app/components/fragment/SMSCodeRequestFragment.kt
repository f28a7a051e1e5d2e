/*
 * Collects a phone number and country code, checks them, optionally gets a SafetyNet reCAPTCHA
 * token, and asks SMSCodeViewModel to send an SMS code, while the Google and Facebook buttons hand
 * off to AuthManager. The result comes back through requestSMSCodeLiveData, which is observed in
 * onViewCreated. That observer closes the loading dialog opened by requestSMSCode, then either
 * records the send and notifies the host through CallBack or shows a toast. The host activity
 * becomes the CallBack in onAttach when it implements the interface, and is cleared in onDetach.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.databinding.FragmentRequestSmsCodeBinding
import com.dalnezo.app.managers.AuthManager
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.LanguageUtil
import com.dalnezo.app.utils.PrivacyUtils
import com.dalnezo.app.utils.SMSCodeUtils
import com.dalnezo.app.viewmodel.SMSCodeViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse
import com.google.android.gms.tasks.Task
import com.hbb20.CountryCodePicker

class SMSCodeRequestFragment : BaseBindingFragment<FragmentRequestSmsCodeBinding>() {
    /**
     * Assigned in onViewCreated, so the social login listeners must only run after that point.
     */
    private lateinit var authManager: AuthManager
    /**
     * Called both after the server confirms a send and when a recent send to the same number is
     * reused without a new request.
     */
    interface CallBack{
        fun onRequestSMSCodeSuccess(countryCode : String, phoneNumber : String)
    }
    /**
     * Stays null unless the host implements CallBack; every call uses ?. so nothing is notified in
     * that case.
     */
    var callBack: CallBack? = null
    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated when the
     * observer is registered.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[SMSCodeViewModel::class.java]
    }

    companion object {
        const val TAG = "RequestSMSCode"
        fun newInstance(): SMSCodeRequestFragment {
            val args = Bundle()
            val fragment = SMSCodeRequestFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        authManager = AuthManager(activity as AppCompatActivity)
        binding.loginBtnNext.setOnClickListener {
            val phoneNumber:String = binding.loginEtPhone.text?.toString() ?: ""
            val countryCode: String = binding.countryCodePicker.selectedCountryCode
            // checkInputAvailable returns false for a recent repeat send, having already fired the
            // callback, so executeVerify is skipped.
            if (checkInputAvailable(countryCode, phoneNumber)) {
                executeVerify()
            }
        }

        binding.buttonGoogle.setOnClickListener {
            // Social login is blocked until the policy checkbox is ticked, just like the phone
            // flow.
            if (!binding.cbPolicy.isChecked) {
                ToastUtils.showLong(R.string.hint_confirm_policy)
                return@setOnClickListener
            }
            authManager.loginWithGoogle()
        }
        binding.buttonFacebook.setOnClickListener {
            if (!binding.cbPolicy.isChecked) {
                ToastUtils.showLong(R.string.hint_confirm_policy)
                return@setOnClickListener
            }
            authManager.loginWithFacebook()
        }

        // 设置国家/地区代码选择器的语言
        binding.countryCodePicker.changeDefaultLanguage(getLanguage())

        // 创建隐私政策标签
        PrivacyUtils.createPolicyLabel(requireContext(), binding.loginTvPolicy)
        // A transparent highlight stops the clickable policy text from showing a coloured
        // background when tapped.
        binding.loginTvPolicy.highlightColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)

        // 监听验证码请求的响应
        viewModel.requestSMSCodeLiveData.observe(viewLifecycleOwner) {
            // Dismissed before branching so every response code closes the dialog shown in
            // requestSMSCode.
            DialogUtil.dismissLoading()
            when (it.errCode) {
                200 -> {
                    // The fields are read again at response time, in their raw typed form with any
                    // leading zero, which is the same form checkInputAvailable later compares.
                    val phoneNumber: String = binding.loginEtPhone.text?.toString() ?: ""
                    val countryCode: String = binding.countryCodePicker.selectedCountryCode
                    SMSCodeUtils.markSendTS(countryCode, phoneNumber)
                    callBack?.onRequestSMSCodeSuccess(countryCode, phoneNumber)
                }

                // These three codes map to fixed string resources; any other non-200 code shows
                // the server's errorMsg.
                30127 -> {
                    ToastUtils.showLong(getString(R.string.err_account_exist))
                }

                30128 -> {
                    ToastUtils.showLong(R.string.err_sms_code_request_frequently)
                }

                30129 -> {
                    ToastUtils.showLong(R.string.err_sms_code_send_failed)
                }
                else -> {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        }
    }

    /**
     * 去除开头的零
     */
    private fun removeLeadingZero(phoneNumber : String) : String{
        // Only one zero is removed, so "007" becomes "07".
        return if (phoneNumber.startsWith("0")) {
            phoneNumber.substring(1)
        } else {
            phoneNumber
        }
    }

    /**
     * 极验验证
     */
    private fun GT3Verify() {
        val gt3GeetestUtils = GT3GeetestUtils(context)

        // 配置bean文件
        val gt3ConfigBean = GT3ConfigBean().apply {
            // 设置验证模式
            pattern = 1
            // 设置点击灰色区域是否消失
            isCanceledOnTouchOutside = false
            // 设置语言
            lang = null
            // 设置超时时间
            timeout = 10000
            // 设置webview请求超时
            webviewTimeout = 10000
            // 设置回调监听
            listener = object : GT3Listener() {
                override fun onReceiveCaptchaCode(code: Int) {
                    TODO("Not yet implemented")
                }

                override fun onStatistics(statistics: String?) {
                    TODO("Not yet implemented")
                }

                override fun onClosed(code: Int) {
                    TODO("Not yet implemented")
                }

                /**
                 * 验证结果的回调
                 */
                override fun onSuccess(result: String?) {
                    TODO("Not yet implemented")
                }

                override fun onButtonClick() {
                    TODO("Not yet implemented")
                }

                /**
                 * SDK验证过程中的错误回调
                 */
                override fun onFailed(error: GT3ErrorBean) {
                    TODO("Not yet implemented")
                }

            }

        }
        gt3GeetestUtils.init(gt3ConfigBean)
        gt3GeetestUtils.startCustomFlow()

    }


    private fun getLanguage(): CountryCodePicker.Language {
        val language: String = LanguageUtil.getCurrentLocale()
        // Any "zh" locale gets simplified Chinese; every other locale string is looked up by
        // forCountryNameCode.
        return if (language == "zh") {
            // 如果语言是中文，则使用简体中文
            CountryCodePicker.Language.CHINESE_SIMPLIFIED
        } else {
            // 根据语言区域获取
            CountryCodePicker.Language.forCountryNameCode(language)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement CallBack are kept, so other hosts get no success
        // notifications.
        if (context is CallBack){
            this.callBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.callBack = null
    }

    /**
     * 检测输入
     */
    private fun checkInputAvailable(countryCode: String, phoneNumber: String): Boolean {
        // Checks run in order: an empty number sets an error on the field, then the policy
        // checkbox, then the resend interval.
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.loginEtPhone.error = getString(R.string.err_phone_number_empty)
            return false
        }
        if (!binding.cbPolicy.isChecked) {
            ToastUtils.showShort(getString(R.string.hint_confirm_policy))
            return false
        }
        val sendIntervalExceed = checkSMSCodeSendInterval(countryCode, phoneNumber)
        if (sendIntervalExceed) {
            // When a code went to this same number in the last 60 seconds, the host moves on as if
            // a send had succeeded, and returning false prevents a second send.
            callBack?.onRequestSMSCodeSuccess(countryCode,phoneNumber)
            return false
        }
        return true
    }

    /**
     * 检测短信验证码发送间隔
     */
    private fun checkSMSCodeSendInterval(countryCode: String, phoneNumber: String): Boolean {
        // Read together with the marks stored by markSendTS in the 200 branch, so all three
        // describe the last successful send.
        val secondsSinceSend: Long = SMSCodeUtils.getSecondsSinceSend()
        val markedCountryCode = SPUtils.getInstance().getString("sp_country_code_mark")
        val markedPhoneNumber = SPUtils.getInstance().getString("sp_phone_number_mark")
        // A new request is skipped only when getSecondsSinceSend() is below 60 and both stored marks
        // equal the current input. Changing either the country or the number always sends again.
        return secondsSinceSend < 60L && markedCountryCode == countryCode && markedPhoneNumber == phoneNumber
    }

    /**
     * 执行验证
     */
    private fun executeVerify() {
        // With captcha turned off, the request goes out at once with a null token.
        if (!SysConfigs.captchaEnabled()) {
            val phoneNumber: String = binding.loginEtPhone.text?.toString() ?: ""
            val countryCode: String  = binding.countryCodePicker.selectedCountryCode
            requestSMSCode(countryCode, phoneNumber,null)
            return
        }
        val client = SafetyNet.getClient(requireActivity())
        // Runs asynchronously, and the listeners below run once the user finishes or fails the
        // challenge.
        val task: Task<RecaptchaTokenResponse> = client.verifyWithRecaptcha(SysConfigs.recaptchaKey)
        task.addOnSuccessListener { response ->
            val tokenResult = response.tokenResult
            // An empty or null token does nothing at all: no request, no loading dialog and no
            // toast.
            if (!tokenResult.isNullOrEmpty()) {
                // The inputs are read when the token arrives, so edits made during the challenge
                // are what gets sent.
                val phoneNumber: String = binding.loginEtPhone.text?.toString() ?: ""
                val countryCode: String  = binding.countryCodePicker.selectedCountryCode
                requestSMSCode(countryCode, phoneNumber,tokenResult)
            }
        }.addOnFailureListener { e ->
            ToastUtils.showLong(e.message)
            // Only ApiException carries a status code that can be turned into a readable name.
            if (e is ApiException) {
                Log.d(TAG, "Error message: " + CommonStatusCodes.getStatusCodeString(e.statusCode))
            } else {
                Log.d(TAG, "Unknown type of error: " + e.message)
            }
        }
    }

    /**
     * 请求短信验证码
     */
    private fun requestSMSCode(countryCode: String, phoneNumber: String, token: String?) {
        // Shown here and closed by the requestSMSCodeLiveData observer, so it stays up until the
        // view model posts a result.
        DialogUtil.showLoading()
        // The number is trimmed only for the request; for example "0612345678" is sent as
        // "612345678".
        viewModel.requestSMSCode(countryCode, removeLeadingZero(phoneNumber), token)
    }

}
