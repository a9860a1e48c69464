/*
 * Reads and writes the attribute map carried by instant-messaging messages, builds outgoing image,
 * audio and video messages with their file metadata, and turns messages into short preview
 * strings. Every attribute read or write goes through getAttrs and setAttrs, which dispatch on the
 * message subtype; for types they don't cover, reads give null and writes are dropped.
 * setLastMessage builds a conversation-list preview from a draft or the last message, adding
 * sender name, muted-unread count and a mention marker, with parts colored red. Deleted and
 * recalled flags kept as attributes are turned by getCorrespondingMessage into system notices.
 */
package com.alvivel.axt.im.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.ext.app.data.local.VoiceMessageManager;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class IMMessageUtils {

    /**
     * The view is filled only inside the getDisplayedLastMessage callback, so it keeps its old
     * text until that callback runs. The draft label, system-message description and mention
     * marker are mutually exclusive ways of choosing what comes first.
     */
    public static void setLastMessage(final TextView textView, final AXTIMConversation conversation) {
        final Context context = textView.getContext();
        conversation.getDisplayedLastMessage(new AVIMSingleMessageQueryCallback() {
            @Override
            public void done(AVIMMessage message, AVIMException e) {

                String statePrefix = "";
                // A non-empty draft wins: the prefix becomes the draft label and the draft is the
                // body, so system-message, sender-name, unread and mention handling are all
                // skipped.
                String stateText = conversation.getDraft();
                if (!TextUtils.isEmpty(stateText)) {
                    statePrefix = context.getString(R.string.im_draft) + " ";
                } else {
                    // System messages show their description as plain text and return early, so no
                    // red span or emoji conversion is applied to them.
                    if (message instanceof AxtSystemMessage) {
                        AxtSystemMessage axtSystemMessage = (AxtSystemMessage) message;
                        textView.setText(axtSystemMessage.description());
                        return;
                    }
                    if (message == null) {
                        textView.setText("");
                        return;
                    } else {
                        stateText = getText(message);
                        if (conversation.isGroupChat()) {
                            // The sender name is added only in group chats and only for messages
                            // from other clients. The group is found by the conversation id, then
                            // the member among that group's member ids; if either lookup fails,
                            // the name comes from the message's peerName attribute instead.
                            if (!AVImClientManager.isCurrentClient(message.getFrom())) {
                                IMGroup imGroup = IMGroupManager.getInstance().queryFirstEq("lean_cloud_gid", message.getConversationId());
                                IMMember transientMember = null;
                                if (imGroup != null) {
                                    transientMember = IMMemberManager.getInstance().getIMMemberByIMMemberId(message.getFrom(), imGroup.getImMemberIds());
                                }
                                String displayName = (transientMember == null ? getPeerName(message) : transientMember.getDisplayName());
                                stateText = displayName + ": " + stateText;
                            }
                        }

                        // For a muted conversation with unread messages, the count is formatted
                        // through im_message_s and placed in front of the preview text.
                        if (conversation.isMuted() && conversation.getUnreadCount() > 0) {
                            stateText = String.format(context.getString(R.string.im_message_s), conversation.getUnreadCount()) + stateText;
                        }
                        // The mention marker can fill the prefix here only because the draft
                        // branch was not taken, so the prefix was still empty.
                        if (conversation.isMentioned()) {
                            statePrefix = context.getString(R.string.im_mentioned);
                        }
                    }
                }
                // Only the range from 0 to the prefix length is colored; with an empty prefix the
                // span covers no characters.
                int red = textView.getResources().getColor(R.color.text_red_e6);
                ForegroundColorSpan span = new ForegroundColorSpan(red);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(statePrefix);
                // Emoji in the body are replaced by images 20dp wide and 20dp high.
                builder.append(FaceConversionUtil.replaceEmoji(context, stateText, UnitUtil.dip2px(20), UnitUtil.dip2px(20)));
                builder.setSpan(span, 0, statePrefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // For an incoming audio message that VoiceMessageManager still lists as unread,
                // the first occurrence of the voice label is also colored red as an unplayed cue.
                // In a group chat that label follows the "name: " part that was added above.
                if (message != null && !AVImClientManager.getInstance().isCurrentClient(message.getFrom()) && message instanceof AVIMAudioMessage && VoiceMessageManager.getInstance().isUnread(message.getMessageId())) {
                    String target = context.getString(R.string.im_voice);
                    String text = statePrefix + stateText;
                    int start = text.indexOf(target);
                    if (start >= 0) {
                        int end = start + target.length();
                        // a separate span so the prefix keeps its color
                        builder.setSpan(new ForegroundColorSpan(red), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                textView.setText(builder);
            }
        });
    }

    /**
     * True only for a text message whose "signAt" attribute list holds the current client id and
     * which was not sent by the current client; every other message type gives false.
     */
    public static boolean isMentioned(AVIMMessage message) {
        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;
            Map<String, Object> attrs = textMessage.getAttrs();
            if (attrs != null) {
                List<String> atIMMembers = (List<String>) attrs.get("signAt");
                if (atIMMembers != null && atIMMembers.contains(AVImClientManager.getClientId()) && !AVImClientManager.getInstance().isCurrentClient(message.getFrom())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Branches are tried in order and the first instanceof match wins, so a type that would also
     * match a later branch gets the earlier label. Text messages return their own text, media
     * types return a fixed label, and unmatched types return an empty string.
     */
    public static String getText(AVIMMessage message) {
        String text = "";
        Context context = AxtApplication.getContext();
        if (message instanceof AVIMTextMessage) {
            text = ((AVIMTextMessage) message).getText();
        } else if (message instanceof AVIMImageMessage) {
            text = context.getString(R.string.im_image);
        } else if (message instanceof AVIMAudioMessage) {
            text = context.getString(R.string.im_voice);
        } else if (message instanceof AVIMVideoMessage) {
            text = context.getString(R.string.im_video);
        } else if (message instanceof AVIMLocationMessage) {
            text = context.getString(R.string.im_location);
        } else if (message instanceof AXTIMLongAudioMessage) {
            text = context.getString(R.string.im_long_voice);
        } else if (message instanceof AVIMFileMessage) {
            text = context.getString(R.string.im_file);
        } else if (message instanceof AXTShareCardWithUrlMessage) {
            // Share resource types 1, 2 and 3 map to the homework, report and error labels; any
            // other value gives the not-supported label.
            switch (((AXTShareCardWithUrlMessage) message).getShareResourceType()) {
                case 1:
                    text = context.getString(R.string.message_homework);
                    break;
                case 2:
                    text = context.getString(R.string.message_report);
                    break;
                case 3:
                    text = context.getString(R.string.message_error);
                    break;
                default:
                    text = context.getString(R.string.not_support_data);
                    break;
            }
        }
        return text;
    }

    /**
     * Returns null when the message type has no attributes, when the key is absent, or when the
     * value is not a String, because the ClassCastException from the cast is caught.
     */
    public static String getPeerName(AVIMMessage message) {
        Map<String, Object> attrs = getAttrs(message);
        String peerName = null;
        try {
            if (attrs != null) {
                peerName = (String) attrs.get("peerName");
            }
        } catch (Exception e) {
            return peerName;
        }
        return peerName;
    }

    /**
     * Same rules as getPeerName, applied to the peerAvatar key.
     */
    public static String getPeerAvatar(AVIMMessage message) {
        Map<String, Object> attrs = getAttrs(message);
        String peerAvatar = null;
        try {
            if (attrs != null) {
                peerAvatar = (String) attrs.get("peerAvatar");
            }
        } catch (Exception e) {
            return peerAvatar;
        }
        return peerAvatar;
    }

    /**
     * Only these five types give a map; any other type, including a plain AVIMMessage, gives null.
     * Media messages reach a branch only through their class hierarchy.
     */
    public static Map<String, Object> getAttrs(AVIMMessage message) {
        Map<String, Object> attrs = null;
        if (message instanceof AVIMTextMessage) {
            attrs = ((AVIMTextMessage) message).getAttrs();
        } else if (message instanceof AVIMFileMessage) {
            attrs = ((AVIMFileMessage) message).getAttrs();
        } else if (message instanceof AXTShareCardWithUrlMessage) {
            attrs = ((AXTShareCardWithUrlMessage) message).getAttrs();
        } else if (message instanceof AXTIMTransientMessage) {
            attrs = ((AXTIMTransientMessage) message).getAttrs();
        } else if (message instanceof AXTIMLongAudioMessage) {
            attrs = ((AXTIMLongAudioMessage) message).getAttrs();
        }
        return attrs;
    }

    /**
     * Writes are silently dropped for types not listed here, so addAttr and the setters built on
     * it have no effect on those messages.
     */
    public static void setAttrs(AVIMMessage message, Map<String, Object> attrs) {
        if (message instanceof AVIMTextMessage) {
            ((AVIMTextMessage) message).setAttrs(attrs);
        } else if (message instanceof AVIMFileMessage) {
            ((AVIMFileMessage) message).setAttrs(attrs);
        } else if (message instanceof AXTShareCardWithUrlMessage) {
            ((AXTShareCardWithUrlMessage) message).setAttrs(attrs);
        } else if (message instanceof AXTIMTransientMessage) {
            ((AXTIMTransientMessage) message).setAttrs(attrs);
        } else if (message instanceof AXTIMLongAudioMessage) {
            ((AXTIMLongAudioMessage) message).setAttrs(attrs);
        }
    }

    /**
     * A message counts as successful only in the Sent or Receipt status; null gives false.
     */
    public static boolean isMessageSuccess(AVIMMessage message) {
        return message != null && (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent
                || message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusReceipt);
    }

    /**
     * Thumbnails are stored under "s3Thumb"; video and file originals share the "s3Original" key.
     */
    public static S3Resource getVideoThumbnailResource(AVIMVideoMessage message) {
        return getAttrResource(message, "s3Thumb");
    }

    public static S3Resource getVideoResource(AVIMVideoMessage message) {
        return getAttrResource(message, "s3Original");
    }

    public static S3Resource getFileResource(AVIMFileMessage message) {
        return getAttrResource(message, "s3Original");
    }

    /**
     * Each addAttr call reads the map and writes it back, so the two keys are added one after the
     * other without dropping existing attributes.
     */
    public static void setResourceForVideo(AVIMVideoMessage message, S3Resource videoResource, S3Resource thumbnailResource) {
        addAttr(message, "s3Original", videoResource);
        addAttr(message, "s3Thumb", thumbnailResource);
    }

    /**
     * Stores both the flag and the deleting client's id; getCorrespondingMessage reads both of
     * them to build the notice.
     */
    public static void setMessageDeleted(AVIMMessage message, String deletedBy) {
        addAttr(message, "deleted", true);
        addAttr(message, "deleted_by", deletedBy);
    }

    public static String getDeleteBy(AVIMMessage message) {
        Object deletedBy = getAttr(message, "deleted_by");
        return deletedBy != null ? deletedBy.toString() : null;
    }

    public static void setMessageRecalled(AVIMMessage message) {
        addAttr(message, "recalled", true);
    }

    /**
     * The stored value is cast to boolean, so it has to be a Boolean; a missing key means not
     * deleted.
     */
    public static boolean isDeletedMessage(AVIMMessage message) {
        Object obj = getAttr(message, "deleted");
        return obj != null && (boolean) obj;
    }

    public static boolean isRecalledMessage(AVIMMessage message) {
        Object obj = getAttr(message, "recalled");
        return obj != null && (boolean) obj;
    }

    /**
     * A value that is already an S3Resource is returned as is. Any other object, such as a map, is
     * serialized with the app's Gson and parsed into an S3Resource. The converted object is
     * written back into the map so later reads skip the conversion; null attributes or a missing
     * key give null.
     */
    private static S3Resource getAttrResource(AVIMMessage message, String key) {
        Map<String, Object> attrs = getAttrs(message);
        if (attrs == null) {
            return null;
        }
        S3Resource resource = null;
        Object attr = attrs.get(key);
        if (attr != null) {
            if (attr instanceof S3Resource) {
                resource = (S3Resource) attr;
            } else {
                Gson gson = AXT.getGson();
                String json = gson.toJson(attr);
                resource = gson.fromJson(json, S3Resource.class);
                attrs.put(key, resource);
                setAttrs(message, attrs);
            }
        }
        return resource;
    }

    //////////////创建消息的方法
    public static AVIMImageMessage getImageMessage(CustomGallery customGallery) {
        // The thumbnail entry is added whenever the path is non-empty, and the original only when
        // the gallery item is marked as an original picture; both point at the same local file
        // with type 1. Dimensions are read from the path before the emptiness check.
        String path = customGallery.getSdcardPath();
        AVIMImageMessage imageMessage = AXTIMMessage.getImageMessage();

        BitmapFactory.Options localImageDimension = AxtImageUtil.getLocalImageDimension(path);

        // A fresh map is set as a whole, replacing any attributes the factory message already had.
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("imageWidth", localImageDimension.outWidth);
        attrs.put("imageHeight", localImageDimension.outHeight);

        if (StringUtils.isNotEmpty(path)) {
            S3Resource thumbnail = new S3Resource();
            thumbnail.setType(1);
            thumbnail.setLocalPath(path);
            thumbnail.setFileName(new File(path).getName());
            thumbnail.setFileExtension(AxtStringUtils.getFileExtention(path));
            attrs.put("s3Thumb", thumbnail);

            if (customGallery.isOriginPic()) {
                S3Resource original = new S3Resource();
                original.setType(1);
                original.setLocalPath(path);
                original.setFileName(new File(path).getName());
                original.setFileExtension(AxtStringUtils.getFileExtention(path));
                attrs.put("s3Original", original);
            }
        }
        imageMessage.setAttrs(attrs);
        return imageMessage;
    }

    /**
     * The resource uses type 2 and keeps the duration string; with an empty path the message is
     * returned with no resource at all.
     */
    public static AVIMAudioMessage getAudioMessage(String audioPath, String duration) {
        AVIMAudioMessage message = AXTIMMessage.getAudioMessage();

        if (StringUtils.isNotEmpty(audioPath)) {
            S3Resource s3Resource = new S3Resource();
            s3Resource.setType(2);
            s3Resource.setLocalPath(audioPath);
            s3Resource.setFileName(new File(audioPath).getName());
            s3Resource.setFileExtension(AxtStringUtils.getFileExtention(audioPath));
            s3Resource.setDuration(duration);
            addAttr(message, "s3Original", s3Resource);
        }
        return message;
    }

    /**
     * Same as getAudioMessage, but the resource type is 5 for long audio.
     */
    public static AXTIMLongAudioMessage getLongAudioMessage(String audioPath, String duration) {
        AXTIMLongAudioMessage message = AXTIMMessage.getLongAudioMessage();

        if (StringUtils.isNotEmpty(audioPath)) {
            S3Resource s3Resource = new S3Resource();
            s3Resource.setType(5);
            s3Resource.setLocalPath(audioPath);
            s3Resource.setFileName(new File(audioPath).getName());
            s3Resource.setFileExtension(AxtStringUtils.getFileExtention(audioPath));
            s3Resource.setDuration(duration);
            addAttr(message, "s3Original", s3Resource);
        }
        return message;
    }

    /**
     * Video stores its path through setLocalPathOrigin instead of setLocalPath and has no duration
     * or thumbnail; setResourceForVideo can add those later.
     */
    public static AVIMVideoMessage getVideoMessage(String videoPath) {
        AVIMVideoMessage message = AXTIMMessage.getVideoMessage();

        if (StringUtils.isNotEmpty(videoPath)) {
            S3Resource s3Resource = new S3Resource();
            s3Resource.setType(3);
            s3Resource.setLocalPathOrigin(videoPath);
            s3Resource.setFileName(new File(videoPath).getName());
            s3Resource.setFileExtension(AxtStringUtils.getFileExtention(videoPath));
            addAttr(message, "s3Original", s3Resource);
        }
        return message;
    }

    public static void setImageWidthAndHeight(AVIMFileMessage message, final int imageWidth, final int imageHeight) {
        addAttr(message, "imageWidth", imageWidth);
        addAttr(message, "imageHeight", imageHeight);
    }

    /**
     * The flag is merged into the existing attributes through addAttr.
     */
    public static void setIsUploading(AVIMFileMessage message, final boolean isUploading) {
        addAttr(message, "isUploading", isUploading);
    }

    public static void setPlatForm(AVIMMessage message, final String platform) {
        addAttr(message, "platform", platform);
    }

    /**
     * Read-modify-write: a new map is created when the message has none, and the result is only
     * kept when setAttrs supports the message type.
     */
    private static void addAttr(AVIMMessage message, String key, Object value) {
        Map<String, Object> attrs = getAttrs(message);
        if (attrs == null) {
            attrs = new HashMap<>();
        }
        attrs.put(key, value);
        setAttrs(message, attrs);
    }

    private static Object getAttr(AVIMMessage message, String key) {
        Map<String, Object> attrs = getAttrs(message);
        return attrs != null ? attrs.get(key) : null;
    }

    /**
     * Builds a system notice with the target's timestamp, or returns null when neither flag is
     * set. Deleted is checked first, so a message with both flags is reported as deleted. For a
     * deleted transient message the actor is its sender; otherwise the actor is the deleted_by id
     * and the name comes from the member manager.
     */
    public static AxtSystemMessage getCorrespondingMessage(AVIMMessage targetMessage) {
        AxtSystemMessage message = new AxtSystemMessage();
        message.setTimestamp(targetMessage.getTimestamp());
        String from = null;
        String action = null;
        String text = null;

        if (isDeletedMessage(targetMessage)) {
            action = AxtApplication.getContext().getString(R.string.im_deleted_message);
            if (targetMessage instanceof AXTIMTransientMessage) {
                from = targetMessage.getFrom();
                text = getPeerName(targetMessage);
            } else {
                from = getDeleteBy(targetMessage);
                IMMember imMember = IMMemberManager.getInstance().getIMMemberById(from);
                text = imMember != null ? imMember.getDisplayName() : null;
            }
        } else if (isRecalledMessage(targetMessage)) {
            action = AxtApplication.getContext().getString(R.string.im_recalled_message);
            from = targetMessage.getFrom();
            text = getPeerName(targetMessage);
        } else {
            return null;
        }
        message.setFrom(from);
        // The current client's own action reads as the "you" label plus the action text. Teacher
        // clients see the name plus the action, with a missing name turned into an empty string.
        // Every other case returns null, so no notice is shown.
        if (AVImClientManager.getInstance().isCurrentClient(from)) {
            text = AxtApplication.getContext().getString(R.string.im_you) + action;
        } else if (AxtApplication.isTeacherClient()) { //学生端只接收自己主动执行的操作
            text = StringUtils.defaultString(text) + action;
        } else {
            return null;
        }
        message.setText(text);
        return message;
    }

    /**
     * The path is the local file when it is set and exists, and otherwise the cached file for the
     * remote URL. The player identifies tracks by path.hashCode(), so playback stops only if that
     * same path is playing; a null path does nothing.
     */
    public static void stopAudioPlayback(AVIMAudioMessage audioMessage) {
        S3Resource resource = AXTIMMessage.getS3Resource(audioMessage);
        if (resource == null) {
            return;
        }

        String path = resource.getLocalPath();
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            path = Resource.getCachedFilePath(resource.getRemoteUrlString());
        }
        if (path != null && AudioUtil.getInstance().isPlaying(path.hashCode())) {
            AudioUtil.getInstance().playStop();
        }
    }

    /**
     * A typed message with a message type above 100 counts as invisible; null and untyped messages
     * never do.
     */
    public static boolean isInvisibleMessage(AVIMMessage message) {
        if (message != null && message instanceof AVIMTypedMessage && ((AVIMTypedMessage) message).getMessageType() > 100) {
            return true;
        } else {
            return false;
        }
    }
}
