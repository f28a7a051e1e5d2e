/*
 * Verifies a phone number with a six-digit SMS code. The code can be typed, filled in from an
 * EventBus SmsReceivedEvent or sent with the submit button, and each path ends in verifySMSCode,
 * which shows a loading dialog and calls SMSCodeViewModel. Two LiveData observers registered in
 * initView handle the replies: a verification reply goes to the host's CallBack, and a resend
 * reply restarts the 60 s countdown. When SysConfigs enables captcha, a resend first passes a
 * SafetyNet reCAPTCHA check. The country code and number come from the arguments that newInstance
 * builds, and the countdown is cancelled in onStop and rebuilt in onStart.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.al.open.OnInputListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.databinding.FragmentVerificationCodeBinding
import com.dalnezo.app.event.SmsReceivedEvent
import com.dalnezo.app.imp.CountDownTimerImpl
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.SMSCodeUtils
import com.dalnezo.app.utils.SoftInputUtils
import com.dalnezo.app.viewmodel.SMSCodeViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SMSCodeVerifyFragment : BaseBindingFragment<FragmentVerificationCodeBinding>() {

    /**
     * The ViewModel is created on first access and scoped to this fragment, so it outlives
     * configuration changes.
     */
    val viewModel: SMSCodeViewModel by lazy {
        ViewModelProvider(this).get(SMSCodeViewModel::class.java)
    }
    /**
     * Both values are assigned only in onCreate and only when arguments exist, so the fragment
     * must be created with arguments, as newInstance does. A missing key yields an empty string.
     */
    lateinit var countryCode: String
    lateinit var phoneNumber: String

    /**
     * Set in onAttach only if the host context implements CallBack, and cleared in onDetach.
     * Without such a host, a successful verification reaches no one.
     */
    private var callBack: CallBack? = null
    /**
     * Only the most recently started timer is held here, and that is the one onStop cancels.
     */
    private var countDownTimer: CountDownTimerImpl? = null


    companion object {

        /**
         * Both the submit button and onSmsReceived compare code lengths against this value.
         */
        private const val VER_CODE_LENGTH = 6

        const val ARG_COUNTRY_CODE = "com.dalnezo.verify.code.arg.country.code"
        const val ARG_PHONE_NUMBER = "com.dalnezo.verify.code.arg.phone.number"

        const val TAG = "CodeVerification"

        /**
         * Storing the values in the arguments Bundle lets them be read again in onCreate when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(countryCode: String, phoneNumber: String): SMSCodeVerifyFragment {
            val args = Bundle()
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            val fragment = SMSCodeVerifyFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * needRegister is true only when the server's need_register equals "1". The token may be null.
     */
    interface CallBack {
        fun onVerifySMSCodeSuccess(needRegister: Boolean, token: String?)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            countryCode = requireArguments().getString(ARG_COUNTRY_CODE, "")
            phoneNumber = requireArguments().getString(ARG_PHONE_NUMBER, "")
        }
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallBack) {
            callBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callBack = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The countdown resumes from the last send: if getSecondsSinceSend() returns 45, the timer runs
        // for 60 - 45 = 15 s. A value above 60 or below 0 starts a full 60 s.
        val secondsSinceSend = SMSCodeUtils.getSecondsSinceSend()
        if (secondsSinceSend > 60 || secondsSinceSend < 0) {
            startCountDown(60L)
        } else {
            startCountDown(60 - secondsSinceSend)
        }
    }

    override fun onStop() {
        super.onStop()
        // The timer is cancelled here and rebuilt in onStart, which recomputes the remaining time
        // from getSecondsSinceSend().
        countDownTimer?.cancel()
    }


    private fun startCountDown(second: Long) {
        // The total is converted to milliseconds, so a second value of 15 gives 15000 ms, with
        // ticks every 500 ms.
        countDownTimer = CountDownTimerImpl(binding.verifyCodeTvTimer, second * 1000, 500)
        countDownTimer?.start()
    }


    fun initView() {
        // The content the input widget reports goes straight to verification, without the length
        // check that the submit button applies.
        binding.verifyCodeEtVerCode.setOnInputListener(object : OnInputListener {
            override fun onInputFinished(content: String) {
                verifySMSCode(countryCode, phoneNumber, content)
            }
        })

        // 显示软键盘
        SoftInputUtils.showSoftInputFromWindow(binding.verifyCodeEtVerCode, requireActivity())


        // The timer view also acts as the resend button.
        binding.verifyCodeTvTimer.setOnClickListener {
            executeSendSMSCodeAction()
        }

        binding.verifyCodeTvSend.text =
            getString(R.string.hint_verify_code_have_sent, countryCode, phoneNumber)



        binding.verifyCodeBtnSubmit.setOnClickListener {
            if (binding.verifyCodeEtVerCode.getText() != null) {
                val verCode = binding.verifyCodeEtVerCode.getText().toString()
                //如果验证码长度不等于6
                if (verCode.length != VER_CODE_LENGTH) {
                    ToastUtils.showLong(R.string.err_sms_code_incorrect)
                    return@setOnClickListener
                }
                verifySMSCode(countryCode, phoneNumber, verCode)
            }
        }

        // Dismisses the loading dialog that verifySMSCode opened. On failure, the field is cleared
        // and the keyboard reopened so the user can type again. Error 30101 gets a localized
        // message, and any other error shows the server's message.
        viewModel.verifySMSCodeLiveData.observe(
            viewLifecycleOwner, Observer {
                DialogUtil.dismissLoading()
                if (it.isSuccess) {
                    // A null data object or any value other than "1" gives false.
                    val needRegister = "1" == it.data?.need_register
                    if (callBack != null) {
                        callBack!!.onVerifySMSCodeSuccess(needRegister, it.data?.token)
                    }
                } else {
                    binding.verifyCodeEtVerCode.setText("")
                    // 显示软键盘
                    SoftInputUtils.showSoftInputFromWindow(
                        binding.verifyCodeEtVerCode,
                        requireActivity()
                    )
                    if (it.errCode == 30101) {
                        //错误的验证码
                        ToastUtils.showLong(R.string.err_sms_code_incorrect)
                    } else {
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
            })


        // On success, markSendTS records the send time, which onStart later reads through
        // getSecondsSinceSend, and a full 60 s countdown starts. On failure, the timer view is
        // enabled again after handleVerify disabled it, and known error codes map to localized
        // messages.
        viewModel.requestSMSCodeLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                SMSCodeUtils.markSendTS(countryCode, phoneNumber)
                startCountDown(60L)
            } else {
                binding.verifyCodeTvTimer.isEnabled = true
                when (it.errCode) {
                    30127 -> {
                        ToastUtils.showLong(R.string.err_account_exist)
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
        })
    }


    /**
     * Only one leading zero is removed: "0712" becomes "712", while "00712" becomes "0712".
     */
    fun removeLeadingZero(phoneNumber: String): String =
        if (phoneNumber.startsWith("0")) {
            phoneNumber.substring(1)
        } else phoneNumber


    /**
     * 验证验证码
     */
    fun verifySMSCode(
        countryCode: String,
        phoneNumber: String,
        code: String
    ) {
        // The loading dialog stays up until the verification observer dismisses it.
        KeyboardUtils.hideSoftInput(binding.verifyCodeEtVerCode)
        DialogUtil.showLoading()
        // The number is sent without its leading zero, as the requests send it.
        viewModel.verifySMSCode(countryCode, removeLeadingZero(phoneNumber), code)
    }

    private fun executeSendSMSCodeAction() {
        // With captcha disabled, the request goes out with a null token, and the timer view is not
        // disabled on this path.
        if (!SysConfigs.captchaEnabled()) {
            //禁用验证环节时，直接走发送短信验证码
            viewModel.requestSMSCode(countryCode, removeLeadingZero(phoneNumber), null)
            return
        }
        //防机器人验证后，再发送短信验证码
        SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(SysConfigs.recaptchaKey)
            .addOnSuccessListener { recaptchaTokenResponse ->
                val userResponseToken = recaptchaTokenResponse.tokenResult
                // A null or empty reCAPTCHA token ends the flow silently, so no SMS is requested.
                if (!userResponseToken.isNullOrEmpty()) {
                    handleVerify(userResponseToken)
                }
            }
            .addOnFailureListener { e ->
                if (e != null) {
                    ToastUtils.showLong(e.message)
                }
                if (e is ApiException) {
                    Log.d("RequestSMSCode", "Error message: " + CommonStatusCodes.getStatusCodeString(e.statusCode))
                } else {
                    Log.d("RequestSMSCode", "Unknown type of error: " + e!!.message)
                }
            }
    }

    private fun handleVerify(responseToken: String) {
        Log.d(TAG, "handleVerify: $responseToken")
        // Disabling the timer view blocks repeated resend taps while the request is pending. The
        // request observer enables it again on failure.
        binding.verifyCodeTvTimer.isEnabled = false
        viewModel.requestSMSCode(countryCode, removeLeadingZero(phoneNumber), responseToken)
    }

    /**
     * onSmsReceived
     *
     * @param smsReceivedEvent 接受到短信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsReceived(smsReceivedEvent: SmsReceivedEvent) {
        val code = smsReceivedEvent.code
        // An incoming code fills the field only when it has exactly VER_CODE_LENGTH characters.
        if (!TextUtils.isEmpty(code) && code.length == VER_CODE_LENGTH) {
            binding.verifyCodeEtVerCode.setText(code)
        }
    }

}
