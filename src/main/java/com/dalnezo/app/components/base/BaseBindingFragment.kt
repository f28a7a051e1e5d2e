/*
 * Inflates the subclass's view binding from its VB type argument and clears it when the view is
 * destroyed. binding is valid only between onCreateView and onDestroyView.
 */
package com.dalnezo.app.components.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Reading binding outside that window throws a NullPointerException from the non-null
     * assertion.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ViewBindingUtil.inflateWithGeneric(
            this, inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
