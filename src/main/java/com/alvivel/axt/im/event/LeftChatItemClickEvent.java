/*
 * Event whose one public mutable userId field is set directly by the sender.
 */
package com.alvivel.axt.im.event;

public class LeftChatItemClickEvent {
    public String userId;
}
