/*
 * Carries no data; its type alone marks a successful balance payment.
 */
package com.dalnezo.app.event;

public class PayBalanceEvent {
    //修改余额支付成功事件
    public PayBalanceEvent() {

    }
}
