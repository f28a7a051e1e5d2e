/*
 * Builds the settings screen as one list of rows and routes taps on them. The row list is fixed
 * when the activity is created. The same list feeds the adapter, the click handler and the section
 * decoration, so all three index it by the same position. Row taps open other screens or log out.
 * Flipping the notification switch sends the new mode to the server and stores it locally only
 * once the request succeeds.
 */
package com.dalnezo.app.components.settings

import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.SettingAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivitySettingBinding
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.CommonSettingModel
import com.dalnezo.app.model.SwitchSettingModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.utils.getDp
import com.dalnezo.app.utils.LanguageUtil
import kotlinx.coroutines.launch

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>() {

    /**
     * Row order here is the display order. The Language row is added only when more than one
     * language is offered, so when it is absent AboutUs and Logout each sit one position earlier.
     */
    private val settingsList: ArrayList<MultiItemEntity> = arrayListOf<MultiItemEntity>().apply {
        add(CommonSettingModel.Profile)
        add(SwitchSettingModel())
        if (LanguageUtil.getLanguageModelList().size > 1) {
            add(CommonSettingModel.Language)
        }
        add(CommonSettingModel.AboutUs)
        add(CommonSettingModel.Logout)
    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_setting_title)
        // The isPressed check tells a user's tap apart from a checked state set from code, so
        // binding or resetting the switch does not start a request.
        val settingAdapter = SettingAdapter { buttonView, checked ->
            if (buttonView.isPressed)
                openOrCloseNotification(buttonView, checked)
        }
        settingAdapter.setOnItemClickListener { _, _, position ->
            val item = settingsList[position]
            if (item is CommonSettingModel) {
                when (item) {
                    CommonSettingModel.Profile -> {
                        ActivityUtils.startActivity(ProfileActivity::class.java)
                    }
                    CommonSettingModel.Language -> {
                        ActivityUtils.startActivity(ChangeLanguageActivity::class.java)
                    }
                    CommonSettingModel.AboutUs -> {
                        ActivityUtils.startActivity(AboutUsActivity::class.java)
                    }
                    CommonSettingModel.Logout -> {
                        UserManager.logOut(true)
                    }
                    else -> {
                    }
                }
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SettingActivity)
            // The decoration gets the same list as the adapter and reads row types from it by
            // position.
            addItemDecoration(SectionItemDecoration(settingsList))
            adapter = settingAdapter
        }
        settingAdapter.setList(settingsList)
    }

    /**
     * Sends "1" to enable or "0" to disable notifications. It collects the resulting flow in the
     * activity's lifecycle scope, so collection is cancelled if the activity is destroyed first.
     */
    private fun openOrCloseNotification(buttonView: CompoundButton, checked: Boolean) {
        lifecycleScope.launch {
            RequestHelper.request {
                Api.get().switchNotifyMode(if (checked) "1" else "0")
            }.collect {
                when (it) {
                    is RequestResult.Success -> {
                        // The stored flag changes only after the server accepts the new mode.
                        UserManager.setEnableNotify(checked)
                    }
                    is RequestResult.Error -> {
                        // Flips the switch back so it again shows the server state. The button may
                        // still show pressed after the tap, so it is released first: unpressed, the
                        // flip does not send another request.
                        buttonView.isPressed = false
                        buttonView.isChecked = !checked
                        ToastUtils.showShort(R.string.err_switch_notification_failed)
                    }
                }
            }
        }
    }

    /**
     * Adds 32dp of space above the Profile, notification switch and Logout rows, which splits the
     * list into visual sections. Every other row gets no extra offset. The row type is read from
     * the given list, so that list must stay in the adapter's order.
     */
    class SectionItemDecoration(val settingList: ArrayList<MultiItemEntity>) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildLayoutPosition(view)
            when (settingList[position]) {
                CommonSettingModel.Profile,
                CommonSettingModel.Logout,
                is SwitchSettingModel -> outRect.top = 32.getDp()
            }
        }
    }

}
