/*
 * Shows question-and-answer rows whose answer expands or collapses when the row is tapped. Each
 * QuestionAndAnswerModel keeps its open state in isSelected. convert reads that field to set the
 * answer's visibility and the arrow drawable, and the click handler flips it before updating the
 * same two views in place.
 */
package com.dalnezo.app.components.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemQaBinding
import com.dalnezo.app.model.QuestionAndAnswerModel

class QAAdapter : BaseQuickAdapter<QuestionAndAnswerModel, BaseViewHolder>(R.layout.item_qa) {

    override fun convert(holder: BaseViewHolder, item: QuestionAndAnswerModel) {
        val binding = holder.getBinding(ItemQaBinding::bind)
        binding.questionTvQuestion.text = item.question
        binding.questionTvAnswer.text = item.answer

        // Every bind shows the item's own state, so a recycled row keeps no other row's answer or
        // arrow.
        binding.questionTvAnswer.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The arrow sits in the end (right) drawable slot, and the zeros leave the other three
        // sides without a drawable.
        binding.questionTvQuestion.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (item.isSelected) R.drawable.ic_jts else R.drawable.ic_jtx,
            0
        )

        binding.root.setOnClickListener {
            // The flag is flipped on the model, not only on the views, so a row rebound after
            // scrolling opens in the same state. The views are changed directly, without notifying
            // the adapter.
            item.isSelected = !item.isSelected

            if (item.isSelected) {
                binding.questionTvQuestion.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_jts,
                    0
                )
                binding.questionTvAnswer.visibility = View.VISIBLE
            } else {
                binding.questionTvQuestion.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_jtx,
                    0
                )
                binding.questionTvAnswer.visibility = View.GONE
            }
        }
    }
}
