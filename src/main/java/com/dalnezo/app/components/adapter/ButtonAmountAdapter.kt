/*
 * Renders each RechargeAmountModel as an amount button, showing the formatted currency and
 * reflecting the model's isSelected flag in its colour and view state.
 */
package com.dalnezo.app.components.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemRechargeAmountBinding
import com.dalnezo.app.model.RechargeAmountModel
import com.dalnezo.app.utils.CurrencyUtils

class ButtonAmountAdapter :
    BaseQuickAdapter<RechargeAmountModel, BaseViewHolder>(R.layout.item_recharge_amount) {

    override fun convert(holder: BaseViewHolder, item: RechargeAmountModel) {
        val binding = holder.getBinding(ItemRechargeAmountBinding::bind)
        binding.btnAmount.setText(CurrencyUtils.formattedCurrency(item.amount))
        val unSelectedTextColor = Color.parseColor("#b2b2b2")
        val selectedTextColor = Color.parseColor("#0288D1")
        // Selected amounts are blue and others grey; both branches set a colour, so a recycled
        // button never keeps the previous item's colour.
        if(item.isSelected) binding.btnAmount.setTextColor(selectedTextColor)
        else binding.btnAmount.setTextColor(unSelectedTextColor)
        // Mirrors the flag in the view's selected state as well, so state-dependent drawables on
        // the button follow the model.
        binding.btnAmount.isSelected = item.isSelected
    }
}
