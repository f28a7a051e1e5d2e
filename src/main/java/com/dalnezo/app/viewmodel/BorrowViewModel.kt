/*
 * Sends power bank borrow, order-status, BLE borrow and purchase requests through Api on the IO
 * dispatcher and hands the results to the UI through LiveData. Each request method handles errors
 * the same way. A thrown error is logged and turned into a response by ApiException. An
 * auth-invalid code shows a toast, cancels the IO block and logs the user out. Code 30001 is
 * replaced with a localized parameter-error message. Three methods post every other response
 * unchanged, while getOrderStatus reads its own result and posts only successful data.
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
import com.dalnezo.app.model.BLEPowerBankModel
import com.dalnezo.app.model.OrderStatus
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BorrowViewModel : ViewModel() {
    /**
     * Receives every borrowPowerBank outcome, including responses built from exceptions, but
     * nothing after an auth-invalid response.
     */
    val borrowLiveData = MutableLiveData<ResponseResult<Any>>()
    /**
     * Set only when an order-status query succeeds and returns non-null data, so observers never
     * see a null or failed status.
     */
    val orderStatusLiveData = MutableLiveData<OrderStatus>()
    val borrowBLEPowerBankLiveData = MutableLiveData<ResponseResult<BLEPowerBankModel>>()
    val buyPowerBankLiveData = MutableLiveData<ResponseResult<Any>>()

    /**
     * paymentId defaults to null and is passed to Api unchanged.
     */
    fun borrowPowerBank(code: String, paymentId: String? = null) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    Api.get().borrowPowerBank(code, paymentId)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
                    // Returning here skips the apply block, so a response built from an exception
                    // is never checked for the auth-invalid or 30001 codes.
                    return@withContext ApiException.build(throwable).toResponse()
                }.apply {
                    // 412: login session is no longer valid
                    if (errCode == ApiException.CODE_AUTH_INVALID) {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        // Cancelling does not stop this block at once, so logOut below still runs.
                        // withContext then throws CancellationException, which ends the launched
                        // coroutine before postValue.
                        this@withContext.cancel()
                        UserManager.logOut()
                    } else if (errCode == 30001) {
                        // 30001: server rejected the request parameters
                        return@withContext ResponseResult<Any>(errCode,
                            App.context.getString(R.string.err_param_error))
                    }
                }
            }
            // postValue hands the value to the main thread. If two calls post before it is
            // dispatched, observers see only the later one.
            borrowLiveData.postValue(response)
        }
    }

    /**
     * Unlike the other methods, this shows errors itself instead of leaving them to observers.
     */
    fun getOrderStatus(){
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                try {
                    Api.get().queryOrderStatus()
                }catch (throwable: Throwable){
                    Log.e("ApiCaller", "request error", throwable)
                    return@withContext ApiException.build(throwable).toResponse()
                }.apply {
                    // 412: login session is no longer valid
                    if (errCode == ApiException.CODE_AUTH_INVALID) {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        this@withContext.cancel()
                        UserManager.logOut()
                    } else if (errCode == 30001) {
                        // 30001: server rejected the request parameters
                        return@withContext ResponseResult<OrderStatus>(errCode,
                            App.context.getString(R.string.err_param_error))
                    }
                }
            }
            // A successful result with null data falls through silently: nothing is posted and no
            // toast appears.
            if(result.isSuccess){
                result.data?.let { orderStatus ->
                    orderStatusLiveData.postValue(orderStatus)
                }
            }else{
                // Failures include transport errors converted by ApiException and the 30001
                // replacement message.
                ToastUtils.showLong(result.errorMsg)
            }
        }
    }

    /**
     * Takes no payment id and always sends null in its place.
     */
    fun borrowBLEPowerBank(code: String){
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    Api.get().borrowBLEPowerBank(code, null)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
                    return@withContext ApiException.build(throwable).toResponse()
                }.apply {
                    // 412: login session is no longer valid
                    if (errCode == ApiException.CODE_AUTH_INVALID) {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        this@withContext.cancel()
                        UserManager.logOut()
                    } else if (errCode == 30001) {
                        // 30001: server rejected the request parameters
                        return@withContext ResponseResult<BLEPowerBankModel>(errCode,
                            App.context.getString(R.string.err_param_error))
                    }
                }
            }
            // Observers receive failed responses here as well and must check them themselves.
            borrowBLEPowerBankLiveData.postValue(response)
        }
    }

    /**
     * Purchase errors follow the same handling as borrowing, and the raw response reaches
     * buyPowerBankLiveData below.
     */
    fun buyPowerBank(stationCode: String, cardId: String){
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    Api.get().buyPowerBank(stationCode, cardId)
                } catch (throwable: Throwable) {
                    Log.e("ApiCaller", "request error", throwable)
                    return@withContext ApiException.build(throwable).toResponse()
                }.apply {
                    // 412: login session is no longer valid
                    if (errCode == ApiException.CODE_AUTH_INVALID) {
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        this@withContext.cancel()
                        UserManager.logOut()
                    } else if (errCode == 30001) {
                        // 30001: server rejected the request parameters
                        return@withContext ResponseResult<Any>(errCode,
                            App.context.getString(R.string.err_param_error))
                    }
                }
            }
            // Not reached after an auth-invalid response, because the cancelled IO block throws
            // first.
            buyPowerBankLiveData.postValue(response)
        }
    }
}
