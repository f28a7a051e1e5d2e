/*
 * Declares three suspend subscription calls returning ResponseResult. They carry no HTTP
 * annotations, so a class must implement them directly.
 */
package com.dalnezo.app.network.api

import com.dalnezo.app.components.subscription.SubscriptionModel
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.network.ResponseResult

interface SubscribeApi {
    suspend fun getSubscribeOptions(): ResponseResult<DataWrapper<SubscriptionModel>>

    suspend fun startSubscription(): ResponseResult<DataWrapper<SubscriptionModel>>

    suspend fun captureSubscription(): ResponseResult<Any>
}
