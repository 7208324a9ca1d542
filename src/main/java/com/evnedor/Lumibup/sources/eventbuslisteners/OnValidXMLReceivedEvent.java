/*
 * Wraps a received XML DOM document together with the counterpart it came from. It classifies the
 * document by its root element name (welcome, ping, ack or onDataChange) and reads the welcome
 * product and subscription data attributes. isMyCounterPart lets a subscriber keep only the events
 * for its own peer, and XMLToString turns any document into one line.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class OnValidXMLReceivedEvent {

    // Current document received by the server
    private final Document document;

    // Counterpart this event belongs to
    private final String counterPart;

    /**
     * Create a new event on receiving an XML :
     * @param document Document received
     * @param counterpart Counterpart of the event
     */
    public OnValidXMLReceivedEvent(Document document, String counterpart) {
        this.document = document;
        this.counterPart = counterpart;
    }

    public boolean isWelcome() {
        return this.document.getDocumentElement().getNodeName().equals("welcome");
    }

    public String getRootNodeName() {
        return this.document.getDocumentElement().getNodeName();
    }

    public boolean isPing() {
        return this.document.getDocumentElement().getNodeName().equals("ping");
    }

    public boolean isAck() {
        return this.document.getDocumentElement().getNodeName().equals("ack");
    }

    public boolean isDataChangeSubscription() {
        return getRootNodeName().equals("onDataChange");
    }

    public String getDataChangeSubscriptionType() {
        // DOM getAttribute returns an empty string, not null, when "data" is absent.
        return document.getDocumentElement().getAttribute("data");
    }

    public boolean isDriverPanelWelcome() {
        // A welcome root with no product attribute gives false, because the empty string matches
        // neither product.
        if (isWelcome()) {
            return this.document.getDocumentElement().getAttribute("product").equals("driverPanel");
        } else return false;
    }

    public boolean isPisControllerWelcome() {
        if (isWelcome()) {
            return this.document.getDocumentElement().getAttribute("product").equals("pisController");
        } else return false;
    }


    public boolean isMyCounterPart(String counterPart) {
        // Compares against this event's own counterpart, so a null field throws here, while a null
        // argument just gives false.
        return this.counterPart.equals(counterPart);
    }

    /**
     * Serialises the document passed in, not this event's own document.
     */
    public String XMLToString(Document xml) {

        try {
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            tf.transform(new DOMSource(xml), new StreamResult(out));

            // Strips every CR and LF, including any inside text content, so "<ack/>\n" becomes
            // "<ack/>".
            return out.getBuffer().toString().replaceAll("\n|\r", "");
        } catch (TransformerException e) {
            e.printStackTrace();
            // Callers get this marker string instead of an exception and must check for it.
            return "INVALID_XML";
        }
    }

}
