/*
 * Displays the fee breakdown of an Order passed as a Parcelable argument: subtotal, discount, tax
 * and final amount. Each amount is formatted by CurrencyUtils.formattedCurrency with the order's
 * currency. A missing order or a null fee shows as 0.
 */
package com.dalnezo.app.components.fragment

import android.os.Bundle
import android.view.View
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentReceiptBinding
import com.dalnezo.app.model.Order
import com.dalnezo.app.utils.CurrencyUtils

class ReceiptFragment : BaseBindingFragment<FragmentReceiptBinding>() {

    private var order: Order? = null

    companion object {

        private const val ARG_ORDER = "com.dalnezo.receipt_fragment.order"

        fun newInstance(order: Order?) =
            ReceiptFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ORDER, order)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            order = it.getParcelable(ARG_ORDER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun initView(view: View) {
        // Despite its name, totalFee holds subtotal_fee, and that value is what the total-fee view
        // shows.
        val totalFee = order?.subtotal_fee ?: 0f
        binding.tvReceiptTotalFee.text =
            CurrencyUtils.formattedCurrency(totalFee, order?.currency)

        // The discount is total_fee minus subtotal_fee; for example, a total of 12.0 and a
        // subtotal of 10.0 give 2.0. If total_fee is below the subtotal, the result is negative.
        val discount = (order?.total_fee ?: 0f) - totalFee
        binding.tvReceiptDiscount.text =
            CurrencyUtils.formattedCurrency(discount, order?.currency)

        binding.tvTax.text =
            CurrencyUtils.formattedCurrency(order?.tax_fee ?: 0f, order?.currency)

        // The count view shows actual_fee, not a value computed from the fields above.
        binding.tvReceiptCount.text =
            CurrencyUtils.formattedCurrency(order?.actual_fee ?: 0f, order?.currency)
    }
}
