/*
 * Reads work scores and attaches each score's Student. Two functions fill the student: the strict
 * one only when ClazzStudentManager reports the student in the score's class, the loose one
 * always. Queries by class and work keep only scores of the class's students, fill them strictly
 * and sort them by the class sort order. queryForEq is overridden so inherited equality lookups
 * return scores with students filled in strict mode.
 */
package com.alvivel.axt.manager;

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
     * Both are fetched when this manager is built, so those managers must be available then.
     */
    private final StudentManager studentManager = StudentManager.getInstance();
    private final ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();

    /**
     * When the student is not in the class, the score's student field is left as it was.
     */
    private Function<WorkScore, WorkScore> strictCompleteStudentField = new Function<WorkScore, WorkScore>() {
        @Override
        public WorkScore apply(WorkScore workScore) {
            String pid = workScore.getPassportId();
            String clazzId = workScore.getClazzId();
            if(clazzStudentManager.isStudentInClazz(pid, clazzId)) {
                workScore.setStudent(studentManager.getByPid(pid));
            }
            return workScore;
        }
    };

    private Function<WorkScore, WorkScore> completeStudentField = new Function<WorkScore, WorkScore>() {
        @Override
        public WorkScore apply(WorkScore workScore) {
            workScore.setStudent(studentManager.getByPid(workScore.getPassportId()));
            return workScore;
        }
    };

    protected WorkScoreManager(Class<WorkScore> clazz) throws SQLException {
        super(clazz);
    }

    public static WorkScoreManager getInstance() {
        return (WorkScoreManager) BaseManager.getInstance();
    }

    /**
     * Fills the first matching score strictly and returns it, or null when no row matches.
     */
    public WorkScore getWorkScoreByClazzIdAndWorkIdAndPassportId(String clazzId, String workId, String pid) {
        return FluentIterable.from(queryForFieldValues(ImmutableMap.of("clazz_id", (Object) clazzId, "clazz_work_id", workId, "passport_id", pid)))
                .transform(strictCompleteStudentField).first().orNull();
    }

    /**
     * Sorted ascending by each passport's sort order in the class; a passport missing from the
     * order map gives null and sorts first.
     */
    public List<WorkScore> getAllByClazzIdAndWorkId(String clazzId, String workId) {
        return FluentIterable.from(queryAllByClazzIdAndWorkId(clazzId, workId)).transform(strictCompleteStudentField)
                .toSortedList(getOrderingByClazzId(clazzId));
    }

    private List<WorkScore> queryAllByClazzIdAndWorkId(String clazzId, String workId) {
        // Passport ids come from the ClazzManager in the ext.app.data.local package, and only
        // scores of those passports are loaded.
        List<String> pids = com.alvivel.axt.ext.app.data.local.ClazzManager.getInstance().getPassportIdsByClazzId(clazzId);
        try {
            return queryBuilder()
                    .where()
                    .eq("clazz_id", clazzId)
                    .and()
                    .eq("clazz_work_id", workId)
                    .and()
                    .in("passport_id", pids)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: with the order map {p1: 2, p2: 1}, scores for p1, p2 and p3 sort as p3 (no entry,
     * null), p2, then p1.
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

    /**
     * Every equality lookup, including those the inherited code runs through this method, gets
     * students filled in strict mode.
     */
    @Override
    public List<WorkScore> queryForEq(String name, Object value) {
        return completeStudentForWorkScores(super.queryForEq(name, value));
    }

    public List<WorkScore> completeStudentForWorkScores(List<WorkScore> workScores) {
        return completeStudentForWorkScores(workScores, true);
    }

    /**
     * strictMode picks the class-membership check; false fills the student from the passport id
     * alone.
     */
    public List<WorkScore> completeStudentForWorkScores(List<WorkScore> workScores, boolean strictMode) {
        return LambdaUtil.map(workScores, strictMode ? strictCompleteStudentField : completeStudentField);
    }
}
