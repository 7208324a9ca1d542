/*
 * Field-less marker that Lumibup.stop posts after unregistering itself, so only other subscribers
 * receive it.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnStopServiceEvent {
}
