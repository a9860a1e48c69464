/*
 * Stores homework package results and assembles them with linked data from other managers. Reads
 * go through queryCascade, which attaches the homework package with its exercises sorted by
 * position and, on request, the exercise results listed by id. The comment and top-result reads
 * build on it or query by column. createOrUpdateCascade is the write counterpart: it saves the
 * result before its exercise results and, on request, its package. The "is_top_result" flag within
 * a group result drives both the top-result read and deleteOldTopResult.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.common.collect.ImmutableMap;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class HomeworkPackageResultManager extends BaseManager<HomeworkPackageResult, String>
{
    protected HomeworkPackageResultManager(Class<HomeworkPackageResult> modelClass) throws SQLException
    {
        super(modelClass);
    }

    /**
     * Casts whatever BaseManager.getInstance() returns, so a ClassCastException follows if that
     * object is not this manager type.
     */
    public static HomeworkPackageResultManager getInstance()
    {
        return (HomeworkPackageResultManager) BaseManager.getInstance();
    }

    /**
     * Returns null when no row has this id, since queryCascade passes null through. Comments are
     * loaded only for a found result, and they are matched on the homework_package_result_id
     * column rather than taken from the result itself.
     */
    public HomeworkPackageResult getHomeworkPackageResultWithComments(String homeworkPackageResultId, boolean withHomeworkPackage)
    {
        HomeworkPackageResult result = queryCascade(queryForId(homeworkPackageResultId), withHomeworkPackage);
        if (result != null)
        {
            result.setComments(CommentManager.getInstance().queryForEq("homework_package_result_id", homeworkPackageResultId));
        }
        return result;
    }

    /**
     * Both filters must match: rows of this group result whose top flag is true. Each row with a
     * passport id gets its student looked up by that id. Rows without one keep whatever student
     * they had, and a missing student sets null.
     */
    public List<HomeworkPackageResult> getTopHomeworkPackageResultWithStudent(String groupResultId)
    {
        List<HomeworkPackageResult> packageResults = queryForFieldValues(ImmutableMap.of("homework_package_group_result_id", groupResultId, "is_top_result", true));
        if (CollectionUtil.isNotEmpty(packageResults))
        {
            StudentManager studentManager = StudentManager.getInstance();
            for (HomeworkPackageResult packageResult : packageResults)
            {
                if (packageResult.getPassportId() != null)
                {
                    packageResult.setStudent(studentManager.queryForId(packageResult.getPassportId()));
                }
            }

        }
        return packageResults;
    }

    /**
     * Deletes exactly the rows getTopHomeworkPackageResultWithStudent would return for the same
     * id, so the previous top results can be cleared before new ones are stored. Any failure,
     * checked or not, surfaces as a RuntimeException.
     */
    public void deleteOldTopResult(String groupResultId)
    {
        try
        {
            DeleteBuilder<HomeworkPackageResult, String> homepkgreultdb = deleteBuilder();
            homepkgreultdb.where().eq("homework_package_group_result_id", groupResultId).and().eq("is_top_result", true);
            homepkgreultdb.delete();
        }
        catch (Exception e)
        {
           throw new RuntimeException(e);
        }
    }

    /**
     * Null input is ignored. The result row is written first, then its exercise results as one
     * list (skipped when null or empty), and with setExercise the linked package through its own
     * cascading save.
     */
    public void createOrUpdateCascade(HomeworkPackageResult homeworkPackageResult, boolean setExercise)
    {
        if (homeworkPackageResult != null)
        {
            createOrUpdate(homeworkPackageResult);
            List<HomeworkExerciseResult> homeworkExerciseResults = homeworkPackageResult.getHomeworkExerciseResults();
            if (CollectionUtil.isNotEmpty(homeworkExerciseResults))
            {
                HomeworkExerciseResultManager.getInstance().createOrUpdateList(homeworkExerciseResults);
            }
            if (setExercise)
            {
                HomeworkPackage homeworkPackage = homeworkPackageResult.getHomeworkPackage();
                if (homeworkPackage != null)
                {
                    HomeworkPackageManager.getInstance().createOrUpdateCascade(homeworkPackage);
                }
            }
        }
    }

    /**
     * Mutates and returns the same object. The package field is always overwritten, so an id with
     * no stored package sets it to null. Exercise results are replaced only when setExercise is
     * true and the id list is non-empty; otherwise the previous list is kept.
     */
    public HomeworkPackageResult queryCascade(HomeworkPackageResult homeworkPackageResult, boolean setExercise)
    {
        if (homeworkPackageResult != null)
        {
            HomeworkPackageManager homeworkPackageManager = HomeworkPackageManager.getInstance();
            HomeworkPackage homeworkPackage = homeworkPackageManager.queryForId(homeworkPackageResult.getHomeworkPackageId());
            if (homeworkPackage != null)
            {
                // Exercises are loaded separately and then ordered by position so callers see them
                // in sequence.
                homeworkPackage.setHomeworkExercises(homeworkPackageManager.getRelatedExercises(homeworkPackage));
                homeworkPackage.sortHomeworkExercisesByPosition();
            }
            homeworkPackageResult.setHomeworkPackage(homeworkPackage);

            if (setExercise)
            {
                List<String> homeworkExerciseResultIds = homeworkPackageResult.getHomeworkExerciseResultIds();
                if (CollectionUtil.isNotEmpty(homeworkExerciseResultIds))
                {
                    homeworkPackageResult.setHomeworkExerciseResults(HomeworkExerciseResultManager.getInstance().queryForIds(homeworkPackageResult.getHomeworkExerciseResultIds()));
                }
            }
        }
        return homeworkPackageResult;
    }

    /**
     * mPackageResult must be non-null because its id is read first. The stored copy wins when one
     * exists; otherwise the passed object itself is cascaded, so a result not yet saved locally
     * still gets its package attached.
     */
    public HomeworkPackageResult queryLocalPackageResultWithLinks(HomeworkPackageResult mPackageResult, boolean setExercise)
    {
        HomeworkPackageResult localPackageResult = HomeworkPackageResultManager.getInstance().queryForId(mPackageResult.getId());
        if (localPackageResult != null)
        {
            return queryCascade(localPackageResult, setExercise);
        }
        else
        {
            return queryCascade(mPackageResult, setExercise);
        }
    }
}
