/*
 * Contract for one recharge method; notifyChargeResult does nothing unless overridden.
 */
package com.dalnezo.app.payment

import androidx.lifecycle.MutableLiveData

// 各种充值方式的策略
interface IBaseRechargeStrategy<T :BaseRechargeParameter> {
    fun beginRecharge(parameter: T)
    fun isLoading(): MutableLiveData<Boolean>
    fun notifyChargeResult(parameter: T) {}
}
