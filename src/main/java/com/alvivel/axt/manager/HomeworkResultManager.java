/*
 * Manages homework results and the nested records hanging off them: package group results,
 * favourite resources and extend unit results. The two overrides feed BaseManager's related-entity
 * handling: updateRelated passes on the group results, and getRelatedEntities gathers all three
 * kinds from a batch. save and saveList write a result and its group results. The query methods
 * filter by homework and student ids, then fill in group results through
 * HomeworkPackageGroupResultManager and extend unit results by their stored ids.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkResultManager extends BaseManager<HomeWorkResult, String>
{


    protected HomeworkResultManager(Class<HomeWorkResult> modelClass) throws SQLException
    {
        super(modelClass);
    }

    public static HomeworkResultManager getInstance()
    {
        return (HomeworkResultManager) BaseManager.getInstance();
    }


    /**
     * Only the package group results are handed to BaseManager's list-based updateRelated;
     * favourite resources and extend unit results are not passed here.
     */
    @Override
    protected void updateRelated(HomeWorkResult result)
    {
        updateRelated(result.getHomeworkPackageGroupResults());
    }

    /**
     * Flattens the related records of every result into three lists, always added in the same
     * order: group results, favourite resources, extend unit results. Each list is present even
     * when empty, so a caller indexing by position sees a fixed shape. For example, two results
     * with 2 and 3 group results give a first list of 5.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeWorkResult> list)
    {

        List<List<? extends Persistable>> relatedLists = Lists.newArrayList();
        List<HomeworkPackageGroupResult> groupResultList = Lists.newArrayList();
        List<FavResource> favResources = Lists.newArrayList();
        List<HomeworkExtendUnitResult> homeworkExtendUnitResults = Lists.newArrayList();

        for (HomeWorkResult result : list)
        {
            if (CollectionUtil.isNotEmpty(result.getHomeworkPackageGroupResults()))
            {
                groupResultList.addAll(result.getHomeworkPackageGroupResults());
            }
            if (CollectionUtil.isNotEmpty(result.getFavResources()))
            {
                favResources.addAll(result.getFavResources());
            }
            if(CollectionUtil.isNotEmpty(result.getHomeworkExtendUnitResults())){
                homeworkExtendUnitResults.addAll(result.getHomeworkExtendUnitResults());
            }
        }
        relatedLists.add(groupResultList);
        relatedLists.add(favResources);
        relatedLists.add(homeworkExtendUnitResults);
        return relatedLists;
    }

    /**
     * 同步 homeWorkResult
     */
    public void save(HomeWorkResult homeWorkResult)
    {
        if (homeWorkResult == null)
            return;
        // The result row is stored before its group results so the parent exists when the children
        // are written.
        getInstance().createOrUpdate(homeWorkResult);
        if (homeWorkResult.getHomeworkPackageGroupResults() != null && homeWorkResult.getHomeworkPackageGroupResults().size() > 0)
        {
            HomeworkPackageGroupResultManager.getInstance().saveList(homeWorkResult.getHomeworkPackageGroupResults());
        }
    }

    /**
     * Null or empty lists do nothing; each element goes through save, which also skips null
     * elements.
     */
    public void saveList(List<HomeWorkResult> homeworkResultList)
    {
        if (homeworkResultList == null || homeworkResultList.size() == 0)
            return;
        for (HomeWorkResult homeWorkResult : homeworkResultList)
        {
            save(homeWorkResult);
        }
    }

    /**
     * Note the parameter order: student passport id first, homework id second. If either is empty
     * per Validator, or the query throws SQLException, the result is an empty list rather than
     * null; the exception is only printed.
     */
    public List<HomeWorkResult> getHomeWorkResultListByHomeWorkIdAndStudentId(String studentPassportId, String homeWorkId)
    {
        List<HomeWorkResult> homeWorkResultList = new ArrayList<>();
        if (Validator.isAllNotEmpty(studentPassportId, homeWorkId))
        {
            try
            {
                QueryBuilder<HomeWorkResult, String> queryBuilder = getInstance().queryBuilder();
                queryBuilder.where().eq("homework_id", homeWorkId).and().eq("passport_id", studentPassportId);
                List<HomeWorkResult> resultList = queryBuilder.query();
                homeWorkResultList.addAll(resultList);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return homeWorkResultList;
    }

    /**
     * Fills each result in place and returns the same list; null or empty input gives a new empty
     * list instead.
     */
    public List<HomeWorkResult> queryCascadeHomeworkResults(List<HomeWorkResult> homeWorkResults)
    {
        List<HomeWorkResult> resultList = Lists.newArrayList();
        if (CollectionUtil.isNotEmpty(homeWorkResults))
        {
            for (HomeWorkResult homeworkResult : homeWorkResults)
            {
                queryCascadeHomeworkResult(homeworkResult);
            }
            resultList = homeWorkResults;
        }
        return resultList;
    }

    /**
     * Group results are selected by this result's id on the homework_result_id column and then
     * completed with their package results. Extend unit results are loaded only when the result
     * carries ids for them; otherwise the field keeps its previous value. Null input returns null.
     */
    public HomeWorkResult queryCascadeHomeworkResult(HomeWorkResult mHomeworkResult)
    {
        if (mHomeworkResult != null)
        {
            HomeworkPackageGroupResultManager groupResultManager = HomeworkPackageGroupResultManager.getInstance();
            List<HomeworkPackageGroupResult> groupResults = groupResultManager.queryForEq("homework_result_id", mHomeworkResult.getId());
            mHomeworkResult.setHomeworkPackageGroupResults(groupResultManager.getHomeworkPackageGroupResultsWithPackageResults(groupResults));

            if(CollectionUtil.isNotEmpty(mHomeworkResult.getHomeworkExtendUnitResultIds())){
                List<HomeworkExtendUnitResult> homeworkExtendUnitResults = HomeworkExtendUnitResultManager.getInstance().queryForIds(mHomeworkResult.getHomeworkExtendUnitResultIds());
                mHomeworkResult.setHomeworkExtendUnitResults(homeworkExtendUnitResults);
            }
        }
        return mHomeworkResult;
    }

    /**
     * Returns an empty list when the id is empty per Validator; otherwise returns every row whose
     * homework_id matches.
     */
    public List<HomeWorkResult> queryHomeworkResultByHomeworkId(String homeworkId)
    {
        List<HomeWorkResult> homeWorkResults = new ArrayList<>();
        if (!Validator.isEmpty(homeworkId))
        {
            homeWorkResults = HomeworkResultManager.getInstance().queryAllEqualField("homework_id", homeworkId);
        }
        return homeWorkResults;
    }
}
