/*
 * Represents one notification, read from JSON under "message" and "messages" and stored in the
 * ORMLite table AXTNotificationMessage. The icon maps and the payload are saved as JSON through
 * AnyJsonType. The integer message type decides which predicate is true and which Android string
 * resource the description builders format. Static helpers build two local messages, order lists
 * with top-flagged messages first and newest first, and return the largest numeric id. Payload
 * values are read by key. Student names for parent-facing text are looked up through
 * StudentManager, obtained from ManagerFactory.
 */
package com.alvivel.axt.model;

import android.content.Context;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.base.Function;
import com.google.common.base.Splitter;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@HostRootKey(rootKey = "message", collectionRootKey = "messages")
@DatabaseTable(tableName = "AXTNotificationMessage")
public class NotificationMessage extends BaseModel<String> {

    public final static String ID = "id";
    /**
     * A negative type used for the locally built how-to-study-online message. It is also the
     * suffix of that message's id.
     */
    public static final int MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE = -2;
    public static final int MESSAGE_TYPE_CLAZZ_HAS_A_NEW_TEACHER = 1; // 新老师添加班级
    public static final int MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED = 3;
    public static final int MESSAGE_TYPE_CLAZZ_INVITE = 5;
    public static final int MESSAGE_TYPE_CLAZZ_APPLY = 6; // 加班申请
    public static final int GRADE_UPGRADE = 7;
    public static final int MESSAGE_TYPE_CLAZZ_KICKED = 11;  // 被移出班级消息
    public static final int MESSAGE_TYPE_CLAZZ_WILL_FINISHED = 14;  // 班级即将结束的消息
    public static final int MESSAGE_TYPE_URGE_HOMEWORK = 34;  // 老师催作业
    public final static int MESSAGE_TYPE_OPERATION = 41;  // 运营推送

    /**
     * Keys into payload; the getPayload* methods use them, mostly through getDataFromPayload.
     */
    private final static String KEY_PASSPORT_ID = "passport_id";
    private final static String KEY_HOMEWORK_ID = "homework_id";
    private final static String KEY_DESCRIPTION = "description";
    private final static String KEY_URL = "url";
    private final static String KEY_TITLE = "title";

    /**
     * String primary key. For how-to-study-online messages it is the passport id followed by
     * "_-2", which getPassportIdForStudyOnlineMessage strips off again.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName("message_type")
    @DatabaseField(columnName = FIELD_MESSAGE_TYPE, dataType = DataType.INTEGER)
    private int messageType;

    @SerializedName("sender_type")
    @DatabaseField(columnName = FIELD_SENDER_TYPE, dataType = DataType.STRING)
    private String senderType;

    @DatabaseField(columnName = FIELD_USED, dataType = DataType.BOOLEAN)
    private boolean used;

    @SerializedName("is_read")
    @DatabaseField(columnName = FIELD_IS_READ, dataType = DataType.BOOLEAN)
    private boolean isRead;

    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;

    /**
     * Kept as a raw string. Sorting compares it character by character, and getCreatedDay splits
     * it at spaces, so both depend on the format the server and AxtDateTimeUtils produce.
     */
    @SerializedName("created_at")
    @DatabaseField(columnName = FIELD_CREATE_AT, dataType = DataType.STRING)
    private String createdAt;

    @SerializedName("sender_id")
    @DatabaseField(columnName = FIELD_SENDER_ID, dataType = DataType.STRING)
    private String senderId;

    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;

    @SerializedName(FIELD_SENDER_NAME)
    @DatabaseField(columnName = FIELD_SENDER_NAME, dataType = DataType.STRING)
    private String senderName;

    @SerializedName(FIELD_CLAZZ_NAME)
    @DatabaseField(columnName = FIELD_CLAZZ_NAME, dataType = DataType.STRING)
    private String clazzName;

    @SerializedName(FIELD_CLAZZ_CODE)
    @DatabaseField(columnName = FIELD_CLAZZ_CODE, dataType = DataType.STRING)
    private String clazzCode;

    /**
     * A string map persisted as one JSON column. clazzIcon below is stored the same way.
     */
    @SerializedName(FIELD_SENDER_ICON)
    @DatabaseField(columnName = FIELD_SENDER_ICON, persisterClass = AnyJsonType.class)
    private Map<String, String> senderIcon;

    @SerializedName(FIELD_CLAZZ_ICON)
    @DatabaseField(columnName = FIELD_CLAZZ_ICON, persisterClass = AnyJsonType.class)
    private Map<String, String> clazzIcon;

    @SerializedName(FIELD_AGREED)
    @DatabaseField(columnName = FIELD_AGREED, dataType = DataType.BOOLEAN)
    private boolean agreed;  // 接受/拒绝 学生班级邀请标志

    /**
     * This flag has no SerializedName. createHowToStudyOnLineMessage sets it, and
     * sortMessageWithTopFlag uses it to split lists.
     */
    @DatabaseField(columnName = FIELD_IS_SET_TOP, dataType = DataType.BOOLEAN)
    private boolean isSetTop;

    /**
     * A key/value map saved as JSON. Most values are read as Strings, but homework_id is read as a
     * Double.
     */
    @SerializedName(FIELD_PAYLOAD)
    @DatabaseField(columnName = FIELD_PAYLOAD, persisterClass = AnyJsonType.class)
    private DataMap payload;

    public static final String FIELD_AGREED = "agreed";
    public static final String FIELD_CLAZZ_ICON = "clazz_icon";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_SENDER_ICON = "sender_icon";
    public static final String FIELD_CONTENT = "content";
    public static final String FIELD_CREATE_AT = "created_at";
    public static final String FIELD_IS_READ = "is_read";
    public static final String FIELD_MESSAGE_TYPE = "message_type";
    public static final String FIELD_SENDER_ID = "sender_id";
    public static final String FIELD_SENDER_NAME = "sender_name";
    public static final String FIELD_SENDER_TYPE = "sender_type";
    public static final String FIELD_USED = "used";
    public static final String FIELD_CLAZZ_NAME = "clazz_name";
    public static final String FIELD_CLAZZ_CODE = "clazz_code";
    public static final String FIELD_IS_SET_TOP = "is_set_top";
    public static final String FIELD_PAYLOAD = "payload";

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(final String messageId) {
        this.id = messageId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(final int message_type) {
        this.messageType = message_type;
    }

    public String getSenderType() {
        return this.senderType;
    }

    public void setSenderType(final String senderType) {
        this.senderType = senderType;
    }

    public boolean isUsed() {
        return this.used;
    }

    public void setUsed(final boolean used) {
        this.used = used;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setRead(final boolean isRead) {
        this.isRead = isRead;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(final String create_at) {
        this.createdAt = create_at;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(final String senderId) {
        this.senderId = senderId;
    }

    public String getClazzId() {
        return this.clazzId;
    }

    public void setClazzId(final String clazzId) {
        this.clazzId = clazzId;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getClazzName() {
        return this.clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public String getClazzCode() {
        return this.clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public boolean typeIsInvent() {
        return this.messageType == MESSAGE_TYPE_CLAZZ_INVITE;
    }

    public boolean typeIsClazzWillFinish() {
        return this.messageType == MESSAGE_TYPE_CLAZZ_WILL_FINISHED;
    }

    public boolean typeIsApply() {
        return this.messageType == MESSAGE_TYPE_CLAZZ_APPLY;
    }

    public boolean typeIsKickedFromClazz() {
        return this.messageType == MESSAGE_TYPE_CLAZZ_KICKED;
    }

    public boolean typeIsGradeUpgrade() {
        return this.messageType == GRADE_UPGRADE;
    }

    public boolean isOperationMessage() {
        return this.messageType == MESSAGE_TYPE_OPERATION;
    }

    public boolean isTeacherBeenApprovedToJoinClazz() {
        return this.messageType == MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED;
    }

    public boolean isHowToStudyOnLineMessage() {
        return this.messageType == MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE;
    }

    public boolean hasContent() {
        return !Validator.isEmpty(this.getContent());
    }

    public Map<String, String> getSenderIcon() {
        return senderIcon;
    }

    public void setSenderIcon(Map<String, String> senderIcon) {
        this.senderIcon = senderIcon;
    }

    public Map<String, String> getClazzIcon() {
        return clazzIcon;
    }

    public void setClazzIcon(Map<String, String> clazzIcon) {
        this.clazzIcon = clazzIcon;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * 邀请和移出班级的消息中，content 存放的是学生的 passport id。
     */
    public String getStudentPassportId() {
        // For any type other than invite or kicked this returns null, so content is never read as
        // a passport id for other messages.
        if (!typeIsInvent() && !typeIsKickedFromClazz()) {
            return null;
        }
        return getContent();
    }

    public boolean hasStudentPassportId() {
        String studentPassportId = getStudentPassportId();
        // A null or empty value fails the first check before Validator.isNumber runs, so only
        // non-empty numeric content counts as a passport id.
        return !Validator.isEmpty(studentPassportId) && Validator.isNumber(studentPassportId);
    }

    public static boolean hasUnreadNotification(List<NotificationMessage> messages) {
        // The list must be non-null, since size is called directly. An empty list gives false, and
        // the loop stops at the first unread message.
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.get(i).isRead()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成一条年级升级消息，创建时间为当年的9月1日。
     *
     */
    public static NotificationMessage createGradeUpgradeMessage() {
        NotificationMessage notificationMsg = new NotificationMessage();
        notificationMsg.setMessageType(NotificationMessage.GRADE_UPGRADE);
        // A fresh random UUID on every call, so calling this twice yields two distinct messages.
        notificationMsg.setId(UUID.randomUUID().toString());
        DateTime now = DateTime.now();
        // Midnight on September 1 of the current year in the default time zone, even when that
        // date is still ahead.
        DateTime gradeUpgradeTime = new DateTime(now.getYear(), 9, 1, 0, 0, 0);
        notificationMsg.setCreatedAt(AxtDateTimeUtils.getDateWithTimeStr(gradeUpgradeTime));
        notificationMsg.setRead(false);
        return notificationMsg;
    }

    public static NotificationMessage createHowToStudyOnLineMessage(final Student student) {
        NotificationMessage message = new NotificationMessage();
        // The id is derived only from the passport id, so each call for the same student produces
        // the same id.
        message.setId(makeStudyOnlineMessageId(student.getPassportId()));
        message.setMessageType(NotificationMessage.MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE);
        // The student's join date string is copied as-is, so it sorts like any server createdAt
        // only if it uses the same format.
        message.setCreatedAt(student.getJoinDate());
        // The top flag makes sortMessageWithTopFlag place this message before every normal
        // message.
        message.setSetTop(true);
        message.setSenderName(student.getDisplayName());
        return message;
    }

    public static String makeStudyOnlineMessageId(String passportId) {
        // StringUtils.join concatenates its arguments with no separator, so passport id "123"
        // gives "123_-2"; a null passport id becomes empty, giving "_-2".
        return StringUtils.join(passportId, "_", MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE);
    }

    public static int getLatestId(List<String> messages) {
        // Every id must parse as an int, or Integer.valueOf throws NumberFormatException. For
        // ["3","12","7"] the reversed natural order is [12,7,3] and the result is 12; an empty
        // list gives 0.
        List<Integer> ids = convertStringIdsToIntegerIds(messages);
        if (CollectionUtils.isNotEmpty(ids)) {
            return Ordering.natural().reverse().sortedCopy(ids).get(0);
        } else {
            return 0;
        }
    }

    private static List<Integer> convertStringIdsToIntegerIds(List<String> ids) {
        // The transform is lazy; toList runs the conversion once and returns an immutable list.
        return FluentIterable.from(ids) // 转换所有的id成为Integer用以排序。
                .transform(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String id) {
                        return Integer.valueOf(id);
                    }
                }).toList();
    }

    public static void sortMessageByCreateDate(List<NotificationMessage> messages) {
        // Sorts the caller's list in place. A null or empty list is left untouched.
        if (CollectionUtils.isNotEmpty(messages)) {
            Collections.sort(messages, new Comparator<NotificationMessage>() {

                @Override
                public int compare(NotificationMessage lhs, NotificationMessage rhs) {
                    // 空的创建时间放置在非空的时间之后，非空创建时间按时间倒序排列。
                    if (StringUtils.isBlank(lhs.getCreatedAt())) {
                        if (StringUtils.isBlank(rhs.getCreatedAt())) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        if (StringUtils.isBlank(rhs.getCreatedAt())) {
                            return -1;
                        } else {
                            // Plain string comparison, so for example "10:05" sorts ahead of
                            // "09:30". Newest-first order holds only when createdAt is fixed-width
                            // with its most significant part first.
                            return rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
                        }
                    }
                }

            });
        }
    }

    public static List<NotificationMessage> sortMessageWithTopFlag(List<NotificationMessage> messages) {

        // New lists are built, so the input list is not reordered; a null or empty input yields an
        // empty list.
        List<NotificationMessage> topMessages = Lists.newArrayList();
        List<NotificationMessage> normalMessages = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(messages)) {
            for (NotificationMessage message : messages) {
                if (message.isSetTop()) {
                    topMessages.add(message);
                } else {
                    normalMessages.add(message);
                }
            }
        }

        // Each group is sorted on its own, so any top message precedes every normal message
        // whatever their dates.
        sortMessageByCreateDate(topMessages);
        sortMessageByCreateDate(normalMessages);

        // The returned list is topMessages itself, with the normal messages appended after it.
        topMessages.addAll(normalMessages);
        return topMessages;
    }

    public String getDiscirptionStr(Context context) {
        String description = null;
        // Types without a case here, such as kicked, urge-homework or operation, leave the
        // description null.
        switch (this.messageType) {
            case MESSAGE_TYPE_CLAZZ_HAS_A_NEW_TEACHER:
                // A blank sender name picks a resource whose only placeholder is the class name,
                // so the format arguments match its placeholders.
                if (StringUtils.isBlank(senderName)) {
                    description = String.format(context.getString(R.string.message_no_name_teacher_joined_clazz), clazzName);
                } else {
                    description = String.format(context.getString(R.string.message_teacher_joined_clazz), senderName, clazzName);
                }
                break;
            case MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED:
                if (StringUtils.isBlank(senderName)) {
                    description = String.format(context.getString(R.string.message_teacher_been_approved_to_join_clazz_by_no_name_teacher), clazzName);
                } else {
                    description = String.format(context.getString(R.string.message_teacher_been_approved_to_join_clazz), senderName, clazzName);
                }
                break;
            case MESSAGE_TYPE_CLAZZ_INVITE:
                description = String.format(context.getString(R.string.message_join_clazz_success_description), clazzName);
                break;
            case MESSAGE_TYPE_CLAZZ_APPLY:
                if (StringUtils.isBlank(senderName)) {
                    description = String.format(context.getString(R.string.message_no_name_teacher_apply_descr), clazzName);
                } else {
                    description = String.format(context.getString(R.string.message_clazz_techer_apply_descr), senderName, clazzName);
                }
                break;
            case GRADE_UPGRADE:
                description = context.getString(R.string.message_upgrade);
                break;
            case MESSAGE_TYPE_CLAZZ_WILL_FINISHED:
                // This type shows its raw content rather than a formatted resource.
                description = this.content;
                break;
            default:
                break;
        }

        return description;
    }

    /**
     * 这个地方注意，返回的是类型 Message 的 content ，而不是 payload里放的内容！！！！
     *
     * @param context
     * @return
     */
    public String getDiscirptionStrForParent(Context context) {
        String content = null;
        // All three resources are loaded on every call, whatever the type.
        String teacherInventDescription = context.getString(R.string.message_teacher_invent_child_descr);
        String teacherKickedDescription = context.getString(R.string.message_teacher_kicked_child_descr);
        String howToStudyOnLineInventDescription = context.getString(R.string.how_to_study_online_message_content);

        switch (this.messageType) {
            case MESSAGE_TYPE_CLAZZ_INVITE:
                // Invite passes sender, student, class, while kicked passes student, sender,
                // class. Each order must match the placeholders in its string resource.
                content = String.format(teacherInventDescription, senderName, getStudentName(this.content), clazzName);
                break;
            case MESSAGE_TYPE_CLAZZ_KICKED:
                content = String.format(teacherKickedDescription, getStudentName(this.content), senderName, clazzName);
                break;
            case MESSAGE_TYPE_URGE_HOMEWORK:
                content = this.content;
                break;
            case MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE:
                // senderName here is the student's display name, set by
                // createHowToStudyOnLineMessage.
                content = String.format(howToStudyOnLineInventDescription, senderName);
                break;
            default:
                break;
        }

        return content;
    }

    private String getStudentName(String studentPassportId) {
        // Looks the student up by passport id, which is the content of invite and kicked messages.
        Student student = ManagerFactory.getInstance(StudentManager.class).getByPid(studentPassportId);
        // 找不到学生时，就写pid.
        String childName = studentPassportId;
        if (student != null) {
            childName = student.getDisplayName();
        }
        return childName;
    }

    public DataMap getPayload() {
        return payload;
    }

    public void setPayload(DataMap payload) {
        this.payload = payload;
    }

    public boolean isSetTop() {
        return isSetTop;
    }

    public void setSetTop(boolean setTop) {
        isSetTop = setTop;
    }

    public String getPayloadDescription() {
        return getDataFromPayload(KEY_DESCRIPTION);
    }

    public String getPayloadUrl() {
        return getDataFromPayload(KEY_URL);
    }

    public String getPayloadTitle() {
        return getDataFromPayload(KEY_TITLE);
    }

    public String getPayloadHomeworkId() {
        // The cast and unboxing need homework_id present as a Double; a value of 42.0 becomes
        // "42", with any fraction dropped. With no payload the result is empty.
        if (payload != null) {
            return String.valueOf(((Double) payload.get(KEY_HOMEWORK_ID)).intValue());
        }
        return StringUtils.EMPTY;
    }

    public String getPayloadPassportId() {
        return getDataFromPayload(KEY_PASSPORT_ID);
    }

    private String getDataFromPayload(String key) {
        if (payload != null) {
            // Values are cast to String, and blank values become empty, so these getters return an
            // empty string rather than null.
            String payloadData = (String) payload.get(key);
            if (!StringUtils.isBlank(payloadData)) {
                return payloadData;
            }
        }
        return StringUtils.EMPTY;
    }

    public String getPassportIdForStudyOnlineMessage() {
        // StringUtils.join("_", -2) builds "_-2", so id "123_-2" gives "123". An id without that
        // suffix is returned whole.
        return StringUtils.substringBefore(id, StringUtils.join("_", MESSAGE_TYPE_HOW_TO_STUDY_ON_LINE));
    }

    public long getCreateAtTimeStamp() {
        // Parses createdAt through AxtDateTimeUtils and returns epoch milliseconds.
        return AxtDateTimeUtils.changeDateTimeFormatter(createdAt).getMillis();
    }


    /**
     * 返回创建时间中的日期部分（第一个空格之前的内容）
     *
     * @return 创建日期
     */
    public String getCreatedDay() {
        // Splits at every space and keeps the first piece, so a value with no space comes back
        // whole.
        List<String> list = Splitter.on(' ')
                .splitToList(createdAt);
        return list.get(0);
    }
}
