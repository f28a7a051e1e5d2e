/*
 * Collects an email address, asks EmailAccountViewModel to send a code to it, and hands the
 * address to the host activity once the request succeeds. The host receives the address only if it
 * implements EmailRequestCallBack; the fragment keeps that reference from onAttach until
 * onDestroy. Pressing the commit button shows a loading dialog and starts the request, and the
 * requestLiveData observer closes the dialog and then either reports success or shows the error
 * message.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentEmailOtpRequestBinding
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.EmailAccountViewModel

class EmailOTPRequestFragment :
    BaseBindingFragment<FragmentEmailOtpRequestBinding>() {

    companion object {
        fun newInstance(): EmailOTPRequestFragment {
            val args = Bundle().apply {

            }
            return EmailOTPRequestFragment().also {
                it.arguments = args
            }
        }
    }

    /**
     * Stays null when the host does not implement the interface, and a successful request is then
     * not reported to anyone.
     */
    var callBack : EmailRequestCallBack?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmailRequestCallBack){
            callBack  = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callBack = null
    }

    lateinit var emailAccountViewModel: EmailAccountViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCommit.setOnClickListener {
            // Null or empty text falls through to the run branch, which shows a toast and sends no
            // request.
            binding.etSendEmail.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
                DialogUtil.showLoading()
                emailAccountViewModel.loadRequestResult(it)
            }?:run {
                ToastUtils.showShort(R.string.err_email_input_empty)
            }
        }
        // The ViewModel is scoped to this fragment. It is assigned after the click listener is
        // set, and this works because the listener reads it only on a click, after onViewCreated
        // has returned.
        emailAccountViewModel = ViewModelProvider(this)[EmailAccountViewModel::class.java]
        emailAccountViewModel.requestLiveData.observe(viewLifecycleOwner){
            DialogUtil.dismissLoading()
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                // The address is read from the field again when the result arrives, not taken from
                // the value that was sent.
                callBack?.onRequestSucceed(binding.etSendEmail.text!!.toString())
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    interface EmailRequestCallBack {
        fun onRequestSucceed(email : String)
    }

}
