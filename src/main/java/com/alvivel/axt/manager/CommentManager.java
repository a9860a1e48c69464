/*
 * Stores Comment rows together with their related Commenter and voice Resource records, with
 * queries keyed by clazz, work, record, package-result and passport ids. A state column holds
 * string values such as "sending" and "synced", and whether comment_voice is null separates text
 * comments from voice comments. Incoming comments are stamped with ids, state and type by the
 * complete helpers, then saved with their related rows inside one batch by createOrUpdateComments.
 * Voice comments read by clazz, work and passport get their Resource attached from
 * ResourceManager. SQL failures surface as RuntimeException.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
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
import java.util.List;
import java.util.concurrent.Callable;

public class CommentManager extends BaseManager<Comment, String> {

    public CommentManager(Class<Comment> clazz) throws SQLException {
        super(clazz);
    }

    public static CommentManager getInstance() {
        return (CommentManager) BaseManager.getInstance();
    }

    public List<Comment> getCommentsByClazzIdAndWorkIdAndPassportId(String clazzId, String workId, String passportId) {
        final ResourceManager resourceManager = ResourceManager.getInstance();
        // All three columns must match. Lists.newArrayList forces the lazy transform, so the
        // Resource lookups for voice comments run here and set the resource on each entity in
        // place; text comments pass through unchanged.
        List<Comment> commentList = queryForFieldValues(ImmutableMap.<String, Object>of("clazz_id", clazzId, "work_id", workId, "passport_id", passportId));
        commentList = Lists.newArrayList(FluentIterable.from(commentList).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment commentEntity) {
                if (commentEntity.isVoiceComment()) {
                    commentEntity.setCommentVoiceResource(resourceManager.queryForId(commentEntity.getCommentVoiceId()));
                }
                return commentEntity;
            }
        }));
        return commentList;
    }

    public void deleteCommentsByClazzWorkIdByPassportId(String clazzWorkId, String passportId, String status) {
        try {
            DeleteBuilder<Comment, String> deleteBuilder = deleteBuilder();
            // The clazzWorkId argument is matched against work_id, and status is matched against
            // the state column.
            deleteBuilder.where().eq("work_id", clazzWorkId).and().eq("passport_id", passportId).and().eq("state", status);
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets ModifyColumn to newValue on every row whose conditionColumn equals conditionValue; the
     * column names are passed to the builder as given.
     */
    public void updateColumnByCondition(String conditionColumn, Object conditionValue, String ModifyColumn, Object newValue) {
        UpdateBuilder<Comment, String> updateBuilder = updateBuilder();
        try {
            updateBuilder.updateColumnValue(ModifyColumn, newValue);
            Where<Comment, String> where = updateBuilder.where();
            where.eq(conditionColumn, conditionValue);
            updateBuilder.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Comment> queryClazzRecordTextCommentsByState(String recordId) {
        // Each text variant passes true and each audio variant passes false; the id is handed on
        // as rowValue.
        return queryCommentsByState("record_id", recordId, true);
    }

    public List<Comment> queryClazzWorkTextCommentsByState(String clazzWorkId) {
        return queryCommentsByState("work_id", clazzWorkId, true);
    }

    public List<Comment> queryHomeworkPackageResultTextCommentsByState(String packageResultId) {
        return queryCommentsByState("homework_package_result_id", packageResultId, true);
    }

    public List<Comment> queryClazzRecordAudioCommentsByState(String recordId) {
        return queryCommentsByState("record_id", recordId, false);
    }

    public List<Comment> queryClazzWorkAudioCommentsByState(String clazzWorkId) {
        return queryCommentsByState("work_id", clazzWorkId, false);
    }

    public List<Comment> queryHomeworkPackageResultAudioCommentsByState(String packageResultId) {
        return queryCommentsByState("homework_package_result_id", packageResultId, false);
    }

    /**
     * Requires the rowName column to be non-null and the state column to equal rowValue. isText
     * then keeps rows with a null comment_voice, and false keeps rows where it is set.
     */
    private List<Comment> queryCommentsByState(String rowName, String rowValue, boolean isText) {
        List<Comment> commentEntities;
        QueryBuilder<Comment, String> queryBuilder = queryBuilder();
        Where<Comment, String> where;
        try {
            where = queryBuilder.where();
            where.isNotNull(rowName).and().eq("state", rowValue);
            if (isText) {
                where.and().isNull("comment_voice");
            } else {
                where.and().isNotNull("comment_voice");
            }
            commentEntities = query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return commentEntities;
    }

    /**
     * Deletes comments in state "sending" with the given comment type; true removes voice
     * comments, which have comment_voice set, and false removes text ones.
     */
    public void deleteSendingStateCommentsByCommentType(String commentType, boolean isDeleteVoiceComment) {
        try {
            DeleteBuilder<Comment, String> deleteBuilder = deleteBuilder();
            Where<Comment, String> where = deleteBuilder.where();
            where.eq("state", "sending").and().eq("comment_type", commentType);

            if (isDeleteVoiceComment) {
                where.and().isNotNull("comment_voice");
            } else {
                where.and().isNull("comment_voice");
            }

            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Comment> queryCommentsByRecoredIdByPassportId(String recordId, String passportId) {
        QueryBuilder<Comment, String> queryBuilder = queryBuilder();
        List<Comment> commentList = null;
        try {
            Where<Comment, String> where = queryBuilder.where();
            where.eq("record_id", recordId);
            // A null passportId widens the query to every comment on the record.
            if (passportId != null) {
                where.and().eq("passport_id", passportId);
            }

            commentList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return commentList;
    }

    /**
     * A list CollectionUtil reports empty does nothing. All saves run inside callBatchTasks, null
     * elements are skipped, and each comment's clazz id is overwritten with the argument before
     * saving; checked exceptions are wrapped.
     */
    public void createOrUpdateComments(final List<Comment> comments, final String clazzId) {
        if (CollectionUtil.isNotEmpty(comments)) {
            try {
                this.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {

                        for (Comment commentEntity : comments) {
                            if (commentEntity == null) {
                                continue;
                            }
                            commentEntity.setClazzId(clazzId);
                            createOrUpdateCommentWithRelated(commentEntity);
                        }

                        return null;
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Saves the comment, then its commenter, then the voice resource only for a voice comment that
     * actually has a resource attached. The commenter must be non-null, since it is dereferenced
     * unconditionally.
     */
    protected void createOrUpdateCommentWithRelated(Comment commentEntity) {
        CommenterManager commenterManager = CommenterManager.getInstance();
        ResourceManager resourceManager = ResourceManager.getInstance();
        this.createOrUpdate(commentEntity);
        // setCustomId runs before the commenter is saved, so whatever it sets is persisted with
        // the commenter row.
        commentEntity.getCommenterEntity().setCustomId();
        commenterManager.createOrUpdate(commentEntity.getCommenterEntity());
        if (commentEntity.isVoiceComment() && commentEntity.getCommentVoiceResource() != null) {
            resourceManager.createOrUpdate(commentEntity.getCommentVoiceResource());
        }
    }

    public void deleteSyncedCommentsByRecordIdByPassportId(String recordId, String passportId) {
        try {
            DeleteBuilder<Comment, String> deleteBuilder = deleteBuilder();
            Where<Comment, String> where = deleteBuilder.where();
            where.eq("state", "synced").and().eq("record_id", recordId);
            // Without a passportId, every synced comment on the record is removed.
            if (passportId != null) {
                where.and().eq("passport_id", passportId);
            }
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Mutates each comment in place: state becomes "synced" and the record id is always set, while
     * passport and clazz ids are replaced only when non-null. Lists.newArrayList evaluates the
     * lazy transform, so the setters run before returning.
     */
    public List<Comment> completeClazzRecordCommentInfo(List<Comment> comments, final String recordId, final String passportId, final String clazzId) {
        Iterable<Comment> transformComments = FluentIterable.from(comments).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment commentEntity) {
                commentEntity.setState("synced");
                commentEntity.setRecordId(recordId);
                if (passportId != null) {
                    commentEntity.setPassportId(passportId);
                }
                if (clazzId != null) {
                    commentEntity.setClazzId(clazzId);
                }
                return commentEntity;
            }
        });

        return Lists.newArrayList(transformComments);
    }

    /**
     * A null comment is returned as null. Each non-null argument overwrites its field, and the
     * comment type is set to "HomeworkPackageResult" regardless of the other arguments.
     */
    public Comment completeHomeworkPackageResultComment(Comment commentEntity, String clazzId, String homeworkPackageResultId, String passportId, String state) {
        if (commentEntity != null) {
            if (clazzId != null) {
                commentEntity.setClazzId(clazzId);
            }
            if (homeworkPackageResultId != null) {
                commentEntity.setHomeworkPackageResultId(homeworkPackageResultId);
            }
            if (passportId != null) {
                commentEntity.setPassportId(passportId);
            }
            if (state != null) {
                commentEntity.setState(state);
            }
            commentEntity.setCommentType("HomeworkPackageResult");
        }
        return commentEntity;
    }

    public List<Comment> completeHomeworkPackageResultComments(List<Comment> commentEntityList,
                                                               final String clazzId,
                                                               final String homeworkPackageResultId,
                                                               final String passportId,
                                                               final String state) {
        // An empty input is returned as the same object, without building a new list.
        if (CollectionUtil.isEmpty(commentEntityList)) {
            return commentEntityList;
        }
        return Lists.newArrayList(FluentIterable.from(commentEntityList).transform(new Function<Comment, Comment>() {
            @Override
            public Comment apply(Comment commentEntity) {
                return completeHomeworkPackageResultComment(commentEntity, clazzId, homeworkPackageResultId, passportId, state);
            }
        }));
    }

    /**
     * Counts by loading every comment with that record id and taking the list size.
     */
    public int getClazzRecordCommentCount(String recordId) {
        List<Comment> commentList = queryForEq("record_id", recordId);
        return commentList.size();
    }
}
