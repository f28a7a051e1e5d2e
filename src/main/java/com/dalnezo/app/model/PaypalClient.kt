/*
 * Holds the client token string for the payment client.
 */
package com.dalnezo.app.model

data class PaypalClient(
  val clientToken: String
)
