/*
 * Binds each AboutUsType to one item_about_us row, showing menuName as the text and drawableRes as
 * an icon inside the same TextView.
 */
package com.dalnezo.app.components.adapter

import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemAboutUsBinding
import com.dalnezo.app.model.AboutUsType

class AboutUsAdapter : BaseQuickAdapter<AboutUsType, BaseViewHolder>(R.layout.item_about_us) {
    override fun convert(holder: BaseViewHolder, item: AboutUsType) {
        val binding = holder.getBinding(ItemAboutUsBinding::bind)
        binding.textView.setText(item.menuName)
        // The start slot is on the left in left-to-right layouts and on the right in right-to-left
        // ones.
        binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, item.drawableRes),
            null,
            null,
            null
        )
    }
}
