/*
 * Sends the device's FCM registration token to the server when a user is logged in. bindFCMToken
 * fetches the token asynchronously and on success hands it to transportFCMToken, which posts it
 * through ApiUtil and only logs the outcome.
 */
package com.dalnezo.app.utils

import android.util.Log

import com.dalnezo.app.api.ApiUtil
import com.dalnezo.app.api.XCallBack
import com.dalnezo.app.managers.UserManager
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Objects

object FcmUtils {
    const val TAG = "FcmUtils"

    fun bindFCMToken() {
        // Returns before fetching, so no token is sent for a logged-out user; only a later call
        // made after login sends it.
        if (!UserManager.userIsLogin()) {
            return
        }
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // The failure is only logged; nothing is sent and no retry happens here.
                    Log.w(TAG, "getInstanceId failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = Objects.requireNonNull(task.result)
                Log.d("FCMToken:", token ?: "")
                //将token传给服务端
                transportFCMToken(token ?: "")
            }
    }

    /**
     * 将Token传给服务端
     */
    private fun transportFCMToken(token: String) {
        ApiUtil.sendTokenToServer(token, object : XCallBack {
            override fun success(resource: String) {
                Log.d(TAG, "Token发送成功")
            }

            // The reason is discarded and the send is not retried.
            override fun fail(reason: String) {
                Log.d(TAG, "Token发送失败")

            }

        })

    }
}
