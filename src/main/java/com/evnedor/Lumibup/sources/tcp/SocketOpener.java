/*
 * Binds a server socket to the given port and, on the thread running it, accepts connections in an
 * endless loop, posting each one as OnNewSocketOpenedEvent. A binding failure, or closing the
 * public serverSocket, makes the call throw and ends the loop.
 */
package com.evnedor.Lumibup.sources.tcp;

import com.evnedor.Lumibup.sources.eventbuslisteners.OnNewSocketOpenedEvent;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class SocketOpener implements Runnable {

    public ServerSocket serverSocket;
    Integer port;

    public SocketOpener(Integer port){
        this.port = port;
    }

    @Override
    public void run(){
        try {
            serverSocket = new ServerSocket(port);
            while(true){
                Socket socket = serverSocket.accept();
                EventBus.getDefault().post(new OnNewSocketOpenedEvent(socket));
            }
        }
        catch(IOException exc){
            System.out.println("Socket opener is now closed.");
        }
    }
}
