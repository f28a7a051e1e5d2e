package com.dalnezo.app.components.subscription

/**
 * Outcome of a subscription purchase, the value type of SubscriptionViewModel.subscriptionResult.
 * No caller reads a field of it.
 */
class SubscriptionResult
