// Stands in for Google sign-in (play-services-auth: GoogleSignIn, GoogleSignInOptions, GoogleSignInClient,
// GoogleSignInAccount, GoogleSignInStatusCodes): the sign-in screen opens nothing real; what it hands back is
// set by a test or run through GoogleSignIn.account / GoogleSignIn.failureStatus.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignInStatusCodes {
    const val NETWORK_ERROR = 7
    const val SIGN_IN_CANCELLED = 12501
}

class GoogleSignInAccount(val idToken: String?)

class GoogleSignInOptions private constructor(val scopes: Set<String>, val idTokenClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private val scopes = options.scopes.toMutableSet()
        private var idTokenClientId = options.idTokenClientId

        fun requestEmail() = apply { scopes += "email" }
        fun requestProfile() = apply { scopes += "profile" }
        fun requestId() = apply { scopes += "openid" }
        fun requestIdToken(serverClientId: String) = apply { idTokenClientId = serverClientId }
        fun build() = GoogleSignInOptions(scopes, idTokenClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(setOf("openid", "profile"), null)
    }
}

class GoogleSignInClient internal constructor(val options: GoogleSignInOptions) {
    /** Resolves to no screen here; the result comes from GoogleSignIn's hooks. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

object GoogleSignIn {
    /** Test/run hook: the account the next sign-in hands back; null: the sign-in fails with [failureStatus]. */
    @JvmStatic
    var account: GoogleSignInAccount? = null

    /** Test/run hook: the status a sign-in without [account] fails with (default: the user cancelled). */
    @JvmStatic
    var failureStatus = GoogleSignInStatusCodes.SIGN_IN_CANCELLED

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        account?.let { Tasks.forResult(it) } ?: Tasks.forException(ApiException(Status(failureStatus)))
}
