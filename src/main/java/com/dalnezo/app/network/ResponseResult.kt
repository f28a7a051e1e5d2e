package com.dalnezo.app.network

import com.google.gson.annotations.SerializedName

data class ResponseResult<T : Any?> (
    @SerializedName("code") var errCode: Int? = -1,
    @SerializedName("message") var errorMsg: String? = "",
    @SerializedName("data") var data: T? = null,
    @SerializedName("timestamp") var timestamp: String? = ""
){
    fun isSuccess(): Boolean {
        // Only code 200 counts as success; a missing code is a failure.
        return errCode == 200
    }

    fun isFailure(): Boolean {
        return !isSuccess()
    }

    fun getCode(): Int {
        // A null code maps to -1, the same code thrown requests report.
        return errCode ?: -1
    }

    fun getMessage(): String {
        return errorMsg ?: ""
    }
}
