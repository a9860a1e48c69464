/*
 * Field-less marker class; nothing is stored on it.
 */
package com.alvivel.axt.event;

public class RecordChangeEvent {
}
