/*
 * Defines the settings menu entries, each with name and icon resources, as multi-item list
 * entries.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalnezo.app.R

/**
 * Item-type codes for settings rows.
 */
const val SettingTypeCommon = 1
const val SettingTypeSwitch = 2

enum class CommonSettingModel(val nameResId:Int,val iconResId:Int):MultiItemEntity {
    Profile(R.string.menu_title_profile, R.drawable.ic_profile),
    Language(R.string.toolbar_change_language_title, R.drawable.setting_language),
    AboutUs(R.string.menu_title_about, R.drawable.ic_setting_about_us),
    Logout(R.string.btn_log_out, R.drawable.ic_logout);

    /**
     * Every entry returns SettingTypeCommon, whose value is 1.
     */
    override val itemType: Int get() = SettingTypeCommon
}
