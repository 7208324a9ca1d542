/*
 * Carries the IP address of a peer that disconnected.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnDeviceDisconnectedEvent {

    public String ip;

    public OnDeviceDisconnectedEvent(String ip) {
        this.ip = ip;
    }

}
