/*
 * Callback receiving the IP address of a device that disconnected.
 */
package com.evnedor.Lumibup.sources.interfaces;

public interface DeviceDisconnectedListener {
    void getInfos(String ip);
}
