/*
 * Empty marker class with no state to read.
 */
package com.alvivel.axt.event;

public class GradePublishEvent {
}
