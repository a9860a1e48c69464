/*
 * Manages HomeworkPackage rows. It loads all packages of a package group, lists each package's
 * exercises, package info and package result as related entities, and fetches a package's
 * exercises by id through HomeworkExerciseManager.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HomeworkPackageManager extends BaseManager<HomeworkPackage, String> {
    public HomeworkPackageManager(Class<HomeworkPackage> homeworkPackageClass) throws SQLException {
        super(homeworkPackageClass);
    }

    public static HomeworkPackageManager getInstance() {
        return (HomeworkPackageManager) BaseManager.getInstance();
    }

    public List<HomeworkPackage> getPackagesForPackageGroup(String packageGroupId) {
        // A null group id returns a new empty list without querying; otherwise every package with
        // that package_group_id is returned.
        List<HomeworkPackage> homeworkPackages = new ArrayList<>();
        if (packageGroupId != null) {
            homeworkPackages = queryAllEqualField("package_group_id", packageGroupId);
        }
        return homeworkPackages;
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkPackage> homeworkPackages) {
        // Returns three lists in a fixed order: exercises, package infos, package results.
        // Exercise lists are flattened and skipped when empty; a null info or null result is
        // skipped.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeworkExercise> homeworkExercises = Lists.newArrayList();
        List<HomeworkPackageInfo> homeworkPackageInfoList = Lists.newArrayList();
        List<HomeworkPackageResult> homeworkPackageResults = Lists.newArrayList();

        for (HomeworkPackage homeworkPackage : homeworkPackages) {
            if (CollectionUtil.isNotEmpty(homeworkPackage.getHomeworkExercises())) {
                homeworkExercises.addAll(homeworkPackage.getHomeworkExercises());
            }
            if (homeworkPackage.getHomeworkPackageInfo() != null) {
                homeworkPackageInfoList.add(homeworkPackage.getHomeworkPackageInfo());
            }
            if (homeworkPackage.getHomeworkPackageResult() != null) {
                homeworkPackageResults.add(homeworkPackage.getHomeworkPackageResult());
            }
        }

        result.add(homeworkExercises);
        result.add(homeworkPackageInfoList);
        result.add(homeworkPackageResults);

        return result;
    }

    public List<HomeworkExercise> getRelatedExercises(HomeworkPackage homeworkPackage) {
        // Returns null, not an empty list, when the package is null or lists no exercise ids, so
        // callers must check for null.
        if (homeworkPackage == null || CollectionUtil.isEmpty(homeworkPackage.getHomeworkExerciseIds())) {
            return null;
        }

        // Exercises are looked up by the ids the package stores; the package's own exercise list
        // is not consulted.
        return HomeworkExerciseManager.getInstance().queryForIds(homeworkPackage.getHomeworkExerciseIds());
    }
}
