/*
 * Fetches, creates and marks homework for teacher and parent screens, storing each reply through
 * the homework managers before dispatching it. Homework replies are stored with
 * createOrUpdateCascade and then sorted in memory: package groups and packages, and for full
 * fetches the extend units too. Marking flattens package results into a nested score map keyed by
 * package result id and exercise result id. Every request goes through sendRequest;
 * remindAllStudents and getWebURL pass no callback.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.manager.HomeworkExtendUnitResultManager;
import com.alvivel.axt.manager.HomeworkPackageManager;
import com.alvivel.axt.manager.HomeworkPackageResultManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.dto.DataToAssignHomeworkForRemote;
import com.alvivel.axt.model.dto.HomeworkPackagesDTO;
import com.alvivel.axt.model.dto.HomeworkWithMeta;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业相关管理
 */
public class HomeworkHelper extends AxtBaseHelper {
    /**
     * Comma-separated include list naming every related resource to embed in the homework reply;
     * the parent fetch in getParentHomeworkAllRelated uses it as well.
     */
    public static final String TEACHER_GET_HOMEWORK_ALL_LINKS =
        "students,courses,"
            + "homework_units,homework_package_groups,homework_packages,"
            + "homework_results,homework_package_group_results,homework_package_results,fav_resources";

    public void getClazzHomeworkById(
        String clazzId, String homeworkId, String studentId, String include) {

        sendRequest(
            getApiService().teacherGetClazzHomework(
                "~", clazzId, homeworkId, studentId, include),
            new HelperInnerCallback<HomeWork>() {
                @Override
                public void call(HomeWork homeWork) {
                    // A null reply skips storage and sorting but is still dispatched, so listeners
                    // must handle null.
                    if (homeWork != null) {
                        HomeWorkManager.getInstance().createOrUpdateCascade(homeWork);
                        // Sorting runs after storage and reorders the object that is then
                        // dispatched; the extend unit list is replaced by whatever
                        // getSortedExtendUnits returns.
                        homeWork.sortHomeworkPackageGroupAndPackage();
                        //主观题排序
                        homeWork.setHomeworkExtendUnits(homeWork.getSortedExtendUnits());
                    }
                    dispatch(homeWork);
                }
            });
    }

    public void getClazzHomeworkPackagesStatus(String clazzId, String homeworkId) {
        // A fixed include list narrower than TEACHER_GET_HOMEWORK_ALL_LINKS: it adds
        // homework_package_infos but leaves out students, homework_package_group_results,
        // homework_package_results and fav_resources.
        sendRequest(
            getApiService().getHomeworkWithMeta(
                "~",
                clazzId,
                homeworkId,
                null,
                "homework_package_infos,homework_package_groups,homework_packages,courses,"
                    + "homework_units,homework_results"),
            new HelperInnerCallback<HomeworkWithMeta>() {
                @Override
                public void call(HomeworkWithMeta homeworkWithMeta) {
                    // Unlike getClazzHomeworkById, a null reply dispatches nothing, so listeners
                    // waiting on this call get no event.
                    if (homeworkWithMeta == null) {
                        return;
                    }
                    HomeWork homeWork = homeworkWithMeta.getHomework();
                    HomeWorkManager.getInstance().createOrUpdateCascade(homeWork);
                    homeWork.sortHomeworkPackageGroupAndPackage();
                    dispatch(homeWork);
                }
            });
    }

    public void createHomeworks(
        final HomeWork homeWork,
        List<DataToAssignHomeworkForRemote> dataToAssignHomeworks,
        boolean noHomework) {

        Map<String, Object> params = new HashMap<>();

        // homework_data is left out of the body when null, while published_at and no_homework are
        // always sent.
        if (dataToAssignHomeworks != null)
            params.put("homework_data", dataToAssignHomeworks);
        params.put("published_at", homeWork.getPublishedAt());
        params.put("no_homework", noHomework);

        sendRequest(getApiService().createHomeworks("~", homeWork.getClazzId(), params), new HelperInnerCallback<HomeworksWithMeta>() {
            @Override
            public void call(HomeworksWithMeta homeworksWithMeta) {
                // The class id is dispatched as a second value, taken from the passed homework
                // rather than from the reply.
                dispatch(homeworksWithMeta, homeWork.getClazzId());
            }
        });
    }

    public void getWebURL(final String classId, final String homeworkId, String unitId) {
        sendRequest(getApiService().getTeacherWebUrl("~", homeworkId, unitId));
    }

    public void markHomeworkPackage(
        final String clazzId,
        final String homeworkId,
        List<HomeworkPackageResult> homeworkPackageResults) {
        // Builds pkg_results mapped to packageResultId mapped to exerciseResultId mapped to score.
        // For example, result p1 with e1 scored 2.0 and e2 scored 0.5 gives pkg_results {p1 {e1
        // 2.0, e2 0.5}}. A null or empty list still sends an empty pkg_results map, and a repeated
        // id overwrites the earlier entry.
        Map<String, Map<String, Float>> exerciseResultMaps = new HashMap<>();
        if (CollectionUtil.isNotEmpty(homeworkPackageResults)) {
            for (HomeworkPackageResult homeworkPackageResult : homeworkPackageResults) {
                Map<String, Float> scoreMap = new HashMap<>();
                setExerciseResultMap(scoreMap, homeworkPackageResult);
                exerciseResultMaps.put(homeworkPackageResult.getId(), scoreMap);
            }
        }

        Map<String, Map<String, Map<String, Float>>> body = new HashMap<>();
        body.put("pkg_results", exerciseResultMaps);

        sendRequest(
            getApiService().markingPackage("~", clazzId, homeworkId, body),
            new HelperInnerCallback<HomeworkPackageResult>() {
                @Override
                public void call(HomeworkPackageResult homeworkPackageResult) {
                    // The marked result from the server is stored before dispatch, as in
                    // getExercisesByPackageResultId.
                    HomeworkPackageResultManager.getInstance()
                        .createOrUpdateCascade(homeworkPackageResult, false);
                    dispatch(homeworkPackageResult);
                }
            });
    }

    /**
     * Fills the given map in place, keyed by exercise result id rather than exercise id. A package
     * result without exercise results leaves the map empty. The return value is the same map.
     */
    private Map<String, Float> setExerciseResultMap(
        Map<String, Float> scoreMap, HomeworkPackageResult packageResult) {

        if (CollectionUtil.isNotEmpty(packageResult.getHomeworkExerciseResults())) {
            for (HomeworkExerciseResult exerciseResult : packageResult.getHomeworkExerciseResults()) {
                scoreMap.put(exerciseResult.getId(), exerciseResult.getScore());
            }
        }
        return scoreMap;
    }

    public void getSpecifiedChildHomeworkDetail(
        String clazzId, String studentId, String homeworkId, boolean isExpand) {

        String include = isExpand ? "packages,exercises" : null;
        sendRequest(
            getApiService().getSpecifiedChildHomeworkDetail(
                "~", clazzId, studentId, homeworkId, include),
            new HelperInnerCallback<HomeworkPackagesDTO>() {
                @Override
                public void call(HomeworkPackagesDTO homeworkPackagesDTO) {
                    // The packages are stored with their relations, and the list itself is
                    // dispatched, not the DTO.
                    HomeworkPackageManager.getInstance()
                        .createOrUpdateListCascade(homeworkPackagesDTO.getHomeworkPackages());
                    dispatch(homeworkPackagesDTO.getHomeworkPackages());
                }
            });
    }

    /**
     * 批改后刷新单个主观题结果
     */
    public void getExtendUnitResultById(String studentId, String hmExtendUnitId) {
        sendRequest(
            getApiService().getExtendUnitResult(
                "~", studentId, hmExtendUnitId, "comments"),
            new HelperInnerCallback<HomeworkExtendUnitResult>() {
                @Override
                public void call(HomeworkExtendUnitResult homeworkExtendUnitResult) {
                    // The result and its embedded comments, requested through the comments
                    // include, are stored separately before the result is dispatched.
                    HomeworkExtendUnitResultManager.getInstance()
                        .createOrUpdate(homeworkExtendUnitResult);
                    CommentManager.getInstance()
                        .createOrUpdateList(homeworkExtendUnitResult.getComments());
                    dispatch(homeworkExtendUnitResult);
                }
            });
    }

    /**
     * A child's homework with everything the parent's detail page shows, for the signed-in
     * parent; stored and sorted like getClazzHomeworkById.
     */
    public void getParentHomeworkAllRelated(String homeworkId, String clazzId, String passportId) {
        sendRequest(
            getApiService().parentGetChildHomework(
                "~", passportId, clazzId, homeworkId, TEACHER_GET_HOMEWORK_ALL_LINKS),
            new HelperInnerCallback<HomeWork>() {
                @Override
                public void call(HomeWork homeWork) {
                    if (homeWork != null) {
                        HomeWorkManager.getInstance().createOrUpdateCascade(homeWork);
                        homeWork.sortHomeworkPackageGroupAndPackage();
                        homeWork.setHomeworkExtendUnits(homeWork.getSortedExtendUnits());
                    }
                    dispatch(homeWork);
                }
            });
    }

    /**
     * 批改前获取单个作业包结果. With isExpand its exercises come along.
     */
    public void getExercisesByPackageResultId(String clazzId, String packageResultId, boolean isExpand) {
        sendRequest(
            getApiService().getHomeworkPackageResult(
                "~", clazzId, packageResultId, isExpand ? "exercises,comments" : null),
            new HelperInnerCallback<HomeworkPackageResult>() {
                @Override
                public void call(HomeworkPackageResult homeworkPackageResult) {
                    HomeworkPackageResultManager.getInstance()
                        .createOrUpdateCascade(homeworkPackageResult, false);
                    dispatch(homeworkPackageResult);
                }
            });
    }

    /**
     * 提醒未完成作业的学生
     */
    public void remindAllStudents(String clazzId, HomeWork homework) {
        // Only the homework's id is sent, and nothing is stored or dispatched from a callback
        // here.
        sendRequest(getApiService().remindAllStudents("~", clazzId, homework.getId()));
    }
}
