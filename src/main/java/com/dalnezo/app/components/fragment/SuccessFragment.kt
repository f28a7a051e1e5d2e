/*
 * Shows a success screen whose return button finishes the host activity as a whole, rather than
 * removing only this fragment.
 */
package com.dalnezo.app.components.fragment

import android.os.Bundle
import android.view.View

import com.dalnezo.app.components.base.BaseBindingFragment
import com.dalnezo.app.databinding.LayoutSuccessBinding

class SuccessFragment : BaseBindingFragment<LayoutSuccessBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnReturn.setOnClickListener {
            requireActivity().finish()
        }
    }

    companion object {

        /**
         * Takes no arguments, because the fragment keeps no state.
         */
        fun newInstance(): SuccessFragment {
            return SuccessFragment()
        }
    }
}
