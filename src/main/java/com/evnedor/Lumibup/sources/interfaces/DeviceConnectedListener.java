/*
 * Callback receiving a connected device's type and its IP address.
 */
package com.evnedor.Lumibup.sources.interfaces;

public interface DeviceConnectedListener {
    void getInfos(String deviceType, String ip);
}
