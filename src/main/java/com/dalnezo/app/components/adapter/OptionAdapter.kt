/*
 * Binds each HelpType to an item_option row, showing its string resource as the label with its
 * icon at the start and a right-arrow at the end.
 */
package com.dalnezo.app.components.adapter

import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemOptionBinding
import com.dalnezo.app.model.HelpType

class OptionAdapter :
    BaseQuickAdapter<HelpType, BaseViewHolder>(R.layout.item_option) {
    override fun convert(holder: BaseViewHolder, item: HelpType) {

        val binding = holder.getBinding<ItemOptionBinding>(ItemOptionBinding::bind)
        binding.optionItemTv.setText(item.optionNameRes)
        // The relative variant uses start/end, so icons swap sides in right-to-left layouts; each
        // drawable keeps its intrinsic size.
        binding.optionItemTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, item.drawableRes), null,
            AppCompatResources.getDrawable(context, R.drawable.ic_right), null
        )
    }
}
