/*
 * Carries no data; its type alone marks a successful bank-card binding.
 */
package com.dalnezo.app.event;

public class BindCardEvent {
    //修改绑定银行卡状态成功事件
    public BindCardEvent() {

    }
}
