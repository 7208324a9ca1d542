/*
 * Carries the new out sign message code that Lumibup.setOutSignMessageCode posts.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnOutSignMessageCodeChangedEvent {

    public String outSignMessageCode;

    public OnOutSignMessageCodeChangedEvent(String outSignMessageCode) {
        this.outSignMessageCode = outSignMessageCode;
    }

}
