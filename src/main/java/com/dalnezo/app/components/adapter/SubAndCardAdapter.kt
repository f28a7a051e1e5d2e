/*
 * Binds a sectioned wallet list that mixes WalletSection headers, bank cards, subscription plans
 * and a no-subscription option. convertHeader draws the header titles. convert picks a binding
 * from the item's runtime class. Subscription rows are styled from their model's selected flag,
 * and binding also writes auto_renew back into that same model. That model is therefore state
 * shared between the list and any code that reads it later.
 */
package com.dalnezo.app.components.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalnezo.app.R
import com.dalnezo.app.components.subscription.SubscriptionDataWrapper
import com.dalnezo.app.components.subscription.SubscriptionModel
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.NoSubscriptionModel
import com.dalnezo.app.model.WalletSection
import com.dalnezo.app.utils.CardUtils
import com.dalnezo.app.utils.CurrencyUtils

class SubAndCardAdapter() :
    BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(R.layout.item_title_header,R.layout.item_bank_card_scan) {
    /**
     * Extra view types beyond the header and default section item, each mapped to its own layout
     * in init.
     */
    companion object {
        const val TYPE_ADD_CARD_FOOTER = 3
        const val TYPE_SUBSCRIPTION = 4
        const val TYPE_DEFAULT_PRICE = 5
    }

    init {
        addItemType(TYPE_ADD_CARD_FOOTER, R.layout.footer_add_bank_card)
        addItemType(TYPE_SUBSCRIPTION, R.layout.item_subscription_slim)
        addItemType(TYPE_DEFAULT_PRICE, R.layout.item_default_price)
    }

    /**
     * Every header entity is cast to WalletSection, so a header of any other class throws
     * ClassCastException here.
     */
    override fun convertHeader(helper: BaseViewHolder, item: SectionEntity) {
        val section = item as WalletSection
        val tvTitle = helper.getViewOrNull<TextView>(R.id.header_payment_tv)
        tvTitle?.text = section.headerName
    }

    /**
     * Views are looked up with getViewOrNull, so a layout without one of these ids skips that
     * field instead of crashing.
     */
    override fun convert(holder: BaseViewHolder, item: SectionEntity) {
        when(item){
            is BankCardModel -> {
                val cardNumberTv = holder.getViewOrNull<TextView>(R.id.tv_credit_card_last4)
                val cardLogoImg = holder.getViewOrNull<ImageView>(R.id.img_card_logo)
                val checkBox = holder.getViewOrNull<CheckBox>(R.id.payment_method_checkBox)
                cardNumberTv?.text = CardUtils.maskedCardNumber(item.last4)
                cardLogoImg?.setImageResource(CardUtils.cardLogoFromBrand(item.brand))
                checkBox?.isChecked = item.isDefault
                return
            }
            is SubscriptionDataWrapper -> {
                // This check runs inside the SubscriptionDataWrapper branch, so a
                // NoSubscriptionModel only gets its price text and a selected state, not the plan
                // styling below.
                if (item is NoSubscriptionModel) {
                    holder.getViewOrNull<TextView>(R.id.tv_price)?.let {
                        item.priceModel.priceViewText(it)
                    }
                    holder.getViewOrNull<View>(R.id.item_no_sub)?.let {
                        // Selection is shown through View.isSelected on the row container rather
                        // than through text colors.
                        it.isSelected = item.data.selected
                    }
                } else {
                    val subscriptionModel = item.data
                    val tvName = holder.getViewOrNull<TextView>(R.id.tv_name)
                    val tvDetail = holder.getViewOrNull<TextView>(R.id.tv_detail)
                    val tvPrice = holder.getViewOrNull<TextView>(R.id.tv_price)
                    val tvHint = holder.getViewOrNull<TextView>(R.id.tv_hint)
                    val tvAutoRenew = holder.getViewOrNull<TextView>(R.id.tv_auto_renew)
                    val switchAutoRenew = holder.getViewOrNull<SwitchCompat>(R.id.switch_auto_renew)

                    // Each bind sets auto_renew from selection: 1 when the plan is selected, 0
                    // when it is not. This replaces any earlier switch change whenever the row is
                    // rebound.
                    if (subscriptionModel.selected) {
                        subscriptionModel.auto_renew = 1
                        tvName?.setTextColor(ColorUtils.getColor(R.color.themeColor))
                        tvDetail?.setTextColor(ColorUtils.getColor(R.color.themeColor))
                        tvAutoRenew?.setTextColor(ColorUtils.getColor(R.color.themeColor))
                    } else {
                        subscriptionModel.auto_renew = 0
                        tvName?.setTextColor(ColorUtils.getColor(R.color.mainText))
                        tvDetail?.setTextColor(ColorUtils.getColor(R.color.secondText))
                        tvAutoRenew?.setTextColor(ColorUtils.getColor(R.color.hintText))
                    }
                    holder.getViewOrNull<View>(R.id.item_sub_and_card)?.isClickable = false
                    tvHint?.isSelected = subscriptionModel.selected
                    tvDetail?.text = subscriptionModel.detail
                    // The checked state is set before the new listener is attached. A recycled
                    // holder's old listener can fire on this change, but its isPressed check keeps
                    // programmatic changes from writing into any model. Only user presses update
                    // auto_renew.
                    switchAutoRenew?.isChecked = subscriptionModel.auto_renew == 1
                    switchAutoRenew?.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            subscriptionModel.auto_renew = if (isChecked) 1 else 0
                        }
                    }
                    tvName?.text = subscriptionModel.display_name
                    // Maps the period in days to a suffix: 365 gives "/y", 90 gives "/s", and 7
                    // falls to else and gives "/7 d".
                    val periodStr = when (subscriptionModel.period) {
                        365 -> {
                            "/y"
                        }

                        30 -> {
                            "/m"
                        }

                        90 -> {
                            "/s"
                        }

                        else -> {
                            "/" + subscriptionModel.period + " d"
                        }
                    }

                    // Builds the price as two spans: the formatted price at 16sp bold, in the
                    // theme color when selected, then the period suffix at 12sp in gray.
                    SpanUtils.with(tvPrice)
                        .append(CurrencyUtils.formattedCurrency(subscriptionModel.price))
                        .setForegroundColor(if (subscriptionModel.selected) ColorUtils.getColor(R.color.themeColor) else ColorUtils.getColor(R.color.secondText))
                        .setFontSize(16, true)
                        .setBold()
                        .append(periodStr)
                        .setForegroundColor(Color.parseColor("#999999"))
                        .setFontSize(12, true)
                        .create()
                }
                return
            }
    }
}
}
