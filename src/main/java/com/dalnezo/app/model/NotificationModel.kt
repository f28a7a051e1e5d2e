/*
 * Holds a notification's nullable title and content, parcelable for passing between Android
 * components.
 */
package com.dalnezo.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationModel(
    val title: String?,
    val content: String?) : Parcelable
