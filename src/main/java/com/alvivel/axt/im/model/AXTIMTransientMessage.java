/*
 * A LeanCloud typed message with type code 10 that carries an operation on another message, recall
 * or delete, in its "_lcattrs" map. getMessage builds one, and the three reader methods decode it
 * on receipt.
 */
package com.alvivel.axt.im.model;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = 10)
public class AXTIMTransientMessage extends AVIMTypedMessage {
    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @AVIMMessageField(name = "_lcattrs")
    Map<String, Object> attrs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 消息文本
     */
    @AVIMMessageField(name = "_lctext")
    String text;

    /**
     * String.valueOf lets either a Boolean true or the text "true" count; a missing key or null
     * attrs gives false.
     */
    public boolean recalledMessage() {
        return attrs != null && Boolean.parseBoolean(String.valueOf(attrs.get("recalled")));
    }

    public boolean deletedMessage() {
        return attrs != null && Boolean.parseBoolean(String.valueOf(attrs.get("deleted")));
    }

    /**
     * A missing "messageId" key yields the text "null", while null attrs yield null itself.
     */
    public String operationMessageId() {
        return attrs != null ? String.valueOf(attrs.get("messageId")) : null;
    }

    /**
     * Recall wins when both flags are true, so the map holds at most one of "recalled" and
     * "deleted"; with both false only "messageId" is set.
     */
    public static AXTIMTransientMessage getMessage(String operatedMessageId, boolean recalledMessage, boolean deletedMessage) {
        AXTIMTransientMessage transientRecalledMessage = new AXTIMTransientMessage();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("messageId", operatedMessageId);
        if (recalledMessage) {
            attrs.put("recalled", true);
        } else if (deletedMessage) {
            attrs.put("deleted", true);
        }
        transientRecalledMessage.setAttrs(attrs);
        return transientRecalledMessage;
    }
}
