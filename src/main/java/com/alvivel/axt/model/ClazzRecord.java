/*
 * Model object for a ClazzRecord, stored in the AXTClazzRecord table through ORMLite field
 * annotations and serialized through Gson annotations plus the ExposeSkip, ExtractFrom and
 * ExposeMethodResult markers. Its lifecycle is a status code from ClazzRecordStatus, read and
 * written with getStatus and setStatus. A separate in-memory isChanged flag records edits made
 * through setDesc, setDuration, the attendance toggles and resource changes. Photo and voice lists
 * are merged with entries held under PHOTO_RESOURCE_KEY and VOICE_RESOURCE_KEY in compareResult.
 * Those merged lists drive the upload id lists, the not-yet-uploaded lists and the remaining photo
 * capacity, while AttendenceRecord entries drive the attended, absent and missing-info queries.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.android.lib.model.persister.SerializableCollectionsType;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExposeSkip;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.EmojiMapUtil;
import com.github.julman99.gsonfire.annotations.ExposeMethodResult;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(collectionRootKey = "clazzroom_records", rootKey = "clazzroom_record")
@DatabaseTable(tableName = "AXTClazzRecord")
public class ClazzRecord extends DraftBox implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These names match the column names declared below; isModify also looks up FIELD_TITLE and
     * FIELD_DESC as keys of compareResult, so a rename affects both uses.
     */
    public static final String FIELD_DURATION = "duration";
    public static final String FIELD_IS_DRAFT = "is_draft";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_PUBLISHED_AT = "published_at";

    public static final String FIELD_CONTENT = "content";

    //日记新crud add fields
    public static final String FIELD_SORT_ORDER = "sort_order";
    public static final String FIELD_STARTED_AT = "started_at";
    public static final String FIELD_PHOTO_RESOURCES = "photo_resources";
    public static final String FIELD_VOICE_RESOUCES = "voice_resources";
    public static final String FIELD_FAV_RESOURCE_IDS = "fav_resource_ids";
    public static final String FIELD_DESC = "desc";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_PUBLISHED_TEACHER_ID = "published_teacher_id";
    public static final String FIELD_PUBLISHED_TEACHER_NAME = "published_teacher_name";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_EVALUATION_STATISTICS = "evaluation_statistics";
    public static final String FIELD_EVALUATIONS = "evaluations";
    public static final String FIELD_SHOW_ATTENDENCE = "show_attendence";

    // compareResult 中照片和语音的键
    public static final String PHOTO_RESOURCE_KEY = "photoResources";
    /**
     * getCompareResultList reads these two keys; the value under each may be a list of Resource
     * objects or a list of other objects that Resource.mapToResourse converts.
     */
    public static final String VOICE_RESOURCE_KEY = "voiceResources";

    //每次日记最多添加照片数量
    public static final int TOTLE_PHOTO_LIMIT = 9;

    /**
     * Codes 51 to 56 are compared with getStatus by isPublished, isModifiedAndUnsynced, isDeleted
     * and isRemoteDeleted; only LOCAL_UPDATED and DELETED are written here, through
     * setModifiedAndUnsynced and setDeleted.
     */
    public interface ClazzRecordStatus {
        int UNPUBLISHED = 51;        //日记的状态: 未发布

        int PUBLISHED = 52;          //日记的状态: 已经成功发布

        int DELETED = 53;            //日记的状态: 本地删除状态

        int REMOTE_DELETED = 54;     //日记的状态: 发布后删除状态

        int LOCAL_UPDATED = 55;      //日记的状态: 本地更新状态

        int UNUPLOAD = 56; //日记的状态: 未提交
    }

    //日记的服务器ID
    @DatabaseField(columnName = "id", dataType = DataType.STRING, id = true)
    private String id;

    //日记的创建者（班级）
    @SerializedName("clazz_id")
    @DatabaseField(columnName ="clazz_id", dataType = DataType.STRING, index = true)
    private String clazzId;

    //日记的详情
    @DatabaseField(columnName = "content", dataType = DataType.STRING)
    private String content;

    @SerializedName("comment_ids")
    @ExtractFrom(classType = Comment.class, fromKey = "comments", toProperty = "comments")
    @DatabaseField(columnName = "comment_ids", persisterClass = AnyJsonType.class)
    private List<String> commentIds;

    private List<Comment> comments;

    //日记的考勤人员ID
    @SerializedName("clazz_attendence_ids")
    @DatabaseField(columnName = "clazz_attendence_ids", persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = AttendenceRecord.class, fromKey = "clazz_attendences", toProperty = "clazzAttendences")
    private List<String> clazzAttendenceIds;

    //日记发布的时间
    @SerializedName("published_at")
    @DatabaseField(columnName = "published_at", dataType = DataType.STRING)
    private String publishedAt;

    //日记可见状态，表明是否是草稿
    @DatabaseField(columnName = "is_draft",dataType = DataType.BOOLEAN)
    private boolean isDraft;

    @ExposeSkip
    public int type;

    @DatabaseField(columnName = "duration", dataType = DataType.INTEGER)
    private int duration;

    /**
     * start_time has no column and is separate from startedAt: getStartTime and setStartTime use
     * start_time, while getStartAt and setStartedAt use startedAt.
     */
    public String start_time;

    public List<EvaluationVO> getEvaluationVOList() {
        return evaluationVOList;
    }

    public void setEvaluationVOList(List<EvaluationVO> evaluationVOList) {
        this.evaluationVOList = evaluationVOList;
    }

    //日记新crud add fields
    @SerializedName("sort_order")
    @DatabaseField(columnName = "sort_order", dataType = DataType.INTEGER)
    private int sortOrder = -1000000;

    /**
     * Sorts the given list in place by id with String.compareTo, so ordering is lexicographic: ids
     * "10", "9", "100" become "10", "100", "9". The same list object is returned, and a null or
     * empty list comes back untouched.
     */
    public static List<FavResource> sortFavResources(List<FavResource> favResources) {
        if(CollectionUtils.isNotEmpty(favResources)) {
            Collections.sort(favResources, new Comparator<FavResource>() {
                @Override
                public int compare(FavResource lhs, FavResource rhs) {
                    return lhs.getId().compareTo(rhs.getId());
                }
            });
        }
        return favResources;
    }
    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Persisted as a whole collection through SerializableCollectionsType and replaced by an empty
     * list in getPhotoResources when null, while photoResourceIds below have no column.
     */
    @SerializedName("photo_resources")
    @ExposeSkip
    @DatabaseField(columnName = "photo_resources", persisterClass = SerializableCollectionsType.class)
    private List<Resource> photoResources;

    @ExposeSkip
    @SerializedName("voice_resources")
    @DatabaseField(columnName = "voice_resources", persisterClass = SerializableCollectionsType.class)
    private List<Resource> voiceResources;

    @SerializedName("voice_resource_ids")
    @ExtractFrom(classType = Resource.class, fromKey = "voice_resources", toProperty = "voiceResources")
    private List<String> voiceResourceIds;

    @SerializedName("photo_resource_ids")
    @ExtractFrom(classType = Resource.class, fromKey = "photo_resources", toProperty = "photoResources")
    private List<String> photoResourceIds;

    @SerializedName("fav_resource_ids")
    @ExtractFrom(classType = FavResource.class, fromKey = "fav_resources", toProperty = "favResources")
    @DatabaseField(columnName = "fav_resource_ids", persisterClass = AnyJsonType.class)
    private List<String> favResourceIds;

    @SerializedName("course_id")
    @DatabaseField(columnName = "course_id", dataType = DataType.STRING)
    private String courseId;

    @SerializedName("evaluation_statistics")
    @DatabaseField(columnName = "evaluation_statistics", dataType = DataType.STRING)
    private String evaluationStatistics;

    @SerializedName("evaluations")
    @DatabaseField(columnName = "evaluations", persisterClass = AnyJsonType.class)
    private List<EvaluationVO> evaluationVOList;


    private List<FavResource> favResources;//冗余字段 用于存储favResources详情数据

    @ExtractFrom(classType = Teacher.class, fromKey = "teachers", toProperty = "publishTeacher")
    @SerializedName("teacher_id")
    @DatabaseField(columnName = "published_teacher_id", dataType = DataType.STRING)
    //日记的老师ID
    private String publishedTeacherId;

    @SerializedName("published_teacher_name")
    @DatabaseField(columnName = "published_teacher_name", dataType = DataType.STRING)
    //日记的老师姓名
    private String publishedTeacherName;



    @DatabaseField(columnName = "desc", dataType = DataType.STRING)
    private String desc;

    @DatabaseField(columnName = "title", dataType = DataType.STRING)
    private String title;

    @SerializedName("started_at")
    @DatabaseField(columnName = "started_at", dataType = DataType.STRING)
    private String startedAt;


    /**
     * The JSON key is nil, while the table column is show_attendence.
     */
    @SerializedName("nil")
    @DatabaseField(columnName = "show_attendence", dataType = DataType.BOOLEAN)
    protected boolean showAttendence;

    /**
     * May be null; isModify and getFromCompareResult check for that first. isModify looks for
     * title and desc keys, getCompareResultList for photoResources and voiceResources.
     */
    @ExposeSkip
    private Map<Object, Object> compareResult;
    @ExposeSkip
    private List<AttendenceRecord> clazzAttendences;

    @ExposeSkip
    private int emojiCount;//emoji数量

    @SerializedName("operation_status")
    private int operationStatus;//操作状态

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operation_status) {
        this.operationStatus = operation_status;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }

    /**
     * Dirty flag with no column. It is set by setDesc, setDuration, deletePhotos, presence,
     * absence and addResource when change is true, and cleared only by unsetChange; setters such
     * as setTitle and addPhotoResource leave it alone.
     */
    @ExposeSkip
    private boolean isChanged = false;

    //设置日记内容或状态被改变
    public void setChange() {
        isChanged = true;
    }

    //设置日记内容或状态未被改变
    public void unsetChange() {
        isChanged = false;
    }

    public boolean isChanged() {
        return isChanged;
    }
    public List<String> getCommentIds() {
        return commentIds;
    }

    public void setCommentIds(List<String> commentIds) {
        this.commentIds = commentIds;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public boolean isDraft() {
        return isDraft;
    }
    public void setDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public boolean isPublished() {
        return (getStatus() == ClazzRecordStatus.PUBLISHED);
    }

    //日记本地更新过了，并且更新过的数据没有上传
    public void setModifiedAndUnsynced() {
        setStatus(ClazzRecordStatus.LOCAL_UPDATED);
    }

    //检查是否是本地更过了，但未同步数据
    public boolean isModifiedAndUnsynced() {
        return (getStatus() == ClazzRecordStatus.LOCAL_UPDATED);
    }

    public boolean isDeleted() {
        return (getStatus() == ClazzRecordStatus.DELETED);
    }

    public void setDeleted() {
        setStatus(ClazzRecordStatus.DELETED);
    }

    public boolean isRemoteDeleted() {
        return (getStatus() == ClazzRecordStatus.REMOTE_DELETED);
    }
    @Override
    public String getStartAt() {
        return startedAt;
    }

    /**
     * Passes startedAt to AxtDateTimeUtils.getDateByDateTime; start_time is not consulted.
     */
    public String getStartAtNoTime() {
        return AxtDateTimeUtils.getDateByDateTime(startedAt);
    }

    /**
     * Returns the stored desc after EmojiMapUtil.replaceCheatSheetEmojis; getModelDesc returns the
     * stored text without this step.
     */
    public String getDesc() {
        return EmojiMapUtil.replaceCheatSheetEmojis(desc);
    }

    /**
     * Stores the result of EmojiMapUtil.replaceUnicodeEmojis rather than the raw text and marks
     * the record changed; setModelDesc stores raw text and leaves the flag unset.
     */
    public void setDesc(String desc) {
        this.desc = EmojiMapUtil.replaceUnicodeEmojis(desc);
        setChange();
    }
    public String getEvaluationStatistics() {
        return evaluationStatistics;
    }

    public void setEvaluationStatistics(String evaluationStatistics) {
        this.evaluationStatistics = evaluationStatistics;
    }

    /**
     * Adds nothing to the parent's behavior.
     */
    @Override
    public void prepareForDraft() {
        super.prepareForDraft();
    }
    @Override
    public String getId() {
        return id;
    }
    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Has a side effect: a non-empty numeric id is parsed and written into sortOrder, so id "42"
     * makes this and later getSortOrder calls return 42. With an empty or non-numeric id the
     * stored value, -1000000 by default, is returned.
     */
    public int getSortOder() {
        if (!Validator.isEmpty(this.id) && Validator.isNumber(this.id)) {
            sortOrder = Integer.parseInt(this.id);
        }
        return sortOrder;
    }




    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns the value just set and marks the record changed; setModelDuration writes the same
     * field without the flag.
     */
    public int setDuration(int duration) {
        this.duration = duration;
        setChange();
        return this.duration;
    }

    // 日记中添加照片，同时用照片的地址信息做照片ID
    public List<Resource> addPhotos(List<String> pathList) {
        List<Resource> result = new ArrayList<Resource>();
        for (String path : pathList) {
            Resource resource = new Resource();
            //图片的ID保存图片的地址
            resource.setPathInfo(path);
            result.add(resource);
            addPhotoResource(resource);
        }
        return result;
    }

    /**
     * Sorts the favResources field itself, not a copy; see sortFavResources for the ordering.
     */
    public List<FavResource> sortFavResourcesById() {
        return sortFavResources(this.favResources);
    }
    // 日记中删除一张照片
    public void deletePhotos(Resource deletePhotoId) {
        List<Resource> oldPhotoList = new CopyOnWriteArrayList<Resource>(getPhotoResources());
        for (Resource id : oldPhotoList) {
            if (id.equals(deletePhotoId)) {
                oldPhotoList.remove(id);
            }
        }
        getPhotoResources().clear();
        getPhotoResources().addAll(oldPhotoList);
        setChange();
    }

    /**
     * Appends first, then removes the first element equal to oldResource and reports whether one
     * was found. The replacement lands at the end, not in oldResource's slot: [a, b] with a
     * replaced by c becomes [b, c]. If resource equals oldResource, the earlier copy is the one
     * removed.
     */
    public boolean addPhotoResource(Resource resource, Resource oldResource) {
        addPhotoResource(resource);
        return removePhotoResource(oldResource);
    }

    private boolean removePhotoResource(Resource oldResource) {
        return getPhotoResources().remove(oldResource);
    }
    /**
     * Plain append with no duplicate check and no change flag, unlike addVoicesResource.
     */
    public void addPhotoResource(Resource resource) {
        getPhotoResources().add(resource);
    }
    /**
     * Goes through addResource with change true: an equal voice already present is moved to the
     * end as the new instance, and only a voice not yet present sets the change flag.
     */
    public void addVoicesResource(Resource resource) {
        addResource(getVoiceResources(),resource);
    }
    /**
     * Never returns null: a null field, including one set through setVoiceResources(null), is
     * replaced by a new empty list stored back into the field.
     */
    public List<Resource> getVoiceResources() {
        if (voiceResources == null) {
            voiceResources = new ArrayList<Resource>();
        }
        return voiceResources;
    }

    public void setVoiceResources(List<Resource> voiceResources) {
        this.voiceResources = voiceResources;
    }

    /**
     * set attendence status to "attended"<br>
     * call when presence button position pressed
     *
     * @param passportId
     */
    public void presence(String passportId) {
        // Every record with a matching passport id is updated and marks the record changed; an
        // unknown id changes nothing.
        for (AttendenceRecord attendenceRecord: getClazzAttendences()) {
           if (attendenceRecord.getPassportId().equals(passportId)) {
                attendenceRecord.setAttended(true);
                setChange();
            }
        }
    }

    /**
     * set attendence status to "unattended"<br>
     * call when absence button position pressed
     *
     * @param passportId
     */
    public void absence(String passportId) {
        // Same matching as presence; with no match the change flag stays as it was.
        for (AttendenceRecord attendenceRecord: getClazzAttendences()) {
            if (attendenceRecord.getPassportId().equals(passportId)) {
                attendenceRecord.setAttended(false);
                setChange();
            }
        }
    }

    /**
     * @return photos which have not been uploaded to server
     */
    public List<Resource> getUnploadPhotos() {
        // Draws from the merged list of getAllPhotoResources, so local photos held in
        // compareResult count too.
        return getUnploadResource(getAllPhotoResources());
    }

    /**
     * @return voices which have not been uploaded to server
     */
    public List<Resource> getUnploadVoice() {
        return getUnploadResource(getAllVoiceResources());
    }

    /**
     * Keeps resources whose isLocal is true, in order, dropping later entries equal to an earlier
     * one.
     */
    private List<Resource> getUnploadResource(List<Resource> resources) {
        List<Resource> result = new ArrayList<Resource>();
        for (Resource resource : resources) {
            if (resource.isLocal()) {
                if (result.contains(resource) == false) {
                    result.add(resource);
                }
            }
        }
        return result;
    }

    /**
     * Serialized as voices; built from the merged voice list, keeping ids of resources that are
     * not local, duplicates included.
     */
    @ExposeMethodResult("voices")
    public List<String> getVoices() {
        return getUploadResourceIds(getAllVoiceResources());
    }

    /**
     * Delegates to getAttendenceStudentsPids, which appends into the stored attended_students list
     * and returns that list itself.
     */
    public List<String> getAttendedStudentsPids() {
        return getAttendenceStudentsPids();
    }

    @ExposeMethodResult("photos")
    public List<String> getPhotos() {
        return getUploadResourceIds(getAllPhotoResources());
    }

    /**
     * Opposite filter to getUnploadResource: only resources whose isLocal is false contribute
     * their id, with no deduplication.
     */
    private List<String> getUploadResourceIds(List<Resource> resources) {
        List<String> result = new ArrayList<String>();
        for (Resource resource : resources) {
            if (resource.isLocal() == false) {
                result.add(resource.getId());
            }
        }
        return result;
    }

    public List<Resource> getPhotoResources() {
        if (photoResources == null) {
            photoResources = new ArrayList<Resource>();
        }
        return photoResources;
    }

    public void setPhotoResources(List<Resource> photoResources) {
        this.photoResources = photoResources;
    }

    /**
     * Returns a new LinkedList, so changing it leaves photoResources intact. Each compareResult
     * photo goes through addResource with change false: an equal element is moved to the end as
     * the compareResult instance, otherwise it is appended. Example: photos [a, b] and
     * compareResult photos [b2, c], b2 equal to b, give [a, b2, c].
     */
    public List<Resource> getAllPhotoResources() {
        LinkedList<Resource> resources = new LinkedList<Resource>(getPhotoResources());
        List<Resource> compareResults = getCompareResultPhotos();
        for (Resource compareResource : compareResults) {
            addResource(resources, compareResource, false);
        }
        return resources;
    }

    /**
     * Same merge as getAllPhotoResources, applied to voiceResources and the voice entries of
     * compareResult.
     */
    public List<Resource> getAllVoiceResources() {
        LinkedList<Resource> resources = new LinkedList<Resource>(getVoiceResources());
        List<Resource> compareResults = getCompareResultVoices();
        for (Resource compareResource : compareResults) {
            addResource(resources, compareResource, false);
        }
        return resources;
    }

    /**
     * Remove-then-add: remove drops the first equal element, so the given instance always ends up
     * last. The change flag is set only when no equal element was present and change is true.
     */
    private List<Resource> addResource(List<Resource> resources, Resource resource, boolean change) {
        boolean contains = (resources.contains(resource));
        if (contains) {
            resources.remove(resource);
        } else {
            if (change) {
                setChange();
            }
        }
        resources.add(resource);
        return resources;
    }

    /**
     * Overload used for edits, so a newly added element always sets the change flag.
     */
    private List<Resource> addResource(List<Resource> resources, Resource resource) {
        return addResource(resources, resource, true);
    }

    private List<Resource> getCompareResultPhotos() {
        return getCompareResultList(PHOTO_RESOURCE_KEY);
    }

    private List<Resource> getCompareResultVoices() {
        return getCompareResultList(VOICE_RESOURCE_KEY);
    }

    /**
     * Looks only at the first element: a Resource there means the stored list itself is returned,
     * unchecked; anything else sends the whole list through Resource.mapToResourse. A missing key,
     * a non-list value, an empty list or a null first element all give a new empty list.
     */
    private List<Resource> getCompareResultList(String key) {
        Object obj = getFromCompareResult(key);

        if (obj != null && obj instanceof List<?>) {
            List list = (List) obj;
            // 以第一个元素判断列表是否已是 Resource 类型
            Object resourceObject = list.isEmpty() ? null : list.get(0);
            if (resourceObject != null) {
                if (resourceObject instanceof Resource) {
                    return (List<Resource>) list;
                } else {
                    return Resource.mapToResourse(list);
                }
            }
        }
        return new ArrayList<Resource>();
    }

    /**
     * Returns null both when compareResult is null or lacks the key and when the key maps to null.
     */
    private Object getFromCompareResult(String key) {
        if (compareResult != null && compareResult.containsKey(key)) {
            return compareResult.get(key);
        }
        return null;
    }

    /**
     * Filled from JSON key attended_students; getAttendenceIds also publishes a method result
     * under that name.
     */
    @SerializedName("attended_students")
    private List<String> attended_students;
    /**
     * Creates and stores an empty list when null, so the result is never null and is the live
     * field.
     */
    public List<String> getAttendedStudentids() {
        if (attended_students == null) {
            attended_students = new ArrayList<String>();
        }
        return attended_students;
    }

    /**
     * Adds the passport id of every attended record to the list from getAttendedStudentids, which
     * is the attended_students field itself, so ids already there stay and new ones follow them.
     */
    protected List<String> getAttendenceStudentsPids() {
        List<String> attendenceStudents = getAttendedStudentids();
        for (AttendenceRecord attendenceRecord : getClazzAttendences()) {
            if (attendenceRecord.isAttended()) {
                attendenceStudents.add(attendenceRecord.getPassportId());
            }
        }
        return attendenceStudents;
    }

    // 得到这个日记的照片数量
    public int getPhotoSize() {
        // Counts photoResources only; leftPhotoCapacity counts the merged list including
        // compareResult photos.
        return getPhotoResources().size();
    }

    /**
     * A remote-deleted record always counts as modified. Otherwise only title or desc keys in
     * compareResult count; photo and voice keys alone return false, as does a null or empty map.
     */
    public boolean isModify() {
        if (isRemoteDeleted()) {
            return true;
        } else if (compareResult != null && !compareResult.isEmpty()) {
            return compareResult.containsKey(FIELD_TITLE) || compareResult.containsKey(FIELD_DESC);
        }
        return false;
    }

    // 获得发布者的名称
    public String getPublisherName() {
        // Three cases in order: an empty name gives the app_name_teacher string, a
        // publishedTeacherId equal to the current user's teacher id gives the me string, and
        // anything else the stored name.
        if (Validator.isEmpty(publishedTeacherName)) {
            return getContext().getString(R.string.app_name_teacher);
        } else if (publishedTeacherId.equals(User.getTecherId(AxtApplication.getUserID()))) {
            return getContext().getString(R.string.me);
        } else {
            return publishedTeacherName;
        }
    }
    private Teacher publishTeacher;

    public Teacher getPublishTeacher() {
        return publishTeacher;
    }

    public void setPublishTeacher(Teacher publishTeacher) {
        this.publishTeacher = publishTeacher;
    }


    /**
     * Counts records whose isAttended is true; getAbsentCount subtracts this from the total, so 30
     * records with 27 attended give 3 absent, the same figure getNoAttendenceCount counts
     * directly.
     */
    public int getAttendanceCount() {
        int attendenceCount = 0;
        for (AttendenceRecord attendenceRecrod : getClazzAttendences()) {
            if (attendenceRecrod.isAttended()) {
                attendenceCount += 1;
            }
        }
        return attendenceCount;
    }

    public int getAbsentCount() {
        return getClazzAttendences().size() - getAttendanceCount();
    }

    // 日记中还能添加的照片数量
    public int leftPhotoCapacity() {
        // The limit of 9 minus the merged photo count, so compareResult photos use capacity too; 7
        // photos plus 3 new ones from compareResult give -1, so the result can be negative.
        return TOTLE_PHOTO_LIMIT - getAllPhotoResources().size();
    }

    /**
     * Writes duration without setting the change flag, unlike setDuration.
     */
    public void setModelDuration(int duration) {
        this.duration = duration;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPublishedTeacherId() {
        return publishedTeacherId;
    }

    public void setPublishedTeacherId(String publishedTeacherId) {
        this.publishedTeacherId = publishedTeacherId;
    }

    public String getPublishedTeacherName() {
        return publishedTeacherName;
    }

    public void setPublishedTeacherName(String publishedTeacherName) {
        this.publishedTeacherName = publishedTeacherName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<AttendenceRecord> getClazzAttendences() {
        if (clazzAttendences == null) {
            clazzAttendences = new ArrayList<AttendenceRecord>();
        }
        return clazzAttendences;
    }

    public void setClazzAttendences(List<AttendenceRecord> clazzAttendences) {
        this.clazzAttendences = clazzAttendences;
    }

    /**
     * Collects passport ids of records whose isLackInfo is true, in list order; empty when none.
     */
    public List<String> getLackInfoAttdencePids() {
        List<String> attdenceIds = Lists.newArrayList();
        for(AttendenceRecord attendenceRecord : getClazzAttendences()){
            if(attendenceRecord.isLackInfo()){
                attdenceIds.add(attendenceRecord.getPassportId());
            }
        }
        return attdenceIds;
    }

    /**
     * Updates only the first record whose passport id matches the student's and returns it;
     * returns null when no record matches.
     */
    public AttendenceRecord updateClazzAttendence(Student student) {
        for(AttendenceRecord attendenceRecord : getClazzAttendences()){
            if(attendenceRecord.getPassportId().equals(student.getPassportId())){
                attendenceRecord.setInfoByStudent(student);
                return attendenceRecord;
            }
        }
        return null;
    }

    /**
     * Replaces the whole list rather than merging. Each record takes the current id as its record
     * id, so id must be set before this call, and gets its own id from AxtUtil.getRandomUUID.
     */
    public void createLocalRecordAttendenceByStudents(List<Student> students) {
        clazzAttendences = new ArrayList<AttendenceRecord>();
        for(Student student : students){
            AttendenceRecord attendenceRecord = new AttendenceRecord();
            attendenceRecord.setInfoByStudent(student, true);
            attendenceRecord.setRecordId(id);
            attendenceRecord.setId(AxtUtil.getRandomUUID());
            clazzAttendences.add(attendenceRecord);
        }
    }

    /**
     * Counts records with isAttended false, the same figure as getAbsentCount.
     */
    public int getNoAttendenceCount() {
        int count = 0 ;
        for(AttendenceRecord attendenceRecord : getClazzAttendences()){
            if(!attendenceRecord.isAttended()){
                count ++ ;
            }
        }
        return count;
    }

    @ExposeMethodResult("attended_students")
    public List<String> getAttendenceIds(){
        List<String> ids = new ArrayList<>();
        for(AttendenceRecord  record : getClazzAttendences()){
            if(record.isAttended()){
                ids.add(record.getPassportId());
            }
        }
        return CollectionUtils.isNotEmpty(ids)? ids : null;
    }

    public Map<Object, Object> getCompareResult() {
        return compareResult;
    }

    public void setCompareResult(Map<Object, Object> compareResult) {
        this.compareResult = compareResult;
    }

    public String getModelPublishedAt() {
        return publishedAt;
    }

    /**
     * Returns the live list from getPhotoResources, never null.
     */
    public List<Resource> getModelPhotoResources() {
        return getPhotoResources();
    }

    public List<Resource> getModelVoiceResources() {
        return getVoiceResources();
    }

    /**
     * Raw stored desc, skipping the emoji conversion done in getDesc.
     */
    public String getModelDesc() {
        return desc;
    }

    public void setModelDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getVoiceResourceIds() {
        return voiceResourceIds;
    }

    public void setVoiceResourceIds(List<String> voiceResourceIds) {
        this.voiceResourceIds = voiceResourceIds;
    }

    public List<String> getPhotoResourceIds() {
        return photoResourceIds;
    }

    public void setPhotoResourceIds(List<String> photoResourceIds) {
        this.photoResourceIds = photoResourceIds;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFavResourceIds() {
        return favResourceIds;
    }

    public void setFavResourceIds(List<String> favResourceIds) {
        this.favResourceIds = favResourceIds;
    }

    public List<FavResource> getFavResources() {
        return favResources;
    }

    public void setFavResources(List<FavResource> favResources) {
        this.favResources = favResources;
    }

    public boolean isPublishByCurrentUser() {
        // equals is called on the current role id, so a null publishedTeacherId yields false as
        // long as that role id is non-null.
        return AxtApplication.getCurrentUserRoleId().equals(this.getPublishedTeacherId());
    }

    /**
     * Picks the first non-empty part in this order: desc, photos, voices, title, content,
     * startedAt, attendance records, evaluations; otherwise a single space. desc is read raw and
     * must be non-blank, while title and content need only be non-empty. Example: empty desc and
     * two photos give the pic_with_square_brakcet string.
     */
    public String getDraftClazzRecordContent() {
        if(StringUtils.isNotBlank(desc)){
            return desc;
        }
        else if(CollectionUtils.isNotEmpty(photoResources)){
            return getContext().getString(R.string.pic_with_square_brakcet);
        }
        else if(CollectionUtils.isNotEmpty(voiceResources)){
            return getContext().getString(R.string.voice_with_square_brakcet);
        }
        else if(StringUtils.isNotEmpty(title)){
            return String.format(getContext().getString(R.string.clazz_title_with_content), title);
        }
        else if(StringUtils.isNotEmpty(content)){
           return String.format(getContext().getString(R.string.clazz_content_with_content), content);
        }
        else if(StringUtils.isNotEmpty(startedAt)){
            return String.format(getContext().getString(R.string.clazz_start_time_with_content), AxtDateTimeUtils.getYMD(startedAt));
        }
        else if(CollectionUtils.isNotEmpty(clazzAttendences)){
            return getContext().getString(R.string.attendence_record);
        }
        else if(CollectionUtils.isNotEmpty(evaluationVOList)){
            return getContext().getString(R.string.student_evaluation);
        }
        return " ";
    }

    /**
     * Returns false as soon as any photo or voice is null, has a blank id or an id ending in mock;
     * with both lists empty it returns true.
     */
    public boolean hasRemotePhotosAndVoices() {
        if(CollectionUtils.isNotEmpty(this.getPhotoResources())){
            for(Resource resource : this.getPhotoResources()){
                if(resource !=null && !StringUtils.isBlank(resource.getId()) && !resource.getId().endsWith("mock")){
                    continue;
                }
                else {
                    return false;
                }
            }
        }

        if(CollectionUtils.isNotEmpty(this.getVoiceResources())){
            for(Resource resource : this.getVoiceResources()){
                if(resource !=null && !StringUtils.isBlank(resource.getId()) && !resource.getId().endsWith("mock")){
                    continue;
                }
                else {
                    return false;
                }
            }
        }

        return true;

    }


    public boolean isShowAttendence() {
        return showAttendence;
    }

    public void setShowAttendence(boolean showAttendence) {
        this.showAttendence = showAttendence;
    }

    /**
     * Builds one EvaluationVO per non-zero score. positionIdMap maps dimension position to id, a
     * later dimension winning on a repeated position. Entries are read by index with getEntry, key
     * passport id, value position to score. Example: {"p1": {1: 3, 2: 0}} with a dimension at
     * position 1 whose id is "d1" yields one item (p1, 1, d1, 3); a position with no dimension
     * gets a null id.
     */
    public static void setEvaluationsToRecord(ClazzRecord clazzRecord, AxtLinkedHashMap<String, Map<Integer, Integer>> evaluationAxtMap, List<EvaluationDimension> evaluationPositions) {
        List<EvaluationVO> evaluationItemVOList = new ArrayList<EvaluationVO>();  //{position : Integer, score : Integer, id : (evaluationPosition_id), passportId : String }
        Map<Integer, String> positionIdMap = new HashMap<Integer, String>();  // { position : id }
        if(CollectionUtils.isNotEmpty(evaluationPositions) && evaluationAxtMap != null){
            for(EvaluationDimension evaluationPosition : evaluationPositions){
                positionIdMap.put(evaluationPosition.getPosition(), evaluationPosition.getId());
            }

            if(!evaluationAxtMap.isEmpty()){
                for(int i = 0; i< evaluationAxtMap.size(); i++){
                    String passportId = evaluationAxtMap.getEntry(i).getKey();
                    Map<Integer, Integer> positionValues = evaluationAxtMap.getEntry(i).getValue();
                    for(Integer position : positionValues.keySet()){
                        if(positionValues.get(position) != 0){
                            EvaluationVO evaluationItemVO = new EvaluationVO();
                            evaluationItemVO.setPassportId(passportId);
                            evaluationItemVO.setPosition(position);
                            evaluationItemVO.setId(positionIdMap.get(position));
                            evaluationItemVO.setScore(positionValues.get(position));
                            evaluationItemVOList.add(evaluationItemVO);
                        }
                    }
                }
            }
        }
        // The list is replaced only when something was built; with no dimensions, a null or empty
        // map, or only zero scores, the record's existing evaluations stay.
        if(CollectionUtils.isNotEmpty(evaluationItemVOList)){
            clazzRecord.setEvaluationVOList(evaluationItemVOList);
        }
    }

    /**
     * No column; an in-memory flag used only through the two accessors below.
     */
    private boolean isExpandableState = false;

    public boolean isExpandableState() {
        return isExpandableState;
    }

    public void setExpandableState(boolean expandableState) {
        isExpandableState = expandableState;
    }

    /**
     * The stored id list as loaded; may be null, unlike getClazzAttendences.
     */
    public List<String> getClazzAttendenceIds() {
        return clazzAttendenceIds;
    }
}
