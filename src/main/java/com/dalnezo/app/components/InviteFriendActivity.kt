/*
 * Shows the user's invite code with copy and share actions, and fills the headline, description
 * and share text from the system config. loadData shows the loading state and requests the config.
 * The observer registered in loadView switches to content or error, and when the config has a
 * message template it replaces the share text.
 */
package com.dalnezo.app.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityInviteFriendsBinding
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.viewmodel.SysConfigViewModel

class InviteFriendActivity : BaseBindingActivity<ActivityInviteFriendsBinding>() {

    val viewModel: SysConfigViewModel by lazy { ViewModelProvider(this).get(SysConfigViewModel::class.java) }

    /**
     * Null until the config supplies a template or the first share builds the default; once set,
     * it is reused for later shares.
     */
    private var inviteContent: String? = null

    override fun loadView() {
        setToolbarTitle(R.string.menu_title_invite)

        binding.textViewCopy.setOnClickListener {
            val cmb = App.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the code as shown on screen, under an empty clip label.
            cmb.setPrimaryClip(ClipData.newPlainText("", binding.textViewInviteCode.text))
            ToastUtils.showShort(getString(R.string.hint_copy_to_clipboard))
        }

        binding.textViewInviteCode.text = UserManager.getInviteCode()
        binding.buttonInviteFriends.setOnClickListener {
            val intent = Intent(android.content.Intent.ACTION_SEND)
            intent.type = "text/plain"
            if (inviteContent.isNullOrEmpty())
                // The default text is built only on the first share, from the app name and the
                // displayed code.
                inviteContent = getString(R.string.shared_content, "ExampleApp", binding.textViewInviteCode.text)
            intent.putExtra(android.content.Intent.EXTRA_TEXT, inviteContent)
            val chooser = Intent.createChooser(intent, getString(R.string.title_share))
            startActivity(chooser)
        }

        viewModel.liveData.observe(this) {
            if (it.isSuccess) {
                baseBinding.loading.showContent()
                it.data?.let { res ->
                    binding.textViewHeadline.text = res.invite_page_title
                    binding.textViewContent.text = res.invite_page_desc
                    if (!res.invite_msg_tpl.isNullOrEmpty()) {
                        // Each literal "${code}" in the template is replaced by the invite code.
                        // For example, "Join with ${code}" with code AB12 gives "Join with AB12".
                        // This overwrites any default text built earlier.
                        inviteContent = res.invite_msg_tpl!!.replace("\${code}", UserManager.getInviteCode())
                    }
                }
            }
            else {
                baseBinding.loading.showError()
            }
        }
    }

    override fun loadData() {
        baseBinding.loading.showLoading()
        viewModel.loadSysConfig()
    }
}
