package com.dalnezo.app.utils

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.dalnezo.app.R
import com.dalnezo.app.managers.RouteManager
import com.dalnezo.app.viewmodel.AppVersionViewModel

/**
 * App-update check for the screen it is built with.
 */
class UpdateUtils(private val activity: AppCompatActivity) {

    /**
     * Asks checkVersion about this build. When a newer version exists, a dialog shows its pop-up
     * title and text and OK opens its url; a forced update offers no way to dismiss it otherwise.
     */
    fun checkNewVersion() {
        val viewModel = ViewModelProvider(activity)[AppVersionViewModel::class.java]
        viewModel.checkVersionLiveData.observe(activity) { result ->
            val version = result.data
            if (!result.isSuccess || version == null || !version.haveNewVersion) return@observe
            val optional = version.forceUpdate != 1
            AlertDialog.Builder(activity)
                .setTitle(version.title)
                .setMessage(version.pop_up_desc)
                .setCancelable(optional)
                .setPositiveButton(R.string.btn_ok) { _, _ -> RouteManager.openUrlInBrowser(activity, version.url) }
                .apply { if (optional) setNegativeButton(R.string.common_cancel, null) }
                .show()
        }
        viewModel.checkUpdate(AppUtils.getAppVersionCode().toString(), "android")
    }
}
