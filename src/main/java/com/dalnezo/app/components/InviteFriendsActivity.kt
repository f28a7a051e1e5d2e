/*
 * Builds a short Firebase Dynamic Link for a fixed deep link when data loads, shows it in a text
 * view, and lets the user copy it to the clipboard or send it through the system share sheet. The
 * base activity's loading view covers the request, switching to content on success or to the error
 * state on failure. Copy and share both read whatever text the link view holds at click time, so
 * before the request succeeds they act on whatever it holds then.
 */
package com.dalnezo.app.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityInviteFriends2Binding
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

class InviteFriendsActivity : BaseBindingActivity<ActivityInviteFriends2Binding>() {

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_invite_title)
        binding.textViewCopy.setOnClickListener {
            copy2Clipboard(binding.textViewLink.text)
        }
        binding.buttonShare.setOnClickListener {
            shareLink(binding.textViewLink.text)
        }
    }

    override fun loadData() {
        createShowDynamicLink("https://sample.example/")
    }

    private fun createShowDynamicLink(deepLink: String) {
        // The loading state is shown before the request starts. The link replaces it, or a failure
        // shows the error state.
        baseBinding.loading.showLoading()
        // The SHORT suffix requests a short path suffix, and the returned Task hands the resulting
        // ShortDynamicLink to the success listener.
        Firebase.dynamicLinks.shortLinkAsync(
            ShortDynamicLink.Suffix.SHORT
        ) {
            domainUriPrefix = "https://links.sample.example"
            // Set your deep link
            link = Uri.parse(deepLink)

            // Apply parameters
            androidParameters { }

            iosParameters("com.example.business.powerbank") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
        }.addOnSuccessListener {
            // Only the short link from the result is shown and later copied or shared.
            binding.textViewLink.text = it.shortLink.toString()
            baseBinding.loading.showContent()
        }.addOnFailureListener {
            baseBinding.loading.showError()
        }
    }

    private fun copy2Clipboard(text: CharSequence) {
        val clipboardManager: ClipboardManager =
            App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty; only the text matters when the user pastes.
        val clipData = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showShort(getString(R.string.hint_copy_to_clipboard))
    }

    private fun shareLink(link: CharSequence) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // An empty link view means nothing is shared and no chooser opens.
        if (link.isEmpty()) return
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        // Wrapping the intent in a chooser makes the user pick a target app each time instead of
        // using a remembered default.
        val chooser = Intent.createChooser(shareIntent, getString(R.string.title_share))
        startActivity(chooser)
    }
}
