package com.alvivel.axt.im.model;

import com.alvivel.axt.AXT;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A long voice recording, sent as an uploaded file: "_lcattrs" holds the S3 resource under
 * "s3Thumb" (or "s3Original"), as for the file messages. Type 4 is AXTIMMessage.TYPE_LONG_AUDIO.
 */
@AVIMMessageType(type = AXTIMMessage.TYPE_LONG_AUDIO)
public class AXTIMLongAudioMessage extends AVIMTypedMessage {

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

    /**
     * The recording's S3 resource, converted once from the raw attrs map and put back under
     * "s3Thumb". Null when the message has no attrs.
     */
    public S3Resource getS3Resource() {
        if (attrs == null) {
            return null;
        }
        Object s3Resource = attrs.get("s3Thumb");
        if (s3Resource == null) {
            s3Resource = attrs.get("s3Original");
        }
        if (s3Resource instanceof S3Resource) {
            return (S3Resource) s3Resource;
        }
        S3Resource s3 = AXT.getGson().fromJson(AXT.getGson().toJson(s3Resource), S3Resource.class);
        attrs.put("s3Thumb", s3);
        return s3;
    }
}
