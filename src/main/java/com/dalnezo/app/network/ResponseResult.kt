/*
 * Gson-mapped server envelope where success means a code of exactly 200, and getCode and
 * getMessage turn a null code or message into -1 or an empty string.
 */
package com.dalnezo.app.network

import com.google.gson.annotations.SerializedName

data class ResponseResult<T : Any?> (
    @SerializedName("code") var errCode: Int? = -1,
    @SerializedName("message") var errorMsg: String? = "",
    @SerializedName("data") var data: T? = null,
    @SerializedName("timestamp") var timestamp: String? = ""
){
    val isSuccess: Boolean
        get() = errCode == 200

    val isFailure: Boolean
        get() = !isSuccess

    fun getCode(): Int {
        return errCode ?: -1
    }

    fun getMessage(): String {
        return errorMsg ?: ""
    }
}
