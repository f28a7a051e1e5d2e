package com.dalnezo.app.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object FilesUtils {
    /**
     * Adds value as the plain-text multipart field key; a null value adds nothing.
     */
    fun putRequestBodyMap(map: HashMap<String, RequestBody>, key: String, value: String?) {
        value?.let { map[key] = it.toRequestBody("text/plain".toMediaType()) }
    }
}
