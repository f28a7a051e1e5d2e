/*
 * Lists problem entries as single text rows, each showing the string resource named by the model's
 * titleRes.
 */
package com.dalnezo.app.components.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemQuestionBinding
import com.dalnezo.app.model.ProblemModel

class QuestionAdapter : BaseQuickAdapter<ProblemModel, BaseViewHolder>(R.layout.item_question) {
    override fun convert(holder: BaseViewHolder, item: ProblemModel) {
        val binding = holder.getBinding(ItemQuestionBinding::bind)

        // titleRes must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        binding.tvItemQuestion.text = context.getString(item.titleRes)
    }
}
