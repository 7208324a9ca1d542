package com.evnedor.Lumibup.sources.eventbuslisteners;

/**
 * Outgoing message for one counterpart, either built from a short scheme name or given as raw XML.
 */
public class OnXMLToSendEvent {

    private final String counterPart;
    public final String xmlString;

    /**
     * Creates a new event on XML sending.
     * The XML is built from the scheme when one is given, otherwise the raw XML is used.
     */
    public OnXMLToSendEvent(String counterPart, String scheme, String xml) {
        this.counterPart = counterPart;

        // A non-null scheme wins and the raw xml argument is ignored.
        if (scheme != null) {
            this.xmlString = makeXMLFromScheme(scheme);
        } else {
            this.xmlString = xml;
        }

    }

    public boolean isMyCounterPart(String counterPart) {
        return this.counterPart.equals(counterPart);
    }

    /**
     * Allow to make our xml string from a simple scheme
     * @param scheme Name of the answer to create
     * @return String
     */
    public String makeXMLFromScheme(String scheme) {

        // Unknown schemes fall through to default and yield an ack; a null scheme throws here.
        switch (scheme) {
            case "ack":
            default:
                return "<ack/>";

            case "pong":
                return "<pong/>";

            case "eos":
                return "<endOfService/>";

            case "welcome":
                return "<welcome product=\"controller\" protocolVersion=\"1.1\"/>";
        }

    }

}
