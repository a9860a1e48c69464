/*
 * Loads WorkScore rows and attaches each score's Student. The strict variant attaches the student
 * only if the clazz–student relation shows the student is in the score's clazz. Clazz-wide queries
 * are limited to the clazz's passport ids and sorted by each student's sort order in that clazz.
 * Because queryForEq is overridden, every equality query through this manager returns scores with
 * students attached.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.WorkScore;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Ordering;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class WorkScoreManager extends BaseManager<WorkScore, String> {

    public final static Logger LOGGER = LoggerFactory.getLogger(WorkScoreManager.class);

    /**
     * Both manager references are taken once when this instance is built.
     */
    private final StudentManager studentManager = StudentManager.getInstance();

    private final ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();

    /**
     * Scores whose student is not in the clazz are returned unchanged, keeping any student they
     * already had.
     */
    private Function<WorkScore, WorkScore> strictCompleteStudentField = new Function<WorkScore, WorkScore>() {
        @Override
        public WorkScore apply(WorkScore workScore) {
            String passportId = workScore.getPassportId();
            String clazzId = workScore.getClazzId();
            if (clazzStudentManager.isStudentInClazz(passportId, clazzId)) {
                workScore.setStudent(studentManager.getByPid(passportId));
            }
            return workScore;
        }
    };

    /**
     * Always sets the student, to null if no row matches the passport id.
     */
    private Function<WorkScore, WorkScore> completeStudentField = new Function<WorkScore, WorkScore>() {

        @Override
        public WorkScore apply(WorkScore workScore) {
            workScore.setStudent(studentManager.getByPid(workScore.getPassportId()));
            return workScore;
        }
    };

    protected WorkScoreManager(Class<WorkScore> dataClass) throws SQLException {
        super(dataClass);
    }

    public static WorkScoreManager getInstance() {
        return (WorkScoreManager) BaseManager.getInstance();
    }

    /**
     * Matches on clazz, work and passport id together. FluentIterable.transform is lazy, so only
     * the first match is completed. Returns null when nothing matches.
     */
    public WorkScore getWorkScoreByClazzIdAndWorkIdAndPassportId(String clazzId, String workId, String passportId) {
        return FluentIterable
                .from(queryForFieldValues(ImmutableMap.<String, Object>of("clazz_id", clazzId, "clazz_work_id", workId, "passport_id", passportId)))
                .transform(strictCompleteStudentField)
                .first()
                .orNull();
    }

    /**
     * Scores sorted by each student's sort order in the clazz.
     */
    public List<WorkScore> getAllByClazzIdAndWorkId(String clazzId, String workId) {
        return FluentIterable
                .from(queryAllByClazzIdAndWorkId(clazzId, workId))
                .transform(strictCompleteStudentField)
                .toSortedList(getOrderingByClazzId(clazzId));
    }

    /**
     * The passport id filter drops scores of students whose ids are not in the list for the clazz.
     * A SQLException is rethrown unchecked.
     */
    private List<WorkScore> queryAllByClazzIdAndWorkId(String clazzId, String workId) {
        //查找班级所有学生id
        List<String> classPidList = ClazzManager.getInstance().getPassportIdsByClazzId(clazzId);

        try {
            return queryBuilder().where().eq("clazz_id", clazzId).and().eq("clazz_work_id", workId).and().in("passport_id", classPidList).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Orders by Integer sort order, with scores that have no entry first. For example, orders
     * {p1:2, p2:1} and p3 with no entry give p3, p2, p1.
     */
    private Comparator<? super WorkScore> getOrderingByClazzId(String clazzId) {
        final Map<String, Integer> pidToSortOrder = ClazzStudentManager.getInstance().getPidToSortOrderByClazzId(clazzId);

        return Ordering.natural().nullsFirst().onResultOf(new Function<WorkScore, Comparable>() {
            @Override
            public Comparable apply(WorkScore workScore) {
                return pidToSortOrder.get(workScore.getPassportId());
            }
        });
    }

    @Override
    public List<WorkScore> queryForEq(String fieldName, Object value) {
        List<WorkScore> workScores = super.queryForEq(fieldName, value);
        return completeStudentForWorkScores(workScores);
    }

    public List<WorkScore> completeStudentForWorkScores(List<WorkScore> workScores) {
        return completeStudentForWorkScores(workScores, true);
    }

    /**
     * When checkClazzStudent is false, students are attached without the membership check.
     */
    public List<WorkScore> completeStudentForWorkScores(List<WorkScore> workScores, boolean checkClazzStudent) {
        return LambdaUtil.map(workScores, checkClazzStudent ? strictCompleteStudentField : completeStudentField);
    }

}
