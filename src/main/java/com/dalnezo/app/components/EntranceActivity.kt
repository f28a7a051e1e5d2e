/*
 * Acts as the launch screen: it caches a notification carried by the launching intent, then
 * observes SysConfigViewModel and requests the system config on every resume. A successful load is
 * saved under "sp_sys_config", and a failure falls back to that saved copy. A non-null config is
 * installed in SysConfigs, may initialise Stripe, and then routes to the guide, phone login or
 * main screen before finishing. Until a config is available the screen stays up, and its buttons
 * start Facebook or Google login through AuthManager, phone login or the language screen.
 */
package com.dalnezo.app.components

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.help.GuideActivity
import com.dalnezo.app.components.settings.ChangeLanguageActivity
import com.dalnezo.app.config.SysConfigs
import com.dalnezo.app.databinding.ActivityEntranceBinding
import com.dalnezo.app.managers.AuthManager
import com.dalnezo.app.model.NotificationModel
import com.dalnezo.app.model.SystemConfig
import com.dalnezo.app.utils.StatusBarUtil
import com.dalnezo.app.viewmodel.SysConfigViewModel
import com.stripe.android.PaymentConfiguration

class EntranceActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        const val TAG = "EntranceActivity"
        const val IS_LOG_OUT = "is_log_out"
    }

    val binding: ActivityEntranceBinding by lazy { ActivityEntranceBinding.inflate(layoutInflater) }

    val viewModel: SysConfigViewModel by lazy { ViewModelProvider(this).get(SysConfigViewModel::class.java) }

    var authManager: AuthManager? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity's intent is replaced so that handleFirebaseNotificationIntent reads the new
        // extras rather than the ones it was first started with.
        if (intent != null) setIntent(intent)
        handleFirebaseNotificationIntent()
    }

    private fun handleFirebaseNotificationIntent() {
        var messageType = intent.getStringExtra("msg_type")
        // Only the "normal_text_message" type survives; any other or missing msg_type becomes
        // null, so nothing is stored.
        messageType = when (messageType) {
            "normal_text_message" -> messageType
            else -> null
        }
        if (!messageType.isNullOrEmpty()) {
            val remoteMessageBody = intent.getStringExtra("body")
            val remoteMessageTitle = intent.getStringExtra("title")
            val model = NotificationModel(remoteMessageTitle, remoteMessageBody)
            // Saves title and body as JSON under "sp_remote_notification"; a later notification
            // overwrites an earlier one.
            SPUtils.getInstance().put("sp_remote_notification", GsonUtils.toJson(model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StatusBarUtil.immersive(this)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.btnLanguage)
        BarUtils.setStatusBarLightMode(this, true)

        authManager = AuthManager(this)

        binding.buttonGoogle.setOnClickListener(this)
        binding.buttonFacebook.setOnClickListener(this)
        binding.btnLanguage.setOnClickListener(this)
        binding.buttonPhone.setOnClickListener(this)

        handleFirebaseNotificationIntent()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the first, so routing waits until the config has
        // either loaded or failed.
        viewModel.loadSysConfig()
    }

    private fun initViewModel() {
        viewModel.liveData.observe(this) { result ->
            val config: SystemConfig?
            if (result.isSuccess) {
                Log.d(TAG, "InitViewModel: is success")
                SPUtils.getInstance().put("sp_sys_config", GsonUtils.toJson(result.data))
                config = result.data
            }
            else {
                // Fall back to the last cached config
                Log.d(TAG, "InitViewModel: is not success")
                // With no saved copy the config stays null, initConfig does nothing, and this
                // screen remains on view.
                val configStr = SPUtils.getInstance().getString("sp_sys_config")
                config = if (configStr.isNotEmpty())
                    GsonUtils.fromJson(configStr, SystemConfig::class.java)
                else null
            }
            initConfig(config)
        }
    }

    private fun initConfig(config: SystemConfig?) {
        if (config != null) {
            SysConfigs.setConfig(config)
            val key = SysConfigs.getStripePublicKey()
            // Stripe is set up only when a public key is present, but routing below happens either
            // way.
            if (!key.isNullOrEmpty()) {
                PaymentConfiguration.init(App.context, key, SysConfigs.getStripeAccountId())
            }
            activityRoute()
        }
    }

    // Shows the guide after an update, otherwise login or the main screen
    private fun activityRoute() {
        val oldVer = SPUtils.getInstance().getInt("sp_old_version_code")
        val enableUserGuide = resources.getBoolean(R.bool.enable_user_guide)
        val token = SPUtils.getInstance().getString("sp_token")
        val hasToken = token != null && token.isNotEmpty()
        // Example: an installed version code of 5, a stored "sp_old_version_code" of 4 and the
        // guide flag set open GuideActivity even when a token exists. This method never writes
        // "sp_old_version_code" itself.
        if (AppUtils.getAppVersionCode() > oldVer && enableUserGuide) {
            ActivityUtils.startActivity(GuideActivity::class.java)
        } else if (!hasToken) {
            ActivityUtils.startActivity(PhoneLoginActivity::class.java)
        } else {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        // Finishing removes the entry screen, so pressing back from the next screen does not
        // return here.
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_facebook -> {
                // authManager is assigned in onCreate, so the null check matters only for clicks
                // before that point.
                if (authManager != null) authManager!!.loginWithFacebook()
            }

            R.id.button_google -> {
                if (authManager != null) authManager!!.loginWithGoogle()
            }

            R.id.button_phone -> {
                ActivityUtils.startActivity(PhoneLoginActivity::class.java)
            }

            R.id.btn_language -> {
                ActivityUtils.startActivity(ChangeLanguageActivity::class.java)
            }
        }
    }
}
