// Stands in for Huawei ML Kit's bank-card capture plugin (com.huawei.hms:ml-computer-card-bcr-plugin:
// MLBcrCaptureFactory, MLBcrCapture, MLBcrCaptureConfig, MLBcrCaptureResult), which needs a camera: the capture
// recognises the card a test or run sets in MLBcrCapture.result, and is cancelled otherwise.
package com.huawei.hms.mlplugin.card.bcr

import android.content.Context
import android.graphics.Bitmap

class MLBcrCaptureResult(val number: String, val expire: String?)

class MLBcrCaptureConfig private constructor(val resultType: Int, val orientation: Int) {
    class Factory {
        private var resultType = 0
        private var orientation = 0

        fun setResultType(resultType: Int) = apply { this.resultType = resultType }
        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }
        fun create() = MLBcrCaptureConfig(resultType, orientation)
    }
}

class MLBcrCapture internal constructor(val config: MLBcrCaptureConfig) {
    interface Callback {
        fun onSuccess(bankCardResult: MLBcrCaptureResult)
        fun onCanceled()
        fun onFailure(retCode: Int, bitmap: Bitmap)
        fun onDenied()
    }

    fun captureFrame(context: Context, callback: Callback) {
        val card = result
        if (card != null) callback.onSuccess(card) else callback.onCanceled()
    }

    companion object {
        /** Test/run hook: the card the camera recognises; null: the user cancels the capture. */
        @JvmStatic
        var result: MLBcrCaptureResult? = null
    }
}

class MLBcrCaptureFactory private constructor() {
    fun getBcrCapture(config: MLBcrCaptureConfig) = MLBcrCapture(config)

    companion object {
        private val instance = MLBcrCaptureFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
