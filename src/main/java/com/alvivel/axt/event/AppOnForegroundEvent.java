/*
 * Empty marker type; instances carry no data at all.
 */
package com.alvivel.axt.event;

public class AppOnForegroundEvent {

}
