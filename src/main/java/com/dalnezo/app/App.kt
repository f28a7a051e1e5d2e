/*
 * Sets up process-wide services when the application starts. onCreate stores the instance in a
 * static field first, then sets the app language, then builds the shared HTTP client, which reads
 * that language for a common "lan" header. After that it sets default refresh header and footer
 * views, the dialog style, the Bluetooth LE manager and the Paystack SDK.
 */
package com.dalnezo.app

import android.app.Application
import android.content.Context
import co.paystack.android.PaystackSdk
import com.blankj.utilcode.util.AppUtils
import com.clj.fastble.BleManager
import com.dalnezo.app.network.interceptor.BackendHostInterceptor
import com.dalnezo.app.network.interceptor.HttpDeviceInfoInterceptor
import com.dalnezo.app.utils.LanguageUtil
import com.dalnezo.app.widgets.SimpleLoadFooter
import com.dalnezo.app.widgets.SimpleRefreshHeader
import com.kongzue.dialog.util.DialogSettings
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.SPCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.properties.Delegates
import okhttp3.OkHttpClient

class App : Application() {

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if read before onCreate assigns it.
         */
        @JvmStatic
        var context: App by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Must run before initOkGo, which reads the current locale for the "lan" header.
        LanguageUtil.initLanguage()
        LanguageUtil.applyLanguage(this)
        initOkGo()
        configSmartRefreshLayout()
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        BleManager.getInstance().init(this);

        PaystackSdk.initialize(this)
    }

    private fun initOkGo() {
        val builder = OkHttpClient.Builder().apply {
            // Application interceptors run in the order added: device info, then backend host,
            // then logging.
            addInterceptor(HttpDeviceInfoInterceptor())
            addInterceptor(BackendHostInterceptor())
        }

        HttpLoggingInterceptor("OkGo").apply {
            setPrintLevel(if (AppUtils.isAppDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            setColorLevel(Level.INFO)
            // Added after the device-info interceptor, so the log shows the request as that
            // interceptor left it. BODY level, in debug builds only, logs full request and response
            // bodies.
            builder.addInterceptor(this)
        }

        // Cookies are kept in SharedPreferences, so sessions outlive process restarts.
        builder.cookieJar(CookieJarImpl(SPCookieStore(this)))

        val headers = HttpHeaders()
        // The value is read once at startup and stays fixed in the common headers.
        headers.put("lan", LanguageUtil.getCurrentLocale())
        // 60000 ms gives each of the read, write and connect phases a 60-second limit.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        // With a retry count of 0, a failed request is reported once and not resent.
        OkGo.getInstance().init(this)
            .setRetryCount(0)
            .setOkHttpClient(builder.build())
            .addCommonHeaders(headers)
    }

    private fun configSmartRefreshLayout() {
        // Applies to every SmartRefreshLayout that does not set its own header: white primary
        // color with hintText as accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(android.R.color.white, R.color.hintText)
            SimpleRefreshHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _ ->
            return@setDefaultRefreshFooterCreator SimpleLoadFooter(context)
        }

    }

}
