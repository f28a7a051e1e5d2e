// Stands in for the Facebook SDK's core types that Facebook Login uses (com.facebook: AccessToken,
// CallbackManager, FacebookCallback, FacebookException).
package com.facebook

class AccessToken(val token: String)

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

class CallbackManager private constructor() {
    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}
