/*
 * Wraps any wallet list object so that a multi-type adapter can pick each row's layout from the
 * wrapped object's runtime class.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class WalletItemEntity(var data: Any) : MultiItemEntity {
    /**
     * Recomputed on every read, so reassigning data changes the type; for example, a CouponModel
     * yields 2.
     */
    override val itemType: Int
        get() =
            when (data) {
                is CashModel -> {
                    VIEW_TYPE_CREDIT
                }
                is CouponModel -> {
                    VIEW_TYPE_COUPON
                }
                is BankCardModel -> {
                    VIEW_TYPE_PAYMENT_METHOD
                }
                is HeaderModel -> {
                    VIEW_TYPE_HEADER
                }
                else -> {
                    // Any object that matches none of the models above, including a null-free
                    // unknown type, is shown as a footer.
                    VIEW_TYPE_FOOTER
                }
            }


    companion object {
        const val VIEW_TYPE_PAYMENT_METHOD = 0
        const val VIEW_TYPE_CREDIT = 1
        const val VIEW_TYPE_COUPON = 2
        /**
         * Header and footer use negative values, which keeps them apart from the content types 0
         * to 2.
         */
        const val VIEW_TYPE_HEADER = -1
        const val VIEW_TYPE_FOOTER = -2
    }
}
