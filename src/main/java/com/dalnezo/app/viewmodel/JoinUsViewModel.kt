/*
 * Sends a join request built from the form fields on the IO dispatcher and publishes one
 * ResponseResult per call through liveData. A thrown error becomes a response through
 * ApiException. An invalid-session code ends the request and logs the user out. Code 30001 gets a
 * local parameter-error message in place of the server's.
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
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JoinUsViewModel : ViewModel(){
    val liveData = MutableLiveData<ResponseResult<Any>>()

    fun loadJoinUsResult(email: String, name: String, country: String, message: String, phone: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // The argument order differs from this method's parameters: name is passed
                    // before email.
                    Api.get().joinUs(name, email, message, country, phone)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
                    // Returning here skips the apply block, so only responses that the call
                    // actually returned are checked for special codes.
                    return@withContext ApiException.build(throwable).toResponse<Any>()
                }.apply {

                    when (this.errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            this@withContext.cancel()
                            UserManager.logOut()
                        }

                        30001 -> {
                            return@withContext ResponseResult<Any>(this.errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            liveData.postValue(result)
        }
    }
}
