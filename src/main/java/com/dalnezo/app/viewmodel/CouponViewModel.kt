/*
 * Loads a coupon list and redeems a coupon code against the server, each posting to its own
 * LiveData. Both methods follow one pattern: call the API on the IO dispatcher, turn thrown errors
 * into a ResponseResult, then react to the error code before posting. An expired session logs the
 * user out, and code 30001 gets a localized message. The two operations are independent, since
 * redeeming does not reload the list.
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
import com.dalnezo.app.model.CouponModel
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponViewModel : ViewModel() {
    /**
     * Latest coupon-list result wrapped in DataWrapper; failures are posted here too, so observers
     * have to check the error code rather than assume data is present.
     */
    val couponsLiveData = MutableLiveData<ResponseResult<DataWrapper<CouponModel>>>()
    /**
     * Redeem outcome is typed as Any, so observers rely on its code and message rather than a
     * typed payload.
     */
    val couponRedeemLiveData = MutableLiveData<ResponseResult<Any>>()

    fun loadCouponData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                return@withContext try {
                    Api.get().getCoupons()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Exiting withContext directly means exception-based failures bypass the auth
                    // and 30001 handling in let.
                    return@withContext ApiException.build(e).toResponse()
                }.let { res: ResponseResult<DataWrapper<CouponModel>> ->
                    when (res.errCode) {
                        // session expired: log the user out and stop this request
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancelling marks only this withContext scope; the logout after it
                            // still executes since no suspension point intervenes.
                            cancel()
                            UserManager.logOut()
                        }
                        // parameter error: replace the message with a localized one
                        30001 -> {
                            // Keeps the original code but swaps the server message, e.g. 30001
                            // with any text becomes 30001 with the localized parameter-error
                            // string; all other codes fall through to return res unchanged.
                            return@withContext ResponseResult<DataWrapper<CouponModel>>(
                                res.errCode,
                                App.context.getString(R.string.err_param_error)
                            )
                        }
                    }
                    res
                }
            }
            couponsLiveData.postValue(result)
        }
    }

    fun redeemCoupon(code: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                return@withContext try {
                    // The code is sent exactly as passed, with no trimming or empty check here, so
                    // a blank code reaches the server and any rejection returns through the codes
                    // handled below.
                    Api.get().redeemCoupon(code)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.let { res: ResponseResult<Any> ->
                    when (res.errCode) {
                        // session expired: log the user out and stop this request
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            cancel()
                            UserManager.logOut()
                        }
                        // parameter error: replace the message with a localized one
                        30001 -> {
                            return@withContext ResponseResult<Any>(
                                res.errCode,
                                App.context.getString(R.string.err_param_error)
                            )
                        }
                    }
                    res
                }
            }
            // postValue delivers to observers asynchronously on the main thread; if two redeems
            // finish before delivery, observers see only the later result.
            couponRedeemLiveData.postValue(result)
        }
    }
}
