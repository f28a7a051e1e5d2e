@file:JvmName("SubscriptionModelKt")

package com.dalnezo.app.components.subscription

const val SubscriptionHeaderIndex = 2

/**
 * List row type returned by SubscriptionModel.itemType.
 */
const val SubscriptionListItem = 1
