/*
 * Wraps the HMS ML Kit bank card recognition plugin. scan() asks for camera and storage permission
 * and then opens the plugin's capture screen. A successful recognition is passed to the block
 * given to the constructor. The cancel, failure and permission-denied callbacks are empty, so the
 * block runs only on success.
 */
package com.dalnezo.app.components.payment

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.dalnezo.app.utils.PermissionUtil
import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult

class CardScan(val activity: AppCompatActivity, val block: (card: MLBcrCaptureResult) -> Unit) {
    /**
     * 识别回调方法
     */
    private val callback: MLBcrCapture.Callback = object : MLBcrCapture.Callback {
        override fun onSuccess(bankCardResult: MLBcrCaptureResult) {
            block(bankCardResult)
        }

        override fun onCanceled() {
            // 识别取消回调
        }

        override fun onFailure(retCode: Int, bitmap: Bitmap) {
            // 识别失败回调
        }

        override fun onDenied() {
            // 没有获取到摄像头权限回调
        }
    }

    fun scan() {
        // The capture screen is opened from the callback passed to PermissionUtil, not directly.
        PermissionUtil.requestCameraAndStoragePermission(activity) {
            startCaptureActivity(callback)
        }
    }

    /**
     * 启动银行卡识别插件的识别界面
     * @param callback 识别回调方法
     */
    private fun startCaptureActivity(callback: MLBcrCapture.Callback) {
        /**
         * 创建银行卡识别配置器
         * 通过setResultType设置返回类型
         * 通过setOrientation设置横竖屏
         */
        val config = MLBcrCaptureConfig.Factory()
            .setResultType(1)
            .setOrientation(0)
            .create()
        // A new capture object is built from the config on every scan call.
        val mlBcrCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config)

        // 调用该方法启动银行卡识别插件的识别界面
        mlBcrCapture.captureFrame(activity, callback)
    }
}
