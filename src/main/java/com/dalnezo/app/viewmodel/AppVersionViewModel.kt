/*
 * Asks the server whether a newer app version exists for a given version code and platform, and
 * publishes the answer through a single LiveData. The request runs on the IO dispatcher. Thrown
 * errors become a ResponseResult, and responses are filtered by error code before being posted.
 * Each new check replaces the previously posted value.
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
import com.dalnezo.app.model.VersionModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppVersionViewModel : ViewModel() {
    /**
     * Holds the latest check result, including failures converted from exceptions; it has no value
     * until checkUpdate first completes.
     */
    val checkVersionLiveData = MutableLiveData<ResponseResult<VersionModel>>()

    fun checkUpdate(versionCode: String, platform: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                return@withContext try {
                    Api.get().checkUpdate(versionCode, platform)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Returning from withContext here skips the let block, so a failure raised as
                    // an exception never goes through the error-code handling below.
                    return@withContext ApiException.build(e).toResponse()
                }.let { res: ResponseResult<VersionModel> ->
                    when (res.errCode) {
                        // session expired: log the user out and stop this request
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // cancel() only marks this withContext scope as cancelled; the logout
                            // on the next line still runs because nothing suspends in between.
                            cancel()
                            UserManager.logOut()
                        }
                        // parameter error: replace the message with a localized one
                        30001 -> {
                            return@withContext ResponseResult<VersionModel>(
                                res.errCode,
                                App.context.getString(R.string.err_param_error)
                            )
                        }
                    }
                    // Any other code, success included, passes through unchanged; for 30001 the
                    // response is rebuilt from the code plus the localized parameter-error
                    // message, so 30001 with server text becomes 30001 with the app's own string.
                    res
                }
            }
            checkVersionLiveData.postValue(result)
        }
    }
}
