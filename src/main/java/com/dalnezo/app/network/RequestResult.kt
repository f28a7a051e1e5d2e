/*
 * A request outcome: a payload on Success, a code and message on Error.
 */
package com.dalnezo.app.network

sealed class RequestResult<out T> {
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Error(val errorCode: Int = -1, val errorMsg: String? = "") : RequestResult<Nothing>()
}
