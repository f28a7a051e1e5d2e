/*
 * Resolves a Firebase Dynamic Link from an incoming intent and only logs what it finds. The lookup
 * is asynchronous, so the method returns before either listener runs; both listeners are bound to
 * the activity and are removed when it stops.
 */
package com.dalnezo.app.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.dalnezo.app.components.MainActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DynamicLinkUtils {
    companion object {

        @SuppressLint("LogNotTimber")
        fun receiveDynamicLinks(
            activity: MainActivity,
            intent: Intent,
        ) {
            Log.d("MainActivity", "receiveDynamicLinks: ${intent.dataString}")
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                    // Get deep link from result (may be null if no link is found)
                    var deepLink: Uri? = null
                    // A null result means the intent carried no dynamic link, so nothing beyond
                    // the first log is written.
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        Log.d("MainActivity", "onSuccess: ${deepLink}")
                    }
                }
                .addOnFailureListener(activity) { Log.d("MainActivity", "getDynamicLink:onFailure", it) }
        }

    }

}
