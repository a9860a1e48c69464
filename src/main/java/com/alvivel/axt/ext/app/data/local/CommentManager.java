/*
 * Stores and queries Comment rows for three kinds of target, named by comment_type
 * "ClazzWorkScore", "ClazzroomRecord" and "HomeworkPackageResult", and keeps their commenter and
 * voice resource rows alongside. Comments move through states such as "sending" and "synced".
 * Local comments are written, later matched by position with the server's batch reply, and the
 * "sending" rows are then replaced by the successful ones. Voice comments are told apart from text
 * ones by whether comment_voice is null, and their Resource is attached on read through
 * ResourceManager. Database errors are mostly rethrown as unchecked RuntimeException.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Comment;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CommentManager extends BaseManager<Comment, String> {

    /**
     * Key under which KeyValueCacheManager holds the notification count as a string.
     */
    public static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";

    public CommentManager(Class<Comment> dataType) throws SQLException {
        super(dataType);
    }

    public static CommentManager getInstance() {
        return (CommentManager) BaseManager.getInstance();
    }

    public List<Comment> getCommentsByClazzIdAndWorkIdAndPassportId(String clazzId, String workId, String passportId) {
        final ResourceManager resourceManager = ResourceManager.getInstance();
        // ImmutableMap.of throws NullPointerException on a null value, so all three ids are
        // required.
        Map<String, Object> queryParams = ImmutableMap.<String, Object>of(
                "clazz_id", clazzId,
                "work_id", workId,
                "passport_id", passportId);
        List<Comment> comments = queryForFieldValues(queryParams);

        // Each voice comment gets its resource loaded by id, and text comments pass through
        // unchanged; copying into a list runs these lookups immediately.
        return Lists.newArrayList(FluentIterable.from(comments).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment input) {
                if (input.isVoiceComment()) {
                    input.setCommentVoiceResource(resourceManager.queryForId(input.getCommentVoiceId()));
                }
                return input;
            }
        }));
    }

    public void deleteCommentsByClazzWorkIdByPassportId(String clazzWorkId, String passportId, final String commentState) {
        try {
            DeleteBuilder<Comment, String> commentDeleteBuilder = deleteBuilder();
            // Only rows matching the work, the passport and the given state are deleted; comments
            // in other states for the same work survive.
            commentDeleteBuilder.where().eq("work_id", clazzWorkId).and().eq("passport_id", passportId).and().eq("state", commentState);
            delete(commentDeleteBuilder.prepare());
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public List<Comment> completeClazzWorkCommentInfoAndSave(List<Comment> comments, final String clazzId, final String clazzWorkId, final String passportId, final String commentState) {
        CommentManager commentManager = CommentManager.getInstance();
        // Deleting before stamping and saving replaces the stored set for this work, passport and
        // state instead of adding to it; in the reverse order the fresh comments could be deleted
        // too if they carry the same key fields.
        commentManager.deleteCommentsByClazzWorkIdByPassportId(clazzWorkId, passportId, commentState);
        for (Comment comment : comments) {
            // Every comment is tied to the class, work and passport, typed "ClazzWorkScore" and
            // given commentState before the batch save.
            comment.completeCommentFields(clazzId, clazzWorkId, passportId, "ClazzWorkScore", commentState);
        }
        commentManager.createOrUpdateList(comments);
        return comments;
    }

    public void updateColumnByCondition(String conditionColumn, Object conditionValue, String column, Object value) {
        // Sets one column on every row whose conditionColumn equals conditionValue; no other
        // filter is applied.
        UpdateBuilder<Comment, String> updateBuilder = updateBuilder();
        try {
            updateBuilder.updateColumnValue(column, value);
            updateBuilder.where().eq(conditionColumn, conditionValue);
            updateBuilder.update();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void changeClazzRecordCommentsState(String originalState, String newState, boolean isVoiceComment) {
        changeCommentState("ClazzroomRecord", originalState, newState, isVoiceComment);
    }

    public void changeClazzWorkCommentsState(String originalState, String newState, boolean isVoiceComment) {
        changeCommentState("ClazzWorkScore", originalState, newState, isVoiceComment);
    }

    public void changeHomeworkPackageResultCommentsState(String originalState, String newState, boolean isVoiceComment) {
        changeCommentState("HomeworkPackageResult", originalState, newState, isVoiceComment);
    }

    private void changeCommentState(String commentType, String originalState, String newState, boolean isVoiceComment) {
        // Moves comments of one type from originalState to newState, limited to voice comments
        // (comment_voice set) or text comments (comment_voice null). For example,
        // changeClazzWorkCommentsState("sending", "synced", false) updates only text comments
        // typed "ClazzWorkScore" that are in "sending".
        try {
            UpdateBuilder<Comment, String> updateBuilder = updateBuilder();
            Where<Comment, String> where = updateBuilder.where();
            where.eq("comment_type", commentType).and().eq("state", originalState);
            if (isVoiceComment) {
                where.and().isNotNull("comment_voice");
            } else {
                where.and().isNull("comment_voice");
            }
            updateBuilder.updateColumnValue("state", newState);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Comment> queryClazzRecordTextCommentsByState(String commentState) {
        return queryCommentsByState("record_id", commentState, true);
    }

    public List<Comment> queryClazzWorkTextCommentsByState(String commentState) {
        return queryCommentsByState("work_id", commentState, true);
    }

    public List<Comment> queryHomeworkPackageResultTextCommentsByState(String commentState) {
        return queryCommentsByState("homework_package_result_id", commentState, true);
    }

    public List<Comment> queryClazzRecordAudioCommentsByState(String commentState) {
        return queryCommentsByState("record_id", commentState, false);
    }

    public List<Comment> queryClazzWorkAudioCommentsByState(String commentState) {
        return queryCommentsByState("work_id", commentState, false);
    }

    public List<Comment> queryHomeworkPackageResultAudioCommentsByState(String commentState) {
        return queryCommentsByState("homework_package_result_id", commentState, false);
    }

    /**
     * Selects one target kind by requiring its id column to be set rather than by comment_type,
     * then splits text (isText, comment_voice null) from audio.
     */
    private List<Comment> queryCommentsByState(String targetColumnName, String commentState, boolean isText) {
        try {
            QueryBuilder<Comment, String> queryBuilder = queryBuilder();
            Where<Comment, String> where = queryBuilder.where();
            where.isNotNull(targetColumnName).and().eq("state", commentState);
            if (isText) {
                where.and().isNull("comment_voice");
            } else {
                where.and().isNotNull("comment_voice");
            }
            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void updateSendFailedComment(String workId, String commentType, String commentState) {
    }

    public void deleteSendingStateCommentsByCommentType(String commentable_type, boolean isVoiceComment) {
        try {
            // Clears every "sending" comment of the type and voice kind, whichever work or record
            // it belongs to.
            DeleteBuilder<Comment, String> db = deleteBuilder();
            Where<Comment, String> where = db.where();
            where.eq("state", "sending").and().eq("comment_type", commentable_type);
            if (isVoiceComment) {
                where.and().isNotNull("comment_voice");
            } else {
                where.and().isNull("comment_voice");
            }
            delete(db.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pairs local and server comments by index, so serverReturnedComments must be in the same
     * order and at least as long as localComments, or get(i) throws IndexOutOfBoundsException.
     * Only pairs whose server status is BATCH_OPERATION_STATUS_SUCCESS are kept. With statuses
     * success, failure, success, local comments 0 and 2 are completed from the server data and
     * saved.
     */
    public void updateCommentsByOperationStatuses(List<Comment> localComments, List<Comment> serverReturnedComments, String commentType, boolean isVoiceComment) {
        List<Comment> broadcastComments = new ArrayList<Comment>();
        for (int i = 0; i < localComments.size(); i++) {
            Comment localComment = localComments.get(i);
            Comment serverComment = serverReturnedComments.get(i);
            if (serverComment.getOperationStatus() == Comment.BATCH_OPERATION_STATUS_SUCCESS) {
                localComment.completeCommentByServerReturnedInfo(serverComment);
                broadcastComments.add(localComment);
            }
        }

        // The delete runs before the save, so the comments just completed are written after it
        // even if they still carry "sending"; the failed local comments are not saved again here.
        deleteSendingStateCommentsByCommentType(commentType, isVoiceComment);
        createOrUpdateList(broadcastComments);
    }

    public List<Comment> queryCommentsByRecoredIdByPassportId(String recordId, String passportId) {
        QueryBuilder<Comment, String> queryBuilder = queryBuilder();
        try {
            Where<Comment, String> where = queryBuilder.where();
            where.eq("record_id", recordId);
            // A null passportId drops the passport filter and returns every comment on the record.
            if (passportId != null) {
                where.and().eq("passport_id", passportId);
            }
            return query(queryBuilder.prepare());
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public List<Comment> queryCommentsWithRelatedByRecordId(String recordId) {
        // This lookup matches comment_type and commentable_id, not record_id, so it can return a
        // different set than queryCommentsByRecoredIdByPassportId.
        List<Comment> clazzRecordComments = queryClazzRecordCommentsByClazzRecordId(recordId);

        if (CollectionUtils.isNotEmpty(clazzRecordComments)) {
            CommenterManager commenterManager = CommenterManager.getInstance();
            ResourceManager resourceManager = ResourceManager.getInstance();
            Comment comment;
            for (int i = 0; i < clazzRecordComments.size(); i++) {
                comment = clazzRecordComments.get(i);
                // Each comment gets its commenter looked up by getCommenterIdWithType and, for
                // voice comments, its resource; the list is then sorted by creation time in place.
                // An empty result is returned untouched.
                comment.setCommenterEntity(commenterManager.queryForId(comment.getCommenterIdWithType()));
                if (comment.isVoiceComment()) {
                    comment.setCommentVoiceResource(resourceManager.queryForId(comment.getCommentVoiceId()));
                }
            }
            Comment.sortCommentsByCreatedTime(clazzRecordComments);
        }

        return clazzRecordComments;
    }

    public List<Comment> queryClazzRecordCommentsByClazzRecordId(String clazzRecordId) {
        QueryBuilder<Comment, String> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().eq("comment_type", "ClazzroomRecord").and().eq("commentable_id", clazzRecordId);
            return query(queryBuilder.prepare());
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void createOrUpdateComments(final List<Comment> comments, final String clazzId) {
        if (CollectionUtils.isNotEmpty(comments)) {
            try {
                // The saves run inside callBatchTasks, so the comments, commenters and resources
                // are written as one batch, and any exception is wrapped in RuntimeException. Null
                // entries are skipped, and each comment first gets clazzId.
                callBatchTasks(new Callable<Object>() {

                    @Override
                    public Object call() throws Exception {
                        for (Comment comment : comments) {
                            if (comment != null) {
                                comment.setClazzId(clazzId);
                                createOrUpdateCommentWithRelated(comment);
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void createOrUpdateCommentWithRelated(Comment comment) {
        CommenterManager commenterManager = CommenterManager.getInstance();
        ResourceManager resourceManager = ResourceManager.getInstance();

        // getCommenterEntity must be non-null because setCustomId is called on it; the commenter
        // is saved after that call, so its row is written with whatever id setCustomId assigns.
        createOrUpdate(comment);
        comment.getCommenterEntity().setCustomId();
        commenterManager.createOrUpdate(comment.getCommenterEntity());

        // A voice comment with no attached resource is saved without one, and no resource row is
        // written.
        if (comment.isVoiceComment() && comment.getCommentVoiceResource() != null) {
            resourceManager.createOrUpdate(comment.getCommentVoiceResource());
        }
    }

    public void deleteSyncedCommentsByRecordIdByPassportId(String recordId, String passportId) {
        try {
            DeleteBuilder<Comment, String> deleteBuilder = deleteBuilder();
            Where<Comment, String> where = deleteBuilder.where();
            where.eq("state", "synced").and().eq("record_id", recordId);
            // A null passportId deletes the record's synced comments for all passports; comments
            // in other states are kept.
            if (passportId != null) {
                where.and().eq("passport_id", passportId);
            }
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Comment> completeClazzRecordCommentInfo(List<Comment> comments, final String recordId, final String passportId, final String clazzId) {
        // Mutates each comment in place, always marking it "synced" and setting recordId; a null
        // passportId or clazzId leaves the existing field. The result is a new list of the same
        // objects.
        return Lists.newArrayList(FluentIterable.from(comments).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment comment) {
                comment.setState("synced");
                comment.setRecordId(recordId);
                if (passportId != null) {
                    comment.setPassportId(passportId);
                }
                if (clazzId != null) {
                    comment.setClazzId(clazzId);
                }
                return comment;
            }
        }));
    }

    public List<Comment> getLocalCommentWithVoice(List<Comment> comments) {
        // Resources are attached in place and the same list is returned; empty input comes back
        // unchanged.
        if (CollectionUtils.isNotEmpty(comments)) {
            ResourceManager resourceManager = ResourceManager.getInstance();
            for (Comment comment : comments) {
                if (comment.isVoiceComment()) {
                    comment.setCommentVoiceResource(resourceManager.queryForId(comment.getCommentVoiceId()));
                }
            }
        }

        return comments;
    }

    public int getNoticifactionCount() {
        String notificationCount = KeyValueCacheManager.getInstance().getValueByKey(NOTIFICATION_COUNT);
        // Integer.valueOf throws NumberFormatException if the cached text is not a number; a
        // missing value counts as 0.
        return notificationCount != null ? Integer.valueOf(notificationCount) : 0;
    }

    public void saveNewCommentsAndDeleteRemoved(List<Comment> comments, String clazzId) {
        if (CollectionUtils.isNotEmpty(comments)) {
            for (Comment comment : comments) {
                // Comments flagged deleted are removed by id, and the rest get clazzId and are
                // saved with their commenter and voice resource. Unlike createOrUpdateComments,
                // this loop does not use callBatchTasks.
                if (comment.isDeleted()) {
                    deleteById(comment.getId());
                } else {
                    comment.setClazzId(clazzId);
                    createOrUpdateCommentWithRelated(comment);
                }
            }
        }
    }

    public Comment setSuccessReturnedComment(Comment localComment, Comment comment) {
        // Marks the server's copy "synced" and copies class, work and passport from the local
        // comment before the overload below saves it.
        comment.setState("synced");
        return setSuccessReturnedComment(comment, localComment.getClazzId(), localComment.getWorkId(), localComment.getPassportId());
    }

    public Comment setSuccessReturnedComment(Comment comment, String clazzId, String workId, String passportId) {
        // Overwrites class, work, passport and type on the given comment and saves it; the state
        // is left as the caller set it.
        comment.setClazzId(clazzId);
        comment.setWorkId(workId);
        comment.setPassportId(passportId);
        comment.setCommentType("ClazzWorkScore");
        createOrUpdate(comment);
        return comment;
    }

    public List<Comment> getPackageResultComments(String packageResultId) {
        final ResourceManager resourceManager = ResourceManager.getInstance();
        // Loads comments by homework_package_result_id and attaches voice resources eagerly.
        return Lists.newArrayList(FluentIterable.from(queryForEq("homework_package_result_id", packageResultId)).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment input) {
                if (input.isVoiceComment()) {
                    input.setCommentVoiceResource(resourceManager.queryForId(input.getCommentVoiceId()));
                }
                return input;
            }
        }));
    }

    public Comment completeHomeworkPackageResultComment(Comment comment, String clazzId, String packageResultId, String passportId, String state) {
        // A null comment is returned as null. Each null argument leaves the matching field as it
        // was, while the type is always set to "HomeworkPackageResult".
        if (comment != null) {
            if (clazzId != null) {
                comment.setClazzId(clazzId);
            }
            if (packageResultId != null) {
                comment.setHomeworkPackageResultId(packageResultId);
            }
            if (passportId != null) {
                comment.setPassportId(passportId);
            }
            if (state != null) {
                comment.setState(state);
            }
            comment.setCommentType("HomeworkPackageResult");
        }
        return comment;
    }

    public List<Comment> completeHomeworkPackageResultComments(List<Comment> comments, final String clazzId, final String packageResultId, final String passportId, final String state) {
        // An empty list is returned as the same object rather than a copy.
        if (CollectionUtils.isEmpty(comments)) {
            return comments;
        }

        return Lists.newArrayList(FluentIterable.from(comments).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment input) {
                return completeHomeworkPackageResultComment(input, clazzId, packageResultId, passportId, state);
            }
        }));
    }

    public int getClazzRecordCommentCount(String clazzRecordId) {
        // Counts by loading every matching row, and uses record_id rather than commentable_id.
        return queryForEq("record_id", clazzRecordId).size();
    }

    public Comment getLastUpdatedClazzRecordComment(String clazzRecordId) {
        // Sorts the result by updated time, newest first, and returns the head; no match gives
        // null.
        List<Comment> clazzRecordComments = queryForFieldValues(ImmutableMap.<String, Object>of("commentable_id", clazzRecordId, "comment_type", "ClazzroomRecord"));
        if (CollectionUtils.isNotEmpty(clazzRecordComments)) {
            Comment.sortCommentsByUpdatedTimeDesc(clazzRecordComments);
            return clazzRecordComments.get(0);
        }
        return null;
    }
}
