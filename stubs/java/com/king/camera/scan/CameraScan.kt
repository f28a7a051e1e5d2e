// Stands in for king camera-scan (com.github.jenly1314:camera-scan: CameraScan, AnalyzeResult), which needs a
// camera: the scan hands each decoded frame to its callback while it is analysing.
package com.king.camera.scan

import android.content.Intent

class AnalyzeResult<T>(val result: T)

class CameraScan<T>(private val callback: (AnalyzeResult<T>) -> Unit) {
    private var analyzing = true
    var isTorchEnabled = false
        private set
    var beeps = false
        private set
    var vibrates = false
        private set

    fun enableTorch(torch: Boolean) {
        isTorchEnabled = torch
    }

    fun setAnalyzeImage(analyze: Boolean) = apply { analyzing = analyze }
    fun setPlayBeep(playBeep: Boolean) = apply { beeps = playBeep }
    fun setVibrate(vibrate: Boolean) = apply { vibrates = vibrate }

    /** A camera frame decoded to [result]. */
    fun analyze(result: T) {
        if (analyzing) callback(AnalyzeResult(result))
    }

    companion object {
        const val SCAN_RESULT = "SCAN_RESULT"

        fun parseScanResult(data: Intent): String? = data.getStringExtra(SCAN_RESULT)
    }
}
