/*
 * Saves HomeworkPackageGroupResult rows and loads them by homework result id. On read it attaches
 * the package results that point at each group result and sorts them by rating, highest first.
 * Collecting related entities reports package results and a package-group list.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkPackageGroupResultManager extends BaseManager<HomeworkPackageGroupResult, String> {

    /**
     * Fetched once at construction and used by getRelatedPackageResults.
     */
    private HomeworkPackageResultManager homeworkPackageResultManager = HomeworkPackageResultManager.getInstance();

    protected HomeworkPackageGroupResultManager(Class<HomeworkPackageGroupResult> p_modelClass) throws SQLException {
        super(p_modelClass);
    }

    public static HomeworkPackageGroupResultManager getInstance() {
        return (HomeworkPackageGroupResultManager) BaseManager.getInstance();
    }

    public void saveList(List<HomeworkPackageGroupResult> packageGroupResults) {
        // Null or empty lists are ignored; each element goes through save, which itself skips null
        // elements.
        if (packageGroupResults == null || packageGroupResults.size() == 0) {
            return;
        }
        for (HomeworkPackageGroupResult packageGroupResult : packageGroupResults) {
            save(packageGroupResult);
        }
    }

    public void save(HomeworkPackageGroupResult packageGroupResult) {
        if (packageGroupResult == null) {
            return;
        }
        // Calls createOrUpdate on the instance from getInstance rather than on this object.
        HomeworkPackageGroupResultManager.getInstance().createOrUpdate(packageGroupResult);
    }

    public List<HomeworkPackageGroupResult> getHomeWorkUnitResultListByHomeWorkResultId(String homeWorkResultId) {
        List<HomeworkPackageGroupResult> homeworkTemplateResults = new ArrayList<>();
        // An id that Validator treats as empty returns a new empty list without querying.
        if (Validator.isEmpty(homeWorkResultId)) {
            return homeworkTemplateResults;
        }
        homeworkTemplateResults = HomeworkPackageGroupResultManager.getInstance()
                .queryAllEqualField("homework_result_id", homeWorkResultId);
        return homeworkTemplateResults;
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
        // Returns two lists: package results flattened from every group result, then a
        // package-group list that this method never fills, so it stays empty.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeworkPackageResult> homeworkPackageResults = Lists.newArrayList();
        List<HomeworkPackageGroup> homeworkPackageGroups = Lists.newArrayList();

        for (HomeworkPackageGroupResult packageGroupResult : homeworkPackageGroupResults) {
            List<HomeworkPackageResult> results = packageGroupResult.getHomeworkPackageResults();
            if (CollectionUtil.isNotEmpty(results)) {
                homeworkPackageResults.addAll(results);
            }
        }

        result.add(homeworkPackageResults);
        result.add(homeworkPackageGroups);

        return result;
    }

    /**
     * Each group result's package results are replaced by a fresh query and then sorted by rating,
     * highest first, in place. A null or empty argument yields a new empty list rather than the
     * argument itself.
     */
    public List<HomeworkPackageGroupResult> getHomeworkPackageGroupResultsWithPackageResults(List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
        if (CollectionUtil.isNotEmpty(homeworkPackageGroupResults)) {
            for (HomeworkPackageGroupResult homeworkPackageGroupResult : homeworkPackageGroupResults) {
                homeworkPackageGroupResult.setHomeworkPackageResults(getRelatedPackageResults(homeworkPackageGroupResult));
                homeworkPackageGroupResult.sortHomeworkPackageResultsByRatingDesc();
            }
            return homeworkPackageGroupResults;
        }
        return Lists.newArrayList();
    }

    /**
     * A null group result yields an empty list. Otherwise the method returns the rows whose
     * homework_package_group_result_id equals the group result's id.
     */
    public List<HomeworkPackageResult> getRelatedPackageResults(HomeworkPackageGroupResult groupResult) {
        List<HomeworkPackageResult> packageResults = Lists.newArrayList();
        if (groupResult != null) {
            packageResults = homeworkPackageResultManager.queryForEq("homework_package_group_result_id", groupResult.getId());
        }
        return packageResults;
    }
}
