/*
 * Runs a TCP service. The constructor registers with the default EventBus and starts a
 * SocketOpener thread on port 3838, and each socket it reports gets its own SocketHandler thread.
 * The setters and performDump only post events; device and dump events come back to the subscriber
 * methods here, which pass them to the optional listeners or print them. Call stop before dropping
 * an instance, or the bus keeps it registered and the server socket stays open.
 */
package com.evnedor.Lumibup.sources;

import com.evnedor.Lumibup.sources.eventbuslisteners.OnDeviceConnectedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDeviceDisconnectedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDumpEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDumpRequestEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnJourneyPatternChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnNewSocketOpenedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnOutSignMessageCodeChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnServiceJourneyChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnStopServiceEvent;
import com.evnedor.Lumibup.sources.interfaces.DeviceConnectedListener;
import com.evnedor.Lumibup.sources.interfaces.DeviceDisconnectedListener;
import com.evnedor.Lumibup.sources.tcp.SocketHandler;
import com.evnedor.Lumibup.sources.tcp.SocketOpener;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Lumibup {

    SocketOpener so;
    DeviceConnectedListener dcl;
    DeviceDisconnectedListener ddl;

    public Lumibup() {
        // Registering before the opener thread starts means this subscriber already exists when
        // the first OnNewSocketOpenedEvent can be posted.
        EventBus.getDefault().register(this);

        so = new SocketOpener(3838);
        new Thread(so).start();
    }

    @Subscribe
    public void onNewSocketOpened(OnNewSocketOpenedEvent onNewSocketOpenedEvent) {
        // Starts one new thread per reported socket and keeps no reference to it or to its
        // handler.
        new Thread(new SocketHandler(onNewSocketOpenedEvent.socket)).start();
    }

    public void performDump() {
        // Prints nothing itself; output appears only when some subscriber posts an OnDumpEvent,
        // which displayDump prints.
        EventBus.getDefault().post(new OnDumpRequestEvent());
    }

    public void stop() {
        // Unregistering first means events posted during or after shutdown no longer reach this
        // instance or its listeners.
        EventBus.getDefault().unregister(this);
        try {
            EventBus.getDefault()
                    .post(
                            new OnStopServiceEvent()
                    );
            // The socket is null if the opener thread has not created it yet. Closing it makes any
            // thread blocked in accept() on it throw SocketException.
            if (so.serverSocket != null) so.serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOutSignMessageCode(String outSignMessageCode) {
        // Lumibup has no handler for these change events, so only other registered subscribers
        // receive them.
        EventBus.getDefault().post(new OnOutSignMessageCodeChangedEvent(outSignMessageCode));
    }

    public void setJourneyPattern(String journeyPattern) {
        EventBus.getDefault().post(new OnJourneyPatternChangedEvent(journeyPattern));
    }

    public void setServiceJourney(String serviceJourney) {
        EventBus.getDefault().post(new OnServiceJourneyChangedEvent(serviceJourney));
    }

    @Subscribe()
    public void displayDump(OnDumpEvent onDumpEvent) {
        System.out.println(onDumpEvent.dumpedData);
    }

    public void setOnDeviceConnectedListener(DeviceConnectedListener dcl) {
        this.dcl = dcl;
    }

    public void setOnDeviceDisconnectedListener(DeviceDisconnectedListener ddl) {
        this.ddl = ddl;
    }

    @Subscribe()
    public void onDeviceConnected(OnDeviceConnectedEvent onDeviceConnectedEvent) {
        // Both listeners are optional; without one the event is dropped silently.
        if (dcl != null)
            dcl.getInfos(onDeviceConnectedEvent.device, onDeviceConnectedEvent.ip);
    }

    @Subscribe
    public void onDeviceDisconnected(OnDeviceDisconnectedEvent onDeviceDisconnectedEvent) {
        if (ddl != null)
            ddl.getInfos(onDeviceDisconnectedEvent.ip);
    }



}
