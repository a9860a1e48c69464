/*
 * Represents one entry of a class feed (homework, class work, class record, top info or Azj item),
 * stored in the database and read from JSON; the entry's model object is attached afterwards
 * through setObject. Instance methods classify the entry by its item type string and derive month
 * and day section keys from its sort time. Static helpers work on status lists: they copy
 * listenable flags into homework results, pick out attached objects or homework ids by item type,
 * and keep only the entries from a start time on.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.ExposeSkip;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.collect.ImmutableMap;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@HostRootKey(collectionRootKey = "clazz_statuses", rootKey = "clazz_statuse")
@DatabaseTable(tableName = "AXTClazzStatus")
public class ClazzStatus extends BaseModel<String> {
    /**
     * Column names shared by the fields below and by queries against AXTClazzStatus.
     */
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_ITEM_ID = "item_id";
    public static final String FIELD_PAYLOAD_TYPE = "payload_type";
    public static final String FIELD_SORT_TIME = "sort_time";
    public static final String FIELD_UPDATED_AT = "updated_at";
    public static final String FIELD_IS_HEARD_VOICE = "is_heard_voice";
    public static final String FIELD_IS_ENTER_HOMEWORK_DETAIL = "is_enter_homework_detail";

    /**
     * Item type strings as they arrive in source_type; TYPE_NAME_TO_TYPE_ID maps each of them to
     * the int constants below.
     */
    public static final String TOP_INFO = "TopInfo";
    public static final String HOMEWORK = "Homework";
    public static final String CLAZZWORK = "ClazzWork";
    public static final String AZJ = "Azj";
    public static final String CLAZZRECORD = "ClazzroomRecord";

    /**
     * Numeric item type ids returned by getTypeId; -1 marks an unknown type.
     */
    public static final int TYPE_CLAZZ_WORK = 0;
    public static final int TYPE_CLAZZ_RECORD = 1;
    public static final int TYPE_HOME_WORK = 2;
    public static final int TYPE_TOP_INFO = 3;
    public static final int TYPE_AZJ = 4;

    /**
     * Maps item type names to the int ids; getTypeId falls back to -1 for names not in it.
     */
    private static final ImmutableMap<String, Integer> TYPE_NAME_TO_TYPE_ID =
            ImmutableMap.of(CLAZZWORK, TYPE_CLAZZ_WORK, CLAZZRECORD, TYPE_CLAZZ_RECORD, HOMEWORK, TYPE_HOME_WORK, TOP_INFO, TYPE_TOP_INFO, AZJ, TYPE_AZJ);
    public static final String SERIALIZED_NAME_SOURCE_TYPE = "source_type";
    public static final String SERIALIZED_NAME_SOURCE_ID = "source_id";

    /**
     * getOriginalId keeps the token at this index after splitting the id on SPLIT_MARK.
     */
    private static final int ORIGINAL_CLAZZ_STATUS_ID_INDEX = 0;
    private static final String SPLIT_MARK = "_";

    /**
     * Local flags: their column names equal FIELD_IS_HEARD_VOICE and
     * FIELD_IS_ENTER_HOMEWORK_DETAIL, so queries built from those constants reach these fields.
     */
    @ExposeSkip
    @DatabaseField(columnName = "is_heard_voice", dataType = DataType.BOOLEAN)
    private boolean isListenedVoice;

    @ExposeSkip
    @DatabaseField(columnName = "is_enter_homework_detail", dataType = DataType.BOOLEAN)
    private boolean isEnterHomeworkDetail;

    /**
     * The id may carry a suffix joined by an underscore; getOriginalId returns the part before it.
     */
    @SerializedName("id")
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @SerializedName(SERIALIZED_NAME_SOURCE_TYPE)
    @DatabaseField(columnName = FIELD_PAYLOAD_TYPE, dataType = DataType.STRING)
    private String itemType;

    /**
     * For homework entries, getHomeworkIdsByClazzStatusList collects this value as the homework
     * id.
     */
    @SerializedName(SERIALIZED_NAME_SOURCE_ID)
    @DatabaseField(columnName = FIELD_ITEM_ID, dataType = DataType.STRING)
    private String itemId;

    @SerializedName("sort_time")
    @DatabaseField(columnName = FIELD_SORT_TIME, dataType = DataType.STRING)
    private String sortTime;

    @SerializedName("updated_at")
    @DatabaseField(columnName = FIELD_UPDATED_AT, dataType = DataType.STRING)
    private String updatedAt;

    @SerializedName("passport_id")
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    @SerializedName("clazz_id")
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;

    /**
     * Has no database column. setListenableToClazzStatus casts it to HomeWork for homework
     * entries, and the filters pick it out by class.
     */
    private Object object;

    /**
     * Expects a non-empty list and returns its last element.
     */
    public static ClazzStatus getLastClazzStatus(List<ClazzStatus> clazzStatuses) {
        return clazzStatuses.get(clazzStatuses.size() - 1);
    }

    /**
     * Updates in place and returns the same list. Each homework entry must carry a HomeWork
     * object. Only the first of its own results gets the flag, and homeworks without results are
     * left alone.
     */
    public static List<ClazzStatus> setListenableToClazzStatus(List<ClazzStatus> clazzStatuses, List<HomeworkListenableInfo> homeworkListenableInfos) {
        for (ClazzStatus clazzStatus : clazzStatuses) {
            if (clazzStatus.isHomeWork()) {
                HomeWork homeWork = (HomeWork)clazzStatus.getObject();
                if (CollectionUtil.isNotEmpty(homeWork.getMyHomeWorkResults())) {
                    HomeWorkResult homeWorkResult = homeWork.getMyHomeWorkResults().get(0);
                    homeWorkResult.setListenable(getIsListenableByHomeworkId(homeWork.getId(), homeworkListenableInfos));
                }

            }
        }

        return clazzStatuses;
    }

    /**
     * The first info whose homework id matches wins; no match, including an empty info list, gives
     * false.
     */
    private static boolean getIsListenableByHomeworkId(String homeworkId, List<HomeworkListenableInfo> homeworkListenableInfos) {
        for (HomeworkListenableInfo homeworkListenableInfo : homeworkListenableInfos) {
            if (StringUtils.equals(homeworkId, homeworkListenableInfo.getHomeworkId())) {
                return homeworkListenableInfo.getListenable();
            }
        }
        return false;
    }

    public boolean isEnterHomeworkDetail() {
        return isEnterHomeworkDetail;
    }

    public void setEnterHomeworkDetail(final boolean enterHomeworkDetail) {
        isEnterHomeworkDetail = enterHomeworkDetail;
    }

    public boolean isListenedVoice() {
        return isListenedVoice;
    }

    public void setListenedVoice(final boolean listenedVoice) {
        isListenedVoice = listenedVoice;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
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

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getTypeId() {
        // Example: "Homework" gives 2, while a null or unknown item type gives -1.
        return TYPE_NAME_TO_TYPE_ID.containsKey(itemType) ? TYPE_NAME_TO_TYPE_ID.get(itemType) : -1;
    }

    public String getOriginalId() {
        if (id == null) return null;

        // StringUtils.split treats a run of separators as one and drops empty tokens, so "12_34"
        // gives "12", and "12__34" also gives "12".
        String[] items = StringUtils.split(id, SPLIT_MARK);

        return items[ORIGINAL_CLAZZ_STATUS_ID_INDEX];
    }

    public boolean isClazzWork() {
        // Needs a non-null item type, since equals is called on it; isTopInfo and isAzj compare
        // the other way round and accept null.
        return itemType.equals(CLAZZWORK);
    }

    public boolean isClazzRecord() {
        return itemType.equals(CLAZZRECORD);
    }

    public boolean isHomeWork() {
        return itemType.equals(HOMEWORK);
    }

    public boolean isTopInfo() {
        return TOP_INFO.equals(itemType);
    }

    public boolean isAzj() {
        return AZJ.equals(itemType);
    }

    /**
     * A class record status whose record is a draft (not yet published).
     */
    public boolean isDraftClazzRecord() {
        // The instanceof check also covers a null object, so an entry without its record gives
        // false.
        return CLAZZRECORD.equals(itemType) && object instanceof ClazzRecord && ((ClazzRecord) object).isDraft();
    }

    /**
     * The first day (start of day) of the month of the sort time, the key of its month section;
     * null when the sort time is not a date.
     */
    public DateTime getSortTimeYearMonth() {
        DateTime dateTime = AxtDateTimeUtils.getDateTime(sortTime);
        // For example, a sort time on the 17th at 15:30 becomes the 1st of that month at midnight,
        // in the same zone.
        return dateTime == null ? null : dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
    }

    /**
     * The start of the day of the sort time, the key of its day section; null when the sort time
     * is not a date.
     */
    public DateTime getSortTimeYearMonthDay() {
        DateTime dateTime = AxtDateTimeUtils.getDateTime(sortTime);
        // Same as the month key without moving to the 1st: 15:30 on the 17th becomes midnight of
        // the 17th.
        return dateTime == null ? null : dateTime.withTimeAtStartOfDay();
    }

    /**
     * Any exception from the one-year check is printed and the entry is treated as not a year ago.
     */
    public boolean isOneYearAgo() {
        DateTime dateTime = AxtDateTimeUtils.getDateTime(sortTime);
        try {
            return AxtDateTimeUtils.isXYearsAgoBeforeNow(dateTime, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null list gives an empty list; statuses whose own item type is null never match.
     */
    private static List<ClazzStatus> filterByItemType(List<ClazzStatus> clazzStatuses, String itemType) {
        List<ClazzStatus> result = new java.util.ArrayList<>();
        if (clazzStatuses != null) {
            for (ClazzStatus status : clazzStatuses) {
                if (itemType.equals(status.getItemType())) {
                    result.add(status);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> filterObjects(List<ClazzStatus> clazzStatuses, String itemType, Class<T> cls) {
        List<T> result = new java.util.ArrayList<>();
        for (ClazzStatus status : filterByItemType(clazzStatuses, itemType)) {
            if (cls.isInstance(status.getObject())) {
                result.add((T) status.getObject());
            }
        }
        return result;
    }

    /**
     * The class records the statuses carry.
     */
    public static List<ClazzRecord> filterClazzRecords(List<ClazzStatus> clazzStatuses) {
        return filterObjects(clazzStatuses, CLAZZRECORD, ClazzRecord.class);
    }

    public static List<ClazzWork> filterClazzWorks(List<ClazzStatus> clazzStatuses) {
        return filterObjects(clazzStatuses, CLAZZWORK, ClazzWork.class);
    }

    public static List<HomeWork> filterHomeWorks(List<ClazzStatus> clazzStatuses) {
        return filterObjects(clazzStatuses, HOMEWORK, HomeWork.class);
    }

    /**
     * The ids of the homeworks among the statuses.
     */
    public static List<String> getHomeworkIdsByClazzStatusList(List<ClazzStatus> clazzStatuses) {
        List<String> ids = new java.util.ArrayList<>();
        // Reads itemId rather than the attached object, so this works before objects are set.
        for (ClazzStatus status : filterByItemType(clazzStatuses, HOMEWORK)) {
            ids.add(status.getItemId());
        }
        return ids;
    }

    /**
     * The statuses from the start time on (their sort time not before it). A start that is not a
     * date keeps every status.
     */
    public static List<ClazzStatus> inflateStatusByStartTime(List<ClazzStatus> clazzStatuses, String startTime) {
        // Always returns a new list; a null input gives an empty one.
        List<ClazzStatus> result = new java.util.ArrayList<>();
        if (clazzStatuses == null) {
            return result;
        }
        DateTime start;
        try {
            start = AxtDateTimeUtils.getDateWithTime(startTime);
        } catch (RuntimeException e) {
            result.addAll(clazzStatuses);
            return result;
        }
        for (ClazzStatus status : clazzStatuses) {
            // Statuses with no sort time, or with one that fails to parse, are kept. So are those
            // exactly at the start, because only isBefore drops an entry.
            try {
                if (status.getSortTime() == null
                        || !AxtDateTimeUtils.getDateWithTime(status.getSortTime()).isBefore(start)) {
                    result.add(status);
                }
            } catch (RuntimeException e) {
                result.add(status);
            }
        }
        return result;
    }

    /**
     * A homework status whose homework is scheduled for later publishing.
     */
    public boolean isScheduledHomework() {
        return HOMEWORK.equals(itemType) && object instanceof HomeWork && ((HomeWork) object).isScheduledHomework();
    }
}
