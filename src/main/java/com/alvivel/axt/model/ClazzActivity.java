/*
 * Database and JSON model of one class's activity summary, keyed by class id. Its details live in
 * a string map payload that AnyJsonType stores as JSON. The getters read fixed payload keys, and
 * the two counts turn blank values into "0".
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(collectionRootKey = "clazz_activities", rootKey = "clazz_activity")
@DatabaseTable(tableName = "AXTClazzActivity")
public class ClazzActivity extends BaseModel<String> {
    public static final String FIELD_CLAZZ_ID = "clazz_id";

    public static final String PAYLOAD_KEY_DATE = "date";
    public static final String PAYLOAD_KEY_FINISH_RATE = "finish_rate";
    public static final String PAYLOAD_KEY_TYPE = "type";
    public static final String PAYLOAD_KEY_FINISHED_STUDENT_COUNT = "finished_students_count";
    public static final String PAYLOAD_KEY_STUDENTS_COUNT = "students_count";

    /**
     * The JSON clazz_id fills the primary key, so there is at most one activity row per class.
     */
    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = "payload", persisterClass = AnyJsonType.class)
    private Map<String, String> payload;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public String getDate() {
        return getValue(PAYLOAD_KEY_DATE);
    }

    public String getLatestHomeworkFinishRate() {
        return getValue(PAYLOAD_KEY_FINISH_RATE);
    }

    public String getActivityType() {
        return getValue(PAYLOAD_KEY_TYPE);
    }

    public String getFinishedStudentsCount() {
        return getCount(getValue(PAYLOAD_KEY_FINISHED_STUDENT_COUNT));
    }

    public String getStudentsCount() {
        return getCount(getValue(PAYLOAD_KEY_STUDENTS_COUNT));
    }

    /**
     * Null, empty or whitespace-only values become "0"; anything else passes through unchanged, so
     * a missing students_count reads as "0".
     */
    private String getCount(String rawValue) {
        return StringUtils.isBlank(rawValue) ? "0" : rawValue;
    }

    /**
     * With no payload this returns an empty string, but a key missing from an existing payload
     * returns null.
     */
    public String getValue(String key) {
        return payload != null ? payload.get(key) : "";
    }
}
