/*
 * Binds each PaymentMethodType to an item_add_payment_method row, with the method's name and its
 * logo placed in one TextView rather than in separate views.
 */
package com.dalnezo.app.components.adapter

import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemAddPaymentMethodBinding
import com.dalnezo.app.model.PaymentMethodType

class AddPaymentMethodAdapter :
    BaseQuickAdapter<PaymentMethodType, BaseViewHolder>(R.layout.item_add_payment_method) {
    override fun convert(holder: BaseViewHolder, item: PaymentMethodType) {
        val binding = holder.getBinding(ItemAddPaymentMethodBinding::bind)
        // nameResId is resolved through the context, so the label comes from the current locale's
        // resources.
        binding.textViewPaymentMethod.setText(context.getText(item.nameResId))
        binding.textViewPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, item.logoResId),
            null,
            null,
            null
        )
    }
}
