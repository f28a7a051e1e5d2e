/*
 * Collects a first name, last name and email, checks them, and signs the user up with the country
 * code and phone number passed in as arguments. Create it with newInstance so onCreate can read
 * those arguments. A submit click that passes checkInputAvailable calls viewModel.signup. The
 * signupLiveData observer set up in initView handles the result. On success it passes the names,
 * email and token to the host activity through Callback, which is set in onAttach and cleared in
 * onDetach; on failure it shows the error message in a toast.
 */
package com.dalnezo.app.components.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentSetupUserInfoBinding
import com.dalnezo.app.utils.SoftInputUtils
import com.dalnezo.app.viewmodel.SMSCodeViewModel

class SetupUserInfoFragment : BaseBindingFragment<FragmentSetupUserInfoBinding>() {

    /**
     * Created on first access and scoped to this fragment; initView touches it first, when it
     * attaches the signup observer.
     */
    val viewModel by lazy { ViewModelProvider(this)[SMSCodeViewModel::class.java] }

    /**
     * Set only in onCreate when arguments exist, so the fragment must come from newInstance before
     * submit reads these two fields.
     */
    lateinit var countryCode: String
    lateinit var phoneNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing key gives the empty string, so the fields are always initialised once
            // arguments are present.
            countryCode = requireArguments().getString(ARG_COUNTRY_CODE, "")
            phoneNumber = requireArguments().getString(ARG_PHONE_NUMBER, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        binding.btnSubmit.setOnClickListener {
            val firstName = binding.etFirstName.text?.toString() ?: ""
            val lastName = binding.etLastName.text?.toString() ?: ""
            val email = binding.etEmail.text?.toString() ?: ""

            // checkInputAvailable has already shown the reason in a toast, so the click just stops
            // here.
            if (!checkInputAvailable(firstName, lastName, email)) {
                return@setOnClickListener
            }

            registerAccount(countryCode, phoneNumber, firstName, lastName, email)
        }

        SoftInputUtils.showSoftInputFromWindow(binding.etFirstName, requireActivity())

        // Bound to the view lifecycle, so results stop arriving after the view is destroyed.
        viewModel.signupLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // The fields are read again at result time, not taken from the submitted values,
                // so any edit made while the request runs is what the host receives.
                val firstName = binding.etFirstName.text?.toString() ?: ""
                val lastName = binding.etLastName.text?.toString() ?: ""
                val email = binding.etEmail.text?.toString() ?: ""
                val token = it.data?.token

                // If the host does not implement Callback, a successful signup has no visible
                // effect here.
                callback?.onSetupUserInfoSuccess(firstName, lastName, email, token)
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    /**
     * Returns false at the first failing check, so only one toast appears: with an empty first
     * name and a bad email, only the missing-fields message is shown.
     */
    private fun checkInputAvailable(firstName: String, lastName: String, email: String): Boolean {
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(email)) {
            ToastUtils.showLong(R.string.err_not_fill_all_fields)
            return false
        }

        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showLong(R.string.err_incorrect_email)
            return false
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host activity that implements Callback is kept; any other host leaves callback
        // null.
        if (context is Callback) {
            this.callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the fragment from holding the activity after detach.
        callback = null
    }

    private fun registerAccount(
        countryCode: String,
        phoneNumber: String,
        firstName: String,
        lastName: String,
        email: String
    ) {
        viewModel.signup(countryCode, phoneNumber, firstName, lastName, email)
    }

    companion object {
        const val ARG_COUNTRY_CODE = "com.dalnezo.setup_user_info_fragment.country_code"
        const val ARG_PHONE_NUMBER = "com.dalnezo.setup_user_info_fragment.phone_number"

        @JvmStatic
        fun newInstance(countryCode: String, phoneNumber: String): SetupUserInfoFragment {
            val args = Bundle()
            args.putString(ARG_COUNTRY_CODE, countryCode)
            args.putString(ARG_PHONE_NUMBER, phoneNumber)

            val fragment = SetupUserInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onAttach and onDetach, and only when the host implements Callback.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onSetupUserInfoSuccess(firstName: String, lastName: String, email: String, token: String?)
    }
}
