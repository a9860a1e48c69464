/*
 * Models one comment, mapped to the AXTComment table by ORMLite and to JSON by Gson. The fields
 * that name related records (voice resource, commenter, reply user) each carry an @ExtractFrom
 * whose toProperty names a non-persisted field holding the resolved object. Comment text passes
 * through EmojiMapUtil.replaceUnicodeEmojis on write and replaceCheatSheetEmojis on read, while
 * getCommentTextToServer hands out the stored form. For a comment made on the device,
 * completeCommentFields sets its context and state, and setCommentVoiceLocalInfo attaches a local
 * voice resource. completeCommentByServerReturnedInfo copies the server's ids and times and sets
 * SYNCED_STATE, which is the value filterNotSyncedComments tests; static helpers sort and filter
 * comment lists in place.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.EmojiMapUtil;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTComment")
@HostRootKey(rootKey = "comment", collectionRootKey = "comments")
public class Comment extends BaseModel<String> {

    public static final String CLAZZ_RECORD_COMMENT_TYPE = "ClazzroomRecord";
    public static final String HOMEWORK_PACKAGE_RESULT_TYPE = "HomeworkPackageResult";
    public static final String CLAZZ_WORK_COMMENT_TYPE = "ClazzWorkScore";

    /**
     * Commenter roles: typeName is the text that isCommentFromTeacher and getCommenterIdWithType
     * match against commenterType, so changing it changes which comments match.
     */
    public enum CommentType {
        TEACHER("Teacher"), PARENT("Parent");
        private String typeName;

        CommentType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Values of the state field; of these, only SYNCED_STATE is read or written in this class, by
     * filterNotSyncedComments and completeCommentByServerReturnedInfo.
     */
    public static final String SYNCED_STATE = "synced";
    public static final String SENDING_STATE = "sending";
    public static final String UNSYNCED_STATE = "unsynced";

    public static final String FIELD_FAILED_SEND_COUNT = "failed_send_count";
    public static final String FIELD_CHANNEL = "channel";
    public static final String FIELD_COMMENT_VOICE = "comment_voice";
    public static final String FIELD_COMMENTABLE_ID = "commentable_id";
    public static final String FIELD_COMMENTED_AT = "commented_at";
    public static final String FIELD_COMMENTER = "commenter";
    public static final String FIELD_COMMENTER_TYPE = "commenter_type";
    public static final String FIELD_COMMENTER_ID = "commenter_id";
    public static final String FIELD_COMMENT_TEXT = "comment_text";
    public static final String FIELD_COMMENT_TYPE = "comment_type";
    public static final String FIELD_COMMENT_ID = "comment_id";
    public static final String FIELD_REPLY_USER_TYPE = "reply_user_type";
    public static final String FIELD_REPLY_USER_ID = "reply_user_id";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_RECORD_ID = "record_id";
    public static final String FIELD_UPDATED_AT = "updated_at";
    public static final String FIELD_PACKAGE_RESULT_ID = "homework_package_result_id";
    public static final String FIELD_COMMENT_IS_AUDIO = "comment_is_audio";
    public static final String FIELD_WORK_ID = "work_id";
    public static final String FIELD_IS_DELETED = "is_deleted";
    public static final String FIELD_STATE = "state";

    public static final int BATCH_OPERATION_STATUS_SUCCESS = 1;
    public static final int BATCH_OPERATION_STATUS_ERROR_STUDENT = 2;
    public static final int BATCH_OPERATION_STATUS_ERROR_CLAZZ = 3;
    public static final int BATCH_OPERATION_STATUS_ERROR_CLAZZ_ITEM = 4;
    public static final int BATCH_OPERATION_STATUS_ERROR_COMMENT_CONTENT = 5;
    public static final int BATCH_OPERATION_STATUS_ERROR_CHANNEL = 6;

    /**
     * Public and unannotated, so Gson maps it under the key commenter_name and ORMLite does not
     * store it.
     */
    public String commenter_name;

    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.STRING)
    private String state;

    @SerializedName(FIELD_CHANNEL)
    @DatabaseField(columnName = FIELD_CHANNEL, dataType = DataType.STRING)
    private String channel;

    /**
     * Primary key of the table; completeCommentByServerReturnedInfo replaces it with the server's
     * id.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /**
     * The toProperty string must match the field name commentVoiceResource; a non-empty value here
     * makes isVoiceComment true.
     */
    @ExtractFrom(classType = Resource.class, fromKey = "voice_resources", toProperty = "commentVoiceResource")
    @SerializedName(FIELD_COMMENT_VOICE)
    @DatabaseField(columnName = FIELD_COMMENT_VOICE, dataType = DataType.STRING)
    private String commentVoiceId;

    /**
     * Not a column, so ORMLite does not fill it; removeEmptyComments drops a voice comment whose
     * resource or its files are null.
     */
    private Resource commentVoiceResource;

    @SerializedName(FIELD_COMMENTABLE_ID)
    @DatabaseField(columnName = FIELD_COMMENTABLE_ID, dataType = DataType.STRING)
    private String commentableId;

    @SerializedName(FIELD_COMMENTED_AT)
    @DatabaseField(columnName = FIELD_COMMENTED_AT, dataType = DataType.STRING)
    private String commentedAt;

    @SerializedName(FIELD_COMMENTER_TYPE)
    @DatabaseField(columnName = FIELD_COMMENTER_TYPE, dataType = DataType.STRING)
    private String commenterType;

    @DatabaseField(columnName = FIELD_COMMENTER, dataType = DataType.STRING)
    private String commenter;

    /**
     * Compared with the current user's role id in getCommenter; toProperty names commenterEntity,
     * which getDisplayCommenterName reads.
     */
    @ExtractFrom(classType = Commenter.class, toProperty = "commenterEntity", fromKey = "commenters")
    @SerializedName(FIELD_COMMENTER_ID)
    @DatabaseField(columnName = FIELD_COMMENTER_ID, dataType = DataType.STRING)
    private String commenterId;

    private Commenter commenterEntity;

    @SerializedName(FIELD_COMMENT_TEXT)
    @DatabaseField(columnName = FIELD_COMMENT_TEXT, dataType = DataType.STRING)
    private String commentText;

    /**
     * JSON key commentable_type but column comment_type, so the two names differ between server
     * data and the table.
     */
    @SerializedName("commentable_type")
    @DatabaseField(columnName = FIELD_COMMENT_TYPE, dataType = DataType.STRING)
    private String commentType;

    /**
     * JSON only, not stored; isVoiceComment does not look at it, only at commentVoiceId.
     */
    @SerializedName(FIELD_COMMENT_IS_AUDIO)
    private boolean commentIsAudio;

    @SerializedName(FIELD_REPLY_USER_ID)
    @ExtractFrom(classType = ReplyUser.class, fromKey = "reply_users", toProperty = "replyUser")
    @DatabaseField(columnName = FIELD_REPLY_USER_ID, dataType = DataType.STRING)
    private String replyUserId;

    @SerializedName(FIELD_REPLY_USER_TYPE)
    @DatabaseField(columnName = FIELD_REPLY_USER_TYPE, dataType = DataType.STRING)
    private String replyUserType;
    private ReplyUser replyUser;

    /**
     * JSON only, not stored; completeCommentByServerReturnedInfo copies it from the server's
     * comment.
     */
    @SerializedName(FIELD_COMMENT_ID)
    private String commentId;

    @SerializedName(FIELD_IS_DELETED)
    @DatabaseField(columnName = FIELD_IS_DELETED, dataType = DataType.BOOLEAN)
    private boolean isDeleted;

    @SerializedName(FIELD_UPDATED_AT)
    @DatabaseField(columnName = FIELD_UPDATED_AT, dataType = DataType.STRING)
    private String updatedAt;

    @SerializedName("commener_text")
    private String commenterText;

    @SerializedName(FIELD_PACKAGE_RESULT_ID)
    @DatabaseField(columnName = FIELD_PACKAGE_RESULT_ID)
    private String homeworkPackageResultId;

    /**
     * Public, JSON key record_title, not stored, and separate from the private recordTitle behind
     * getRecordTitle.
     */
    public String record_title;

    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;

    @SerializedName("clazzroom_record_id")
    @DatabaseField(columnName = FIELD_RECORD_ID, dataType = DataType.STRING)
    private String recordId;

    /**
     * Unannotated: Gson uses the key recordTitle and ORMLite does not store it.
     */
    private String recordTitle;

    @SerializedName(FIELD_WORK_ID)
    @DatabaseField(columnName = FIELD_WORK_ID, dataType = DataType.STRING)
    private String workId;

    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    /**
     * Not stored; Gson maps it under the key isQuitClazzComment.
     */
    private boolean isQuitClazzComment;

    /**
     * Per-comment result of a batch request (BATCH_OPERATION_STATUS_*); JSON only, not stored.
     */
    @SerializedName("operation_status")
    private int operationStatus;

    /**
     * Sorts in place, ascending, by String.compareTo on commentedAt, so the order is textual
     * rather than parsed time: "9" sorts after "10". Every comment needs a non-null commentedAt,
     * since compareTo is called on it.
     */
    public static void sortCommentsByCreatedTime(List<Comment> commentList) {
        Collections.sort(commentList, new Comparator<Comment>() {
            @Override
            public int compare(Comment o1, Comment o2) {
                String created1 = o1.getCommentedAt();
                String created2 = o2.getCommentedAt();
                return created1.compareTo(created2);
            }
        });
    }

    /**
     * Removes in place each voice comment whose resource or file list is null, and each other
     * comment whose getCommentText result is empty. The list must support Iterator.remove; a voice
     * comment is kept even with empty text.
     */
    public static void removeEmptyComments(List<Comment> commentList) {
        Iterator<Comment> commentIterator = commentList.iterator();
        while (commentIterator.hasNext()) {
            Comment comment = commentIterator.next();
            if (comment.isVoiceComment()) {
                if (comment.getCommentVoiceResource() == null || comment.getCommentVoiceResource().getFiles() == null) {
                    commentIterator.remove();
                }
                // A voice comment is judged on its resource alone; the text check below is skipped
                // for it.
                continue;
            }
            if (StringUtils.isEmpty(comment.getCommentText())) {
                commentIterator.remove();
            }
        }
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserType() {
        return replyUserType;
    }

    public void setReplyUserType(String replyUserType) {
        this.replyUserType = replyUserType;
    }

    public ReplyUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(ReplyUser replyUser) {
        this.replyUser = replyUser;
    }

    public Resource getCommentVoiceResource() {
        return commentVoiceResource;
    }

    public void setCommentVoiceResource(Resource commentVoiceResource) {
        this.commentVoiceResource = commentVoiceResource;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentVoiceId() {
        return commentVoiceId;
    }

    public void setCommentVoiceId(String commentVoiceId) {
        this.commentVoiceId = commentVoiceId;
    }

    /**
     * Returns the localized R.string.me when commenterId is non-empty and equals
     * AxtApplication.getCurrentUserRoleId(), otherwise the stored commenter if non-empty, else
     * R.string.axt. Example: commenterId "7" with current role id "7" gives the me string even
     * when commenter is set.
     */
    public String getCommenter() {
        if (!Validator.isEmpty(commenterId)) {
            if (commenterId.equals(AxtApplication.getCurrentUserRoleId())) {
                return getContext().getString(R.string.me);
            } else {
                if (!Validator.isEmpty(commenter)) {
                    return commenter;
                }

                return getContext().getString(R.string.axt);
            }
        } else {
            if (!Validator.isEmpty(commenter)) {
                return commenter;
            }
            return getContext().getString(R.string.axt);
        }
    }

    public void setCommenter(String commenter) {
        this.commenter = commenter;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    /**
     * Converts the stored text back with replaceCheatSheetEmojis, the read-side counterpart of
     * setCommentText; removeEmptyComments judges emptiness on this result.
     */
    public String getCommentText() {
        return EmojiMapUtil.replaceCheatSheetEmojis(commentText);
    }

    /**
     * Stores the converted text, so the column and getCommentTextToServer hold the result of
     * replaceUnicodeEmojis rather than the argument as given.
     */
    public void setCommentText(String commentText) {
        this.commentText = EmojiMapUtil.replaceUnicodeEmojis(commentText);
    }

    /**
     * The stored form as setCommentText left it, without the read-side conversion getCommentText
     * applies.
     */
    public String getCommentTextToServer() {
        return this.commentText;
    }

    public String getCommenterType() {
        return commenterType;
    }

    public void setCommenterType(String commenterType) {
        this.commenterType = commenterType;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommentedAt() {
        return commentedAt;
    }

    public void setCommentedAt(String commentedAt) {
        this.commentedAt = commentedAt;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * Raw commenter field, without the substitutions getCommenter makes.
     */
    public String getModelCommenter() {
        return commenter;
    }

    /**
     * True when commentVoiceId is neither null nor empty; commentIsAudio plays no part.
     */
    public boolean isVoiceComment() {
        return !Strings.isNullOrEmpty(commentVoiceId);
    }

    public boolean isCommentIsAudio() {
        return commentIsAudio;
    }

    public void setCommentIsAudio(boolean commentIsAudio) {
        this.commentIsAudio = commentIsAudio;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCommentableId() {
        return commentableId;
    }

    public void setCommentableId(String commentableId) {
        this.commentableId = commentableId;
    }

    public boolean isQuitClazzComment() {
        return isQuitClazzComment;
    }

    public void setQuitClazzComment(boolean quitClazzComment) {
        isQuitClazzComment = quitClazzComment;
    }


    public String getHomeworkPackageResultId() {
        return homeworkPackageResultId;
    }

    public void setHomeworkPackageResultId(String homeworkPackageResultId) {
        this.homeworkPackageResultId = homeworkPackageResultId;
    }

    public Commenter getCommenterEntity() {
        return commenterEntity;
    }

    public void setCommenterEntity(Commenter commenterEntity) {
        this.commenterEntity = commenterEntity;
    }

    /**
     * Name from the resolved commenterEntity, or "" when that has not been set; it does not fall
     * back to commenter.
     */
    public String getDisplayCommenterName() {
        if (commenterEntity != null) {
            return commenterEntity.getName();
        } else {
            return "";
        }
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getCommenterText() {
        return commenterText;
    }

    public void setCommenterText(String commenterText) {
        this.commenterText = commenterText;
    }

    /**
     * StringUtils.equals is null-safe, so a null commenterType gives false.
     */
    public boolean isCommentFromTeacher() {
        return StringUtils.equals(CommentType.TEACHER.getTypeName(), commenterType);
    }

    /**
     * StringUtils.join concatenates with no separator, putting commenterId, "_" and 2 for a Parent
     * commenter or 1 for any other type. Commenter "42" of type "Parent" gives "42_2", of type
     * "Teacher" gives "42_1". commenterType must be non-null, since equals is called on it.
     */
    public String getCommenterIdWithType() {
        return StringUtils.join(commenterId, "_", commenterType.equals(CommentType.PARENT.getTypeName()) ? 2 : 1);
    }

    /**
     * Sorts the list in place, the comment updated last first. Comments without an update time
     * go last.
     */
    public static void sortCommentsByUpdatedTimeDesc(List<Comment> comments) {
        Collections.sort(comments, new Comparator<Comment>() {
            @Override
            public int compare(Comment c1, Comment c2) {
                // Trace: c1 without a time and c2 with one returns 1, so c1 goes after. The
                // reverse returns -1, and both missing gives 0.
                if (c1.getUpdatedAt() == null || c2.getUpdatedAt() == null) {
                    return c1.getUpdatedAt() == null ? (c2.getUpdatedAt() == null ? 0 : 1) : -1;
                }
                // c2 is compared against c1 to put the newest first; Joda's DateTime constructor
                // parses the string and throws IllegalArgumentException on text it cannot read.
                return new org.joda.time.DateTime(c2.getUpdatedAt())
                        .compareTo(new org.joda.time.DateTime(c1.getUpdatedAt()));
            }
        });
    }

    /**
     * The comments made on this device that are not yet on the server (not in the synced state).
     */
    public static List<Comment> filterNotSyncedComments(List<Comment> comments) {
        // Builds a new list and leaves the input unchanged; a comment with a null state is kept as
        // not synced.
        List<Comment> result = new java.util.ArrayList<>();
        for (Comment comment : comments) {
            if (!SYNCED_STATE.equals(comment.getState())) {
                result.add(comment);
            }
        }
        return result;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    /**
     * Fills in what a comment of a class work (or other commentable) needs before it is stored:
     * its class, work, student, comment type and sync state.
     */
    public void completeCommentFields(String clazzId, String workId, String passportId, String commentType, String state) {
        // Each of the five fields is overwritten, null arguments included.
        this.clazzId = clazzId;
        this.workId = workId;
        this.passportId = passportId;
        this.commentType = commentType;
        this.state = state;
    }

    /**
     * Takes over what the server assigned to a comment it accepted (ids and times) and marks the
     * local comment synced.
     */
    public void completeCommentByServerReturnedInfo(Comment serverComment) {
        // id, commentId, commentedAt and updatedAt are copied even when the server's values are
        // null, replacing the local ones.
        this.id = serverComment.id;
        this.commentId = serverComment.commentId;
        this.commentedAt = serverComment.commentedAt;
        this.updatedAt = serverComment.updatedAt;
        // The local voice id survives when the server's comment carries none.
        if (serverComment.commentVoiceId != null) {
            this.commentVoiceId = serverComment.commentVoiceId;
        }
        // This state is what keeps the comment out of filterNotSyncedComments' result from now on.
        this.state = SYNCED_STATE;
    }

    /**
     * Makes the local, not yet uploaded resource this comment's voice.
     */
    public void setCommentVoiceLocalInfo(Resource resource) {
        // The resource must be non-null, as getId is called on it; isVoiceComment then turns true
        // if that id is non-empty.
        setCommentVoiceId(resource.getId());
        setCommentVoiceResource(resource);
    }
}
