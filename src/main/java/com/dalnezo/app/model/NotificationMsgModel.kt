/*
 * Parcelable notification message record in which every field is nullable, so readers must handle
 * a missing id, timestamp, kind or read flag.
 */
package com.dalnezo.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationMsgModel (
    val title:String?,
    val content:String?,
    val created_at:Int?,
    val desc:String?,
    val extend:String?,
    val id:Int?,
    val notify_kind:Int?,
    val read:Int?,
    val user_id:Int?
) : Parcelable
