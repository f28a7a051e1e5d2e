/*
 * Sends a problem report, made of named request bodies and an optional file part, on the IO
 * dispatcher and posts the reply to liveData. Error handling is the same as for the question list:
 * exceptions become results, an invalid session logs out and drops the reply, and 30001 is
 * relabelled.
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.HashMap

class ReportProblemViewModel: ViewModel() {

    val liveData = MutableLiveData<ResponseResult<Any?>>()

    /**
     * Both arguments go to the API unchanged; a null part lets a report be sent without the extra
     * multipart part.
     */
    fun reportProblem(hashMap: HashMap<String, RequestBody>, part: MultipartBody.Part?) {
        viewModelScope.launch {
            val result: ResponseResult<Any?> = withContext(Dispatchers.IO) {
                val response = try {
                    Api.get().reportProblem(hashMap, part)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }
                // 412: login session no longer valid, 30001: parameter error
                when (response.errCode) {
                    ApiException.CODE_AUTH_INVALID -> {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        // After cancellation withContext throws instead of returning, so postValue
                        // is skipped for this code.
                        cancel()
                        UserManager.logOut()
                    }
                    // Keeps the server's code but replaces its message with the app's own text.
                    30001 -> return@withContext ResponseResult(
                        response.errCode,
                        App.context.getString(R.string.err_param_error)
                    )
                }
                response
            }
            liveData.postValue(result)
        }
    }
}
