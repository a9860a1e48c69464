/*
 * Persists class works together with their work scores, and reads them back with scores and an
 * average filled in. Reads go through queryForId, getClazzWorkById or getClazzWorkList. The latter
 * two run each result through CompleteMissingFieldFunction, which loads one student's score when a
 * passport id is given, or otherwise loads all scores of the work and averages them. Writes and
 * deletes touch the work row first, then the score rows keyed by clazz_work_id; the full delete
 * also clears comments and class status. Score access goes through the WorkScoreManager instance
 * held in a field.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.WorkScore;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class ClazzWorkManager extends BaseManager<ClazzWork, String> {
    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzWorkManager.class);
    /**
     * Captured once when the manager is created; the inner completion function reads scores
     * through this same instance.
     */
    private WorkScoreManager workScoreManager = WorkScoreManager.getInstance();

    protected ClazzWorkManager(Class<ClazzWork> dataClass) throws SQLException {
        super(dataClass);
    }

    public static ClazzWorkManager getInstance() {
        return (ClazzWorkManager) BaseManager.getInstance();
    }

    @Override
    protected void updateRelated(ClazzWork entity) {
        // Only the work's score list is passed on; the teacher that getRelatedEntities collects is
        // not handled here.
        updateRelated(entity.getClazzWorkScores());
    }

    /**
     * Builds the related rows to persist along with a batch of works: index 0 holds the work
     * scores, index 1 the teachers. A work's score list wins over its single workScore, which is
     * used only when the list is null or empty. Every collected score is stamped with its work's
     * class id and work id. For example, one work with three scores plus one work with only
     * workScore set gives four entries at index 0.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzWork> list) {

        List<List<? extends Persistable>> res = Lists.newArrayList();
        List<WorkScore> workScores = Lists.newArrayList();
        List<Persistable> teachers = Lists.newArrayList();
        for (ClazzWork clazzWork : list) {
            if (CollectionUtils.isNotEmpty(clazzWork.getClazzWorkScores())) {
                for (WorkScore score : clazzWork.getClazzWorkScores()) {
                    score.setClazzId(clazzWork.getClazzId());
                    score.setClazzWorkId(clazzWork.getId());
                }
                workScores.addAll(clazzWork.getClazzWorkScores());
            } else if (clazzWork.getWorkScore() != null) {
                WorkScore workScore = clazzWork.getWorkScore();
                workScore.setClazzId(clazzWork.getClazzId());
                workScore.setClazzWorkId(clazzWork.getId());
                workScores.add(workScore);
            }

            if (clazzWork.getTeacher() != null) {
                teachers.add(clazzWork.getTeacher());
            }

        }

        res.add(workScores);
        res.add(teachers);
        return res;
    }

    @Override
    public ClazzWork queryForId(String id) {
        // The base lookup returns the bare row; scores live in a separate table and are attached
        // by clazz_work_id. A missing work yields null without any score query.
        ClazzWork work = super.queryForId(id);
        if (work == null) {
            return null;
        }
        work.setClazzWorkScores(workScoreManager.queryForEq("clazz_work_id", id));
        return work;
    }

    public ClazzWork getClazzWorkById(String clazzId, String workId, String passportId) {
        // ImmutableMap.of throws NullPointerException on a null value, so clazzId and workId must
        // both be non-null.
        Map<String, Object> queryParams = ImmutableMap.<String, Object>of("clazz_id", clazzId, "id", workId);
        List<ClazzWork> clazzWorkList = queryForFieldValues(queryParams);
        if (clazzWorkList == null) {
            return null;
        }

        // transform is lazy, so first() runs the completion function only on the first matching
        // work, and an empty result gives null through orNull(). An empty passportId completes the
        // work with the whole class's scores and average instead of one student's.
        ClazzWork clazzWork = FluentIterable.from(clazzWorkList).transform(getCompleteMissingFieldFunctionByPid(passportId)).first().orNull();
        return clazzWork;
    }

    public List<ClazzWork> completeWorkScoreForClazzWorkList(List<ClazzWork> clazzWorkList) {
        // Unlike the Function path, this neither queries scores nor filters by student; it only
        // recomputes each work's average from the scores already attached. The returned list is
        // new but holds the same, mutated work objects.
        CompleteMissingFieldFunction completeMissingFieldFunction = new CompleteMissingFieldFunction();
        List<ClazzWork> clazzWorks = new ArrayList<ClazzWork>();
        for (ClazzWork clazzWork : clazzWorkList) {
            completeMissingFieldFunction.completeWorkScoresForClazzWork(clazzWork);
            clazzWorks.add(clazzWork);
        }
        return clazzWorks;
    }

    public List<ClazzWork> getClazzWorkList(List<ClazzWork> clazzWorkList, String clazzId, String passportId, int pageSize, String completedMinModelId, String completedMaxModelId) {
        // With a passport id, the passed list is ignored and replaced by a page queried from the
        // database; without one, the caller's list is completed as given, with whole-class scores.
        if (!StringUtils.isEmpty(passportId)) {
            clazzWorkList = getClazzWorksOfClazz(clazzId, completedMinModelId, completedMaxModelId, pageSize);
        }

        // getClazzWorksOfClazz returns null after a failed query, and the caller's list may be
        // null too; both cases give an empty list.
        if (clazzWorkList == null) {
            return Lists.newArrayList();
        }

        // Copying into an ArrayList forces the lazy transform, so every work gets its scores
        // loaded here, once.
        return Lists.newArrayList(FluentIterable.from(clazzWorkList).transform(getCompleteMissingFieldFunctionByPid(passportId)));
    }

    public void deleteClazzWorkListWithWorkScoreByClazzId(String clazzId) {
        // Scores are deleted per work before the work row itself; comments and class status are
        // left untouched, unlike in deleteWithWorkScoreAndComment.
        List<ClazzWork> works = queryForEq("clazz_id", clazzId);
        for (ClazzWork work : works) {
            workScoreManager.deleteAllEqualField("clazz_work_id", work.getId());
            delete(work);
        }
    }

    private CompleteMissingFieldFunction getCompleteMissingFieldFunctionByPid(String passportId) {
        CompleteMissingFieldFunction completeMissingFieldFunction = new CompleteMissingFieldFunction();
        // Without a passport id the function stays in its default whole-class mode.
        if (!Strings.isNullOrEmpty(passportId)) {
            completeMissingFieldFunction.setForStudent(passportId);
        }
        return completeMissingFieldFunction;
    }

    /**
     * Builds clazz_id = clazzId with optional inclusive id bounds, ordered by id descending and
     * capped at limit rows. For example, min "a5" and max "a9" give clazz_id = ? AND id >= "a5"
     * AND id <= "a9", highest ids first.
     */
    private List<ClazzWork> getClazzWorksOfClazz(String clazzId, String completedMinModelId, String completedMaxModelId, long limit) {
        List<ClazzWork> clazzWorks = null;
        QueryBuilder<ClazzWork, String> queryWorkBuilder = queryBuilder();
        Where<ClazzWork, String> where = queryWorkBuilder.where();
        try {
            where.eq("clazz_id", clazzId);
            // each bound is joined with the preceding clause by AND
            if (!Strings.isNullOrEmpty(completedMinModelId)) {
                where.ge("id", completedMinModelId);
                where.and(2);
            }

            if (!Strings.isNullOrEmpty(completedMaxModelId)) {
                where.le("id", completedMaxModelId);
                where.and(2);
            }
            clazzWorks = queryWorkBuilder.limit(limit).orderBy("id", false).query();
        } catch (SQLException e) {
            // The failure is only logged; the method then returns null, which getClazzWorkList
            // turns into an empty list.
            LOGGER.error("Query ClazzWorks Failed!", e);
        }
        return clazzWorks;
    }

    public void deleteWithWorkScoreAndComment(String clazzWorkId) {
        // Returns before touching any table when the id is empty.
        if (Validator.isEmpty(clazzWorkId)) {
            return;
        }
        // Removes the work, its scores, the comments whose work_id matches and its class status
        // entry of type "ClazzWork", in that order.
        ClazzWorkManager.getInstance().deleteById(clazzWorkId);
        WorkScoreManager.getInstance().deleteAllEqualField("clazz_work_id", clazzWorkId);
        CommentManager.getInstance().deleteAllEqualField("work_id", clazzWorkId);
        ClazzStatusManager.getInstance().deleteClazzStatus("ClazzWork", clazzWorkId);
    }

    public void saveWithWorkScore(ClazzWork clazzWork) {
        // The work row is written first; each score is then stamped with the work's class id and
        // id and saved one at a time. A null or empty score list saves only the work.
        ClazzWorkManager.getInstance().createOrUpdate(clazzWork);
        if (clazzWork.getClazzWorkScores() != null && clazzWork.getClazzWorkScores().size() > 0) {
            for (WorkScore score : clazzWork.getClazzWorkScores()) {
                score.setClazzId(clazzWork.getClazzId());
                score.setClazzWorkId(clazzWork.getId());
                WorkScoreManager.getInstance().createOrUpdate(score);
            }
        }
    }

    /**
     * Guava Function that fills a work's scores and score in place and returns the same object. As
     * an inner class it uses the outer manager's workScoreManager. It stays in whole-class mode
     * until setForStudent is called.
     */
    private class CompleteMissingFieldFunction implements Function<ClazzWork, ClazzWork> {
        private boolean forWholeClazz = true;
        private String pid;

        public void setForStudent(String pid) {
            this.forWholeClazz = false;
            this.pid = pid;
        }

        @Override
        public ClazzWork apply(ClazzWork input) {
            if (forWholeClazz) {
                completeWorkScoresAndScoreForWholeClazz(input);
            } else {
                completeWorkScoresAndScoreForSingleStudent(input);
            }
            return input;
        }

        private void completeWorkScoresAndScoreForSingleStudent(ClazzWork work) {
            // When the student has no score for this work, the work is returned unchanged and
            // keeps whatever scores and score it already had.
            WorkScore workScore = workScoreManager.getWorkScoreByClazzIdAndWorkIdAndPassportId(work.getClazzId(), work.getId(), pid);
            if (workScore == null) {
                return;
            }
            work.setClazzWorkScores(Lists.newArrayList(workScore));
            work.setScore(workScore.getScore());
        }

        private void completeWorkScoresAndScoreForWholeClazz(ClazzWork work) {
            // Replaces any attached scores with all scores stored for this class and work, then
            // averages them.
            work.setClazzWorkScores(workScoreManager.getAllByClazzIdAndWorkId(work.getClazzId(), work.getId()));
            completeWorkScoresForClazzWork(work);
        }

        private void completeWorkScoresForClazzWork(ClazzWork work) {
            // The score becomes LambdaUtil.average over the scores that
            // getAllScoresOfAttendStudents returns, each read with getScore().
            work.setScore(LambdaUtil.average(work.getAllScoresOfAttendStudents(), new Function<WorkScore, Float>() {
                @Override
                public Float apply(WorkScore input) {
                    return input.getScore();
                }
            }));
        }

    }
}
