/*
 * Base for bottom-sheet dialogs built from a layout id rather than a view binding. Subclasses
 * supply the layout and two setup hooks, which run each time a view is created.
 */
package com.dalnezo.app.components.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog that inflates contentLayoutID(), then calls initView and initData with its
 * root, in that order.
 */
abstract class BaseBottomFragment : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun contentLayoutID(): Int

    abstract fun initView(root: View)

    abstract fun initData(root: View)

    /**
     * The view is not attached here; the dialog fragment places the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(contentLayoutID(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so initData can use views that initView has set up.
        initView(view)
        initData(view)
    }
}
