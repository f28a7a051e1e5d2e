// Stands in for king mlkit-barcode-scanning's QRCodeCameraScanActivity (com.github.jenly1314.MLKit:
// barcode-scanning), which needs a camera: the screen on top decodes a QR code whose text a test or run hands
// to QRCodeCameraScanActivity.scan.
package com.king.mlkit.vision.barcode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import java.lang.reflect.Proxy

abstract class QRCodeCameraScanActivity : AppCompatActivity() {
    lateinit var cameraScan: CameraScan<List<Barcode>>
        private set

    abstract fun getLayoutId(): Int

    abstract fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initUI()
    }

    open fun initUI() = initCameraScan(CameraScan(::onScanResultCallback))

    open fun initCameraScan(cameraScan: CameraScan<List<Barcode>>) {
        this.cameraScan = cameraScan
    }

    override fun onResume() {
        super.onResume()
        onTop = this
    }

    override fun onPause() {
        if (onTop === this) onTop = null
        super.onPause()
    }

    companion object {
        private var onTop: QRCodeCameraScanActivity? = null

        /** Test/run hook: the camera of the resumed scan screen sees a QR code holding [text]. */
        @JvmStatic
        fun scan(text: String) {
            val source = Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
                when (method.name) {
                    "getDisplayValue", "getRawValue" -> text
                    "getRawBytes" -> text.toByteArray()
                    "getFormat" -> Barcode.FORMAT_QR_CODE
                    "getValueType" -> Barcode.TYPE_TEXT
                    else -> null
                }
            } as BarcodeSource
            onTop?.run { cameraScan.analyze(listOf(Barcode(source))) }
        }
    }
}
