/*
 * Event object with one flag telling subscribers whether the attempt succeeded.
 */
package com.ralritor.additionvpn.event;

/**
 * Posted on EventBus when a VPN connection attempt ends.
 */
public class ConnectResultEvent {
    public boolean success;

    public ConnectResultEvent(boolean success) {
        this.success = success;
    }
}
