/*
 * Loads one order's detail or a page of rental orders on the IO dispatcher and posts each response
 * to its own LiveData. Both methods follow the same path: a thrown error becomes an error
 * response, an auth-invalid code shows a toast and logs the user out, and code 30001 is replaced
 * with a localized parameter-error message.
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
import com.dalnezo.app.model.Order
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel : ViewModel() {
    /**
     * Receives the result of loadOrderDetail, including error responses built from thrown
     * exceptions.
     */
    val detailLiveData = MutableLiveData<ResponseResult<Order>>()
    val listLiveData = MutableLiveData<ResponseResult<DataWrapper<Order>>>()

    fun loadOrderDetail(orderId: String) {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                try {
                    Api.get().orderDetail(orderId)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Returning here leaves withContext directly, so the errCode check in the also
                    // block below is skipped, and a thrown error never triggers logout or the
                    // 30001 rewrite.
                    return@withContext ApiException.build(e).toResponse()
                }.also { rs ->
                    when (rs.errCode) {
                        // login session expired
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // cancel() cancels the withContext block without throwing, so logOut
                            // still runs; the block then ends with a cancellation, and postValue
                            // below is never reached.
                            this.cancel()
                            UserManager.logOut()
                        }

                        // parameter error
                        30001 -> return@withContext ResponseResult(
                            rs.errCode,
                            App.context.getString(R.string.err_param_error)
                        )

                        else -> {}
                    }
                }
            }
            // Other codes arrive unchanged; for code 30001 the value is, for example,
            // ResponseResult(30001, localized parameter-error text). If postValue is called again
            // before the main thread runs, only the last value is delivered.
            detailLiveData.postValue(data)
        }
    }

    /**
     * Handles errors the same way as loadOrderDetail, passing pageNo and pageSize straight to
     * getRentalList and posting to listLiveData.
     */
    fun fetchOrderList(pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                try {
                    Api.get().getRentalList(pageNo, pageSize)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }.also { rs ->
                    when (rs.errCode) {
                        // login session expired
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // As in loadOrderDetail, an expired session cancels the block, so
                            // listLiveData is not updated.
                            this.cancel()
                            UserManager.logOut()
                        }

                        // parameter error
                        30001 -> return@withContext ResponseResult(
                            rs.errCode,
                            App.context.getString(R.string.err_param_error)
                        )

                        else -> {}
                    }
                }
            }
            listLiveData.postValue(data)
        }
    }
}
