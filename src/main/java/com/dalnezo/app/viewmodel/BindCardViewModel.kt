/*
 * Runs four payment-card requests (binding a Stripe card, fetching a setup client secret, fetching
 * an access code and binding a Paystack card) and publishes each result to its own LiveData. Every
 * load method uses the same path: it launches in viewModelScope, calls Api on Dispatchers.IO,
 * turns a thrown error into a ResponseResult through ApiException, then checks errCode before
 * posting. The methods share no state beyond their separate LiveData fields, so they can be called
 * in any order or concurrently.
 */
package com.dalnezo.app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.AccessCode
import com.dalnezo.app.model.SetupClientClientSecret
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindCardViewModel : ViewModel() {

    /**
     * Receives the outcome of loadBindCardResult, either the server's response or an error result
     * built from a thrown exception.
     */
    val addCardLiveData: MutableLiveData<ResponseResult<Any>> = MutableLiveData()
    val setupClientClientSecretLiveData: MutableLiveData<ResponseResult<SetupClientClientSecret>> = MutableLiveData()
    val accessCodeLiveData: MutableLiveData<ResponseResult<AccessCode>> = MutableLiveData()
    val paystackBindCardLiveData: MutableLiveData<ResponseResult<Any>> = MutableLiveData()

    // Bind Stripe card
    fun loadBindCardResult(paymentMethod: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    // The try/catch is used as an expression: a returned response flows into apply
                    // below, while the catch leaves withContext early, so results built from
                    // exceptions never reach the errCode checks.
                    Api.get().bindCardByStripe(paymentMethod)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    when (errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancels the job of this withContext block; the logout on the next
                            // line still runs because cancel does not interrupt code that is
                            // already executing without suspending.
                            this@withContext.cancel()
                            UserManager.logOut()
                        }

                        // For errCode 30001 the result keeps the code but swaps the message for
                        // the localized parameter-error string. Any other code, such as a success,
                        // leaves apply returning the response unchanged.
                        30001 -> {
                            return@withContext ResponseResult(errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            // postValue hands the result to the main thread asynchronously. If two results are
            // posted before it runs, observers see only the last one.
            addCardLiveData.postValue(response)
        }
    }

    // setup ClientSecret
    fun loadClientSecret() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    // Follows the same error mapping as loadBindCardResult, so this LiveData also
                    // receives exception-built results or the rewritten 30001 message.
                    Api.get().getClientSecret()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    when (errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            this@withContext.cancel()
                            UserManager.logOut()
                        }
                        30001 -> {
                            return@withContext ResponseResult(errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            // Observers of setupClientClientSecretLiveData must check errCode before reading the
            // secret, because error results are posted to the same field.
            setupClientClientSecretLiveData.postValue(response)
        }
    }

    // Get access code
    fun loadAccessCode() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    // Same request pattern as the methods above: an auth-invalid code cancels the
                    // block and logs the user out, and code 30001 gets the localized
                    // parameter-error text.
                    Api.get().getAccessCode()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    when (errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            this@withContext.cancel()
                            UserManager.logOut()
                        }
                        30001 -> {
                            return@withContext ResponseResult(errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            // The posted value may be an error ResponseResult rather than an AccessCode payload,
            // so callers must check errCode first.
            accessCodeLiveData.postValue(response)
        }
    }

    // Bind Paystack Card
    fun loadPaystackBindResult(reference: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    // The reference string is passed to bindCardByPaystack as given, with no check
                    // for empty input.
                    Api.get().bindCardByPaystack(reference)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.apply {
                    when (errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            this@withContext.cancel()
                            UserManager.logOut()
                        }

                        30001 -> {
                            return@withContext ResponseResult(errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            // Like the other fields, paystackBindCardLiveData keeps only its latest value, so a
            // new observer receives the most recent bind result.
            paystackBindCardLiveData.postValue(response)
        }
    }
}
