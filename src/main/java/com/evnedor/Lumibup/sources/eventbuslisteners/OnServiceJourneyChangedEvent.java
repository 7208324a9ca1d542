/*
 * Carries the new service journey from Lumibup.setServiceJourney; the constructor also writes the
 * value to standard output.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnServiceJourneyChangedEvent {
    public String serviceJourney;

    public OnServiceJourneyChangedEvent(String serviceJourney) {
        System.out.println("Emitting event over new journey pattern : " + serviceJourney);
        this.serviceJourney = serviceJourney;
    }
}
