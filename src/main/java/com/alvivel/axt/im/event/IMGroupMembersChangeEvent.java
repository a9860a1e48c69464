/*
 * Event with no fields; only its type carries meaning to whoever receives it.
 */
package com.alvivel.axt.im.event;

public class IMGroupMembersChangeEvent {
}
