// Stands in for Facebook Login (com.facebook.login: LoginManager, LoginResult): no Facebook screen
// opens; a login hands back the access token a test or run sets in LoginManager.accessToken.
package com.facebook.login

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    /** Answers the registered callback at once: the token set in [accessToken], or cancelled without one. */
    fun logIn(owner: ActivityResultRegistryOwner, callbackManager: CallbackManager, permissions: Collection<String>) {
        accessToken?.let { callback?.onSuccess(LoginResult(AccessToken(it))) } ?: callback?.onCancel()
    }

    companion object {
        /** Test/run hook: the access token the next login hands back; null: the user cancels. */
        @JvmStatic
        var accessToken: String? = null

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
