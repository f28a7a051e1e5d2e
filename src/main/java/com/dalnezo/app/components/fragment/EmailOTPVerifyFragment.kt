/*
 * Takes the address passed through newInstance, lets the user enter a six-digit code sent to it,
 * and reports the address to the host once EmailAccountViewModel confirms the code. A 60-second
 * countdown on the timer view starts each time the fragment starts and after each successful
 * resend, and onStop cancels it. Tapping the timer view disables it and asks for a new code.
 * Verification starts when the code input reports it is finished, or when submit is pressed with
 * exactly six characters. A failed check clears the field and reopens the keyboard, and it shows a
 * toast for error 30101.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.al.open.OnInputListener
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentOtpVerifyBinding
import com.dalnezo.app.imp.CountDownTimerImpl
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.SoftInputUtils
import com.dalnezo.app.viewmodel.EmailAccountViewModel

class EmailOTPVerifyFragment :
    BaseBindingFragment<FragmentOtpVerifyBinding>() {

    companion object {
        const val ARGS_EMAIL = "args_email"
        fun newInstance(email : String): EmailOTPVerifyFragment {
            val args = Bundle().apply {
                putString(ARGS_EMAIL,email)
            }
            return EmailOTPVerifyFragment().also {
                it.arguments = args
            }
        }
    }

    var callBack : EmailVerifyCallback ?= null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmailVerifyCallback){
            callBack = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callBack = null
    }

    /**
     * This field is set only when arguments exist, so the fragment has to be created through
     * newInstance. A missing string becomes "" rather than null.
     */
    lateinit var email : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(ARGS_EMAIL)?:""
        }
    }

    /**
     * The ViewModel is created on first use in onViewCreated and is scoped to this fragment.
     */
    private val viewModel: EmailAccountViewModel by lazy {
        ViewModelProvider(this)[EmailAccountViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The finished content is sent as it is, with none of the length check that the submit
        // button applies.
        binding.verifyCodeEtVerCode.setOnInputListener(object : OnInputListener {
            override fun onInputFinished(content: String) {
                viewModel.loadVerifyResult(email, content)
            }
        })
        binding.verifyCodeTvTimer.setOnClickListener {
            // Disabling the view stops repeated requests while one is pending. A failed request
            // turns it back on.
            binding.verifyCodeTvTimer.isEnabled = false
            viewModel.loadRequestResult(email)
        }
        viewModel.requestLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                startCountDown(60)
            } else {
                // A failed resend enables the button again, so another code can be asked for.
                binding.verifyCodeTvTimer.isEnabled = true
            }
        }
        viewModel.verifyLiveData.observe(viewLifecycleOwner) {
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                callBack?.onVerifySucceed(email)
            } else {
                binding.verifyCodeEtVerCode.setText("")
                SoftInputUtils.showSoftInputFromWindow(binding.verifyCodeEtVerCode, requireActivity())
                // Only 30101 shows a message. Any other error code just clears the field and
                // reopens the keyboard.
                when (it.errCode) {
                    // wrong verification code
                    30101 -> {
                        ToastUtils.showLong(R.string.err_sms_code_incorrect)
                    }
                }
            }
        }

        binding.verifyCodeBtnSubmit.setOnClickListener {
            binding.verifyCodeEtVerCode.text?.toString()?.takeIf {
                // For example, "12345" fails this check, and the same incorrect-code toast is
                // shown without a request.
                it.length == 6
            }?.let {
                viewModel.loadVerifyResult(email, it)
            }?:run {
                ToastUtils.showShort(getString(R.string.err_sms_code_incorrect))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so coming back from the background
        // restarts the count at 60.
        startCountDown(60)
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }

    private var timer : CountDownTimerImpl ?= null

    private fun startCountDown(count : Long) {
        // Seconds are converted to milliseconds, so 60 becomes 60000. That value is passed with
        // 500 and the timer view, and the timer is kept so that onStop can cancel it.
        timer = CountDownTimerImpl(binding.verifyCodeTvTimer, count * 1000, 500).apply {
            start()
        }
    }

    /**
     * The host implementation receives the address whose code was confirmed.
     */
    interface EmailVerifyCallback{
        fun onVerifySucceed(email: String)
    }
}
