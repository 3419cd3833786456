/*
 * Plain mutable event; a subscriber must check type before reading a text field.
 */
package com.ralritor.additionvpn.event;

/**
 * Posted on EventBus with the current speed: type 0 carries downloadText, type 1 uploadText.
 */
public class SpeedEvent {
    public int type;
    public String downloadText;
    public String uploadText;
}
