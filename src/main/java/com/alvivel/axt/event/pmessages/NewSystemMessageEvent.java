/*
 * Event that wraps one PushMessagePayload for a new system message. The payload given to the
 * constructor is kept by reference, and the setter can later replace it.
 */
package com.alvivel.axt.event.pmessages;

import com.alvivel.axt.model.dto.PushMessagePayload;

public class NewSystemMessageEvent {
    private PushMessagePayload pushMessagePayload;

    public NewSystemMessageEvent(PushMessagePayload pushMessagePayload) {
        this.pushMessagePayload = pushMessagePayload;
    }

    public PushMessagePayload getPushMessagePayload() {
        return pushMessagePayload;
    }

    public void setPushMessagePayload(PushMessagePayload pushMessagePayload) {
        this.pushMessagePayload = pushMessagePayload;
    }
}
