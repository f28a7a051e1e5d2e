/*
 * Manages a user's saved bank cards and balance payments against the remote API. Every method
 * launches a coroutine in viewModelScope, runs the request through apiCall and reports the
 * ResponseResult it gets back. Card listing, deletion and default selection post their results to
 * the three LiveData fields for the screen to observe. Payment config, balance payment and
 * confirmation hand their outcome straight to a callback instead. Work still pending when the
 * ViewModel is cleared is cancelled with the scope, so its result is never delivered.
 */
package com.dalnezo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.PBCreateRentPayResultModel
import com.dalnezo.app.model.PBPaymentConfigModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.network.apiCall

import kotlinx.coroutines.launch

class PaymentMethodViewModel : ViewModel() {

    /**
     * postValue keeps only the latest result if several arrive before the main thread delivers
     * them, so rapid repeated calls show just the last one.
     */
    val paymentMethodLiveData = MutableLiveData<ResponseResult<DataWrapper<BankCardModel>>>()
    val deleteCardLiveData = MutableLiveData<ResponseResult<Any?>>()
    val defaultCardLiveData = MutableLiveData<ResponseResult<Any?>>()

    fun getPaymentMethods() {
        viewModelScope.launch {
            paymentMethodLiveData.postValue(apiCall {
                Api.get().getPaymentMethods()
            })
        }
    }

    fun deleteCard(cardId: String, paymentType: String) {
        viewModelScope.launch {
            deleteCardLiveData.postValue(apiCall {
                Api.get().deleteCard(cardId)
            })
        }
    }

    fun setDefaultCard(cardId: String) {
        viewModelScope.launch {
            defaultCardLiveData.postValue(apiCall {
                Api.get().setDefaultCard(cardId)
            })
        }
    }

    fun getPaymentConfigInfo(code:String,completedHandler : (errorMsg : String?,wrapper : PBPaymentConfigModel?)->Unit) {
        viewModelScope.launch {
            val res = apiCall {
                Api.get().getPaymentConfig(code)
            }

            // The handler gets exactly one of the two arguments: the data with a null error on
            // success, otherwise the error message with null data.
            if (res.isSuccess) completedHandler(null,res.data)
            else completedHandler(res.errorMsg,null)
        }
    }

    fun doBalancePayment(payMethodType : String,gatewayId : String,cardId : String,amount : Float,completedHandler : (errorMsg : String?,wrapper : PBCreateRentPayResultModel?)->Unit) {
        viewModelScope.launch {
            val res = apiCall {
                Api.get().doBalancePayment(payMethodType,gatewayId,cardId,amount,"0")
            }

            if (res.isSuccess) completedHandler(null,res.data)
            else completedHandler(res.errorMsg,null)
        }
    }

    fun confirmBalancePayment(balancePaymentId : String,internalId : String,paymentId : String,paymentMethod : String,completedHandler : (errorMsg : String?)->Unit) {
        viewModelScope.launch {
            val res = apiCall {
                Api.get().confirmBalancePayment(balancePaymentId,internalId,paymentId,paymentMethod,"0","0")
            }

            if (res.isSuccess) completedHandler(null)
            else completedHandler(res.errorMsg)
        }
    }
}
