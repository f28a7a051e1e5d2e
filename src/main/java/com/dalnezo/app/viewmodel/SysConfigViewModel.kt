/*
 * Fetches the system configuration off the main thread and publishes the outcome through a
 * LiveData. loadSysConfig runs the request on the IO dispatcher and turns a thrown error into an
 * error result. It logs out on an invalid session, swaps code 30001 for a localized parameter
 * message, and posts whatever remains.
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
import com.dalnezo.app.model.SystemConfig
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 获取系统配置
 */
class SysConfigViewModel : ViewModel() {
    /**
     * Receives one value per finished call; a call that hits the invalid-session branch posts
     * nothing.
     */
    val liveData = MutableLiveData<ResponseResult<SystemConfig>>()

    fun loadSysConfig() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    Api.get().sysConfig()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Any throwable becomes an error result here, so the failure reaches observers
                    // as a value instead of propagating.
                    return@withContext ApiException.build(e).toResponse()
                }
                // apply returns the original result, so codes other than the two below pass
                // through unchanged.
                result.apply {
                    when (this.errCode) {
                        // 会话无效
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancels the withContext scope; logout below still runs, but the
                            // block then ends with cancellation and the postValue is skipped.
                            cancel()
                            UserManager.logOut()
                        }

                        // 参数错误
                        30001 -> {
                            return@withContext ResponseResult(
                                errCode = this.errCode,
                                errorMsg = App.context.getString(R.string.err_param_error)
                            )
                        }
                    }
                }
            }

            liveData.postValue(response)
        }
    }
}
