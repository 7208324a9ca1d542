/*
 * Serves one accepted TCP connection through the EventBus. The constructor registers the handler
 * and starts a SocketReader thread on the same socket, and that reader's parsed messages come back
 * here as OnValidXMLReceivedEvent. Events about a specific connection carry a peer address, and
 * the handler acts on them only when that address equals counterPart. State-change events such as
 * journey pattern are forwarded by every handler to its own peer. Replies and data updates are
 * posted as OnXMLToSendEvent, with either a name or a raw XML string, and the matching handler's
 * OnXMLToSend writes them out. run() only keeps a thread parked until stop() sets the stopped
 * flag, then unregisters.
 */
package com.evnedor.Lumibup.sources.tcp;

import com.evnedor.Lumibup.sources.eventbuslisteners.OnDeviceConnectedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDeviceDisconnectedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDumpEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnDumpRequestEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnJourneyPatternChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnOutSignMessageCodeChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnServiceJourneyChangedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnStopServiceEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnValidXMLReceivedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnXMLToSendEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocketHandler implements Runnable {

    Socket socket;
    String counterPart;
    /**
     * Set by a welcome message from the peer. isDriverPanelHandler also decides whether out-sign
     * message codes are forwarded, and both flags label the dump.
     */
    boolean isDriverPanelHandler = false;
    boolean isPisControllerHandler = false;
    /**
     * Polled by run() every 100 ms; stop() sets it to end that loop.
     */
    private boolean stopped = false;

    /**
     * Data types the peer asked to follow, kept without duplicates. The copy-on-write list lets a
     * dump iterate while another thread adds entries.
     */
    List<String> dataSubscriptions = new CopyOnWriteArrayList<>();

    /**
     * Registration and the reader thread start here, so messages and events can reach this handler
     * before anyone runs run().
     */
    public SocketHandler(Socket socket){
        EventBus.getDefault().register(this);
        this.socket = socket;
        this.counterPart = socket.getInetAddress().getHostAddress();
        new Thread(new SocketReader(socket)).start();
    }

    @Subscribe
    public void onDumpRequest(OnDumpRequestEvent e){
        // Builds a readable status report of this connection and posts it as OnDumpEvent. An empty
        // subscription list is reported as absolutely nothing.
        String dataToDump = "";
        dataToDump += "==== Connexion with ["+counterPart+"]["+(isDriverPanelHandler ? "DRIVER_PANEL" : isPisControllerHandler ? "PIS_CONTROLLER" : "UNKNOWN")+"] ====";
        dataToDump += "\n Connected : "+(socket.isConnected() ? "yes" : "no");
        dataToDump += "\n Closed : "+(socket.isClosed() ? "yes" : "no");
        dataToDump += "\n Element is subscribing to :";
        if(dataSubscriptions.isEmpty()) dataToDump += "\n    - absolutely nothing.";
        for(String subscription : dataSubscriptions) {
            dataToDump += "\n    - "+subscription;
        }
        EventBus.getDefault().post(new OnDumpEvent(dataToDump));
    }

    @Subscribe
    public void OnValidXMLReceived(OnValidXMLReceivedEvent e){
        // Ignores messages parsed from other connections, since each reader tags its messages with
        // its own peer's address.
        if(e.isMyCounterPart(counterPart)) {
            if(e.isWelcome()){
                if(e.isDriverPanelWelcome()) {
                    this.isDriverPanelHandler = true;
                    EventBus.getDefault().post(new OnDeviceConnectedEvent("driver_panel", counterPart));
                }
                else if(e.isPisControllerWelcome()) {
                    this.isPisControllerHandler = true;
                    EventBus.getDefault().post(new OnDeviceConnectedEvent("pis_controller", counterPart));
                }
                else System.out.println("Unknown product tried to get connected with me.");

                // The welcome reply goes out even when the product was not recognised.
                EventBus.getDefault().post(new OnXMLToSendEvent(counterPart, "welcome", null));
            }
            else if(e.isPing()){
                EventBus.getDefault().post(new OnXMLToSendEvent(counterPart, "pong", null));
            }
            else if(e.isDataChangeSubscription()){
                // if dataSubscriptions does not already contain the data change subscription type, add it to the list
                if(!dataSubscriptions.contains(e.getDataChangeSubscriptionType())) dataSubscriptions.add(e.getDataChangeSubscriptionType());
            }
            else System.out.println("Received unhandled message type : "+e.getRootNodeName());
        }
    }

    @Subscribe
    public void OnXMLToSend(OnXMLToSendEvent e){
        // Every handler receives each outgoing message, and only the one whose counterPart matches
        // writes it. PrintWriter flushes on println and records write errors instead of throwing,
        // so the catch only covers getOutputStream failing, for example on a closed socket.
        if(e.isMyCounterPart(counterPart)){
            try {
                OutputStream output = socket.getOutputStream();
                PrintWriter writer = new PrintWriter(output, true);
                writer.println(e.xmlString);
            }
            catch(IOException ioException) {
                System.out.println("Unable to send message '"+e.xmlString+"' since socket is closed.");
            }
        }
    }

    @Override
    public void run() {
        try {
            while(!stopped){
                // Sleeps in 100 ms steps. An interrupt also leaves the loop and still reaches the
                // unregister call below.
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.out.println("This thread has been stopped.");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void stop(OnStopServiceEvent onStopServiceEvent){
        try {
            // Calls OnXMLToSend directly rather than posting, so the eos message is written before
            // the socket is closed on the next line.
            OnXMLToSend(new OnXMLToSendEvent(counterPart,"eos",null));
            socket.close();
            stopped = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set again here so the loop in run() ends even when sending or closing threw.
        stopped = true;
    }


    @Subscribe
    public void onNewOutSignMessageCode(OnOutSignMessageCodeChangedEvent e){
        // Only a peer identified as a driver panel receives out-sign message codes.
        if(this.isDriverPanelHandler){
            EventBus.getDefault().post(new OnXMLToSendEvent(counterPart,null,"<data data=\"outSignMsgCode\" code=\""+e.outSignMessageCode+"\"/>"));
        }
    }

    @Subscribe
    public void onNewJourneyPattern(OnJourneyPatternChangedEvent e){
        // Sent to this peer whatever its type. A null pattern is sent with status and id both set
        // to null.
        if(e.journeyPattern != null) EventBus.getDefault().post(new OnXMLToSendEvent(counterPart,null,"<data data=\"jP\" status=\"active\" id=\""+e.journeyPattern+"\"/>"));
        else EventBus.getDefault().post(new OnXMLToSendEvent(counterPart,null,"<data data=\"jP\" status=\"null\" id=\"null\"/>"));
    }

    @Subscribe
    public void onNewServiceJourney(OnServiceJourneyChangedEvent e){
        // Same format as the journey pattern message, tagged sJ.
        if(e.serviceJourney != null) EventBus.getDefault().post(new OnXMLToSendEvent(counterPart,null,"<data data=\"sJ\" status=\"active\" id=\""+e.serviceJourney+"\"/>"));
        else EventBus.getDefault().post(new OnXMLToSendEvent(counterPart,null,"<data data=\"sJ\" status=\"null\" id=\"null\"/>"));
    }

    @Subscribe
    public void onDeviceDisconnected(OnDeviceDisconnectedEvent e){
        // Posted by this connection's SocketReader when its stream ends or fails. Closing and
        // unregistering here stops further writes and events for this peer.
        if (e.ip.equals(counterPart)){
            try{
                socket.close();
            }
            catch(IOException ioException){
                System.err.println("Error closing socket: " + ioException.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

}
