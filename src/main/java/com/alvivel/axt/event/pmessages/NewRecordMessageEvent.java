/*
 * Event that wraps one PushMessagePayload for a new record message. The payload given to the
 * constructor is kept by reference, and the setter can later replace it.
 */
package com.alvivel.axt.event.pmessages;

import com.alvivel.axt.model.dto.PushMessagePayload;

public class NewRecordMessageEvent {
    private PushMessagePayload pushMessagePayload;

    public NewRecordMessageEvent(PushMessagePayload pushMessagePayload) {
        this.pushMessagePayload = pushMessagePayload;
    }

    public PushMessagePayload getPushMessagePayload() {
        return pushMessagePayload;
    }

    public void setPushMessagePayload(PushMessagePayload pushMessagePayload) {
        this.pushMessagePayload = pushMessagePayload;
    }
}
