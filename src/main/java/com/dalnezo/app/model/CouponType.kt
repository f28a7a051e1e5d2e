/*
 * Enumerates coupon kinds that CouponModel.type derives from discount_type.
 */
package com.dalnezo.app.model

enum class CouponType {
    Discount,
    Money,
    Time
}
