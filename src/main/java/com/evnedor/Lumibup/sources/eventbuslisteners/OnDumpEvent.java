/*
 * Carries dump text, which Lumibup's subscriber prints to standard output.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnDumpEvent {

    public OnDumpEvent(String dumpedData) {
        this.dumpedData = dumpedData;
    }

    public final String dumpedData;
}
