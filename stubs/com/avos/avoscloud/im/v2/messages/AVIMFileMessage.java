// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2.messages), which no registry serves.
// A message carrying a file: "_lcfile" holds the file's object id.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = -6)
public class AVIMFileMessage extends AVIMTypedMessage {
    @AVIMMessageField(name = "_lctext")
    String text;
    @AVIMMessageField(name = "_lcattrs")
    Map<String, Object> attrs;
    @AVIMMessageField(name = "_lcfile")
    Map<String, Object> file;

    public AVIMFileMessage() {
    }

    public AVIMFileMessage(AVFile avFile) {
        // Only objId is stored here; the SDK's file message also records the file's url and
        // metadata.
        file = new HashMap<>();
        if (avFile != null && avFile.getObjectId() != null) {
            file.put("objId", avFile.getObjectId());
        }
    }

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
}
