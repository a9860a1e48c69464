/*
 * Marker with no fields; instances differ only by identity.
 */
package com.alvivel.axt.event;

public class ReloadEvent {
}
