/*
 * Reads one socket's character stream, cuts it into complete XML documents and posts each as
 * OnValidXMLReceivedEvent, tagged with the peer's host address so SocketHandler can pick the
 * matching connection. When the stream ends or a read fails, it posts OnDeviceDisconnectedEvent
 * for that address, so the handler closes the socket and unregisters. It runs on the thread
 * SocketHandler starts for it.
 */
package com.evnedor.Lumibup.sources.tcp;

import com.evnedor.Lumibup.sources.eventbuslisteners.OnDeviceDisconnectedEvent;
import com.evnedor.Lumibup.sources.eventbuslisteners.OnValidXMLReceivedEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class SocketReader implements Runnable {

    private final Socket socket;
    private final String counterPart;

    public SocketReader(Socket socket){
        this.socket = socket;
        this.counterPart = socket.getInetAddress().getHostAddress();
    }

    /**
     * Returns the parsed document, or null when the text is not yet well-formed XML; the reader
     * treats null as keep buffering. Each failed attempt also prints a stack trace.
     */
    public Document validXMLOrNull(String data){
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            try {
                // refuse DOCTYPE declarations so no external entities are resolved
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch(ParserConfigurationException ignored){
                // parser does not support this feature
            }
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // Encoded as UTF-8 so the parser sees the same characters the reader assembled.
            ByteArrayInputStream input = new ByteArrayInputStream(data.getBytes("UTF-8"));
            return dBuilder.parse(input);
        }
        catch(SAXException | ParserConfigurationException | IOException e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void run() {
        try {
            // Decodes the socket bytes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(socket.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            int c = bufferedReader.read();
            String buffer = "", etat = "IDLE";
            // characters outside a message are skipped until a '<' starts buffering;
            // each '>' then checks whether the buffer holds a complete XML document
            while(c != -1){
                if(etat.equals("IDLE")){
                    if(c == '<'){
                        buffer += (char)c;
                        etat = "BUFFERING";
                    }
                }
                else if(c == '>'){
                    buffer += (char)c;
                    // Every '>' triggers a trial parse. For <a><b/></a>, the tries on <a> and
                    // <a><b/> fail and the one on the full text succeeds, so nested tags wait
                    // until the root element closes.
                    if(validXMLOrNull(buffer) != null) {
                        // Parses the buffer a second time and posts that result.
                        EventBus.getDefault().post(new OnValidXMLReceivedEvent(validXMLOrNull(buffer),counterPart));
                        buffer = "";
                        etat = "IDLE";
                    }
                }
                else buffer += (char)c;
                c = bufferedReader.read();
            }

            bufferedReader.close();
            // A clean end of stream is reported as a disconnection too.
            EventBus.getDefault().post(new OnDeviceDisconnectedEvent(counterPart));
        }
        catch (IOException e) {
            EventBus.getDefault().post(new OnDeviceDisconnectedEvent(counterPart));
            System.out.println("Unable to read socket anymore, Socket reader with counterpart "+counterPart+" is terminating.");
        }
    }
}
