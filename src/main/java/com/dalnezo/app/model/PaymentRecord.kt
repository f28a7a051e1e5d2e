package com.dalnezo.app.model

import java.io.Serializable

/**
 * One payment record whose amounts, status and timestamps are all strings; Serializable lets it go
 * into a Bundle.
 */
data class PaymentRecord(
  val actual_amount: String,
  val amount: String,
  val created_at: String,
  val id: String,
  val out_trade_no: String,
  val payment_id: String,
  val refund_amount: String,
  val status: String,
  val total_fee: String,
  val type: Int,
  val updated_at: String,
  val userid: String
) : Serializable
