package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AXT;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.ClazzWithStatus;
import com.alvivel.axt.service.HelperInnerCallback;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Pages class statuses by a cursor of update time plus status id, with PER_PAGE_NUM items per
 * request.
 */
public class ClazzStatusHelper extends AxtBaseHelper {
    public static final String QUERY_PARAM_LAST_UPDATE_TIME = "last_update_time";
    public static final String QUERY_PARAM_LAST_STATUS_ID = "last_status_id";
    public static final int PER_PAGE_NUM = 15;
    private static final String DEFAULT_STATUS_ID = "0";

    /**
     * Listeners get the full list plus the first and last entries of the sorted list as paging
     * cursors. When the sorted list is empty, both cursors are null.
     */
    private void dispatchClazzStatuses(List<ClazzStatus> classStatuses, List<ClazzStatus> sortedClazzStatuses) {
        if (CollectionUtils.isEmpty(sortedClazzStatuses)) {
            this.dispatch(classStatuses, null, null);
        } else {
            this.dispatch(classStatuses, sortedClazzStatuses.get(0), sortedClazzStatuses.get(sortedClazzStatuses.size() - 1));
        }
    }

    /**
     * The reply is merged into local storage, and the dispatched list is then read back from the
     * database, so it includes earlier pages too. Drafts are left out only when picking cursors.
     */
    public void getTeacherClazzStatuses(final ClazzStatusParam clazzStatusParam) {
        sendRequest(getTeacherClazzStatusApi(clazzStatusParam), new HelperInnerCallback<ClazzWithStatus>() {
            @Override
            public void call(ClazzWithStatus clazzWithStatus) {
                ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();
                if (clazzWithStatus != null) {
                    clazzStatusManager.storeClazzWithStatuses(clazzStatusParam.getClazzId(), clazzWithStatus);
                }

                List<ClazzStatus> classStatuses = clazzStatusManager.getClazzStatusesByClazzId(clazzStatusParam.getClazzId());
                List<ClazzStatus> sortedClazzStatuses = clazzStatusManager.sortByUpdateDateTime(clazzStatusManager.filterDraftClazzRecordStatus(classStatuses));
                dispatchClazzStatuses(classStatuses, sortedClazzStatuses);
            }
        });
    }

    private Call getTeacherClazzStatusApi(ClazzStatusParam clazzStatusParam) {
        Map<String, String> querys = new HashMap<>();
        querys.put("links", clazzStatusParam.getLinks());
        Call call;
        // A top status takes priority and asks for newer items. A last status asks for older ones.
        // With neither, the default first page is requested.
        if (clazzStatusParam.getTopClazzStatus() != null) {
            querys.put(QUERY_PARAM_LAST_UPDATE_TIME, clazzStatusParam.getTopClazzStatus().getUpdatedAt());
            querys.put(QUERY_PARAM_LAST_STATUS_ID, clazzStatusParam.getTopClazzStatus().getId());
            call = getApiService().getTeacherClazzStatus("~", clazzStatusParam.getClazzId(), querys, PER_PAGE_NUM,
                    ClazzStatusParam.REQUEST_TYPE_NEW);
        } else if (clazzStatusParam.getLastClazzStatus() != null) {
            querys.put(QUERY_PARAM_LAST_UPDATE_TIME, clazzStatusParam.getLastClazzStatus().getUpdatedAt());
            querys.put(QUERY_PARAM_LAST_STATUS_ID, clazzStatusParam.getLastClazzStatus().getId());
            call = getApiService().getTeacherClazzStatus("~", clazzStatusParam.getClazzId(), querys, PER_PAGE_NUM,
                    ClazzStatusParam.REQUEST_TYPE_OLD);
        } else {
            call = getApiService().getTeacherClazzStatus("~", clazzStatusParam.getClazzId(), querys, PER_PAGE_NUM,
                    ClazzStatusParam.REQUEST_DEFAULT);
        }
        return call;
    }

    public void getLocalClazzStatuses(Student student) {
        ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();
        List<ClazzStatus> classStatuses = clazzStatusManager.getClazzStatusesByPid(student.getPassportId());
        List<ClazzStatus> sortedClazzStatuses = clazzStatusManager.sortByUpdateDateTime(classStatuses);
        dispatchClazzStatuses(classStatuses, sortedClazzStatuses);
    }

    public void getLocalClazzStatuses(String clazzId) {
        ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();
        List<ClazzStatus> classStatuses = clazzStatusManager.getClazzStatusesByClazzId(clazzId);
        List<ClazzStatus> sortedClazzStatuses = clazzStatusManager.sortByUpdateDateTime(clazzStatusManager.filterDraftClazzRecordStatus(classStatuses));
        dispatchClazzStatuses(classStatuses, sortedClazzStatuses);
    }

    public void getParentLocalClazzStatus(Student student, String classId) {
        ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();
        List<ClazzStatus> classStatuses = clazzStatusManager.getClazzStatusesByPid(student.getPassportId());
        // The sorted result is not used here; only the returned list from inflateStatusByStartTime
        // is dispatched.
        clazzStatusManager.sortByUpdateDateTime(classStatuses);

        dispatch(ClazzStatus.inflateStatusByStartTime(classStatuses, classId));
    }

    public void getParentNewAmount(List<Student> students) {
        Map<String, Map<String, String>> argsByStudent = prepareArgsForAmount(students);
        sendRequest(getApiService().getParentNewAmount("~", AXT.getGson().toJson(argsByStudent)));
    }

    /**
     * Builds one cursor per student id, taken from the first entry of that student's sorted
     * statuses. Students with the same id overwrite each other.
     */
    private Map<String, Map<String, String>> prepareArgsForAmount(List<Student> students) {
        Map<String, Map<String, String>> argsByStudent = Maps.newHashMap();

        ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();

        for (Student student : students) {
            List<ClazzStatus> clazzStatuses = clazzStatusManager.getClazzStatusFromDB(student);
            List<ClazzStatus> sortedClazzStatuses = clazzStatusManager.sortByUpdateDateTime(clazzStatuses);
            ClazzStatus clazzStatus;
            // A student with no stored statuses gets a cursor with the default id and the epoch
            // time, so every student appears in the request.
            if (CollectionUtils.isEmpty(sortedClazzStatuses)) {
                clazzStatus = mockEmptyClazzStatus();
            } else {
                clazzStatus = sortedClazzStatuses.get(0);
            }

            Map<String, String> args = Maps.newHashMap();
            args.put(QUERY_PARAM_LAST_STATUS_ID, clazzStatus.getOriginalId());
            args.put(QUERY_PARAM_LAST_UPDATE_TIME, clazzStatus.getUpdatedAt());

            argsByStudent.put(student.getId(), args);
        }
        return argsByStudent;
    }

    private ClazzStatus mockEmptyClazzStatus() {
        ClazzStatus status = new ClazzStatus();
        status.setId(DEFAULT_STATUS_ID);
        status.setUpdatedAt("1970-01-01 00:00:00");
        return status;
    }

    /**
     * A child's class statuses, newer than after or else older than before, or the first page
     * when neither is given; like getTeacherClazzStatuses, the reply is stored and the child's
     * statuses are dispatched from the database.
     */
    public void getClazzStatuses(final Student student, ClazzStatus after, ClazzStatus before, boolean isRefresh) {
        Map<String, String> querys = new HashMap<>();
        int requestType = ClazzStatusParam.REQUEST_DEFAULT;
        ClazzStatus cursor = after != null ? after : before;
        if (cursor != null) {
            querys.put(QUERY_PARAM_LAST_UPDATE_TIME, cursor.getUpdatedAt());
            querys.put(QUERY_PARAM_LAST_STATUS_ID, cursor.getOriginalId());
            requestType = after != null ? ClazzStatusParam.REQUEST_TYPE_NEW : ClazzStatusParam.REQUEST_TYPE_OLD;
        }
        sendRequest(getApiService().getParentClazzStatus("~", student.getPassportId(), querys, PER_PAGE_NUM, requestType),
                new HelperInnerCallback<ClazzWithStatus>() {
                    @Override
                    public void call(ClazzWithStatus clazzWithStatus) {
                        ClazzStatusManager clazzStatusManager = ClazzStatusManager.getInstance();
                        if (clazzWithStatus != null) {
                            clazzWithStatus.preparedToInsertDB(student);
                            clazzStatusManager.createOrUpdateListCascade(
                                    clazzStatusManager.filterClazzStatusWithEmptyObject(clazzWithStatus.getClazzStatuses()));
                        }
                        getLocalClazzStatuses(student);
                    }
                });
    }
}
