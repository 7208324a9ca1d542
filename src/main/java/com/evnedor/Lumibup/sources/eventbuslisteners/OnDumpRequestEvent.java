/*
 * Field-less marker posted by Lumibup.performDump to request a dump.
 */
package com.evnedor.Lumibup.sources.eventbuslisteners;

public class OnDumpRequestEvent {
}
