/*
 * Runs a card recharge request off the main thread and publishes the outcome through
 * rechargeLiveData. rechargeWithStripe shows a loading dialog, calls Api on the IO dispatcher and
 * turns any thrown error into a response through ApiException. It then remaps a few error codes
 * before closing the dialog and posting the result. For the auth-invalid code the request's scope
 * is cancelled, so the session is logged out and no result is posted.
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
import com.dalnezo.app.utils.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletViewModel : ViewModel() {

    val rechargeLiveData = MutableLiveData<ResponseResult<Any>>()

    fun rechargeWithStripe(cardID: String, amount: String) {
        DialogUtil.showLoading()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Any Throwable, network errors included, becomes a ResponseResult here, so the
                // when below only deals with error codes and callers never see an exception.
                val resp: ResponseResult<Any> = try {
                    Api.get().recharge(cardID, amount)
                }  catch (t: Throwable) {
                    Log.e("ApiCaller", "request error", t)
                    return@withContext ApiException.build(t).toResponse()
                }

                return@withContext when (resp.errCode) {
                    ApiException.CODE_AUTH_INVALID -> {
                        //处理鉴权失败情况
                        Log.e("ApiCaller", "request auth invalid")
                        ToastUtils.showShort(R.string.err_login_session_invalid)
                        // Cancelling the withContext scope makes it throw CancellationException
                        // when the block returns, so for 412 the steps after this block do not
                        // run: the loading dialog is closed here.
                        DialogUtil.dismissLoading()
                        cancel()
                        // cancel only marks the job as cancelled, so logOut still runs before the
                        // block returns and throws.
                        UserManager.logOut()

                        resp
                    }

                    // Builds a new result that keeps the code but replaces the server message with
                    // the localized parameter-error text.
                    30001 -> {
                        ResponseResult(
                            errCode = resp.errCode,
                            errorMsg = App.context.getString(R.string.err_param_error)
                        )
                    }

                    else -> resp
                }
            }

            DialogUtil.dismissLoading()
            // Reached for every outcome except auth-invalid, so observers get one result per call
            // in those cases.
            rechargeLiveData.postValue(result)
        }
    }

}
