/*
 * Wraps one LocationGps value so it can travel as an event. The constructor stores whatever it is
 * given, including null, and the setter can replace it later.
 */
package com.dalnezo.app.event;

import com.dalnezo.app.model.LocationGps;

public class LocationEvent {
    private LocationGps location;

    public LocationEvent(LocationGps location) {
        this.location = location;
    }

    public LocationGps getLocation() {
        return location;
    }

    public void setLocation(LocationGps location) {
        this.location = location;
    }
}
