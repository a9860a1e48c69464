package com.alvivel.axt.im.model;

import com.alvivel.axt.service.retrofitservice.model.ShareResource;
import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * A card linking a shared homework, report or web page: "_lcattrs" holds the ShareResource under
 * "shareResource". Type 2 is AXTIMMessage.TYPE_SHARE_CARD_WITH_URL.
 */
@AVIMMessageType(type = AXTIMMessage.TYPE_SHARE_CARD_WITH_URL)
public class AXTShareCardWithUrlMessage extends AVIMTypedMessage {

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
     * 1 homework, 2 report, 3 error book, anything else a web page; 0 when the card has no
     * resource.
     */
    public int getShareResourceType() {
        if (attrs == null || attrs.get("shareResource") == null) {
            return 0;
        }
        ShareResource shareResource = AXTIMMessage.getShareResource(this);
        return shareResource == null ? 0 : shareResource.getType();
    }
}
