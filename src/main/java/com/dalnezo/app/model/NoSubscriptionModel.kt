/*
 * Wraps a station price model as a subscription list row backed by an empty SubscriptionModel,
 * reporting itself as a non-header item of the adapter's default-price view type.
 */
package com.dalnezo.app.model

import com.dalnezo.app.components.adapter.SubAndCardAdapter
import com.dalnezo.app.components.subscription.SubscriptionDataWrapper
import com.dalnezo.app.components.subscription.SubscriptionModel

class NoSubscriptionModel(val priceModel: StationPriceModel) : SubscriptionDataWrapper(SubscriptionModel()) {
    override val isHeader: Boolean get() = false
    // View type of the "no subscription" row
    override val itemType: Int get() = SubAndCardAdapter.TYPE_DEFAULT_PRICE
}
