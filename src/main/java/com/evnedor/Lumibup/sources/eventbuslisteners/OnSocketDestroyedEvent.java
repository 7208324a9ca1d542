/*
 * Field-less marker event; only its type matters to subscribers.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnSocketDestroyedEvent {
}
