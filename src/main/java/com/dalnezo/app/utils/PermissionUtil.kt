/*
 * Wraps runtime permission requests made through XXPermissions, so callers supply only a context
 * and a success callback. Each method names one permission or group, starts the request, and calls
 * PermissionCallback only when the library reports allGranted. A denial or a partial grant
 * triggers no call, so callers get no failure signal.
 */
package com.dalnezo.app.utils

import android.content.Context
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class PermissionUtil {
    /**
     * Called only once every requested permission is granted.
     */
    fun interface PermissionCallback {
        /**
         * Being a fun interface, Kotlin callers can pass this as a lambda.
         */
        fun onSuccess()
    }

    companion object {
        /**
         * 定位
         */
        @JvmStatic
        fun requestLocationPermission(
            context: Context,
            callback: PermissionUtil.PermissionCallback?
        ) {
            XXPermissions.with(context)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        // Because of the safe call, a null callback is accepted: the request still
                        // runs, but its result is dropped.
                        callback?.onSuccess()
                    }
                }
        }

        /**
         * 相机
         */
        @JvmStatic
        fun requestCameraPermission(
            context: Context,
            callback: PermissionUtil.PermissionCallback?
        ) {
            XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        callback?.onSuccess()
                    }
                }
        }

        /**
         * 相机 文件写入权限
         */
        @JvmStatic
        fun requestCameraAndStoragePermission(
            context: Context,
            callback: PermissionUtil.PermissionCallback?
        ) {
            XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        callback?.onSuccess()
                    }
                }
        }

        /**
         * 发起通话
         */
        @JvmStatic
        fun requestCallPhonePermission(
            context: Context,
            callback: PermissionUtil.PermissionCallback?
        ) {
            XXPermissions.with(context)
                .permission(Permission.CALL_PHONE)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        callback?.onSuccess()
                    }
                }
        }

        /**
         * 通知权限
         */
        @JvmStatic
        fun requestNotificationPermission(
            context: Context,
            callback: PermissionUtil.PermissionCallback?
        ) {
            XXPermissions.with(context)
                .permission(Permission.POST_NOTIFICATIONS)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        callback?.onSuccess()
                    }
                }
        }
    }
}
