/*
 * Stores whether a user has report permissions, the school this applies to, and a map of report
 * urls, both as a table row and as JSON. The urls map comes from the JSON key
 * studentGeneralReportBasicInfo and is kept in one column as JSON. getSortedReportUrl uses
 * addUrlItem to turn the map into a list in a fixed order: class report first, periodic report
 * second.
 */
package com.alvivel.axt.model;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "ReportPermission")
public class ReportPermission extends BaseModel<String> {

    public static final String KEY_CLAZZ_REPORT_URL = "clazzReportUrl";
    public static final String KEY_STEP_REPORT_URL = "periodicReportUrl";

    /**
     * Every instance returns the same empty id, so the id does not tell rows apart.
     */
    @Override
    public String getId() {
        return "";
    }

    @DatabaseField(columnName = "hasReportPermissions", dataType = DataType.BOOLEAN)
    private boolean hasReportPermissions;

    @SerializedName("studentGeneralReportBasicInfo")
    @DatabaseField(columnName = "report_urls", persisterClass = AnyJsonType.class)
    private DataMap reportUrls;

    @DatabaseField(columnName = "school_id", dataType = DataType.STRING)
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public boolean hasReportPermissions() {
        return hasReportPermissions;
    }

    public void setReportPermissions(boolean hasReportPermissions) {
        this.hasReportPermissions = hasReportPermissions;
    }

    public DataMap getReportUrls() {
        return reportUrls;
    }

    public void setReportUrls(DataMap reportUrls) {
        this.reportUrls = reportUrls;
    }

    /**
     * Does nothing when no map is loaded. Otherwise the empty value added here still counts as
     * present, so the class report entry appears in getSortedReportUrl.
     */
    public void addMockedClazzReportUrl() {
        if (reportUrls == null) {
            return;
        }
        reportUrls.put(KEY_CLAZZ_REPORT_URL, "");
    }

    /**
     * The order comes from the two calls below, not from the map. For example, a map holding only
     * periodicReportUrl gives one entry, and a null or empty map gives an empty list.
     */
    public List<ReportUrlDto> getSortedReportUrl() {
        ArrayList<ReportUrlDto> sortedList = Lists.newArrayList();
        if (reportUrls == null || reportUrls.size() <= 0) {
            return sortedList;
        }
        addUrlItem(sortedList, KEY_CLAZZ_REPORT_URL);
        addUrlItem(sortedList, KEY_STEP_REPORT_URL);

        return sortedList;
    }

    private void addUrlItem(List<ReportUrlDto> sortedList, String key) {
        if (reportUrls.get(key) != null) {
            sortedList.add(new ReportUrlDto(key, reportUrls.get(key).toString()));
        }
    }

    public class ReportUrlDto {
        String urlType;
        String urlValue;

        ReportUrlDto(String urlType, String urlValue) {
            this.urlType = urlType;
            this.urlValue = urlValue;
        }

        public String getUrlType() {
            return urlType;
        }

        public String getUrlValue() {
            return urlValue;
        }
    }
}
