/*
 * Builds a settings list from two kinds of rows, registered by item type in init. One kind is a
 * plain option with an icon and a trailing arrow, and the other is a switch for notifications.
 * convert chooses its binding by the item's model class. The listener passed to the constructor
 * goes to the switch, so the host screen handles toggles.
 */
package com.dalnezo.app.components.adapter

import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemOptionBinding
import com.dalnezo.app.databinding.ItemSettingSwitchBinding
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.CommonSettingModel
import com.dalnezo.app.model.SettingTypeCommon
import com.dalnezo.app.model.SettingTypeSwitch
import com.dalnezo.app.model.SwitchSettingModel

/**
 * The listener may be null, in which case the switch row has no change listener.
 */
class SettingAdapter(private val listener: CompoundButton.OnCheckedChangeListener?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * These registrations link each item type to its layout, and they must be in place before rows
     * are created.
     */
    init {
        addItemType(SettingTypeCommon, R.layout.item_option)
        addItemType(SettingTypeSwitch, R.layout.item_setting_switch)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // An item that is neither of these two model classes is left unbound.
        if (item is CommonSettingModel) {
            holder.getBinding(ItemOptionBinding::bind).apply {
                optionItemTv.setText(item.nameResId)
                // The option's own icon goes at the start edge and the arrow at the end edge, both
                // at their intrinsic size.
                optionItemTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, item.iconResId),
                    null, AppCompatResources.getDrawable(context, R.drawable.ic_right),
                    null
                )
            }
        } else if (item is SwitchSettingModel) {
            holder.getBinding(ItemSettingSwitchBinding::bind).apply {
                // The checked state comes from UserManager on every bind, not from the item.
                switchCompat.isChecked = UserManager.notifyEnabled()
                switchCompat.setOnCheckedChangeListener(listener)
            }
        }
    }
}
