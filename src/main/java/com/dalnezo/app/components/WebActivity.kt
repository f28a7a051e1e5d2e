/*
 * Hosts a WebView that loads a card-binding page for the signed-in user, passing the user's token
 * in the query string, and watches its navigations for the page's result redirect. The
 * WebViewClient ties page loads to the base loading view and intercepts any URL whose path
 * contains bindCardResult. A success value of 1 posts a BindCardEvent on the default EventBus and
 * shows a success toast, any other value shows a failure toast, and the activity then finishes.
 * loadView installs the client and settings before loadData starts the first load, which throws
 * unless the intent has extras and a user is logged in.
 */
package com.dalnezo.app.components

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityWebBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.viewmodel.BindCardViewModel
import org.greenrobot.eventbus.EventBus

class WebActivity : BaseBindingActivity<ActivityWebBinding>() {

    var type = 0 // 类型

    var bindCardViewModel: BindCardViewModel? = null

    override fun loadView() {
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                baseBinding.loading.showLoading()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                baseBinding.loading.showContent()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                Log.d("WebActivity", "shouldOverrideUrlLoading: ${request.url}")
                // normalizeScheme only lowercases the scheme, so the path and query parameters are
                // read exactly as the page sent them.
                val scheme = request.url.normalizeScheme().scheme
                val path = request.url.normalizeScheme().path
                val state = request.url.normalizeScheme().getQueryParameter("success")
                // The card binding page redirects to a "bindCardResult" path when it is done
                if (path != null && path.contains("bindCardResult")) {
                    // For a redirect to .../bindCardResult?success=1 the path matches and state is
                    // "1"; success=0 or a missing parameter gives "0" or null and takes the
                    // failure branch.
                    if (state == "1") {
                        EventBus.getDefault().post(BindCardEvent())
                        ToastUtils.showLong(R.string.succ_bind_card)
                    } else {
                        ToastUtils.showLong(R.string.err_bind_card_fail)
                    }
                    // Finishing is posted to the main looper, so it runs after this callback has
                    // returned rather than while the WebView is still dispatching the navigation.
                    Handler(mainLooper).post {
                        finish()
                    }
                    // Returning true cancels the navigation, so the result page itself never
                    // loads.
                    return true
                }
                // All other URLs go to the default handling, which lets the WebView load them
                // itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        initWebViewSettings()
    }

    override fun loadData() {
        type = intent.extras!!.getInt("type")
        val url = intent.getStringExtra("web")
        setToolbarTitle("")
        val user = UserManager.getUser()!!
        // The token travels as a query parameter, so the page identifies the user from the URL
        // alone.
        val bindCardUrl = "https://api.sample.example/app/account/myfatoorahBindCardPage?token=${user.token}"
        binding.web.loadUrl(bindCardUrl)
    }

    private fun initWebViewSettings() {
        binding.web.settings.allowFileAccess = true
        // JavaScript together with DOM storage and database support lets the binding page run its
        // scripts and keep client-side state.
        binding.web.settings.javaScriptEnabled = true //允许js代码
        // LOAD_NO_CACHE fetches every resource from the network on each load instead of reusing
        // cached copies.
        binding.web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.web.settings.domStorageEnabled = true
        binding.web.settings.databaseEnabled = true
        binding.web.settings.setSupportZoom(true)
        binding.web.settings.builtInZoomControls = true
        // A wide viewport together with overview mode zooms out so the page's full width fits the
        // screen.
        binding.web.settings.useWideViewPort = true
        binding.web.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.web.settings.loadWithOverviewMode = true
    }

    companion object {
        private const val EXTRA_FROM_HOME = "extra_from_home"

        /**
         * Only the fromHome flag is put on the intent; loadData reads its "type" extra with a
         * non-null assertion.
         */
        fun getIntent(context: Context, fromHome: Boolean) =
            Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_FROM_HOME, fromHome)
            }
    }
}
