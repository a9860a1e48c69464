/*
 * Holds one social activity message as a row of the AXTSocialActivityMessage table and as a
 * Gson-mapped object, using the FIELD_ constants both as column names and as JSON keys. Static
 * helpers sort message lists in place, newest first, by created_at or updated_at strings parsed
 * through AxtDateTimeUtils, then pick the head or tail id or timestamp. Some of those pickers do
 * not sort and rely on the caller having sorted first. Instance methods classify a message by its
 * integer type, its comment type and its commentable type string, and read a homework id out of
 * the JSON meta map. The Resource and Commenter fields are not table columns and are filled
 * through setters.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.SocialActivityMessageManager;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.EmojiMapUtil;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@HostRootKey(collectionRootKey = "social_activity_messages", rootKey = "social_activity_message")
@DatabaseTable(tableName = "AXTSocialActivityMessage")
public class SocialActivityMessage extends BaseModel<String> {

    /**
     * Each constant serves as the ORMLite column name and as the Gson key for its field.
     * FIELD_IS_READ is also the column that getNewerMessage queries on.
     */
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_SENDER_ID = "sender_id";
    public static final String FIELD_SENDER_TYPE = "sender_type";
    public static final String FIELD_COMMENT_TEXT = "comment_text";
    public static final String FIELD_COMMENT_VOICE = "comment_voice";
    public static final String FIELD_COMMENTABLE_ID = "commentable_id";
    public static final String FIELD_COMMENTABLE_DISCRIPTION = "commentable_description";
    public static final String FIELD_COMMENTABLE_IMAGE = "commentable_photo";
    public static final String FIELD_COMMENTABLE_AUDIO = "commentable_voice";
    public static final String FIELD_COMMENTABLE_TYPE = "commentable_type";
    public static final String FIELD_COMMENTABLE_META = "commentable_meta";
    public static final String FIELD_COMMENT_TYPE = "comment_type";
    public static final String FIELD_CREATED_AT = "created_at";
    public static final String FIELD_UPDATED_AT = "updated_at";
    public static final String FIELD_IS_READ = "is_read";
    public static final String FIELD_IS_DELETED = "is_deleted";
    public static final String FIELD_TYPE = "type";

    /**
     * Values of the type column: 0, 1, 2, 3 and 4 are each tested by one of isLegacyMessageType,
     * isFavComment, isUrgedType, isGradedType and isHomeworkCommentType. COMMENTABLE_TYPE_RECORD
     * and TYPE_CLAZZROOMRECORD_COMMENT hold the same string.
     */
    public static final int FAV_COMMENT_TYPE = 1;
    public static final String COMMENTABLE_TYPE_RECORD = "ClazzroomRecord";
    public static final String HOMEWORK_RELATED_COMMENTABLE_TYPE = "HomeworkRelated";
    public static final String COMMENTABLE_TYPE_HOMEWORK_PACKAGE_RESULT = "HomeworkPackageResult";
    public static final String COMMENTABLE_TYPE_HOMEWORK_RESULT = "HomeworkResult";
    public static final String TYPE_CLAZZROOMRECORD_COMMENT = "ClazzroomRecord";
    public static final int HOMEWORK_URGED_TYPE = 2;
    public static final int HOMEWORK_GRADED_TYPE = 3;
    public static final int HOMEWORK_COMMENT_TYPE = 4;
    public static final int LEGACY_MESSAGE_TYPE = 0;

    /**
     * Values of commentType that isVoiceComment and isTextComment compare against. They are static
     * but not final, so assigning either one changes what every instance reports.
     */
    public static int TYPE_COMMENT_VOCIE = 1;
    public static int TYPE_COMMENT_TEXT = 0;
    /**
     * Key read from commentableMeta by getHomeworkIdFromMeta.
     */
    private static final String KEY_HOMEWORK_ID = "homework_id";


    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER)
    private int type;

    /**
     * Sorts the caller's list in place, newest created_at first. A null or empty list is left
     * untouched.
     */
    public static void sortUnreadMessagesByCreateDate(List<SocialActivityMessage> messages) {
        if (CollectionUtils.isNotEmpty(messages)) {
            Collections.sort(messages, getDateComparator());
        }
    }

    /**
     * Sorts the caller's list in place, newest updated_at first. A null or empty list is left
     * untouched.
     */
    public static void sortUnreadMessagesByUpdatedDate(List<SocialActivityMessage> messages) {
        if (CollectionUtils.isNotEmpty(messages)) {
            Collections.sort(messages, getDateUpdateComparator());
        }
    }

    /**
     * Sorts the list in place and returns the id at index 0. After the descending sort this is the
     * most recently created message; null or empty input yields null.
     */
    public static String getLastMessageId(List<SocialActivityMessage> messages) {
        sortUnreadMessagesByCreateDate(messages);
        return CollectionUtils.isNotEmpty(messages) ? messages.get(0).getId() : null;
    }

    /**
     * After the descending updated_at sort, the last element has the earliest update time, so this
     * returns the oldest updatedAt. The caller's list is reordered as a side effect.
     */
    public static String getOlderUpdatedAt(List<SocialActivityMessage> messages) {
        sortUnreadMessagesByUpdatedDate(messages);
        return CollectionUtils.isNotEmpty(messages) ? messages.get(messages.size() - 1).getUpdatedAt() : null;
    }

    /**
     * Does not sort. It returns index 0's updatedAt, which is the newest only if the list was
     * already ordered by sortUnreadMessagesByUpdatedDate, getOlderUpdatedAt or getNewerMessage.
     */
    public static String getNewerUpdateAt(List<SocialActivityMessage> messages) {
        return CollectionUtils.isNotEmpty(messages) ? messages.get(0).getUpdatedAt() : null;
    }

    /**
     * Loads every stored message whose is_read column is true through
     * SocialActivityMessageManager. It orders them newest update first, so getNewerMessageId and
     * getNewerUpdateAt can take index 0 of the result.
     */
    public static List<SocialActivityMessage> getNewerMessage() {
        List<SocialActivityMessage> socialActivityMessages = SocialActivityMessageManager.getInstance().queryAllEqualField
                (FIELD_IS_READ, Boolean.TRUE);
        sortUnreadMessagesByUpdatedDate(socialActivityMessages);
        return socialActivityMessages;
    }

    /**
     * Like getNewerUpdateAt, this trusts the list's current order. It returns null for null or
     * empty input.
     */
    public static String getNewerMessageId(List<SocialActivityMessage> messages) {
        return CollectionUtils.isNotEmpty(messages) ? messages.get(0).getId() : null;
    }

    /**
     * Orders by parsed created_at, descending. Comparing right to left reverses the natural order:
     * when left is later, rightDate.compareTo(leftDate) is negative and left sorts before right.
     */
    public static Comparator<SocialActivityMessage> getDateComparator() {
        return new Comparator<SocialActivityMessage>() {
            @Override
            public int compare(final SocialActivityMessage left, final SocialActivityMessage right) {
                final DateTime leftDate = AxtDateTimeUtils.getDateWithTime(left.getCreatedAt());
                final DateTime rightDate = AxtDateTimeUtils.getDateWithTime(right.getCreatedAt());
                return rightDate.compareTo(leftDate);
            }
        };
    }

    /**
     * Same descending order as getDateComparator, but on updated_at. Both comparators parse the
     * stored strings again on every comparison.
     */
    public static Comparator<SocialActivityMessage> getDateUpdateComparator() {
        return new Comparator<SocialActivityMessage>() {
            @Override
            public int compare(final SocialActivityMessage left, final SocialActivityMessage right) {
                final DateTime leftDate = AxtDateTimeUtils.getDateWithTime(left.getUpdatedAt());
                final DateTime rightDate = AxtDateTimeUtils.getDateWithTime(right.getUpdatedAt());
                return rightDate.compareTo(leftDate);
            }
        };

    }


    @DatabaseField(columnName = FIELD_IS_READ, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_READ)
    private boolean isRead;

    @DatabaseField(columnName = FIELD_IS_DELETED, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_DELETED)
    private boolean isDeleted;

    @DatabaseField(columnName = FIELD_COMMENT_TYPE, dataType = DataType.INTEGER)
    @SerializedName(FIELD_COMMENT_TYPE)
    private int commentType;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_ID)
    private String clazzId;

    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_PASSPORT_ID)
    private String passportId;

    @DatabaseField(columnName = FIELD_SENDER_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_SENDER_ID)
    @ExtractFrom(classType = Commenter.class, fromKey = "commenters", toProperty = "commenter")
    private String senderId;

    @DatabaseField(columnName = FIELD_SENDER_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_SENDER_TYPE)
    private String senderType;

    @DatabaseField(columnName = FIELD_COMMENT_TEXT, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENT_TEXT)
    private String commentText;

    @DatabaseField(columnName = FIELD_COMMENT_VOICE, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENT_VOICE)
    @ExtractFrom(classType = Resource.class, fromKey = "voice_resources", toProperty = "commentVoiceResource")
    private String commentAudioId;

    @DatabaseField(columnName = FIELD_COMMENTABLE_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENTABLE_ID)
    private String commentableId;

    @DatabaseField(columnName = FIELD_COMMENTABLE_DISCRIPTION, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENTABLE_DISCRIPTION)
    private String commentableContent;

    /**
     * This photo id and the audio id below name photo_resources and voice_resources respectively.
     * Their targets are recordPhotoResource and recordVoiceResource.
     */
    @DatabaseField(columnName = FIELD_COMMENTABLE_IMAGE, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENTABLE_IMAGE)
    @ExtractFrom(classType = Resource.class, fromKey = "photo_resources", toProperty = "recordPhotoResource")
    private String commentableImageId;

    @DatabaseField(columnName = FIELD_COMMENTABLE_AUDIO, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENTABLE_AUDIO)
    @ExtractFrom(classType = Resource.class, fromKey = "voice_resources", toProperty = "recordVoiceResource")
    private String commentableAudioId;

    @DatabaseField(columnName = FIELD_COMMENTABLE_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_COMMENTABLE_TYPE)
    private String commentableType;

    /**
     * Both timestamps are kept as strings. They are parsed only when the comparators run.
     */
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    @SerializedName(FIELD_CREATED_AT)
    private String createdAt;

    @DatabaseField(columnName = FIELD_UPDATED_AT, dataType = DataType.STRING)
    @SerializedName(FIELD_UPDATED_AT)
    private String updatedAt;

    /**
     * Stored as JSON text through the AnyJsonType persister. getHomeworkIdFromMeta reads
     * homework_id from it.
     */
    @DatabaseField(columnName = FIELD_COMMENTABLE_META, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_COMMENTABLE_META)
    private DataMap commentableMeta;

    private Resource recordVoiceResource;
    private Resource commentVoiceResource;
    private Resource recordPhotoResource;

    private Commenter commenter;


    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Commenter getCommenter() {
        return commenter;
    }

    public void setCommenter(Commenter commenter) {
        this.commenter = commenter;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    /**
     * Returns commentText passed through EmojiMapUtil.replaceCheatSheetEmojis. The stored text
     * itself is not changed.
     */
    public String getCommentTextReplaceEmoji() {
        return EmojiMapUtil.replaceCheatSheetEmojis(commentText);
    }

    public String getCommentAudioId() {
        return commentAudioId;
    }

    public void setCommentAudioId(String commentAudioId) {
        this.commentAudioId = commentAudioId;
    }

    public Resource getCommentVoiceResource() {
        return commentVoiceResource;
    }

    public void setCommentVoiceResource(Resource commentVoiceResource) {
        this.commentVoiceResource = commentVoiceResource;
    }

    public String getCommentableId() {
        return commentableId;
    }

    public void setCommentableId(String commentableId) {
        this.commentableId = commentableId;
    }

    public String getCommentableContent() {
        return commentableContent;
    }

    public void setCommentableContent(String commentableContent) {
        this.commentableContent = commentableContent;
    }

    public String getCommentableImageId() {
        return commentableImageId;
    }

    public void setCommentableImageId(String commentableImageId) {
        this.commentableImageId = commentableImageId;
    }

    public Resource getPhotoResource() {
        return recordPhotoResource;
    }

    public void setPhotoResource(Resource recordPhotoResource) {
        this.recordPhotoResource = recordPhotoResource;
    }

    public String getCommentableAudioId() {
        return commentableAudioId;
    }

    public void setCommentableAudioId(String commentableAudioId) {
        this.commentableAudioId = commentableAudioId;
    }

    public Resource getRecordVoiceResource() {
        return recordVoiceResource;
    }

    public void setRecordVoiceResource(Resource recordVoiceResource) {
        this.recordVoiceResource = recordVoiceResource;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCommentableType() {
        return commentableType;
    }

    public void setCommentableType(String commentableType) {
        this.commentableType = commentableType;
    }

    public DataMap getCommentableMeta() {
        return commentableMeta;
    }

    public void setCommentableMeta(DataMap commentableMeta) {
        this.commentableMeta = commentableMeta;
    }

    /**
     * Returns an empty string when there is no meta map. Otherwise the homework_id value must be a
     * Double, and it is truncated to an int, so 42.0 becomes "42".
     */
    public String getHomeworkIdFromMeta() {
        String id = "";
        if (commentableMeta != null) {
            int homeworkId = ((Double) commentableMeta.get(KEY_HOMEWORK_ID)).intValue();
            id = String.valueOf(homeworkId);
        }
        return id;
    }

    /**
     * Boxes the primitive column value. The setter unboxes its argument back into the field.
     */
    public Boolean isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 0 is also the value the type field holds when nothing sets it.
     */
    public boolean isLegacyMessageType() {
        return type == LEGACY_MESSAGE_TYPE;
    }

    public boolean isUrgedType() {
        return HOMEWORK_URGED_TYPE == type;
    }

    public boolean isGradedType() {
        return HOMEWORK_GRADED_TYPE == type;
    }

    public boolean isHomeworkCommentType() {
        return HOMEWORK_COMMENT_TYPE == type;
    }

    public boolean isFavComment() {
        return FAV_COMMENT_TYPE == type;
    }

    /**
     * Compares against the static, non-final comment type fields declared above.
     */
    public boolean isVoiceComment() {
        return commentType == TYPE_COMMENT_VOCIE;
    }

    public boolean isTextComment() {
        return commentType == TYPE_COMMENT_TEXT;
    }

    /**
     * Calls equals on commentableType, so commentableType must be non-null here. The
     * StringUtils.equals checks in isHomeworkRelatedMessage instead return false for null.
     */
    public boolean isCommentableRecord() {
        return commentableType.equals(TYPE_CLAZZROOMRECORD_COMMENT);
    }

    /**
     * True only for HomeworkPackageResult or HomeworkResult. HOMEWORK_RELATED_COMMENTABLE_TYPE is
     * not part of this check.
     */
    public boolean isHomeworkRelatedMessage() {
        return StringUtils.equals(commentableType, COMMENTABLE_TYPE_HOMEWORK_PACKAGE_RESULT) ||
                StringUtils.equals(commentableType, COMMENTABLE_TYPE_HOMEWORK_RESULT);
    }
}
