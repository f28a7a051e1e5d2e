/*
 * Requests a page of payment records through RequestHelper and copies each request state it emits
 * into recordsResult.
 */
package com.dalnezo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.PaymentRecord
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import kotlinx.coroutines.launch

class PaymentRecordViewModel : ViewModel() {

    val recordsResult = MutableLiveData<RequestResult<DataWrapper<PaymentRecord>>>()

    fun getPaymentRecord(page: Int, pageSize: Int) {
        // each emitted request state is published to recordsResult
        viewModelScope.launch {
            RequestHelper.request { Api.get().getPaymentRecords(page, pageSize) }
                .collect { result ->
                    recordsResult.value = result
                }
        }
    }
}
