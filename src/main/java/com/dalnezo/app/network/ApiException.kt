/*
 * Turns request failures into error codes and messages, and runs API calls so that they return a
 * result instead of throwing. apiCall runs the request on the IO dispatcher. Any throwable goes
 * through build and toResponse to become an error ResponseResult. A returned auth-invalid code
 * shows a toast, cancels the scope and logs the user out, and code 30001 gets a localized message.
 */
package com.dalnezo.app.network

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Description ApiException 网络异常包装
 */
class ApiException(
    code: Int,
    message: String?,
    cause: Throwable? = null
) : RuntimeException(message, cause) {

    val code: Int

    override val message: String?

    override val cause: Throwable?

    init {
        this.code = code
        this.message = message
        this.cause = cause
    }

    companion object {
        const val CODE_SERVER_ERROR = 5000

        const val CODE_NET_ERROR =  4000

        const val CODE_TIMEOUT = 4080

        const val CODE_JSON_PARSE_ERROR = 4010

        const val CODE_AUTH_INVALID = 412

        /**
         * Branch order matters, because UnknownHostException and both timeout types are
         * IOExceptions and must be matched before the general IOException branch. For example, a
         * SocketTimeoutException maps to 4080.
         */
        fun build(e: Throwable): ApiException {
            return when(e) {
                is HttpException -> {
                    // For example, an HTTP 404 gives "Network connection issue(404,Not Found)"
                    // with code 4000.
                    ApiException(CODE_NET_ERROR, "Network connection issue(${e.code()},${e.message()})")
                }
                is UnknownHostException -> {
                    ApiException(CODE_NET_ERROR, "Network connection failed, please check and try again")
                }
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    ApiException(CODE_TIMEOUT, "Request timed out, please try again later")
                }
                is IOException -> {
                    ApiException(CODE_NET_ERROR, "Network connection issue(${e.message})")
                }
                is JsonParseException,
                is JSONException -> {
                    ApiException(CODE_JSON_PARSE_ERROR, e.message)
                }
                else -> {
                    // Any failure not matched above, including other runtime errors, is reported
                    // with code 5000.
                    ApiException(CODE_SERVER_ERROR, e.message)
                }
            }
        }
    }

    /**
     * The result is built only from this exception's code and message, so it carries no payload.
     */
    fun <T> toResponse(): ResponseResult<T> {
        return ResponseResult(code, message)
    }
}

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
            return@withContext ApiException.build(e).toResponse()
        }
        // 412 from the server means the login session is no longer valid.
        if(rsl.errCode == ApiException.CODE_AUTH_INVALID) {
            Log.e( "ApiCaller","request auth invalid")
            ToastUtils.showShort(R.string.err_login_session_invalid)
            // cancel() does not suspend, so the logout below still runs after it.
            this.cancel()
            UserManager.logOut()
        } else if(rsl.errCode == 30001) {
            // The code 30001 is kept, but the server's message is replaced with the localized
            // parameter-error text.
            rsl = ResponseResult(rsl.errCode, App.context.getString(R.string.err_param_error))
        }
        return@withContext rsl
    }
}
