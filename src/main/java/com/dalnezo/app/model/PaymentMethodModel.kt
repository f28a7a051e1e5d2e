/*
 * Wraps one payment method type with a mutable selection flag, as an adapter section entity.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.SectionEntity

class PaymentMethodModel(
  val type: PaymentMethodType,
  var selected: Boolean = false
) : SectionEntity {
  /**
   * Every instance reports itself as a header, with a fixed item type.
   */
  override val isHeader: Boolean
    get() = true
  override val itemType: Int
    get() = -99

}
