package com.dalnezo.app.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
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
            DialogUtil.showNewVersionDialog(activity, version.title, version.pop_up_desc, version.url, version.forceUpdate == 1)
        }
        viewModel.checkUpdate(AppUtils.getAppVersionCode().toString(), "android")
    }
}
