/*
 * Shows payment records as rows of order id, time, kind and signed fee, where type 0 marks a
 * charge and every other value marks a refund.
 */
package com.dalnezo.app.components.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.PaymentRecordItemLayoutBinding
import com.dalnezo.app.model.PaymentRecord

class RecordAdapter : BaseQuickAdapter<PaymentRecord, BaseViewHolder>(R.layout.payment_record_item_layout) {

    override fun convert(holder: BaseViewHolder, item: PaymentRecord) {
        val binding = holder.getBinding(PaymentRecordItemLayoutBinding::bind)
        // The destructuring is positional: it takes PaymentRecord's third, fifth, ninth and tenth
        // components, so reordering that class's properties changes what each row shows.
        val (_, _, time, _, orderId, _, _, _, fee, type) = item
        binding.tvOrderId.text = orderId
        binding.tvTime.text = time
        binding.tvType.text =
            context.getString(if (type == 0) R.string.str_charge else R.string.str_refund)
        // The sign follows the same type test as the label. For example, a fee of 12.50 shows
        // "+$12.50" for type 0 and "-$12.50" for any other type.
        binding.tvFee.text = if (type == 0) StringBuilder("+$").append(fee).toString() else StringBuilder(
            "-$"
        ).append(fee).toString()
    }
}
