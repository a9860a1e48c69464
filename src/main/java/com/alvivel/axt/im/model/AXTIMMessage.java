/*
 * Maps chat messages from the LeanCloud IM SDK to rows of the ORMLite table "AXTIMMessage" and
 * back again. The constructor that takes an AVIMTypedMessage copies the id, conversation,
 * timestamp and status. It then puts the payload for that type into one of three columns: text, an
 * S3 attribute map or a share attribute map, with both maps saved as JSON through AnyJsonType.
 * getAVIMTypedMessage reverses this: it switches on the stored type code, builds a new SDK message
 * through the static factories, and copies the common fields back in setOtherAttr. The other
 * static helpers read attributes from SDK messages, using the app's Gson for the S3 and share
 * resources.
 */
package com.alvivel.axt.im.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.service.retrofitservice.model.ShareResource;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "AXTIMMessage")
public class AXTIMMessage {
    public static final String FIELD_TEXT = "text";
    public static final String FIELD_CONVERSATION_ID = "conversation_id";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_S3RESOURCE = "s3_resource";
    public static final String FIELD_SHARE_RESOURCE = "share_resource";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_STATUS = "status";

    /**
     * Used only in the fallbacks of getImageWidth and getImageHeight, which multiply them by zero,
     * so those fallbacks come out as 0.
     */
    public static final int DEFAULT_THUMB_WIDTH = 360;
    public static final int DEFAULT_THUMB_HEIGHT = 640;

    /**
     * Object id given to the placeholder AVFile that each file-based factory passes to the SDK
     * constructor; the real file details come from the attribute map set afterwards.
     */
    public static final String FILE_OBJECT_ID = "file";

    /**
     * Codes compared with getMessageType(); the constructor casts by them and getAVIMTypedMessage
     * instantiates by them, so each code must stay paired with one message class in both switches.
     */
    public static final int TYPE_TEXT = -1;
    public static final int TYPE_IMAGE = -2;
    public static final int TYPE_AUDIO = -3;
    public static final int TYPE_VIDEO = -4;
    public static final int TYPE_FILE = -6;

    /**
     * The positive codes pair with the app's own classes AXTShareCardWithUrlMessage and
     * AXTIMLongAudioMessage.
     */
    public static final int TYPE_SHARE_CARD_WITH_URL = 2;

    public static final int TYPE_LONG_AUDIO = 4;

    /**
     * The SDK message id is the primary key, so saving the same message twice targets one row.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @DatabaseField(columnName = FIELD_CONVERSATION_ID, dataType = DataType.STRING)
    private String conversationId;
    @DatabaseField(columnName = FIELD_TIMESTAMP, dataType = DataType.LONG)
    private long timestamp;
    @DatabaseField(columnName = FIELD_TEXT, dataType = DataType.STRING)
    private String text;
    /**
     * Stored as the enum's integer value.
     */
    @DatabaseField(columnName = FIELD_STATUS, dataType = DataType.ENUM_INTEGER)
    private AVIMMessage.AVIMMessageStatus status;
    /**
     * Decides which of text, s3Resource or shareResource holds the payload.
     */
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER)
    private int type;
    /**
     * Attribute map of image, audio, video, file and long-audio messages, saved as JSON.
     */
    @DatabaseField(columnName = FIELD_S3RESOURCE, persisterClass = AnyJsonType.class)
    private Map<String, Object> s3Resource;

    public Map<String, Object> getShareResource() {
        return shareResource;
    }

    public void setShareResource(Map<String, Object> shareResource) {
        this.shareResource = shareResource;
    }

    @DatabaseField(columnName = FIELD_SHARE_RESOURCE, persisterClass = AnyJsonType.class)
    private Map<String, Object> shareResource;

    public AXTIMMessage() {
        super();
    }

    /**
     * Casts by the type code, so the instance must be the class that belongs to its code, or a
     * ClassCastException follows. Types outside the switch keep only id, conversation, timestamp
     * and status.
     */
    public AXTIMMessage(AVIMTypedMessage avimTypedMessage) {
        this.setConversationId(avimTypedMessage.getConversationId());
        this.setTimestamp(avimTypedMessage.getTimestamp());
        this.setId(avimTypedMessage.getMessageId());
        this.type = avimTypedMessage.getMessageType();
        switch (this.type) {
            case TYPE_IMAGE:
            case TYPE_AUDIO:
            case TYPE_VIDEO:
            case TYPE_FILE:
                // All four of these types are read as AVIMFileMessage, so their attribute maps
                // share one column.
                this.setS3Resource(((AVIMFileMessage) avimTypedMessage).getAttrs());
                break;
            case TYPE_TEXT:
                this.setText(((AVIMTextMessage) avimTypedMessage).getText());
                break;
            case TYPE_SHARE_CARD_WITH_URL:
                this.setShareResource(((AXTShareCardWithUrlMessage) avimTypedMessage).getAttrs());
                break;
            case TYPE_LONG_AUDIO:
                // There is no break here, so control runs on into default, which only breaks.
                this.setS3Resource(((AXTIMLongAudioMessage) avimTypedMessage).getAttrs());
            default:
                break;
        }
        this.setStatus(avimTypedMessage.getMessageStatus());
    }

    public Map<String, Object> getS3Resource() {
        return s3Resource;
    }

    public void setS3Resource(Map<String, Object> attrs) {
        this.s3Resource = attrs;
    }

    /**
     * @return the conversationId
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @param conversationId the conversationId to set
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Rebuilds an SDK message from this row; a type code outside the switch returns null, which
     * callers must handle. For example, a row with type -2 yields an AVIMImageMessage whose attrs
     * are the stored s3Resource map.
     */
    public AVIMTypedMessage getAVIMTypedMessage() {
        switch (this.type) {
            case TYPE_FILE:
                AVIMFileMessage avimFileMessage = getFileMessage();
                // Replaces the attributes the factory built around its placeholder file with the
                // stored map.
                avimFileMessage.setAttrs(this.getS3Resource());
                this.setOtherAttr(avimFileMessage);
                return avimFileMessage;
            case TYPE_VIDEO:
                AVIMVideoMessage videoMessage = getVideoMessage();
                videoMessage.setAttrs(this.getS3Resource());
                this.setOtherAttr(videoMessage);
                return videoMessage;
            case TYPE_IMAGE:
                AVIMImageMessage iamgeMessage = getImageMessage();
                iamgeMessage.setAttrs(this.getS3Resource());
                this.setOtherAttr(iamgeMessage);
                return iamgeMessage;
            case TYPE_AUDIO:
                AVIMAudioMessage audioMessage = getAudioMessage();
                audioMessage.setAttrs(this.getS3Resource());
                this.setOtherAttr(audioMessage);
                return audioMessage;
            case TYPE_TEXT:
                AVIMTextMessage textMessage = new AVIMTextMessage();
                textMessage.setText(this.getText());
                this.setOtherAttr(textMessage);
                return textMessage;
            case TYPE_SHARE_CARD_WITH_URL:
                AXTShareCardWithUrlMessage shareCardMessage = new AXTShareCardWithUrlMessage();
                shareCardMessage.setAttrs(this.getShareResource());
                this.setOtherAttr(shareCardMessage);
                return shareCardMessage;
            case TYPE_LONG_AUDIO:
                AXTIMLongAudioMessage longAudioMessage = getLongAudioMessage();
                longAudioMessage.setAttrs(this.getS3Resource());
                this.setOtherAttr(longAudioMessage);
                return longAudioMessage;
            default:
                break;
        }
        return null;
    }

    /**
     * Copies the shared fields onto the rebuilt message. The table has no sender column, so the
     * sender is set to the client id from AVImClientManager, replacing the uid that the factory
     * set.
     */
    private void setOtherAttr(AVIMMessage message) {
        message.setTimestamp(this.getTimestamp());
        message.setConversationId(this.getConversationId());
        message.setMessageStatus(this.getStatus());
        message.setFrom(AVImClientManager.getInstance().getClientId());
        message.setMessageId(this.getId());
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads "s3Thumb" first and falls back to "s3Original". A value that is already an S3Resource
     * is returned unchanged. Any other value, such as a map parsed from JSON, is written out with
     * Gson and parsed back as an S3Resource, then cached, so later calls take the fast path. If
     * neither key exists, Gson turns null into the text "null" and parses that back to null.
     */
    public static S3Resource getS3Resource(AVIMFileMessage message) {
        Map<String, Object> attr = message.getAttrs();
        Object s3Resource = attr.get("s3Thumb");
        if (s3Resource == null) {
            s3Resource = attr.get("s3Original");
        }
        if (s3Resource instanceof S3Resource) {
            return (S3Resource) s3Resource;
        }
        String s3String = AXT.getGson().toJson(s3Resource);
        S3Resource s3 = AXT.getGson().fromJson(s3String, S3Resource.class);
        // The converted value is cached under "s3Thumb" even when it was read from "s3Original".
        attr.put("s3Thumb", s3);
        message.setAttrs(attr);
        return s3;
    }

    /**
     * Uses the same convert-and-cache scheme as getS3Resource, for the "shareResource" attribute
     * only, with no fallback key.
     */
    public static ShareResource getShareResource(AXTShareCardWithUrlMessage message) {
        Map<String, Object> attr = message.getAttrs();
        Object shareResource = attr.get("shareResource");
        if (shareResource instanceof ShareResource) {
            return (ShareResource) shareResource;
        }
        String s3String = AXT.getGson().toJson(shareResource);
        ShareResource s3 = AXT.getGson().fromJson(s3String, ShareResource.class);
        attr.put("shareResource", s3);
        message.setAttrs(attr);
        return s3;
    }

    /**
     * Parses the value's text as a float and truncates it, so a stored 720 or 720.0 gives 720 and
     * 720.9 also gives 720. A null map or a missing key returns 0.
     */
    public static int getImageWidth(Map<String, Object> imageMetaData) {
        if (imageMetaData == null || imageMetaData.get("imageWidth") == null) {
            return 0 * DEFAULT_THUMB_WIDTH;
        } else {
            return (int) Float.parseFloat(imageMetaData.get("imageWidth").toString());
        }
    }

    /**
     * Works like getImageWidth, reading "imageHeight".
     */
    public static int getImageHeight(Map<String, Object> imageMetaData) {
        if (imageMetaData == null || imageMetaData.get("imageHeight") == null) {
            return 0 * DEFAULT_THUMB_HEIGHT;
        } else {
            return (int) Float.parseFloat(imageMetaData.get("imageHeight").toString());
        }
    }

    /**
     * Returns a new list that keeps the input order; an empty input gives an empty list, and a
     * null input throws NullPointerException in the loop.
     */
    public static List<AVIMImageMessage> filterImageMessage(List<AVIMMessage> list) {
        List<AVIMImageMessage> result = new ArrayList<AVIMImageMessage>();
        for (AVIMMessage aVIMMessage : list) {
            if (aVIMMessage instanceof AVIMImageMessage) {
                result.add((AVIMImageMessage) aVIMMessage);
            }
        }
        return result;
    }

    /**
     * Creates an empty image message around a placeholder file, with text from
     * IMMessageUtils.getText and the current LeanCloud uid as sender; getAVIMTypedMessage fills in
     * the real attributes after this.
     */
    public static AVIMImageMessage getImageMessage() {
        AVFile file = new AVFile();
        file.setObjectId(FILE_OBJECT_ID);

        AVIMImageMessage imageMessage = new AVIMImageMessage(file);
        imageMessage.setText(IMMessageUtils.getText(imageMessage));
        imageMessage.setFrom(AxtApplication.getCurrentLeanCloudUid());
        return imageMessage;
    }

    public static AVIMAudioMessage getAudioMessage() {
        AVFile file = new AVFile();
        file.setObjectId(FILE_OBJECT_ID);

        AVIMAudioMessage audioMessage = new AVIMAudioMessage(file);
        audioMessage.setText(IMMessageUtils.getText(audioMessage));
        audioMessage.setFrom(AxtApplication.getCurrentLeanCloudUid());
        return audioMessage;
    }

    public static AVIMVideoMessage getVideoMessage() {
        AVFile file = new AVFile();
        file.setObjectId(FILE_OBJECT_ID);

        AVIMVideoMessage audioMessage = new AVIMVideoMessage(file);
        audioMessage.setText(IMMessageUtils.getText(audioMessage));
        audioMessage.setFrom(AxtApplication.getCurrentLeanCloudUid());
        return audioMessage;
    }

    public static AVIMFileMessage getFileMessage() {
        AVFile file = new AVFile();
        file.setObjectId(FILE_OBJECT_ID);

        AVIMFileMessage fileMessage = new AVIMFileMessage(file);
        fileMessage.setText(IMMessageUtils.getText(fileMessage));
        fileMessage.setFrom(AxtApplication.getCurrentLeanCloudUid());
        return fileMessage;
    }

    /**
     * Long audio needs no placeholder AVFile; its attributes are set by the caller.
     */
    public static AXTIMLongAudioMessage getLongAudioMessage() {
        AXTIMLongAudioMessage longAudioMessage = new AXTIMLongAudioMessage();
        longAudioMessage.setText(IMMessageUtils.getText(longAudioMessage));
        longAudioMessage.setFrom(AxtApplication.getCurrentLeanCloudUid());
        return longAudioMessage;
    }

    /**
     * @return the status
     */
    public AVIMMessage.AVIMMessageStatus getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(AVIMMessage.AVIMMessageStatus status) {
        this.status = status;
    }

    /**
     * A missing flag counts as false; any other value is cast to boolean, so it must be a Boolean.
     * Null attrs throw NullPointerException.
     */
    public static boolean isUploading(AVIMVideoMessage videoMessage) {
        return videoMessage.getAttrs().get("isUploading") == null ? false :  (boolean) videoMessage.getAttrs().get("isUploading");
    }
}
