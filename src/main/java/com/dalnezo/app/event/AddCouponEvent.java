/*
 * Carries no data; its type alone marks a coupon being added.
 */
package com.dalnezo.app.event;

public class AddCouponEvent {
    //修改添加优惠券状态成功事件
    public AddCouponEvent() {

    }
}
