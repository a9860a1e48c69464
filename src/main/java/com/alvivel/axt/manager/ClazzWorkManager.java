/*
 * Stores class assignments (ClazzWork) and their WorkScore rows, and fills in an assignment's
 * scores and score after it is read. Reads go through queryForId, getClazzWorkById or
 * getClazzWorkList; the last two pass each result through CompleteMissingFieldFunction. That
 * function either loads all of a class's scores and stores their average, or loads one student's
 * score when a passport id (pid) is given. Saving and deleting keep the two tables in step: scores
 * are stamped with the assignment's class id and id before they are written, and are removed
 * together with their assignment.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.Persistable;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class ClazzWorkManager extends BaseManager<ClazzWork, String> {

    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzWorkManager.class);

    /**
     * Used by queryForId, the class-wide delete and the inner completion function for every score
     * read and delete they make.
     */
    private WorkScoreManager workScoreManager = WorkScoreManager.getInstance();

    protected ClazzWorkManager(Class<ClazzWork> clazz) throws SQLException {
        super(clazz);
    }

    public static ClazzWorkManager getInstance() {
        ClazzWorkManager classWorkManager = (ClazzWorkManager) BaseManager.getInstance();
        return classWorkManager;
    }

    @Override
    protected void updateRelated(ClazzWork clazzWork) {
        updateRelated(clazzWork.getClazzWorkScores());
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzWork> entities) {
        // Returns exactly two lists, scores first and teachers second, so any caller of this hook
        // sees them in that order.
        List<List<? extends Persistable>> result = Lists.newArrayList();
        List<WorkScore> workScores = Lists.newArrayList();
        List teachers = Lists.newArrayList();
        for (ClazzWork clazzWork : entities) {
            // A non-empty score list wins; the single getWorkScore value is used only when the
            // list is null or empty, so one work never contributes both.
            if (CollectionUtils.isNotEmpty(clazzWork.getClazzWorkScores())) {
                for (WorkScore workScore : clazzWork.getClazzWorkScores()) {
                    // Each score is stamped with the owning work's class id and id before it is
                    // collected, so scores built without those keys still point at their work when
                    // saved.
                    workScore.setClazzId(clazzWork.getClazzId());
                    workScore.setClazzWorkId(clazzWork.getId());
                }
                workScores.addAll(clazzWork.getClazzWorkScores());
            } else if (clazzWork.getWorkScore() != null) {
                WorkScore workScoreTeacher = clazzWork.getWorkScore();
                workScoreTeacher.setClazzId(clazzWork.getClazzId());
                workScoreTeacher.setClazzWorkId(clazzWork.getId());
                workScores.add(workScoreTeacher);
            }
            if (clazzWork.getTeacher() != null) {
                teachers.add(clazzWork.getTeacher());
            }
        }
        result.add(workScores);
        result.add(teachers);
        return result;
    }

    @Override
    public ClazzWork queryForId(String id) {
        ClazzWork clazzWork = super.queryForId(id);
        if (clazzWork == null) {
            return null;
        }
        // Attaches every score row whose clazz_work_id equals the requested id; the lookup is
        // skipped when the work itself is not found.
        clazzWork.setClazzWorkScores(workScoreManager.queryForEq("clazz_work_id", id));
        return clazzWork;
    }

    /**
     * 通过请求获得班级ID和ID查询班级作业
     *
     * @param id
     * @return
     */
    public ClazzWork getClazzWorkById(String clazzId, String id, String pid) {
        // Matches on both class id and work id, so a work id stored under another class yields
        // nothing.
        List<ClazzWork> rs = queryForFieldValues(ImmutableMap.<String, Object>of("clazz_id", clazzId, "id", id));
        if (rs == null) {
            return null;
        }
        // transform is lazy, so only the first match is completed and queried for scores; an empty
        // result gives null.
        return FluentIterable.from(rs).transform(getCompleteMissingFieldFunctionByPid(pid)).first().orNull();
    }

    // 将列表中的clazzworkScore补全
    public List<ClazzWork> completeWorkScoreForClazzWorkList(List<ClazzWork> clazzWorks) {
        // Only averages the scores each work already holds; nothing is reloaded, so works must
        // carry their scores before this call.
        CompleteMissingFieldFunction function = new CompleteMissingFieldFunction();
        List<ClazzWork> result = new ArrayList<ClazzWork>();
        for (ClazzWork clazzWork : clazzWorks) {
            function.completeWorkScoresForClazzWork(clazzWork);
            result.add(clazzWork);
        }
        return result;
    }

    public List<ClazzWork> getClazzWorkList(List<ClazzWork> orHttpcache, String clazzId, String pid, int limit, String startId, String endId) {
        // With a student pid the passed cached list is ignored and the page is read from the
        // database; without one the cached list is used as given.
        if (!StringUtils.isEmpty(pid)) {
            orHttpcache = getClazzWorksOfClazz(clazzId, startId, endId, limit);
        }

        if (orHttpcache == null) {
            return Lists.newArrayList();
        }

        // Copying into a new list runs the lazy transform once here, so each work's score queries
        // happen now rather than on every later iteration.
        return Lists.newArrayList(FluentIterable.from(orHttpcache).transform(getCompleteMissingFieldFunctionByPid(pid)));
    }

    public void deleteClazzWorkListWithWorkScoreByClazzId(String clazzId) {
        List<ClazzWork> clazzWorkList = queryForEq("clazz_id", clazzId);
        // Each work's scores are deleted before the work itself.
        for (ClazzWork clazzWork : clazzWorkList) {
            workScoreManager.deleteAllEqualField("clazz_work_id", clazzWork.getId());
            delete(clazzWork);
        }
    }

    private CompleteMissingFieldFunction getCompleteMissingFieldFunctionByPid(String pid) {
        CompleteMissingFieldFunction rs = new CompleteMissingFieldFunction();
        // A null or empty pid leaves the function in whole-class mode.
        if (!Strings.isNullOrEmpty(pid)) {
            rs.setForStudent(pid);
        }
        return rs;
    }

    // 补全作业的成绩：默认按整个班级，设置学生后只取该学生的成绩
    private class CompleteMissingFieldFunction implements Function<ClazzWork, ClazzWork> {

        public CompleteMissingFieldFunction() {
            forWholeClazz = true;
        }

        public void setForStudent(String pid) {
            forWholeClazz = false;
            this.pid = pid;
        }

        /**
         * True means all of the class's scores are loaded and averaged; setForStudent turns it off
         * and supplies pid.
         */
        private boolean forWholeClazz;
        private String pid;

        @Override
        public ClazzWork apply(ClazzWork clazzWork) {
            return forWholeClazz ? completeWorkScoresAndScoreForWholeClazz(clazzWork) : completeWorkScoresAndScoreForSingleStudent(clazzWork);
        }

        private ClazzWork completeWorkScoresAndScoreForSingleStudent(ClazzWork clazzWork) {
            WorkScore workScore = workScoreManager.getWorkScoreByClazzIdAndWorkIdAndPassportId(clazzWork.getClazzId(), clazzWork.getId(), pid);
            // When the student has no score row, the work is returned as it came, keeping whatever
            // scores and score it already held.
            if (workScore == null) {
                return clazzWork;
            }
            clazzWork.setClazzWorkScores(Lists.newArrayList(workScore));
            clazzWork.setScore(workScore.getScore());
            return clazzWork;
        }

        private ClazzWork completeWorkScoresAndScoreForWholeClazz(ClazzWork clazzWork) {
            clazzWork.setClazzWorkScores(workScoreManager.getAllByClazzIdAndWorkId(clazzWork.getClazzId(),
                clazzWork.getId()));
            return completeWorkScoresForClazzWork(clazzWork);
        }

        private ClazzWork completeWorkScoresForClazzWork(ClazzWork clazzWork) {
            // The work's score becomes the average of getScore over the scores returned by
            // getAllScoresOfAttendStudents.
            clazzWork.setScore(LambdaUtil.average(clazzWork.getAllScoresOfAttendStudents(), new Function<WorkScore, Float>() {

                @Override
                public Float apply(WorkScore input) {
                    return input.getScore();
                }
            }));
            return clazzWork;
        }
    }

    private List<ClazzWork> getClazzWorksOfClazz(String clazzId, String startId, String endId, long limit) {
        List<ClazzWork> clazzWorks = null;
        QueryBuilder<ClazzWork, String> queryBuilder = queryBuilder();
        Where<ClazzWork, String> where = queryBuilder.where();
        try {
            where.eq("clazz_id", clazzId);
            // Each optional bound is added with and(2), which joins the two most recent clauses;
            // with start "a" and end "m" the filter becomes clazz_id = ? AND id >= "a" AND id <=
            // "m".
            if (!Strings.isNullOrEmpty(startId)) {
                where.ge("id", startId);
                where.and(2);
            }
            if (!Strings.isNullOrEmpty(endId)) {
                where.le("id", endId);
                where.and(2);
            }
            // Highest ids first, at most limit rows.
            clazzWorks = queryBuilder.limit(limit).orderBy("id", false).query();
        } catch (SQLException exception) {
            // On failure null is returned, which getClazzWorkList turns into an empty list.
            LOGGER.error("Query ClazzWorks Failed!", exception);
        }
        return clazzWorks;
    }

    public void deleteWithWorkScoreAndComment(String workId) {
        if (Validator.isEmpty(workId)) {
            return;
        }
        // Removes the work, then its scores, its comments and its class status entry of type
        // "ClazzWork"; an empty id does nothing.
        ClazzWorkManager.getInstance().deleteById(workId);
        WorkScoreManager.getInstance().deleteAllEqualField("clazz_work_id", workId);
        CommentManager.getInstance().deleteAllEqualField("work_id", workId);
        ClazzStatusManager.getInstance().deleteClazzStatus("ClazzWork", workId);
    }

    public void saveWithWorkScore(ClazzWork work) {
        // The work is saved first; each score is then stamped with the work's class id and id and
        // saved one at a time.
        ClazzWorkManager.getInstance().createOrUpdate(work);
        if (work.getClazzWorkScores() != null && work.getClazzWorkScores().size() > 0) {
            for (WorkScore workScore : work.getClazzWorkScores()) {
                workScore.setClazzId(work.getClazzId());
                workScore.setClazzWorkId(work.getId());
                WorkScoreManager.getInstance().createOrUpdate(workScore);
            }
        }
    }

}
