/*
 * Holds one student's result for one homework, mapped to JSON by Gson (snake_case keys with
 * camelCase alternates) and to the AXTHomeWorkResult table by ORMLite. Nested package group,
 * favourite resource and extend unit results arrive as id lists; ExtractFrom annotations name the
 * JSON collection and the object-list property each list resolves into. finishRate sets the
 * status: 0 is not started, 1 to 99 is in progress, 100 is finished. Static helpers use these
 * bands to split a class's results into buckets, sort result maps by finish rate or by rank then
 * score, and copy per-package results into a HomeWork's packages. isHaveNotMarkedSubjectivePackage
 * walks the same group-to-package structure to find finished but unmarked subjective work.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "homework_result", collectionRootKey = "homework_results")
@DatabaseTable(tableName = "AXTHomeWorkResult")
public class HomeWorkResult extends BaseModel<String> {
    /**
     * Each FIELD_ constant serves as both the Gson key and the ORMLite column name, so renaming
     * one changes both the JSON contract and the stored schema.
     */
    public static final String FIELD_HOMEWORK_ID = "homework_id";

    public static final String FIELD_AVG_SCORE = "avg_score";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_RANK = "rank";

    public static final String FIELD_LAST_REMIND_AT = "last_remind_at";
    public static final String FIELD_REMIND_TYPE = "remind_type";
    public static final String FIELD_REMIND_TEACHER = "teacher_name";
    public static final String FIELD_FAV_RESOURCE_IDS = "fav_resource_ids";
    public static final String FIELD_IS_LIKED = "is_like";
    public static final String FIELD_FINISHED = "finished";
    public static final String FIELD_FINISH_RATE = "finish_rate";
    public static final String FIELD_FINISH_RATE_BETTER_THAN_STUDENTS_COUNT = "finish_rate_better_than_students_count";

    public static final String FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_IDS = "homework_package_group_result_ids";

    public static final String FIELD_FIRST_FINISH_SCORE = "first_finish_score";

    /**
     * The two remindType codes, compared after trimming by isUrged and isNotified.
     */
    public static final String URGE_STATE = "1";
    public static final String NOTIFY_STATE = "2";

    public static final int RANK_FIRST = 1;
    public static final int RANK_SECOND = 2;
    public static final int RANK_THIRD = 3;
    public static final String FIELD_HOMEWORK_EXTEND_UNIT_RESULT_IDS = "homework_extend_unit_result_ids";


    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(alternate = {"homeworkId"}, value = FIELD_HOMEWORK_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_ID, dataType = DataType.STRING)
    private String homeworkId;

    @SerializedName(alternate = {"passportId"}, value = FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    /**
     * Rank 0 is treated as unranked by sortHomeworkResultMapByCorrectRate and sorts after every
     * ranked entry.
     */
    @SerializedName(value = FIELD_RANK)
    @DatabaseField(columnName = FIELD_RANK, dataType = DataType.INTEGER)
    private int rank;

    @SerializedName(alternate = {"lastRemindAt"}, value = FIELD_LAST_REMIND_AT)
    @DatabaseField(columnName = FIELD_LAST_REMIND_AT, dataType = DataType.STRING)
    private String lastRemindAt;

    @SerializedName(alternate = {"remindType"}, value = FIELD_REMIND_TYPE)
    @DatabaseField(columnName = FIELD_REMIND_TYPE, dataType = DataType.STRING)
    private String remindType;

    @SerializedName(alternate = { "remindTeacherName" }, value = FIELD_REMIND_TEACHER)
    @DatabaseField(columnName = FIELD_REMIND_TEACHER, dataType = DataType.STRING)
    private String remindTeacherName;

    @DatabaseField(columnName = FIELD_AVG_SCORE, dataType = DataType.INTEGER)
    @SerializedName(alternate = {"avgScore"}, value = FIELD_AVG_SCORE)
    private int avgScore;

    @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
    @SerializedName(alternate = {"finishRate"}, value = FIELD_FINISH_RATE)
    private int finishRate;

    @DatabaseField(columnName = FIELD_FIRST_FINISH_SCORE, dataType = DataType.INTEGER)
    @SerializedName(alternate = {"firstFinishScore"}, value = FIELD_FIRST_FINISH_SCORE)
    private int firstFinishScore;

    @DatabaseField(columnName = FIELD_FINISH_RATE_BETTER_THAN_STUDENTS_COUNT, dataType = DataType.INTEGER)
    @SerializedName(alternate = {"finishRateBetterThanStudentsCount"}, value = FIELD_FINISH_RATE_BETTER_THAN_STUDENTS_COUNT)
    private int finishRateBetterThanStudentsCount;

    /**
     * Has no DatabaseField, so it is never stored in the table; it is filled through the
     * ExtractFrom on homeworkPackageGroupResultIds, whose toProperty names this field.
     */
    private List<HomeworkPackageGroupResult> homeworkPackageGroupResults;

    /**
     * The id list is stored as one JSON column through the AnyJsonType persister; the ExtractFrom
     * resolves ids from the fav_resources collection into favResources.
     */
    @DatabaseField(columnName = FIELD_FAV_RESOURCE_IDS, persisterClass = AnyJsonType.class)
    @SerializedName(alternate = {"favResourceIds"}, value = FIELD_FAV_RESOURCE_IDS)
    @ExtractFrom(classType = FavResource.class, fromKey = "fav_resources", toProperty = "favResources")
    private List<String> favResourceIds;

    @DatabaseField(columnName = FIELD_HOMEWORK_EXTEND_UNIT_RESULT_IDS, persisterClass = AnyJsonType.class)
    @SerializedName(alternate = {"homeworkExtendUnitResultIds"}, value = FIELD_HOMEWORK_EXTEND_UNIT_RESULT_IDS)
    @ExtractFrom(classType = HomeworkExtendUnitResult.class, fromKey = "homework_extend_unit_results", toProperty = "homeworkExtendUnitResults")
    private List<String> homeworkExtendUnitResultIds;

    /**
     * Resolved object lists; they have no columns and are not stored.
     */
    private List<FavResource> favResources;
    private List<HomeworkExtendUnitResult> homeworkExtendUnitResults;

    /**
     * Attached by callers and not stored in the table.
     */
    public Student student;

    /**
     * Unlike the other id lists, this one has no DatabaseField, so it is not stored in the table.
     */
    @SerializedName(alternate = {"homeworkPackageGroupResultIds"}, value = FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_IDS)
    @ExtractFrom(classType = HomeworkPackageGroupResult.class, fromKey = "homework_package_group_results", toProperty = "homeworkPackageGroupResults")
    private List<String> homeworkPackageGroupResultIds;

    /**
     * Has no column and is not stored in the table.
     */
    private boolean isListenable;
    /**
     * Starts the group results as an empty list, so readers see no groups rather than null unless
     * a setter passes null.
     */
    public HomeWorkResult() {
        homeworkPackageGroupResults = new ArrayList<>();
    }

    /**
     * Returns false when there are no group results, so an empty result never counts as fully
     * finished; otherwise it returns true only if every group reports isFinish.
     */
    public boolean isAllPackageGroupFinished() {
        if (CollectionUtil.isNotEmpty(homeworkPackageGroupResults)) {
            return LambdaUtil.allMatch(homeworkPackageGroupResults, homeworkPackageGroupResult -> homeworkPackageGroupResult.isFinish());
        }

        return false;

    }

    /**
     * 有HomeworkResult的学生从studentPids中去掉，最后剩余的学生加入未做列表
     */
    public static void setStudentsAndHomeworkResultListToMap(List<String> studentPids, List<HomeWorkResult> homeWorkResults, Map<String, HomeWorkResult> finishedHomeWorkResults, Map<String, HomeWorkResult> inProgressHomeWorkResults, List<StudentV2> sortByFinishRateStudentList, boolean isTotalListStudentList) {
        // Mutates all its arguments: every pid that has a result is removed from studentPids. With
        // isTotalListStudentList, every result goes into the finished map whatever its rate.
        // Otherwise rate 0 adds the looked-up student to the list, 1 to 99 goes to the in-progress
        // map, 100 to the finished map, and any other rate is dropped. Example: pids [a, b, c] and
        // results a=0, b=50 put a's student in the list and b in progress; c remains and is
        // queried below.
        StudentManagerV2 studentManager = StudentManagerV2.getInstance();
        if (CollectionUtil.isNotEmpty(homeWorkResults)) {
            for (HomeWorkResult homeWorkResult : homeWorkResults) {
                // List.remove(Object) drops only the first occurrence, so a pid listed twice
                // leaves one copy to be queried as a student with no result.
                studentPids.remove(homeWorkResult.getPassportId());
                if (isTotalListStudentList) {
                    finishedHomeWorkResults.put(homeWorkResult.getPassportId(), homeWorkResult);
                } else {
                    if (homeWorkResult.getFinishRate() == 0) {
                        sortByFinishRateStudentList.add(studentManager.queryForId(homeWorkResult.getPassportId()));
                    } else if (homeWorkResult.getFinishRate() > 0 && homeWorkResult.getFinishRate() < 100) {
                        inProgressHomeWorkResults.put(homeWorkResult.getPassportId(), homeWorkResult);
                    } else if (homeWorkResult.getFinishRate() == 100) {
                        finishedHomeWorkResults.put(homeWorkResult.getPassportId(), homeWorkResult);
                    }
                }
            }
        }

        // The pids left here are students with no result at all; they join the zero-rate students
        // in the same list.
        if (CollectionUtil.isNotEmpty(studentPids)) {
            sortByFinishRateStudentList.addAll(studentManager.queryStudentByPassportIds(studentPids));
        }
        // Sorts the combined list by name abbreviation, so students with no result and zero-rate
        // students are interleaved alphabetically.
        AxtCollectionUtil.sortByNameAbbr(sortByFinishRateStudentList);
    }

    /**
     * Linear search that returns the first result whose passport id equals pid, or null when the
     * list is empty or nothing matches. A null pid throws a NullPointerException on the equals
     * call.
     */
    public static HomeWorkResult getHomeworkResultByPid(List<HomeWorkResult> homeWorkResults, String pid) {
        if (CollectionUtil.isNotEmpty(homeWorkResults)) {
            for (HomeWorkResult homeWorkResult : homeWorkResults) {
                if (pid.equals(homeWorkResult.getPassportId())) {
                    return homeWorkResult;
                }
            }
        }
        return null;
    }

    /**
     * Copies the entries, sorts them by descending finish rate and rebuilds a LinkedHashMap so
     * iteration follows that order. Collections.sort is stable, so equal rates keep the input
     * map's order. Example: rates 40, 100, 0 come out as 100, 40, 0.
     */
    public static LinkedHashMap<String, HomeWorkResult> sortHomeworkResultMapByFinishRate(Map<String, HomeWorkResult> homeWorkResultMap) {
        List<Map.Entry<String, HomeWorkResult>> list = new ArrayList<>(homeWorkResultMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, HomeWorkResult>>() {

            @Override
            public int compare(Map.Entry<String, HomeWorkResult> o1, Map.Entry<String, HomeWorkResult> o2) {
                // Subtracting o1 from o2 gives descending order.
                return o2.getValue().getFinishRate() - o1.getValue().getFinishRate();
            }
        });

        LinkedHashMap retMap = new LinkedHashMap();
        for (int i = 0; i < list.size(); i++) {
            retMap.put(list.get(i).getKey(), list.get(i).getValue());
        }
        return retMap;
    }

    /**
     * Orders by ascending rank with rank 0 placed last; equal ranks, including two zeros, fall
     * back to descending avgScore. Example: ranks 2, 0, 1 become 1, 2, 0; two entries with rank 1
     * and scores 80 and 90 order as 90, 80.
     */
    public static LinkedHashMap<String, HomeWorkResult> sortHomeworkResultMapByCorrectRate(Map<String, HomeWorkResult> homeWorkResultMap) {
        List<Map.Entry<String, HomeWorkResult>> list = new ArrayList<>(homeWorkResultMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, HomeWorkResult>>() {
            @Override
            public int compare(Map.Entry<String, HomeWorkResult> o1, Map.Entry<String, HomeWorkResult> o2) {
                int retValue = o1.getValue().getRank() - o2.getValue().getRank();
                if (retValue == 0) {
                    return o2.getValue().getAvgScore() - o1.getValue().getAvgScore();
                } else {
                    // Reached only when the ranks differ, so at most one side is 0, and that side
                    // is pushed after the other.
                    if (o1.getValue().getRank() == 0) {
                        return 1;
                    } else if (o2.getValue().getRank() == 0) {
                        return -1;
                    }
                    return retValue;
                }
            }
        });

        LinkedHashMap retMap = new LinkedHashMap();
        for (int i = 0; i < list.size(); i++) {
            retMap.put(list.get(i).getKey(), list.get(i).getValue());
        }
        return retMap;
    }

    /**
     * Mutates the given homework in place and returns the same instance. Each package of each
     * group gets a fresh HomeworkPackageInfo. It is marked not finished when the group has no
     * result or the package result is not finished; otherwise it carries the score, the times
     * count and a not-marked flag.
     */
    public static HomeWork setHomeworkPackageInfoIntoHomeworkPackage(HomeWork homeWork, HomeWorkResult homeWorkResult) {
        if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroups())) {
            for (HomeworkPackageGroup homeworkPackageGroup : homeWork.getHomeworkPackageGroups()) {
                // Looked up once per group; a null result marks every package in the group as not
                // finished.
                HomeworkPackageGroupResult packageGroupResult = HomeworkPackageGroupResult.getHomeworkPackageGroupResultById(homeWorkResult.getHomeworkPackageGroupResults(), homeworkPackageGroup.getId());
                if (CollectionUtil.isNotEmpty(homeworkPackageGroup.getHomeworkPackages())) {
                    for (HomeworkPackage homeworkPackage : homeworkPackageGroup.getHomeworkPackages()) {
                        HomeworkPackageInfo homeworkPackageInfo = new HomeworkPackageInfo();

                        if (packageGroupResult == null) {
                            homeworkPackageInfo.setNotFinished(true);
                        } else {
                            HomeworkPackageResult packageResult = HomeworkPackageResult.getHomeworkPackageResultByPackageID(packageGroupResult.getHomeworkPackageResults(), homeworkPackage.getId());
                            // The package result is attached before the finished check, so
                            // unfinished packages still carry their result object.
                            homeworkPackage.setHomeworkPackageResult(packageResult);

                            if (packageResult.isPackageNotFinished()) {
                                homeworkPackageInfo.setNotFinished(true);
                            } else {
                                homeworkPackageInfo.setAverageScore(packageResult.getScore());
                                homeworkPackageInfo.setFinishCount(packageResult.getTimes());

                                if (packageResult.isPackageNotMarked()) {
                                    homeworkPackageInfo.setNotMarked(true);
                                }
                            }
                        }

                        // Replaces any info set earlier, so calling this again reflects only the
                        // latest result.
                        homeworkPackage.setHomeworkPackageInfo(homeworkPackageInfo);
                    }
                }
            }
        }

        return homeWork;
    }

    public boolean isListenable() {
        return isListenable;
    }

    public void setListenable(boolean listenable) {
        isListenable = listenable;
    }

    public int getFirstFinishScore() {
        return firstFinishScore;
    }

    public void setFirstFinishScore(int firstFinishScore) {
        this.firstFinishScore = firstFinishScore;
    }

    public int getFinishRateBetterThanStudentsCount() {
        return finishRateBetterThanStudentsCount;
    }

    public void setFinishRateBetterThanStudentsCount(int finishRateBetterThanStudentsCount) {
        this.finishRateBetterThanStudentsCount = finishRateBetterThanStudentsCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isFinished, isInProgress and isNotStart cover 100, 1 to 99 and 0; the bucketing in
     * setStudentsAndHomeworkResultListToMap uses the same bands.
     */
    public boolean isFinished() {
        return finishRate == 100;
    }

    public boolean isInProgress() {
        return finishRate > 0 && finishRate < 100;
    }

    public boolean isNotStart() {
        return finishRate == 0;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLastRemindAt() {
        return lastRemindAt;
    }

    public void setLastRemindAt(String lastRemindAt) {
        this.lastRemindAt = lastRemindAt;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * Any non-null last-remind timestamp counts as reminded, whatever remindType holds.
     */
    public boolean isRemind() {
        return null != lastRemindAt;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getRemindTeacherName() {
        return remindTeacherName;
    }

    public void setRemindTeacherName(String remindTeacherName) {
        this.remindTeacherName = remindTeacherName;
    }

    public List<String> getFavResourceIds() {
        return favResourceIds;
    }

    public void setFavResourceIds(List<String> favResourceIds) {
        this.favResourceIds = favResourceIds;
    }

    public List<FavResource> getFavResources() {
        return favResources;
    }

    public void setFavResources(List<FavResource> favResources) {
        this.favResources = favResources;
    }

    public List<String> getHomeworkPackageGroupResultIds() {
        return homeworkPackageGroupResultIds;
    }

    public void setHomeworkPackageGroupResultIds(List<String> homeworkPackageGroupResultIds) {
        this.homeworkPackageGroupResultIds = homeworkPackageGroupResultIds;
    }

    public List<HomeworkPackageGroupResult> getHomeworkPackageGroupResults() {
        return homeworkPackageGroupResults;
    }

    public void setHomeworkPackageGroupResults(List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
        this.homeworkPackageGroupResults = homeworkPackageGroupResults;
    }

    public List<String> getHomeworkExtendUnitResultIds() {
        return homeworkExtendUnitResultIds;
    }

    public void setHomeworkExtendUnitResultIds(List<String> homeworkExtendUnitResultIds) {
        this.homeworkExtendUnitResultIds = homeworkExtendUnitResultIds;
    }

    public List<HomeworkExtendUnitResult> getHomeworkExtendUnitResults() {
        return homeworkExtendUnitResults;
    }

    public void setHomeworkExtendUnitResults(List<HomeworkExtendUnitResult> homeworkExtendUnitResults) {
        this.homeworkExtendUnitResults = homeworkExtendUnitResults;
    }

    /**
     * StringUtils.trim returns null for a null remindType, so a result with no type is neither
     * urged nor notified.
     */
    public boolean isUrged() {
        return URGE_STATE.equals(StringUtils.trim(remindType));
    }

    public boolean isNotified() {
        return NOTIFY_STATE.equals(StringUtils.trim(remindType));
    }

    /**
     * For example, 75 becomes "75%".
     */
    public String getFinishRateWithPercent() {
        return finishRate + "%";
    }

    /**
     * Returns false at once if the homework has no groups or this result has no group results.
     * Groups with no matching result, or with an empty package-result list, are skipped. Returns
     * true as soon as any subjective package's result is finished but not marked.
     */
    public boolean isHaveNotMarkedSubjectivePackage(HomeWork homeWork) {
        if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroups()) && CollectionUtil.isNotEmpty(homeworkPackageGroupResults)) {
            for (HomeworkPackageGroup homeworkPackageGroup : homeWork.getHomeworkPackageGroups()) {
                HomeworkPackageGroupResult packageGroupResult = HomeworkPackageGroupResult.getHomeworkPackageGroupResultById(homeworkPackageGroupResults, homeworkPackageGroup.getId());

                if (CollectionUtil.isNotEmpty(homeworkPackageGroup.getHomeworkPackages()) && packageGroupResult != null && CollectionUtil.isNotEmpty(packageGroupResult.getHomeworkPackageResults())) {
                    for (HomeworkPackage homeworkPackage : homeworkPackageGroup.getHomeworkPackages()) {
                        if (homeworkPackage.isSubjective()) {
                            HomeworkPackageResult packageResult = HomeworkPackageResult.getHomeworkPackageResultByPackageID(packageGroupResult.getHomeworkPackageResults(), homeworkPackage.getId());
                            if (packageResult.isPackageFinished() && packageResult.isPackageNotMarked()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
