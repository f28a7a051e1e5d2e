/*
 * Two independent requests, a notification mode switch and an FCM token upload, each run on the IO
 * dispatcher. Each publishes its ResponseResult to its own LiveData, so observers of one never
 * receive the other's result. Both handle results the same way: thrown errors become responses
 * through ApiException, an invalid session stops the request and logs the user out, and code 30001
 * is replaced by a local parameter-error message.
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

class NotificationViewModel : ViewModel(){
    val liveData = MutableLiveData<ResponseResult<Any>>()
    /**
     * Only sendFcmToken posts here; liveData receives the switchNotification results.
     */
    val fcmLiveData = MutableLiveData<ResponseResult<Any>>()

    fun switchNotification(value: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    Api.get().switchNotifyMode(value)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
                    return@withContext ApiException.build(throwable).toResponse<Any>()
                }.apply {

                    when (this.errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancelling the withContext scope makes withContext end with a
                            // CancellationException once this block returns, so no result is
                            // posted for an expired session; logOut still runs because nothing
                            // suspends before it.
                            this@withContext.cancel()
                            UserManager.logOut()
                        }

                        30001 -> {
                            // Keeps the server's error code but swaps in a localized message; any
                            // other code passes through the apply block unchanged.
                            return@withContext ResponseResult<Any>(this.errCode, App.context.getString(R.string.err_param_error))
                        }
                    }
                }
            }
            liveData.postValue(result)
        }
    }

    fun sendFcmToken(token: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    Api.get().sendFcmToken(token)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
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
            // postValue hands the result to observers asynchronously, and only the latest value is
            // delivered if several are posted before delivery.
            fcmLiveData.postValue(result)
        }
    }


}
