/*
 * Runs a suspend API call on the IO dispatcher inside a cold flow and maps its ResponseResult to a
 * RequestResult Success or Error, turning thrown exceptions into Error code -1; request also
 * drives a loading dialog and logs out on an auth-invalid code.
 */
package com.dalnezo.app.network

import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.utils.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

object RequestHelper {
    /**
     * Success keeps the whole ResponseResult envelope, so the collector still has the code,
     * message and timestamp.
     */
    suspend fun <T> requestResponse(call: suspend () -> ResponseResult<T>): Flow<RequestResult<ResponseResult<T>>> {
        return flow {
            val result: ResponseResult<T> = call()
            if (result.isSuccess) {
                emit(RequestResult.Success(result))
            } else {
                emit(RequestResult.Error(result.getCode(), result.getMessage()))
            }
        }.flowOn(Dispatchers.IO)
            .catch { cause: Throwable ->
                emit(RequestResult.Error(-1, cause.message))
            }.onCompletion {
            }
    }

    suspend fun <T : Any> request(showLoading: Boolean = true, call: suspend () -> ResponseResult<T>): Flow<RequestResult<T>> {
        if (showLoading) {
            // The dialog opens as soon as request is called, before the flow is collected, and
            // onCompletion closes it.
            DialogUtil.showLoading()
        }
        return flow {
            val result: ResponseResult<T> = call()
            // Logout happens before anything is emitted, whatever isSuccess reports for that code.
            if (result.getCode() == ApiException.CODE_AUTH_INVALID) UserManager.logOut()
            if (result.isSuccess) {
                emit(RequestResult.Success(result.data!!))
            } else {
                emit(RequestResult.Error(result.getCode(), result.getMessage()))
            }
        }.flowOn(Dispatchers.IO)
            .catch { cause: Throwable ->
                emit(RequestResult.Error(-1, cause.message))
            }.onCompletion {
                // Runs however the flow ends: answered, thrown or cancelled.
                if (showLoading) {
                    DialogUtil.dismissLoading()
                }
            }
    }
}
