/*
 * Runs a camera screen that decodes QR codes through the scanning base class and hands one decoded
 * value back to the calling screen. initUI wires the toolbar back arrow, status-bar styling and a
 * flashlight toggle before the base setup runs, and initCameraScan adds a beep and vibration on
 * each hit. Each analysis result first pauses analysis, then the screen either finishes with the
 * value or resumes scanning.
 */
package com.dalnezo.app.components.scan

import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.dalnezo.app.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.gyf.immersionbar.ImmersionBar
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.mlkit.vision.barcode.QRCodeCameraScanActivity

/**
 *  扫描二维码
 */
class QRCodeActivity : QRCodeCameraScanActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode
    }

    override fun initUI() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_scan_qrcode)
        toolbar.setNavigationOnClickListener { finish() }
        ImmersionBar.with(this).titleBar(toolbar).init()
        findViewById<LinearLayout>(R.id.layout_flashlight).setOnClickListener {
            // Reads the current torch state and sets the opposite, so one control switches the
            // light both on and off.
            val isTorch = cameraScan.isTorchEnabled
            cameraScan.enableTorch(!isTorch)
        }
        super.initUI()
    }

    override fun initCameraScan(cameraScan: CameraScan<List<Barcode>>) {
        super.initCameraScan(cameraScan)
        // 根据需要设置CameraScan相关配置
        cameraScan.setPlayBeep(true).setVibrate(true)
    }

    override fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>) {
        // 停止分析
        cameraScan.setAnalyzeImage(false)
        // 返回分析结果
        val results = result.result
        // A result is returned only when exactly one barcode was decoded; the caller reads its
        // displayValue under CameraScan.SCAN_RESULT. Any other frame resumes the analysis.
        if (results.size == 1) {

            val intent = Intent()
            intent.putExtra(CameraScan.SCAN_RESULT, results[0].displayValue)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Analysis was switched off at the top of this callback, so without this the scanner
            // would stay frozen after a frame with zero or several codes.
            cameraScan.setAnalyzeImage(true)
        }
    }


}
