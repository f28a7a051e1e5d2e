/*
 * Collects a partner application from a form and submits it through JoinUsViewModel. trySubmit
 * trims all five fields, checks that email, station name and country are present and that the
 * email is well formed, then opens a loading dialog and calls loadJoinUsResult. The liveData
 * observer closes that dialog on every result. On success it shows a contact message whose confirm
 * callback finishes the activity; on failure it shows a toast. Touches outside the focused text
 * field hide the soft keyboard.
 */
package com.dalnezo.app.components.partner

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityBePartnerBinding
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.TouchUtils
import com.dalnezo.app.viewmodel.JoinUsViewModel

class BePartnerActivity : BaseBindingActivity<ActivityBePartnerBinding>() {

    val viewModel by lazy {
        ViewModelProvider(this).get(JoinUsViewModel::class.java)
    }

    override fun loadView() {

        setToolbarTitle(R.string.toolbar_be_partner_title)

        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)

        binding.btnGetStart.setOnClickListener {
            trySubmit()
        }

        viewModel.liveData.observe(this, Observer {
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                DialogUtil.showSimpleMsg(
                        this,
                        getString(R.string.action_hint),
                        getString(R.string.msg_contact_us),
                        {
                            finish()
                        }
                )
            } else {
                ToastUtils.showLong(R.string.err_incorrect_info)
            }
        })
    }

    private fun trySubmit() {
        // Trimming and the empty-string fallback make whitespace-only or null text count as
        // missing in checkInputAvailable.
        val stationName = binding.etSto.text?.toString()?.trim() ?: ""
        val email = binding.etEmail.text?.toString()?.trim() ?: ""
        // Phone number and message are passed on without any validation.
        val phoneNumber = binding.etPhone.text?.toString()?.trim() ?: ""
        val country = binding.etCountry.text?.toString()?.trim() ?: ""
        val message = binding.etMessage.text?.toString()?.trim() ?: ""

        if (checkInputAvailable(
                        email,
                        stationName,
                        country)) {

            DialogUtil.showLoading()

            viewModel.loadJoinUsResult(
                    email,
                    stationName,
                    country,
                    message,
                    phoneNumber)
        }
    }

    private fun checkInputAvailable(
            email: String,
            stationName: String,
            country: String
    ): Boolean {

        // A missing required field returns false without a toast, so tapping the button just does
        // nothing.
        if (email.isEmpty() || stationName.isEmpty() || country.isEmpty()) {
            return false
        }

        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showLong(R.string.err_email_format_error)
            return false
        }

        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The check runs only on ACTION_DOWN, once per gesture, and the event is still passed to
        // super so the tapped view receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                if (TouchUtils.clickOutsideView(v, ev)) {
                    val inputManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                            v.windowToken,
                            0
                    )
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
