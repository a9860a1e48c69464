/*
 * Empty class whose type alone serves as the signal.
 */
package com.alvivel.axt.event;

public class RecordPublishedEvent {
}
