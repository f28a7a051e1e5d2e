/*
 * Carries no data; only its type signals a profile update.
 */
package com.dalnezo.app.event;

public class UpdateProfileEvent {
    public UpdateProfileEvent() {

    }
}
