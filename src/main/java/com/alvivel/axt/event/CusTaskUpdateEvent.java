/*
 * Marker type with no fields; only the class identifies it.
 */
package com.alvivel.axt.event;

public class CusTaskUpdateEvent {
}
