/*
 * Fetches the latest notification and a page of the notification list for observers, routing
 * requests through apiCall so that they run on the IO dispatcher and failures come back as error
 * responses instead of exceptions. Each fetch posts its data to its LiveData only when the
 * response carries data, so an error keeps the previous value. apiCall also reacts to an invalid
 * session by showing a toast and logging out.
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
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.NotificationModel
import com.dalnezo.app.model.NotificationMsgModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the request on the IO dispatcher, turns failures into error responses,
 * logs out on an invalid session (412) and replaces the message of a parameter error (30001).
 */
private suspend inline fun <T> apiCall(crossinline call: suspend () -> ResponseResult<T>): ResponseResult<T> =
    withContext(Dispatchers.IO) {
        val result = try {
            call()
        } catch (e: Throwable) {
            Log.e("ApiCaller", "request error", e)
            // The early return skips the error-code checks below, which apply only to responses
            // that actually arrived.
            return@withContext ApiException.build(e).toResponse()
        }
        when (result.errCode) {
            ApiException.CODE_AUTH_INVALID -> {
                Log.e("ApiCaller", "request auth invalid")
                ToastUtils.showShort(R.string.err_login_session_invalid)
                // cancel() only marks the IO block's job as cancelled and does not stop this code,
                // so logOut() below still runs.
                cancel()
                UserManager.logOut()
            }
            // The error code is kept but the server's message is replaced with the localized
            // parameter-error text.
            30001 -> return@withContext ResponseResult(
                result.errCode,
                App.context.getString(R.string.err_param_error)
            )
        }
        result
    }

class NotificationsViewModel : ViewModel() {
    /**
     * 最新通知
     */
    val newNotificationLiveData = MutableLiveData<NotificationModel?>()

    /**
     * 通知列表
     */
    val notificationListLiveData = MutableLiveData<DataWrapper<NotificationMsgModel>?>()


    /**
     * 最新通知
     */
    fun getNewNotification() {
        viewModelScope.launch {
            val response = apiCall {
                Api.get().getNewNotification()
            }

            // A null payload, including every error built by apiCall, posts nothing.
            response.data?.let {
                newNotificationLiveData.postValue(it)
            }
        }
    }

    /**
     * 通知列表
     */
    fun getNewNotificationList(page: Int, pageSize: Int) {
        viewModelScope.launch {
            val notificationListFlow = RequestHelper.requestResponse {
                Api.get().getNotificationList(page, pageSize)
            }
            // collect suspends until the flow from RequestHelper completes, so the apiCall request
            // below starts only afterwards.
            notificationListFlow.collect {
                when (it) {
                    is RequestResult.Error -> TODO()
                    is RequestResult.Success -> it.data
                    else -> Unit
                }
            }

            val response = apiCall {
                Api.get().getNotificationList(page, pageSize)
            }

            // Posts the whole wrapper for the requested page, not a list merged with earlier
            // pages.
            response.data?.let {
                notificationListLiveData.postValue(it)
            }
        }
    }
}
