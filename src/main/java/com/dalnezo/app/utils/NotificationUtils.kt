/*
 * Shows a stored remote notification once: the JSON kept in shared preferences is read, removed,
 * parsed into NotificationModel and passed to DialogUtil.
 */
package com.dalnezo.app.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.model.NotificationModel

class NotificationUtils {

    companion object {
        fun checkRemoteNotification() {
            val strData = SPUtils.getInstance().getString("sp_remote_notification")
            if (strData.isNullOrEmpty()) {
                return
            }

            // Removing before parsing consumes the stored payload even if it fails to parse.
            SPUtils.getInstance().remove("sp_remote_notification")
            GsonUtils.fromJson(strData, NotificationModel::class.java)?.also {
                // 展示通知对话框
                DialogUtil.showRemoteNotificationDialog(it)
            }
        }
    }

}
