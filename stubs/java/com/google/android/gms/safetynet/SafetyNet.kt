// Stands in for SafetyNet reCAPTCHA (play-services-safetynet: SafetyNet, SafetyNetClient,
// SafetyNetApi.RecaptchaTokenResponse): the verification answers with the token a test or run sets in
// SafetyNet.recaptchaToken.
package com.google.android.gms.safetynet

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface SafetyNetApi {
    class RecaptchaTokenResponse(val tokenResult: String?)
}

class SafetyNetClient internal constructor() {
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> =
        SafetyNet.recaptchaToken?.let { Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse(it)) }
            ?: Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
}

object SafetyNet {
    /** Test/run hook: the token issued when the user passes the challenge; null: nobody passes it (cancelled). */
    @JvmStatic
    var recaptchaToken: String? = null

    @JvmStatic
    fun getClient(activity: Activity) = SafetyNetClient()
}
