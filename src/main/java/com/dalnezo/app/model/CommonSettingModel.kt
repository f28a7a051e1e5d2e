package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalnezo.app.R

/**
 * Declaration order sets ordinal() and the order of values().
 */
enum class CommonSettingModel(val nameResId:Int,val brandResId:Int):MultiItemEntity {
    Profile(R.string.menu_title_profile, R.drawable.ic_profile),
    Language(R.string.toolbar_change_language_title, R.drawable.setting_language),
    AboutUs(R.string.menu_title_about, R.drawable.ic_setting_about_us),
    Logout(R.string.btn_log_out, R.drawable.ic_logout);

    /**
     * Every constant reports the same common item type.
     */
    override val itemType: Int get() = SettingTypeCommon
}
