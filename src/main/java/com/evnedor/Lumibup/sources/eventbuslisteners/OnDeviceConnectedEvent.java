/*
 * Carries a connected device's name and IP address to Lumibup's subscriber.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnDeviceConnectedEvent {

    public String device;
    public String ip;

    public OnDeviceConnectedEvent(String device, String ip) {
        this.device = device;
        this.ip = ip;
    }

}
