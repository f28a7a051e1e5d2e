/*
 * Binds each LanguageModel to an item_language row, showing its name and a mark only for selected
 * entries; the adapter keeps no selection state of its own and reads it from each model.
 */
package com.dalnezo.app.components.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemLanguageBinding
import com.dalnezo.app.model.LanguageModel

class LanguageAdapter :
    BaseQuickAdapter<LanguageModel, BaseViewHolder>(R.layout.item_language) {
    override fun convert(holder: BaseViewHolder, item: LanguageModel) {

        val binding = holder.getBinding<ItemLanguageBinding>(ItemLanguageBinding::bind)
        binding.itemLanguageTvName.text = item.name
        // GONE rather than INVISIBLE, so unselected rows give up the mark's space.
        binding.itemLanguageTvMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
