/*
 * Exchanges a Google ID token or a Facebook access token for an AuthToken and delivers each
 * provider's outcome on its own LiveData. Both methods follow one path: the call runs on the IO
 * dispatcher and a thrown error becomes an error result. An invalid-session code triggers a toast,
 * scope cancellation and logout, code 30001 becomes a localized parameter message, and any other
 * result is posted unchanged. The methods share no state, so both logins can be in flight at once,
 * each posting only to its own LiveData.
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
import com.dalnezo.app.model.AuthToken
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 第三方授权登陆
 */
class ThirdPartyLoginViewModel : ViewModel() {
    /**
     * A separate LiveData per provider lets an observer tell which sign-in a result belongs to.
     */
    val googleLiveData = MutableLiveData<ResponseResult<AuthToken>>()
    val facebookLiveData = MutableLiveData<ResponseResult<AuthToken>>()

    fun loginWithGoogle(idToken: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    Api.get().loginWithGoogle(idToken)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // A failed request reaches googleLiveData as an error result rather than
                    // failing the coroutine.
                    return@withContext ApiException.build(e).toResponse()
                }
                result.apply {
                    when (this.errCode) {
                        // 会话无效
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancelling the withContext scope makes it end with cancellation
                            // after logout, so nothing is posted for this attempt.
                            cancel()
                            UserManager.logOut()
                        }

                        // 参数错误
                        30001 -> {
                            // Keeps the server's code but replaces its message with the app's own
                            // parameter-error text.
                            return@withContext ResponseResult(
                                errCode = this.errCode,
                                errorMsg = App.context.getString(R.string.err_param_error)
                            )
                        }
                    }
                }
            }
            googleLiveData.postValue(response)
        }
    }

    fun loginWithFacebook(accessToken: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    Api.get().loginWithFacebook(accessToken)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }
                result.apply {
                    when (this.errCode) {
                        // 会话无效
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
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

            // Runs after withContext returns, whether the value came from the server, the catch
            // block or the 30001 rewrite.
            facebookLiveData.postValue(response)
        }
    }
}
