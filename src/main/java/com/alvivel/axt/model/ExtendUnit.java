/*
 * ExtendUnit describes one extend unit that Gson reads from JSON and ORMLite stores as a row of
 * the table AXTExtendUnit under the same snake_case names. Most properties also accept a camelCase
 * alternate key. Besides the plain accessors, it answers type checks, gives a sort rank per unit
 * type, sums expected times across a list and copies its stored values into a new ExtendTypeUnit.
 * The expected time is stored raw but read back through AxtDateTimeUtils.changeTimeToMinute, so
 * the getter and setter do not mirror each other.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "extend_unit", collectionRootKey = "extend_units")
@DatabaseTable(tableName = "AXTExtendUnit")
public class ExtendUnit extends BaseModel<String> implements Serializable {

    /**
     * These are the known values of extendUnitType; getTypeOrderValue ranks the first three, and
     * isTamicKejian and isLibraryBook test against two of them.
     */
    public static final String TYPE_MOVIE_UNIT = "movie_unit";
    public static final String TYPE_LIBRARY_BOOK_UNIT = "library_book_unit";
    public static final String TYPE_KEJIAN_UNIT = "kejian_unit";
    public static final String TYPE_TAMIC_KEJIAN_UNIT = "tamic_unit";

    /**
     * Each FIELD_ constant is both the Gson key and the ORMLite column name of its property, so
     * renaming one changes both the accepted JSON and the stored schema.
     */
    public static final String FIELD_UNIT_TYPE = "extend_unit_type";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_SUB_NAME = "sub_name";
    public static final String FIELD_ARRANGED_AT = "arranged_at";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_COVER_URL = "cover_url";
    public static final String FIELD_EXPECTED_TIME = "expected_time";

    private static final long serialVersionUID = 1L;

    /**
     * The id is the table's primary key; the ExtractFrom annotation on it names accessibleVisaInfo
     * as its target property, with extendUnitId as the match field.
     */
    @ExtractFrom(fromKey = "accessible_visa_infos", toProperty = "accessibleVisaInfo",
                 classType = AccessibleVisaInfo.class, firstCustomMatchField = "extendUnitId")
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(value = FIELD_NAME)
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @SerializedName(value = FIELD_SUB_NAME, alternate = "subName")
    @DatabaseField(columnName = FIELD_SUB_NAME, dataType = DataType.STRING)
    private String subName;

    @SerializedName(value = FIELD_DISPLAY_NAME, alternate = "displayName")
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    private String displayName;

    @SerializedName(value = FIELD_POSITION)
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @SerializedName(value = FIELD_UNIT_TYPE, alternate = "extendUnitType")
    @DatabaseField(columnName = FIELD_UNIT_TYPE, dataType = DataType.STRING)
    private String extendUnitType;

    @SerializedName(value = FIELD_ARRANGED_AT, alternate = "arrangedAt")
    @DatabaseField(columnName = FIELD_ARRANGED_AT, dataType = DataType.STRING)
    private String arrangedAt;

    /**
     * Holds the raw value as received or stored; callers reading through getExpectedTime get it
     * converted by changeTimeToMinute instead.
     */
    @SerializedName(value = FIELD_EXPECTED_TIME, alternate = "expectedTime")
    @DatabaseField(columnName = FIELD_EXPECTED_TIME, dataType = DataType.INTEGER)
    private int expectedTime;

    @SerializedName(value = FIELD_COVER_URL, alternate = "coverUrl")
    @DatabaseField(columnName = FIELD_COVER_URL, dataType = DataType.STRING)
    private String coverUrl;

    /**
     * Neither the result list nor the visa info has a DatabaseField, so neither is a column of
     * this table.
     */
    private List<HomeworkExtendUnitResult> homeworkExtendUnitResults;
    private AccessibleVisaInfo accessibleVisaInfo;

    /**
     * Adds up getExpectedTime for each unit, so the total is in the converted unit rather than the
     * raw stored one. An empty list gives 0, and a null list or a null element throws
     * NullPointerException.
     */
    public static int getTotalDurationTimeOfUnitList(List<ExtendUnit> extendUnitList) {
        int totalTime = 0;
        for (ExtendUnit extendUnit : extendUnitList) {
            totalTime += extendUnit.getExpectedTime();
        }
        return totalTime;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExtendUnitType() {
        return extendUnitType;
    }

    public void setExtendUnitType(String extendUnitType) {
        this.extendUnitType = extendUnitType;
    }

    public String getArrangedAt() {
        return arrangedAt;
    }

    public void setArrangedAt(String arrangedAt) {
        this.arrangedAt = arrangedAt;
    }

    /**
     * Converts on every read, so setExpectedTime(getExpectedTime()) stores the converted number,
     * not the original.
     */
    public int getExpectedTime() {
        return AxtDateTimeUtils.changeTimeToMinute(this.expectedTime);
    }

    public void setExpectedTime(int expectedTime) {
        this.expectedTime = expectedTime;
    }

    public List<HomeworkExtendUnitResult> getHomeworkExtendUnitResults() {
        return homeworkExtendUnitResults;
    }

    public void setHomeworkExtendUnitResults(List<HomeworkExtendUnitResult> homeworkExtendUnitResults) {
        this.homeworkExtendUnitResults = homeworkExtendUnitResults;
    }

    public AccessibleVisaInfo getAccessibleVisaInfo() {
        return accessibleVisaInfo;
    }

    public void setAccessibleVisaInfo(AccessibleVisaInfo accessibleVisaInfo) {
        this.accessibleVisaInfo = accessibleVisaInfo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Gives a sort rank: kejian_unit 0, library_book_unit 1, movie_unit 2, and 3 for anything
     * else, including tamic_unit. Sorting [movie, tamic, kejian] ascending by this rank yields
     * kejian, movie, tamic.
     */
    public int getTypeOrderValue() {
        // The blank check keeps a null type out of the switch, which would otherwise throw
        // NullPointerException, and sends blank or null types to rank 3.
        if (StringUtils.isNotBlank(this.extendUnitType)) {
            switch (this.extendUnitType) {

                case TYPE_KEJIAN_UNIT:
                    return 0;

                case TYPE_LIBRARY_BOOK_UNIT:
                    return 1;

                case TYPE_MOVIE_UNIT:
                    return 2;

                default:
                    return 3;
            }
        }
        return 3;
    }

    public boolean isTamicKejian() {
        return TYPE_TAMIC_KEJIAN_UNIT.equals(extendUnitType);
    }

    public boolean isLibraryBook() {
        return TYPE_LIBRARY_BOOK_UNIT.equals(extendUnitType);
    }

    /**
     * Copies the nine stored fields into a new ExtendTypeUnit. expectedTime goes over as the raw
     * field rather than the converted getter value, and homeworkExtendUnitResults and
     * accessibleVisaInfo are not carried over.
     */
    public ExtendTypeUnit convertExtendUnitToExtendTypeUnit() {
        ExtendTypeUnit extendTypeUnit = new ExtendTypeUnit();
        extendTypeUnit.setId(id);
        extendTypeUnit.setPosition(position);
        extendTypeUnit.setName(name);
        extendTypeUnit.setSubName(subName);
        extendTypeUnit.setDisplayName(displayName);
        extendTypeUnit.setExpectedTime(expectedTime);
        extendTypeUnit.setCoverUrl(coverUrl);
        extendTypeUnit.setExtendUnitType(extendUnitType);
        extendTypeUnit.setArrangedAt(arrangedAt);
        return extendTypeUnit;
    }
}
