// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves.
package com.avos.avoscloud.im.v2;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable, so messages can be handed between screens; a typed message travels as its content. */
public class AVIMMessage implements Parcelable {
    protected String content;
    protected String conversationId;
    protected String from;
    protected String messageId;
    protected long timestamp;
    protected AVIMMessageStatus status = AVIMMessageStatus.AVIMMessageStatusNone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AVIMMessageStatus getMessageStatus() {
        return status;
    }

    public void setMessageStatus(AVIMMessageStatus status) {
        this.status = status;
    }

    /** Declared in code order, so the ordinal equals the status code. */
    public enum AVIMMessageStatus {
        AVIMMessageStatusNone(0),
        AVIMMessageStatusSending(1),
        AVIMMessageStatusSent(2),
        AVIMMessageStatusReceipt(3),
        AVIMMessageStatusFailed(4);

        private final int statusCode;

        AVIMMessageStatus(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(getContent());
        dest.writeString(conversationId);
        dest.writeString(from);
        dest.writeString(messageId);
        dest.writeLong(timestamp);
        dest.writeInt(status.ordinal());
    }

    public static final Creator<AVIMMessage> CREATOR = new Creator<AVIMMessage>() {
        @Override
        public AVIMMessage createFromParcel(Parcel source) {
            String className = source.readString();
            AVIMMessage message;
            try {
                message = (AVIMMessage) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                message = new AVIMMessage();
            }
            message.setContent(source.readString());
            message.conversationId = source.readString();
            message.from = source.readString();
            message.messageId = source.readString();
            message.timestamp = source.readLong();
            message.status = AVIMMessageStatus.values()[source.readInt()];
            return message;
        }

        @Override
        public AVIMMessage[] newArray(int size) {
            return new AVIMMessage[size];
        }
    };
}
