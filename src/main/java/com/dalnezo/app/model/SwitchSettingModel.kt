package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SwitchSettingModel : MultiItemEntity {
    /**
     * The fixed type SettingTypeSwitch (2) picks this row's layout in a multi-item adapter.
     */
    override val itemType: Int get() {
        return SettingTypeSwitch
    }

}
