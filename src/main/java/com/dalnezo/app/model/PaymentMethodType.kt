/*
 * Lists the payment methods on offer, each pairing a string resource for its display name with a
 * drawable for its logo.
 */
package com.dalnezo.app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalnezo.app.R

/**
 * Declaration order sets each entry's ordinal and the order values() returns, so reordering
 * entries changes both.
 */
enum class PaymentMethodType(
  @StringRes val nameResId: Int,
  @DrawableRes val logoResId: Int
) {
  BankCard(R.string.tv_credit_card, R.drawable.ic_bank_card),

  GooglePay(R.string.tv_google_pay, R.drawable.ic_google_pay),
  Tinkoff(R.string.tv_tinkoff, R.drawable.ic_tinkoff_bank_logo),


  AliPay(R.string.tv_alipay_hk, R.drawable.ic_alipay_hk),
  Octopus(R.string.tv_octopus, R.drawable.ic_octopus),

  PayMe(R.string.tv_payme, R.drawable.ic_payme),
  transfer(R.string.tv_transfer_pay, R.drawable.icon_gold_coin),
}
