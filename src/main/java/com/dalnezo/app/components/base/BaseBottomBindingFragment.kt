package com.dalnezo.app.components.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog whose content is the VB named as the subclass's type argument.
 */
abstract class BaseBottomBindingFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
