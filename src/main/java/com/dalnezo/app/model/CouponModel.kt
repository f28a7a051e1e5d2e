/*
 * Serializable coupon record built from string fields; type derives a CouponType from
 * discount_type.
 */
package com.dalnezo.app.model

import java.io.Serializable

data class CouponModel(
    val name: String, //优惠券名称
    val discount_type: String, //优惠券类型
    val discount_value: String, //优惠券金额
    val expire_type: String, //优惠券到期类型
    val start: String, //开始日期
    val end: String, //结束日期
    val status: String, //状态
    val desc: String) //描述
    : Serializable {
    /**
     * Maps "1" to Time, "2" to Money and "3" to Discount; any other code, e.g. "9", also gives
     * Discount.
     */
    val type: CouponType
        get() = when (discount_type) {
            "1" -> CouponType.Time
            "2" -> CouponType.Money
            "3" -> CouponType.Discount
            else -> CouponType.Discount
        }
}
