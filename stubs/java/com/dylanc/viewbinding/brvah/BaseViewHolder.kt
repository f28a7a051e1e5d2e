// Stand-in for ViewBindingKTX's BRVAH extension com.dylanc.viewbinding.brvah.getBinding: binds the
// holder's item view once and keeps the binding in the view's tag.
package com.dylanc.viewbinding.brvah

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB =
    itemView.tag as? VB ?: bind(itemView).also { itemView.tag = it }
