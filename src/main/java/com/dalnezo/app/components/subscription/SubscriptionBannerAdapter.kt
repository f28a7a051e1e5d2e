package com.dalnezo.app.components.subscription

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemBannerVipContentBinding

/**
 * Pages of the subscription banner: each String is shown as the text of one item_banner_vip_content.
 */
class SubscriptionBannerAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_banner_vip_content) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getBinding(ItemBannerVipContentBinding::bind).textView17.text = item
    }
}
