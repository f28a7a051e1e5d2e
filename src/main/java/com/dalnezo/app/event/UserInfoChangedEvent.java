/*
 * Carries no data; its type alone marks a successful user-info change.
 */
package com.dalnezo.app.event;

public class UserInfoChangedEvent {
    //修改用户信息状态成功事件
    public UserInfoChangedEvent() {

    }
}
