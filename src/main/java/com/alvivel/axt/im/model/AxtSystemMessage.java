package com.alvivel.axt.im.model;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A notice shown in the middle of a chat instead of a bubble: a group opened or closed
 * ("convStatus" and "groupId" in attrs), or a message deleted or recalled.
 */
@AVIMMessageType(type = AxtSystemMessage.TYPE_SYSTEM)
public class AxtSystemMessage extends AVIMTypedMessage {
    public static final int TYPE_SYSTEM = 3;

    @AVIMMessageField(name = "_lctext")
    String text;

    @AVIMMessageField(name = "_lcattrs")
    Map<String, Object> attrs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    /** The text the notice shows. */
    public String description() {
        return text == null ? "" : text;
    }
}
