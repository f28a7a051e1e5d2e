/*
 * Adds a ViewModel type parameter on top of BaseBindingActivity's binding setup.
 */
package com.dalnezo.app.components.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseVMBindingActivity<VB : ViewBinding, VM : ViewModel> :
    BaseBindingActivity<VB>() {
}
