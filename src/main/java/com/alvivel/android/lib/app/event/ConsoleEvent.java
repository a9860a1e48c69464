/*
 * Carries a numeric type and a message as one event object.
 */
package com.alvivel.android.lib.app.event;

public class ConsoleEvent {
    public int type;
    public String msg;

    public ConsoleEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

}
