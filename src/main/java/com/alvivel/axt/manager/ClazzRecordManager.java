/*
 * Reads and writes class records together with their attendance, comments, resources, favourites
 * and fans, plus draft status entries. Reading by class runs one batch task that queries records
 * that are neither deleted nor drafts, in descending id order. The task fills each record with its
 * teacher, its comments with their commenters, and its favourites with fans, and emoji counts are
 * merged in afterwards. Attendance is rebuilt from the class's current students. Saving writes the
 * record before its resources, comments, attendance and favourites, and drafts pair a record with
 * a status entry that shares its id and class.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.kibana.model.CrashKibanaLogEvent;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.AttendenceRecord;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.EvaluationVO;
import com.alvivel.axt.model.Fan;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.RecordEmoji;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class ClazzRecordManager extends BaseManager<ClazzRecord, String> {
    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzManager.class);

    protected ClazzRecordManager(Class<ClazzRecord> cls) throws SQLException {
        super(cls);
    }

    public static ClazzRecordManager getInstance() {
        return (ClazzRecordManager) BaseManager.getInstance();
    }

    public void deleteRecordFromDB(String recordId) {
        deleteById(recordId);
    }

    public List<ClazzRecord> getByClazzIdWithEmojiCount(String classId) {
        List<ClazzRecord> clazzRecords = getForClazzId(classId);
        List<String> recordIds = Lists.newArrayList();
        for (ClazzRecord clazzRecord : clazzRecords) {
            recordIds.add(clazzRecord.getId());
        }
        // Emoji rows are fetched in one lookup over every record id; if several rows share a
        // record id, the last one in the list sets the count.
        List<RecordEmoji> recordEmojis = RecordEmojiManager.getInstance().getByRecordIds(recordIds);
        Map<String, Integer> emojiCountMap = Maps.newHashMap();
        for (RecordEmoji emoji : recordEmojis) {
            emojiCountMap.put(emoji.getRecordId(), emoji.getEmojiCount());
        }

        for (ClazzRecord clazzRecord : clazzRecords) {
            Integer emojiCount = emojiCountMap.get(clazzRecord.getId());
            // A record with no emoji row keeps whatever count it already held.
            if (emojiCount == null) {
                continue;
            }

            clazzRecord.setEmojiCount(emojiCount);
        }
        return clazzRecords;
    }

    public List<ClazzRecord> getForClazzId(
            final String clazzId) {
        List<ClazzRecord> records = new ArrayList<>();
        // The anonymous Callable cannot assign to a local variable, so it fills this final list,
        // and records copies it out after the batch finishes.
        final List<ClazzRecord> result = new ArrayList<>();
        try {
            callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    QueryBuilder<ClazzRecord, String> queryBuilder = queryBuilder();
                    // The filter keeps rows with a matching clazz_id, a status other than DELETED
                    // and is_draft false, sorted by id descending.
                    queryBuilder.where().eq("clazz_id", clazzId).and().ne("status", ClazzRecord.ClazzRecordStatus.DELETED).and().eq("is_draft", false);
                    queryBuilder.orderBy("id", false);
                    List<ClazzRecord> records = new ArrayList<>();
                    try {
                        records = queryBuilder.query();
                    } catch (Exception e) {
                        CrashKibanaLogEvent.create().setStackTrace(e).setName("query_clazz_record").send();
                    }
                    result.addAll(records);
                    CommenterManager
                            commentOwnerManager = CommenterManager.getInstance();
                    for (ClazzRecord record : result) {
                        // Each record needs separate lookups for its teacher, comments, each
                        // commenter and favourites; running them inside callBatchTasks groups
                        // these queries into one batch.
                        record.setPublishTeacher(TeacherManager.getInstance().queryForId(record.getPublishedTeacherId()));
                        // Comments are loaded only when the record lists comment ids, and
                        // commenters only when that lookup returned comments.
                        if (CollectionUtils.isNotEmpty(record.getCommentIds())) {
                            record.setComments(CommentManager.getInstance().queryForIds(record.getCommentIds()));
                            if (CollectionUtils.isNotEmpty(record.getComments())) {
                                for (Comment comment : record.getComments()) {
                                    comment.setCommenterEntity(commentOwnerManager.queryForId(comment.getCommenterIdWithType()));
                                }

                            }
                        }
                        getRecordRelatedFavResourceAndFan(record);
                    }
                    return null;
                }
            });
            records.addAll(result);
        } catch (SQLException e) {
            // A SQLException from the batch is rethrown unchecked, so callers need not declare it.
            throw new RuntimeException(e);
        }
        return records;
    }

    public ClazzRecord getClazzRecordById(String clazzRecordoId) {
        return queryForId(clazzRecordoId);
    }

    @Override
    public List<Dao.CreateOrUpdateStatus> createOrUpdateList(List<ClazzRecord> list) {
        List<Dao.CreateOrUpdateStatus> statuses = new ArrayList<>();
        for (ClazzRecord record : list) {
            statuses.add(createOrUpdate(record));
        }
        return statuses;
    }

    public ClazzRecord setAttendence(ClazzRecord clazzRecord) {
        // Uses the record's own class id; like the id-based form, it adds entries for students who
        // have none.
        return setAttendence(clazzRecord.getClazzId(), clazzRecord);
    }

    public ClazzRecord setAttendence(String clazzId, ClazzRecord clazzRecord) {
        Clazz clazz = com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().getWithStudents(clazzId);
        return setAttendence(clazz, clazzRecord, true);
    }

    public ClazzRecord setAttendenceInsideRecord(ClazzRecord clazzRecord) {
        Clazz clazz = com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().getWithStudents(clazzRecord.getClazzId());
        return setAttendence(clazz, clazzRecord, false);
    }

    public ClazzRecord setAttendenceInsideRecordOfParent(ClazzRecord clazzRecord, Clazz clazz) {
        return setAttendence(clazz, clazzRecord, false);
    }

    public List<ClazzRecord> setAttendence(String clazzId, List<ClazzRecord> clazzRecords) {
        Clazz clazz = com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().getWithStudents(clazzId);
        for (ClazzRecord clazzRecord : clazzRecords) {
            setAttendence(clazz, clazzRecord, true);
        }
        return clazzRecords;
    }

    /**
     * Rebuilds the record's attendance against the class roster. Every existing entry is first
     * marked quit, then each current student's entry is refreshed and marked not quit, and a
     * student without an entry gets a new attended one only when alwaysAdd is true. For example,
     * with entries for A and C and a roster of A and B, A is refreshed, C stays quit, and B is
     * added only when alwaysAdd is set.
     */
    private ClazzRecord setAttendence(Clazz clazz, ClazzRecord clazzRecord, boolean alwaysAdd) {
        HashMap<String, AttendenceRecord> attendenceMap = Maps.newHashMap();
        // 只显示在班级中的学生
        for (AttendenceRecord object : clazzRecord.getClazzAttendences()) {
            object.setQuit();
            // Entries are keyed by passport id, so two entries for one student collapse to the
            // later one.
            attendenceMap.put(object.getPassportId(), object);
        }
        Iterator<Student> iterator = clazz.getStudents().iterator();
        while (iterator.hasNext()) {
            Student student = iterator.next();
            AttendenceRecord record = attendenceMap.get(student.getPassportId());
            if (record == null) {
                if (alwaysAdd) {
                    record = new AttendenceRecord();
                    record.setPassportId(student.getPassportId());
                    record.setAttended(true);
                } else {
                    continue;
                }
            }
            record.setInfoByStudent(student);
            record.setNotQuit();
            attendenceMap.put(student.getPassportId(), record);
        }
        // Entries for students no longer in the class stay in the result, still marked quit, and
        // are sorted by the class's order.
        List<AttendenceRecord> moldeResult = new ArrayList<>(attendenceMap.values());
        clazzRecord.setClazzAttendences(com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().sortInClazz(clazz.getId(), moldeResult));
        // Passport ids the record reports as lacking info are looked up in one batch, and each
        // student found updates the matching attendance entry.
        List<String> lackStudentPids = clazzRecord.getLackInfoAttdencePids();
        if (!lackStudentPids.isEmpty()) {
            List<Student> studentWithLess = StudentManager.getInstance().getByPids(lackStudentPids);
            for (Student student : studentWithLess) {
                clazzRecord.updateClazzAttendence(student);
            }
        }
        return clazzRecord;
    }

    @Override
    public void updateRelated(ClazzRecord clazzRecord) {
        // Attendance is updated first, then the photo and voice resources combined into a single
        // list.
        updateRelated(clazzRecord.getClazzAttendences());
        updateRelated(Lists.newArrayList(Iterables.concat(clazzRecord.getPhotoResources(), clazzRecord.getVoiceResources())));
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzRecord> models) {
        // The returned lists come in a fixed order: photo and voice resources, then attendance,
        // then favourites.
        List<Persistable> photoResources = Lists.newArrayList();
        List<AttendenceRecord> attendenceList = Lists.newArrayList();
        List<FavResource> favResources = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(models)) {
            for (ClazzRecord model : models) {
                photoResources.addAll(model.getPhotoResources());
                photoResources.addAll(model.getVoiceResources());
                attendenceList.addAll(model.getClazzAttendences());

                for (ClazzRecord record : models) {
                    if (CollectionUtils.isNotEmpty(record.getClazzAttendences())) {
                        for (AttendenceRecord attendenceRecord : record.getClazzAttendences()) {
                            // Each attendance entry is stamped with its record's id and class id
                            // so the saved rows can be found by record_id, as the attendance
                            // manager's lookup does.
                            attendenceRecord.setRecordId(record.getId());
                            attendenceRecord.setClazzId(record.getClazzId());
                        }
                    }

                    attendenceList.addAll(record.getClazzAttendences());
                }

                if (CollectionUtils.isNotEmpty(model.getFavResources())) {
                    favResources.addAll(model.getFavResources());
                }
            }

        }

        List<List<? extends Persistable>> relatedEntities = Lists.newArrayList();
        relatedEntities.add(photoResources);
        relatedEntities.add(attendenceList);
        relatedEntities.add(favResources);
        return relatedEntities;
    }

    /**
     * 检查ClazzRecord是否有修改，或数据库中的记录已修改且未同步。
     */
    public boolean isClazzRecordChangedAndUnuploaded(ClazzRecord clazzRecord) {
        ClazzRecord localRecord = queryForId(clazzRecord.getId());
        // True when the incoming record has unsaved changes or the stored copy is flagged as
        // modified and not yet synced.
        return clazzRecord.isChanged() || localRecord.isModifiedAndUnsynced();
    }

    /**
     * 保存一个Clazz Record,包含有resource、attendence、favResource、comment数据
     */
    public void createOrUpdateWithRelationEntities(ClazzRecord clazzRecord) {
        // The record row is written first, then photo and voice resources, comments tied to the
        // class id, attendance, and finally favourites with their fans.
        createOrUpdate(clazzRecord);
        ResourceManager.getInstance().createOrUpdateResources(clazzRecord.getPhotoResources());
        ResourceManager.getInstance().createOrUpdateResources(clazzRecord.getVoiceResources());
        CommentManager.getInstance().createOrUpdateComments(clazzRecord.getComments(), clazzRecord.getClazzId());
        AttendenceRecordManager.getInstance().createOrUpdateList(clazzRecord.getClazzAttendences());
        saveRecordRelatedFavResourceAndFan(clazzRecord);
    }

    /**
     * 获取一条带有关联Comments的 ClazzRecord
     */
    public ClazzRecord getRecordWithRelationEntitiesById(String recordId) {
        ClazzRecord clazzRecord = getInstance().getClazzRecordById(recordId);
        if (clazzRecord != null) {
            // Stored comments with their related data replace the record's comments; an unknown id
            // returns null.
            clazzRecord.setComments(com.alvivel.axt.ext.app.data.local.CommentManager.getInstance().queryCommentsWithRelatedByRecordId(recordId));
        }
        return clazzRecord;
    }

    //删除一条记录和其对应的评论
    public void deleteClazzRecordAndRComment(String clazzRecodeId) {
        // Removes the record row, its comments by record_id, and the status entry of type
        // ClazzroomRecord that points to this record.
        deleteById(clazzRecodeId);
        CommentManager.getInstance().deleteAllEqualField("record_id", clazzRecodeId);
        ClazzStatusManager.getInstance().deleteClazzStatus("ClazzroomRecord", clazzRecodeId);
    }

    public void saveRecordAsDraft(ClazzRecord clazzRecord) {
        // The draft flag also keeps the record out of getForClazzId, and a new status entry with a
        // random id points at it.
        clazzRecord.setDraft(true);
        ClazzStatus clazzStatus = new ClazzStatus();
        clazzStatus.setItemId(clazzRecord.getId());
        clazzStatus.setItemType("ClazzroomRecord");
        clazzStatus.setClazzId(clazzRecord.getClazzId());
        clazzStatus.setId(AxtUtil.getRandomUUID());
        // 设置Sort_time为当前时间
        updateRecordDraft(clazzRecord, clazzStatus);
    }

    public void updateRecordDraft(ClazzRecord clazzRecord, ClazzStatus clazzStatus) {
        // Both the sort time and the update time take the current time string, so each save of a
        // draft refreshes both.
        clazzStatus.setSortTime(AxtDateTimeUtils.getNowWithTimeStr());
        clazzStatus.setUpdatedAt(AxtDateTimeUtils.getNowWithTimeStr());
        clazzStatus.setObject(clazzRecord);
        // The status entry is saved before the record and its related data.
        ClazzStatusManager.getInstance().createOrUpdate(clazzStatus);
        getInstance().createOrUpdateWithRelationEntities(clazzRecord);
    }

    public void saveRecordRelatedFavResourceAndFan(ClazzRecord clazzRecord) {
        // Nothing is saved when there are no favourites, and favourites without a fan save no fan
        // row.
        if (CollectionUtils.isNotEmpty(clazzRecord.getFavResources())) {
            FavResourceManager favResourceManager = FavResourceManager.getInstance();
            FanManager fanManager = FanManager.getInstance();

            favResourceManager.createOrUpdateList(clazzRecord.getFavResources());
            for (FavResource favResource : clazzRecord.getFavResources()) {
                Fan fan = favResource.getFan();
                if (fan != null) {
                    // The fan's combined id is set before the save, so the row is written under
                    // that id.
                    fan.setCombinedId();
                    fanManager.createOrUpdate(fan);
                }
            }
        }
    }

    public ClazzRecord getRecordRelatedFavResourceAndFan(ClazzRecord record) {
        // Favourites are loaded by the record's ids and each gets its fan by type and id; the
        // record's list is replaced and sorted by id only when some were found.
        if (CollectionUtils.isNotEmpty(record.getFavResourceIds())) {
            List<FavResource> favResources = FavResourceManager.getInstance().queryForIds(record.getFavResourceIds());
            if (CollectionUtils.isNotEmpty(favResources)) {
                FanManager fanManager = FanManager.getInstance();
                for (FavResource favResource : favResources) {
                    favResource.setFan(fanManager.queryByRoleAndRoleId(favResource.getFanType(), favResource.getFanId()));
                }
                record.setFavResources(favResources);
                record.sortFavResourcesById();
            }
        }
        return record;
    }

    public List<Map<String, String>> getRecordIdWithLatestUpdates(List<ClazzRecord> clazzRecords) {
        final List<Map<String, String>> result = Lists.newArrayList();
        for (ClazzRecord record : clazzRecords) {
            // 如果该动态下无评论，默认修改时间为1970-01-01 00:00:00
            Comment lastComment = com.alvivel.axt.ext.app.data.local.CommentManager.getInstance().getLastUpdatedClazzRecordComment(record.getId());
            Map<String, String> mapTemp = Maps.newHashMap();
            // Each map holds exactly two keys, clazzroom_record_id and last_updated_at, with one
            // map per input record in input order.
            mapTemp.put("clazzroom_record_id", record.getId());
            if (lastComment == null || StringUtils.isBlank(lastComment.getUpdatedAt())) {
                mapTemp.put("last_updated_at", "1970-01-01 00:00:00");
            } else {
                mapTemp.put("last_updated_at", lastComment.getUpdatedAt());
            }

            result.add(mapTemp);
        }
        return result;
    }

    public int getEvaluationStudentNum(List<EvaluationVO> evaluations) {
        // Counts distinct passport ids, e.g. evaluations for p1, p1 and p2 give 2; a null or empty
        // list gives 0.
        if(CollectionUtils.isEmpty(evaluations)) {
            return 0;
        }

        Set<String> studentIds = new HashSet<>();
        for(EvaluationVO evaluation:evaluations) {
            studentIds.add(evaluation.getPassportId());
        }

        return studentIds.size();
    }

}
