/*
 * Fetches subscription options and captures a subscription through the subscribe API, with each
 * request running in a coroutine tied to the view model's lifetime. Results come back as a flow
 * from RequestHelper and are collected in that coroutine, and two LiveData fields are exposed for
 * observers.
 */
package com.dalnezo.app.components.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.network.api.SubscribeApi
import kotlinx.coroutines.launch

class SubscriptionViewModel: ViewModel() {
    val subscriptionTypes = MutableLiveData<DataWrapper<SubscriptionModel>>()
    val subscriptionResult = MutableLiveData<SubscriptionResult>()

    fun getSubscriptionList() {
        // viewModelScope cancels this collection when the view model is cleared, so a pending
        // request outlives no screen.
        viewModelScope.launch {
            RequestHelper.request { Api.get(SubscribeApi::class.java).getSubscribeOptions() }.collect {
                when (it) {
                    is RequestResult.Success -> {

                    }
                    is RequestResult.Error -> {

                    }
                }
            }
        }
    }

    fun subscribe() {
        viewModelScope.launch {
            RequestHelper.request { Api.get(SubscribeApi::class.java).captureSubscription() }.collect {
            }
        }
    }
}
