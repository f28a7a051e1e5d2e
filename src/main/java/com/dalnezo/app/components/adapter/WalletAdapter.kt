/*
 * Binds a sectioned payment-method list in which each header is a PaymentMethodModel and each
 * section item is a BankCardModel shown with item_bank_card_scan. convertHeader shows the method's
 * name, logo and a check mark when it is selected. convert fills in the masked last four digits,
 * the brand logo and the default-card checkbox.
 */
package com.dalnezo.app.components.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalnezo.app.R
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.PaymentMethodModel
import com.dalnezo.app.utils.CardUtils

class WalletAdapter() : BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(R.layout.item_payment_method,R.layout.item_bank_card_scan) {

    companion object {
        const val TYPE_ADD_CARD_FOOTER = 3
    }

    init {
        addItemType(TYPE_ADD_CARD_FOOTER, R.layout.footer_add_bank_card)
    }

    /**
     * Headers must be PaymentMethodModel, and its type supplies both the name string and the logo
     * resource.
     */
    override fun convertHeader(helper: BaseViewHolder, item: SectionEntity) {
        val model = item as PaymentMethodModel
        val tvName = helper.getViewOrNull<TextView>(R.id.tv_payment_method_name)
        val ivLogo = helper.getViewOrNull<ImageView>(R.id.iv_logo)

        tvName?.text = context.getString(model.type.nameResId)
        ivLogo?.setImageResource(model.type.logoResId)

        val tvCheckMark = helper.getViewOrNull<TextView>(R.id.tv_check_mark)
        // GONE rather than INVISIBLE, so unselected headers reserve no space for the mark.
        tvCheckMark?.visibility = if (model.selected) View.VISIBLE else View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: SectionEntity) {
        // Items of any other class, such as the add-card footer type, keep their layout as
        // inflated.
        if(item is BankCardModel){
            val cardNumberTv = holder.getViewOrNull<TextView>(R.id.tv_credit_card_last4)
            val cardLogoImg = holder.getViewOrNull<ImageView>(R.id.img_card_logo)
            val checkBox = holder.getViewOrNull<CheckBox>(R.id.payment_method_checkBox)
            cardNumberTv?.text = CardUtils.maskedCardNumber(item.last4)
            cardLogoImg?.setImageResource(CardUtils.cardLogoFromBrand(item.brand))
            checkBox?.isChecked = item.isDefault
            return
        }
    }
}
