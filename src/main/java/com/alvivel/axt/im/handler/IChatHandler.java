/*
 * Generic contract over message, conversation and client types for receiving, sending and fetching
 * messages and for sending notifications.
 */
package com.alvivel.axt.im.handler;

public interface IChatHandler<MSG, CON, CLIENT> {
    void receiveMessage(MSG receivedMessage, CON conversation, CLIENT client);

    void sendMessage(MSG message, CON conversation);

    void fetchMessages(MSG message);

    void sendNotification(MSG message, CON conversation);
}
