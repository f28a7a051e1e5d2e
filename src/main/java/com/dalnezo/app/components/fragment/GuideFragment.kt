/*
 * Shows one guide page, filling an image, a title and content text from a GuideModel passed as a
 * Parcelable argument. If the model is null, initView binds nothing and the layout keeps its
 * defaults.
 */
package com.dalnezo.app.components.fragment

import android.os.Bundle
import android.view.View
import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.FragmentGuideBinding
import com.dalnezo.app.model.GuideModel
import kotlin.jvm.JvmStatic

class GuideFragment: BaseBindingFragment<FragmentGuideBinding>() {

    private var model: GuideModel? = null

    companion object {

        private const val ARG_GUIDE_MODEL = "com.dalnezo.receipt_fragment.guide_modal"

        @JvmStatic
        fun newInstance(model: GuideModel?) =
            GuideFragment().apply {
                arguments = Bundle().apply {
                    // A null model is stored as null, and initView then skips all binding.
                    putParcelable(ARG_GUIDE_MODEL, model)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            model = it.getParcelable(ARG_GUIDE_MODEL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun initView(view: View) {
        model?.let {
            // image goes to setImageResource, so it must be a drawable resource ID.
            binding.itemGuideIvPic.setImageResource(it.image)
            binding.itemGuideTvTitle.setText(it.title)
            binding.itemGuideTvContent.setText(it.content)
        }
    }

    override fun onResume() {
        // This override adds nothing beyond the superclass.
        super.onResume()
    }



}
