package com.dalnezo.app.event;

/**
 * Marker event posted on the flow bus when the user taps Scan in a station sheet; it carries no
 * data.
 */
public class UserTapScanEvent {
}
