@file:JvmName("ApiExceptionKt")

package com.dalnezo.app.network

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * @description 请求调用扩展
 */
suspend inline fun <T> apiCall(crossinline call: suspend CoroutineScope.() -> ResponseResult<T>): ResponseResult<T> {
    return withContext(Dispatchers.IO) {
        var rsl: ResponseResult<T>
        try {
            rsl = call()
        } catch (e: Throwable) {
            Log.e("ApiCaller","request error", e)
            // Every thrown failure is turned into a result, so the exception never reaches
            // callers.
            return@withContext ApiException.build(e).toResponse()
        }
        if(rsl.errCode == ApiException.CODE_AUTH_INVALID) {
            Log.e( "ApiCaller","request auth invalid")
            ToastUtils.showShort(R.string.err_login_session_invalid)
            // Cancelling does not stop the next line, so logOut still runs; withContext then
            // throws CancellationException instead of returning rsl.
            this.cancel()
            UserManager.logOut()
        } else if(rsl.errCode == 30001) {
            rsl = ResponseResult(rsl.errCode, App.context.getString(R.string.err_param_error))
        }
        return@withContext rsl
    }
}
