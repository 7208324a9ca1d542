/*
 * Wraps a newly opened socket; Lumibup starts a SocketHandler thread for each one posted.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

import java.net.Socket;

public class OnNewSocketOpenedEvent {

    public Socket socket;

    public OnNewSocketOpenedEvent(Socket socket) {
        this.socket = socket;
    }

}
