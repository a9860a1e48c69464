/*
 * Singleton facade over the course-class service: it builds request parameters, chooses the
 * backend and post-processes some replies into local caches. Most calls go through getApiService,
 * which reads AxtConfigUtil.hasV4() on every call and returns the V2 service when it is true and
 * the legacy service otherwise. Report, portrait, permission and notification calls always use the
 * legacy service. Message replies are parsed by processMessage into VisaExpiredClazzManager before
 * the unread state is read back from that manager. Only the visa calls and getAllMessage set
 * schedulers; the others run on whatever thread the subscriber chooses.
 */
package com.alvivel.axt.service.aofc;

import android.text.TextUtils;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.manager.VisaExpiredClazzManager;
import com.alvivel.axt.activity.teacher.message.model.VisaExpiredClazz;
import com.alvivel.axt.activity.teacher.visa.AllStudentVisa;
import com.alvivel.axt.activity.teacher.visa.VisaInfo;
import com.alvivel.axt.manager.AOCPeriodicReportManager;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.model.AXTIMTypeConversation;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReport;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReportDTO;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReportEmbedded;
import com.alvivel.axt.model.baas4tmodel.KnowledgeMapUrl;
import com.alvivel.axt.model.dto.PortraitDTO;
import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.teacher.model.SystemMessageV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONStringer;

public class AOFCHelper {

    /**
     * Message group type names; processMessage compares them case-insensitively.
     */
    public static final String STUDENT_AOC_PERIODIC_REPORT = "STUDENT_AOC_PERIODIC_REPORT";
    public static final String STUDENT_VISA_WILL_EXPIRE = "STUDENT_VISA_WILL_EXPIRE";

    /**
     * Holds the helper for the backend matching the flag; getApiService replaces it when the flag
     * changes.
     */
    private volatile BaseHelper<?> delegate;

    /**
     * Serves the calls that never switch backend and the non-V4 branch of getApiService; because
     * AOFCBaseHelper caches its service statically, this yields the same proxy as any other
     * AOFCBaseHelper.
     */
    private final AOFCBaseHelper baseHelper = new AOFCBaseHelper();

    private static volatile AOFCHelper INSTANCE = null;

    private AOFCHelper() {
        if (this.hasVersion()) {
            delegate = new AOFCBaseRefactorHelper();
        } else {
            delegate = new AOFCBaseHelper();
        }
    }

    /**
     * Creates the instance lazily with double-checked locking; the volatile field makes the
     * constructed object visible to other threads. Backend switching does not depend on which
     * instance is returned, since getApiService rechecks the flag on every call.
     */
    public static AOFCHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (AOFCHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AOFCHelper();
                } else {
                    if (INSTANCE.hasVersion() != AxtConfigUtil.hasV4()) {
                        INSTANCE = new AOFCHelper();
                    }
                }
            }
        } else {
            if (INSTANCE.hasVersion() != AxtConfigUtil.hasV4()) {
                synchronized (AOFCHelper.class) {
                    INSTANCE = new AOFCHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Reads the flag once per call and replaces a delegate of the wrong kind, so a flag change
     * takes effect on the next request. Example: the flag is true and the delegate is an
     * AOFCBaseHelper, so a new AOFCBaseRefactorHelper is stored and its V2 service is returned.
     */
    private AOFCApiService getApiService() {
        boolean v4 = hasVersion();
        // A local copy keeps the check, the replacement and the cast on one object even if another
        // thread swaps the volatile field meanwhile.
        BaseHelper<?> current = delegate;
        if (v4 && !(current instanceof AOFCBaseRefactorHelper)) {
            current = new AOFCBaseRefactorHelper();
            delegate = current;
        } else if (!v4 && !(current instanceof AOFCBaseHelper)) {
            current = new AOFCBaseHelper();
            delegate = current;
        }
        if (v4) {
            return ((AOFCBaseRefactorHelper) current).getApiService();
        } else {
            return baseHelper.getApiService();
        }
    }

    private boolean hasVersion() {
        return AxtConfigUtil.hasV4();
    }

    /**
     * Sends a COURSE_CLASS_AI_REPORT notification; the boolean becomes showCourseReviewVideo and
     * ignoreNoPermissionStudents is always true. The JSON is written by hand and posted as
     * application/json through the legacy service.
     */
    public Completable postNotification(int courseClassId, boolean observable) {
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer = jsonStringer.object()
                    .key("courseClassId").value(courseClassId)
                    .key("type").value("COURSE_CLASS_AI_REPORT")
                    .key("showCourseReviewVideo").value(observable)
                    .key("ignoreNoPermissionStudents").value(true)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
        return baseHelper.getApiService().postNotification(body);
    }

    //关联AOC报告
    public Completable associateReport(int courseClazzId, long studentId, int studentPortraitID, String originalStudentAssociatedStatus, String studentAssociatedStatus) {
        // Every value is sent as a string. Example: courseClazzId 12, studentId 34, portrait -1
        // and a null original status give only courseClassId "12", studentId "34" and
        // studentAssociatedStatus.
        Map<String, String> storeParams = new HashMap<>();
        storeParams.put("courseClassId", String.valueOf(courseClazzId));
        // A zero or negative portrait id is left out; the four-argument overload passes -1 for
        // this.
        if (studentPortraitID > 0) {
            storeParams.put("portraitId", String.valueOf(studentPortraitID));
        }
        if (originalStudentAssociatedStatus != null) {
            storeParams.put("originalStudentAssociatedStatus", originalStudentAssociatedStatus);
        }
        storeParams.put("studentId", String.valueOf(studentId));
        storeParams.put("studentAssociatedStatus", studentAssociatedStatus);
        return getApiService().associateReport(storeParams);
    }

    public Completable associateReport(int courseClazzId, long studentId, String originalStudentAssociatedStatus, String studentAssociatedStatus) {
        return associateReport(courseClazzId, studentId, -1, originalStudentAssociatedStatus, studentAssociatedStatus);
    }

    //获取课程关联后未绑定的画像ID
    public Single<RootObjectWrapper<List<PortraitDTO>>> getUnassociatedPortraits(int courseClazzId) {
        return baseHelper.getApiService().getUnassociatedPortraits(courseClazzId);
    }

    // stop lesson
    public Completable stopLesson(int courseClassId) {
        return getApiService().stopLesson(courseClassId);
    }

    // 改单元名称
    public Completable modifyUnitName(long courseClazzId, long unitId, String unitName) {
        Map<String, String> body = new HashMap<>();
        body.put("unitName", unitName);
        return getApiService().modifyUnitName(unitId, courseClazzId, body);
    }

    public Single<List<Organization>> getUserOrganization() {
        // Unwraps the RootObjectWrapper so callers get only its data list.
        return getApiService().getUserOrganizations().map((RootObjectWrapper::getData));
    }

    public Completable hideCourse(long courseClazzId) {
        Map<String, String> body = new HashMap<>();
        body.put("courseClassState", "HIDDEN");
        return getApiService().hideCourse(courseClazzId, body);
    }

    public Single<ReportPermission> getReportPermissions(String classId) {
        return baseHelper.getApiService().getClazzReportPermissions(classId);
    }

    /**
     * Fetches page 1 with size 1 only for the total and the newest entry. The emitted list is
     * always empty; the results are kept in KeyValueCacheManager.
     */
    public Observable<List<SystemMessageV2>> getAOCPeriodicReportsEntry() {
        return baseHelper.getApiService().getAOCPeriodicReports(1, 1)
                .map(result -> {
                    List<SystemMessageV2> list = Lists.newArrayList();
                    int cacheTotal = 0;
                    if (result != null) {
                        cacheTotal = result.getTotalCount();
                        // Unread is the server total minus the locally counted read reports.
                        // Example: a total of 10 with 7 read gives 3.
                        long unReadCount = cacheTotal - AOCPeriodicReportManager.getInstance().getReadAOCPeriodicReportMessageCount();
                        KeyValueCacheManager cacheManager = KeyValueCacheManager.getInstance();
                        cacheManager.saveAOCPeriodicReportUnreadCount(unReadCount);
                        cacheManager.saveAOCPeriodicReportTotal(cacheTotal);
                        if (CollectionUtil.isNotEmpty(result.getResults())) {
                            // The single result on the page is taken as the latest report, and its
                            // binding date is cached.
                            AOCPeriodicReportEmbedded latestReport = (AOCPeriodicReportEmbedded) result.getResults().get(0);
                            cacheManager.saveAOCPeriodicReportLatestDate(latestReport.getBindingDate());
                        }
                    }
                    return list;
                });
    }

    /**
     * Stores each fetched page through AOCPeriodicReportManager before emitting the same list, so
     * the local store fills as pages are read.
     */
    public Observable<List<AOCPeriodicReport>> getAOCPeriodicReports(int page, int pageSize) {
        return baseHelper.getApiService().getAOCPeriodicReports(page, pageSize)
                .map((AOCPeriodicReportDTO result) -> {
                    List<AOCPeriodicReport> aocPeriodicReportBDOs = result.getAOCPeriodicReportBDOs();
                    AOCPeriodicReportManager.getInstance().createOrUpdateList(aocPeriodicReportBDOs);
                    return aocPeriodicReportBDOs;
                });
    }


    /**
     * The visa calls subscribe on the IO scheduler and deliver on the Android main thread, so
     * subscribers can update views directly.
     */
    public Observable<VisaInfo> getVisaInfo(String passportId, String activateCode) {
        return getApiService().getVisaInfo(passportId, activateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable activateVisa(Map<String, String> bodyForActivate) {
        return getApiService().activateVisa(bodyForActivate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllStudentVisa> getUserVisas(String studentPassportIds) {
        return getApiService().getUserVisas(studentPassportIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RootObjectWrapper<KnowledgeMapUrl>> getKnowledgeMapUrl(String homeworkId) {
        return getApiService().getKnowledgeMapUrl(homeworkId);
    }

    public Observable<CourseDetailInfo> getCourseStudentInfo(int clazzId) {
        return getApiService().getCourseStudentInfo(clazzId);
    }

    /**
     * Requests page 1 with size 1 and no type filter, lets processMessage store any visa-expiry
     * records, then builds at most one conversation for the newest stored visa-expired class. The
     * list is empty when none is stored.
     */
    public Observable<List<AXTIMTypeConversation>> getAllMessage() {
        return getApiService().getMessage(null, 1, 1).map(new Function<JsonObject, List<AXTIMTypeConversation>>() {
            @Override
            public List<AXTIMTypeConversation> apply(JsonObject jsonObject) throws Exception {
                processMessage(jsonObject);
                List<AXTIMTypeConversation> convList = new ArrayList<>();
                VisaExpiredClazz visaExpiredLatestClazz = VisaExpiredClazzManager.getInstance().getLatestVisaExpiredClazz();
                if (visaExpiredLatestClazz != null) {
                    AXTIMTypeConversation conv = new AXTIMTypeConversation();
                    conv.setMessageType("type_visa_expired_clazz");
                    // createDate is ISO text set by processMessage, taken either from the server
                    // or from DateTime.now(); DateTime.parse reads it back as epoch milliseconds
                    // for sorting.
                    conv.setSortedTimestamp(DateTime.parse(visaExpiredLatestClazz.getCreateDate()).getMillis());
                    conv.setUnRead(VisaExpiredClazzManager.getInstance().getUnReadMessageCount() > 0);
                    conv.setDraft(AxtApplication.getContext().getString(R.string.visa_expired_clazz_subtitle_placeholder, visaExpiredLatestClazz.getClazzName()));
                    convList.add(conv);
                }
                return convList;
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Filters to visa-expiry messages and stores them, then answers from the local unread count
     * rather than from the reply; no schedulers are set here.
     */
    public Observable<Boolean> hasVisaExpiredMessage() {
        return getApiService().getMessage(STUDENT_VISA_WILL_EXPIRE, 1, 1).map(new Function<JsonObject, Boolean>() {
            @Override
            public Boolean apply(JsonObject jsonObject) throws Exception {
                processMessage(jsonObject);
                return VisaExpiredClazzManager.getInstance().getUnReadMessageCount() > 0;
            }
        });
    }

    /**
     * Expects a top-level results array of message groups, each with a type, its own results array
     * and an optional createdDate. Only visa-expiry groups are stored.
     */
    private void processMessage(JsonObject jsonObject) {
        JsonArray results = jsonObject.getAsJsonArray("results");

        for (int i = 0; i < results.size(); i++) {
            JsonObject firstElement = results.get(i).getAsJsonObject();
            JsonArray resultArray = firstElement.getAsJsonArray("results");
            String type = firstElement.get("type").getAsString();
            // A missing, JSON null or empty createdDate falls back to the current time, and that
            // one date is stamped on every entry of the group.
            String createdDate = firstElement.has("createdDate") && !firstElement.get("createdDate").isJsonNull()
                    ? firstElement.get("createdDate").getAsString() : null;
            if (TextUtils.isEmpty(createdDate)) {
                createdDate = DateTime.now().toString();
            }

            if (STUDENT_VISA_WILL_EXPIRE.equalsIgnoreCase(type)) {
                for (int index = 0; index < resultArray.size(); index++) {
                    JsonObject result = resultArray.get(index).getAsJsonObject();

                    // Gson maps each entry onto VisaExpiredClazz, which is then saved through
                    // createOrUpdate.
                    VisaExpiredClazz visaExpiredClazz = AXT.getGson().fromJson(result, VisaExpiredClazz.class);
                    visaExpiredClazz.setCreateDate(createdDate);

                    VisaExpiredClazzManager.getInstance().createOrUpdate(visaExpiredClazz);
                }
            } else if (STUDENT_AOC_PERIODIC_REPORT.equalsIgnoreCase(type)) {

            }
        }
    }
}
