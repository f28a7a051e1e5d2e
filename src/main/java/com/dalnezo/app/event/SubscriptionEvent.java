package com.dalnezo.app.event;

/**
 * Marker event posted once a subscription is in place, so a pending borrow can be sent again; it
 * carries no data.
 */
public class SubscriptionEvent {
}
