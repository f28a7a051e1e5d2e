package com.dalnezo.app.event;

/**
 * Carries the verification code read from an incoming SMS.
 */
public class SmsReceivedEvent {
    private final String code;

    public SmsReceivedEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
