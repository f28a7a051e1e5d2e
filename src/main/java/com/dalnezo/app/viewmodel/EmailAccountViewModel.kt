/*
 * Runs four email account requests (send a one-time code, verify it, sign up, reset the password)
 * off the main thread and gives each result to its own LiveData for the screen to observe. Every
 * method takes the same path: call Api on Dispatchers.IO, turn a thrown error into a
 * ResponseResult through ApiException, adjust a few error codes, then post the result. An
 * invalid-session code logs the user out and cancels the request instead of posting anything. The
 * calls share no state other than the values they post.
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
import com.dalnezo.app.utils.CommonTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailAccountViewModel(): ViewModel() {

    /**
     * Receives each outcome of loadRequestResult; every call posts its own value, so overlapping
     * calls may arrive in either order.
     */
    val requestLiveData = MutableLiveData<ResponseResult<Any>>()

    val resetLiveData = MutableLiveData<ResponseResult<Any>>()

    /**
     * Typed with AuthToken to match what signupByEmail returns; the other three use Any.
     */
    val signUpLiveData = MutableLiveData<ResponseResult<AuthToken>>()

    val verifyLiveData = MutableLiveData<ResponseResult<Any>>()

    fun loadRequestResult(email: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // The try is an expression: a normal reply flows into the also block below, but
                // the catch returns straight out of withContext, so results built from exceptions
                // skip the error-code checks.
                return@withContext try {
                    Api.get().requestEmailOTPCode(email)
                } catch (e: Throwable) {
                    Log.e("ApiCaller","request error",e)
                    return@withContext ApiException.build(e).toResponse()
                }.also {
                    // Any other code, success included, passes the response through unchanged.
                    when (it.errCode) {
                        // session no longer valid
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller","request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // This cancels the withContext block's own job, so withContext ends
                            // with a CancellationException instead of a value and the postValue
                            // step is not reached; logOut on the next line still runs because
                            // cancel does not stop the current code at once.
                            cancel()
                            UserManager.logOut()
                        }

                        // invalid request parameters
                        30001 -> {
                            // Keeps the server's code but swaps its message for the app's
                            // localized parameter-error text; for example, a 30001 reply becomes
                            // ResponseResult(30001, that string).
                            return@withContext ResponseResult<Any>(it.errCode, App.context.getString(R.string.err_param_error))
                        }

                        else -> {}
                    }
                }
            }
            // postValue queues delivery to observers on the main thread rather than setting the
            // value synchronously.
            requestLiveData.postValue(response)
        }
    }

    /**
     * Expects the password already hashed; unlike loadSignupResult, nothing is hashed here.
     */
    fun loadResetResult(email: String,md5Password: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                return@withContext try {
                    Api.get().resetEmailPassword(email,md5Password)
                } catch (e: Throwable) {
                    Log.e("ApiCaller","request error",e)
                    return@withContext ApiException.build(e).toResponse()
                }.also {
                    when (it.errCode) {
                        // session no longer valid
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller","request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            cancel()
                            UserManager.logOut()
                        }

                        // invalid request parameters
                        30001 -> {
                            return@withContext ResponseResult<Any>(it.errCode, App.context.getString(R.string.err_param_error))
                        }

                        else -> {}
                    }
                }
            }
            resetLiveData.postValue(response)
        }
    }

    fun loadSignupResult(email: String, pwd: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                return@withContext try {
                    // The plain password is hashed with CommonTool.md5 before it is sent, so
                    // callers of this method pass it unhashed.
                    Api.get().signupByEmail(email,CommonTool.md5(pwd))
                } catch (e: Throwable) {
                    Log.e("ApiCaller","request error",e)
                    return@withContext ApiException.build(e).toResponse()
                }.also {
                    when (it.errCode) {
                        // session no longer valid
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller","request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            cancel()
                            UserManager.logOut()
                        }

                        // invalid request parameters
                        30001 -> {
                            return@withContext ResponseResult<AuthToken>(it.errCode, App.context.getString(R.string.err_param_error))
                        }

                        else -> {}
                    }
                }
            }
            signUpLiveData.postValue(response)
        }
    }

    /**
     * Sends the code the user entered for this email, with the same error handling as the other
     * calls; the result goes to verifyLiveData.
     */
    fun loadVerifyResult(email: String, code: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                return@withContext try {
                    Api.get().verifyEmailOTPCode(email, code)
                } catch (e: Throwable) {
                    Log.e("ApiCaller","request error",e)
                    return@withContext ApiException.build(e).toResponse()
                }.also {
                    when (it.errCode) {
                        // session no longer valid
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller","request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            cancel()
                            UserManager.logOut()
                        }

                        // invalid request parameters
                        30001 -> {
                            return@withContext ResponseResult<Any>(it.errCode, App.context.getString(R.string.err_param_error))
                        }

                        else -> {}
                    }
                }
            }
            verifyLiveData.postValue(response)
        }
    }
}
