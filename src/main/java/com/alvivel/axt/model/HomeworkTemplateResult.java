/*
 * Per-homework, per-passport template result row. ORMLite and Gson map the ids, the container id
 * and type, and the resource and share URLs to the column and JSON names in the FIELD_ constants.
 * state is neither a column nor given a SerializedName, and the three predicates compare it
 * against the private state codes.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Getter;
import lombok.Setter;

@HostRootKey(collectionRootKey = "homework_template_results",
        rootKey = "homework_template_result")
@DatabaseTable(tableName = "AXTHomeworkTemplateResult")
public class HomeworkTemplateResult extends BaseModel<String> {

    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_CONTAINER_ID = "container_id";
    public static final String FIELD_CONTAINER_TYPE = "container_type";
    public static final String FIELD_RESOURCE_URL = "resource_url";
    public static final String FIELD_SHARE_URL = "share_url";

    /**
     * These are the codes for state. An int field starts at 0, so a new instance reports
     * isNullState() until state is set.
     */
    private static int NULL_STATE = 0;
    private static int WAITING_STATE = 1;
    private static int FINISHED_STATE = 2;

    @Getter
    @Setter
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Getter
    @Setter
    @SerializedName(FIELD_HOMEWORK_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_ID, dataType = DataType.STRING)
    private String homeworkId;

    @Getter
    @Setter
    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    @Getter
    @Setter
    @SerializedName(FIELD_CONTAINER_ID)
    @DatabaseField(columnName = FIELD_CONTAINER_ID, dataType = DataType.STRING)
    private String containerId;

    @Getter
    @Setter
    @SerializedName(FIELD_CONTAINER_TYPE)
    @DatabaseField(columnName = FIELD_CONTAINER_TYPE, dataType = DataType.STRING)
    private String containerType;

    /**
     * Not persisted, so a row loaded from the table has state 0 unless other code sets it.
     */
    @Getter
    @Setter
    private int state;

    @Getter
    @Setter
    @SerializedName(FIELD_RESOURCE_URL)
    @DatabaseField(columnName = FIELD_RESOURCE_URL, dataType = DataType.STRING)
    private String resourceUrl;

    @Getter
    @Setter
    @SerializedName(FIELD_SHARE_URL)
    @DatabaseField(columnName = FIELD_SHARE_URL, dataType = DataType.STRING)
    private String shareUrl;

    /**
     * The three checks are mutually exclusive, and a state outside 0 to 2 makes all of them false.
     */
    public boolean isNullState() {
        return state == NULL_STATE;
    }

    public boolean isWaitingState() {
        return state == WAITING_STATE;
    }

    public boolean isFinishedState() {
        return state == FINISHED_STATE;
    }

}
