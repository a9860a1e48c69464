/*
 * Serializable visa model, passed between screens as an intent extra, that classifies itself as
 * fund or MACER by its type code and turns its period type and count into localized duration text.
 * Type codes are compared exactly, while period types are compared ignoring case.
 */
package com.alvivel.axt.activity.teacher.visa;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.io.Serializable;

public class Visa implements Serializable {
    // 有效期类型
    public final static String PERIOD_TYPE_FOREVER = "FOREVER";
    public final static String PERIOD_TYPE_YEAR    = "YEAR";
    public final static String PERIOD_TYPE_MONTH   = "MONTH";
    public final static String PERIOD_TYPE_DAY     = "DAY";

    // 有效性
    public static final String STATUS_HAS_ENDED   = "HAS_ENDED";
    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_NOT_START   = "NOT_START";
    private             String type;
    private             String name;
    private             String status;
    private             String activeDateTime;
    private             String startDateTime;
    private             String endDateTime;
    private             String defaultActiveDateTime;
    private             String periodType;
    /**
     * Count of periodType units, used as the format argument of the duration strings.
     */
    private             int    period;
    private             String courseSeriesWithLevel;
    private             String lastRechargeDateTime;

    private String description;
    public  String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActiveDateTime() {
        return activeDateTime;
    }

    public void setActiveDateTime(String activeDateTime) {
        this.activeDateTime = activeDateTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getDefaultActiveDateTime() {
        // Returns the stored value converted by AxtDateTimeUtils.toLocalDateTimeStr, not the raw
        // string the setter took.
        return AxtDateTimeUtils.toLocalDateTimeStr(defaultActiveDateTime);
    }

    public void setDefaultActiveDateTime(String defaultActiveDateTime) {
        this.defaultActiveDateTime = defaultActiveDateTime;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getCourseSeriesWithLevel() {
        return courseSeriesWithLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCourseSeriesWithLevel(String courseSeriesWithLevel) {
        this.courseSeriesWithLevel = courseSeriesWithLevel;
    }

    public String getLastRechargeDateTime() {
        return lastRechargeDateTime;
    }

    public void setLastRechargeDateTime(String lastRechargeDateTime) {
        this.lastRechargeDateTime = lastRechargeDateTime;
    }

    /**
     * Type codes from the visa data; any value other than these two is neither fund nor MACER.
     */
    private static final String FUND_VISA  = "FUND_VISA";
    private static final String MACER_VISA = "MACER_VISA";
    /**
     * 基金签证
     *
     * @return 是否
     */
    public boolean isFundVisa() {
        // Exact, case-sensitive comparison; a null type gives false, which sends AddVisaActivity
        // down the legacy path.
        return FUND_VISA.equals(type);
    }

    /**
     * MACER 类型签证
     *
     * @return 是否
     */
    public boolean isMacerVisa() {
        return MACER_VISA.equals(type);
    }

    /**
     * 签证时长描述，无法识别的有效期类型返回空串
     */
    public String getPeriodDuration() {
        // -1 marks no match; Android resource ids are positive, so any matched id passes the check
        // below.
        int strId = -1;
        if (PERIOD_TYPE_YEAR.equalsIgnoreCase(periodType)) {
            strId = R.string.visa_duration_by_year;
        } else if (PERIOD_TYPE_MONTH.equalsIgnoreCase(periodType)) {
            strId = R.string.visa_duration_by_month;
        } else if (PERIOD_TYPE_DAY.equalsIgnoreCase(periodType)) {
            strId = R.string.visa_duration_by_day;
        }
        // For periodType "month" and period 3 this formats visa_duration_by_month with 3; FOREVER,
        // null or any other type gives an empty string.
        return strId >= 0 ? AxtApplication.getContext().getString(strId, period) : "";
    }

    /**
     * 签证的时长
     */
    public String getPeriodDurationString() {
        String periodDuration = getPeriodDuration();
        // Prefixes the visa_duration label only when there is duration text, so forever or unknown
        // periods give an empty string instead of a bare label.
        return periodDuration != null && periodDuration.length() > 0 ? AxtApplication.getContext().getString(R.string.visa_duration) + periodDuration : "";
    }

    @interface Status {}

    @interface PeriodType {}

    public boolean isForever() {
        // Needed because getPeriodDuration returns empty text for FOREVER just as for an
        // unrecognized type.
        return PERIOD_TYPE_FOREVER.equalsIgnoreCase(periodType);
    }

}
