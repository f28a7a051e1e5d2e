package com.dalnezo.app.utils.flowbus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner of ViewModels that live as long as the process, shared by every screen.
 */
object ApplicationScopeViewModelProvider : ViewModelStoreOwner {
    private val store = ViewModelStore()

    private val provider by lazy { ViewModelProvider(this) }

    override fun getViewModelStore(): ViewModelStore = store

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = provider[modelClass]
}
