/*
 * Runs a phone-number sign-in flow: requesting an SMS code, verifying it, and signing up. Each
 * public method launches a coroutine in viewModelScope, wraps one Api call in apiCall to get a
 * ResponseResult, and posts that result to its own LiveData for the screen to observe. The methods
 * share no state, and the code enforces no order between them.
 */
package com.dalnezo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnezo.app.model.AuthToken
import com.dalnezo.app.model.SMSCodeModel
import com.dalnezo.app.model.VerifiedResultModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.network.apiCall
import kotlinx.coroutines.launch

class SMSCodeViewModel : ViewModel() {

    /**
     * Each LiveData keeps only the latest result, so a repeated call replaces the earlier one.
     */
    val requestSMSCodeLiveData = MutableLiveData<ResponseResult<SMSCodeModel>>()
    val verifySMSCodeLiveData = MutableLiveData<ResponseResult<VerifiedResultModel>>()
    val signupLiveData = MutableLiveData<ResponseResult<AuthToken>>()

    /**
     * The token may be null and is passed to the Api unchanged.
     */
    fun requestSMSCode(countryCode: String, phoneNumber: String, token: String?) {
        viewModelScope.launch {
            val response = apiCall {
                Api.get().requestSMSCode(
                    countryCode,
                    phoneNumber,
                    "3",
                    token,
                )
            }
            // postValue hands the result to the main thread. If the ViewModel is cleared first,
            // viewModelScope cancels the coroutine, and the result may never be posted.
            requestSMSCodeLiveData.postValue(response)
        }
    }

    fun verifySMSCode(countryCode: String, phoneNumber: String, code: String) {
        viewModelScope.launch {
            val response = apiCall {
                Api.get().verifySMSCode(
                    countryCode,
                    phoneNumber,
                    code,
                    "3",
                )
            }
            verifySMSCodeLiveData.postValue(response)
        }
    }

    /**
     * Sign-up passes the same fixed "3" argument as the other two calls.
     */
    fun signup(countryCode: String, phoneNumber: String, firstName: String, lastName: String, email: String) {
        viewModelScope.launch {
            val response = apiCall {
                Api.get().signupWithPhone(
                    countryCode,
                    phoneNumber,
                    firstName,
                    lastName,
                    email,
                    "3",
                )
            }
            signupLiveData.postValue(response)
        }
    }
}
