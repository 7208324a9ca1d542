/*
 * Carries the new journey pattern from Lumibup.setJourneyPattern; the constructor also logs the
 * value to standard output.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnJourneyPatternChangedEvent {
    public String journeyPattern;

    public OnJourneyPatternChangedEvent(String journeyPattern) {
        System.out.println("Emitting event over new journey pattern : " + journeyPattern);
        this.journeyPattern = journeyPattern;
    }
}
