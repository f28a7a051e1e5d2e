/*
 * Loads station lists and station price details from the API and publishes the results through
 * LiveData for the UI to observe. Both requests run in viewModelScope, make the network call on
 * the IO dispatcher and then handle the result back in the launching coroutine. Thrown errors are
 * turned into failed responses. An auth-invalid code logs the user out, and code 30001 gets a
 * local parameter-error message.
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
import com.dalnezo.app.model.LocationGps
import com.dalnezo.app.model.Station
import com.dalnezo.app.model.StationPriceModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StationsViewModel : ViewModel() {
    /**
     * Receives only the list from a successful station query; a success with null data posts
     * nothing.
     */
    val stationsLiveData = MutableLiveData<List<Station>>()
    /**
     * Set only by getStationList failures, with the same message that is shown as a toast.
     */
    val stationsErrorLiveData = MutableLiveData<String>()
    val stationPriceLiveData = MutableLiveData<StationPriceModel>()

    /**
     * Sends the location as latitude and longitude strings; keyword may be null.
     */
    fun getStationList(type: String = "all", location: LocationGps, keyword: String? = null) {
        viewModelScope.launch {
            val response: ResponseResult<DataWrapper<Station>> = withContext(Dispatchers.IO) {
                val result = try {
                    Api.get().getStationList(type, location.latitude.toString(), location.longitude.toString(), keyword)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Any throwable, including network or parsing errors, becomes a failed
                    // ResponseResult, so the code below handles it like a server error.
                    return@withContext ApiException.build(e).toResponse()
                }
                // 412: login session is no longer valid
                if (result.errCode == ApiException.CODE_AUTH_INVALID) {
                    Log.e("ApiCaller", "request auth invalid")
                    ToastUtils.showShort(R.string.err_login_session_invalid)
                    // Cancelling the withContext scope makes it end with cancellation, so the
                    // success and error handling below never runs for this response; logOut still
                    // runs first because cancellation is cooperative.
                    cancel()
                    UserManager.logOut()
                } else if (result.errCode == 30001) {
                    // The server message is replaced but the code is kept, so a 30001 response
                    // shows the local parameter-error text.
                    return@withContext ResponseResult(result.errCode, App.context.getString(R.string.err_param_error))
                }
                result
            }

            if (response.isSuccess) {
                response.data?.apply {
                    stationsLiveData.postValue(this.list)
                }
            } else {
                ToastUtils.showLong(response.errorMsg)
                stationsErrorLiveData.postValue(response.errorMsg)
            }

        }
    }

    /**
     * Follows the same request flow as getStationList, but a failure is only shown as a toast and
     * posts no error LiveData.
     */
    fun getStationPriceInfo(code: String) {
        viewModelScope.launch {
            val response: ResponseResult<StationPriceModel> = withContext(Dispatchers.IO) {
                val result = try {
                    Api.get().queryStationPriceInfo(code)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }
                // 412: login session is no longer valid
                if (result.errCode == ApiException.CODE_AUTH_INVALID) {
                    Log.e("ApiCaller", "request auth invalid")
                    ToastUtils.showShort(R.string.err_login_session_invalid)
                    cancel()
                    UserManager.logOut()
                } else if (result.errCode == 30001) {
                    return@withContext ResponseResult(result.errCode, App.context.getString(R.string.err_param_error))
                }
                result
            }
            if (response.isSuccess) {
                response.data?.apply {
                    stationPriceLiveData.postValue(this)
                }
            } else {
                ToastUtil.show(response.errorMsg)
            }
        }

    }

}
