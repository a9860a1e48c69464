/*
 * Empty class; instances carry nothing beyond their type.
 */
package com.alvivel.axt.event;

public class DakaPublishedEvent {
}
