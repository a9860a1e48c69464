/*
 * Stores whether a given homework result is listenable, persisted and mapped to JSON under the
 * homework id and homework result id. The primary key can be supplied directly or built by the
 * no-argument setId from the two ids, so that form must be called after both ids have been set.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(collectionRootKey = "listenable_infos", rootKey = "listenable_info")
@DatabaseTable(tableName = "AXTHomeworkListenableInfo")
public class HomeworkListenableInfo extends BaseModel<String> {
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_HOMEWORK_RESULT_ID = "homework_result_id";
    public static final String FIELD_LISTENABLE = "listenable";

    @SerializedName(FIELD_HOMEWORK_RESULT_ID)
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_RESULT_ID)
    private String homeworkResultId;

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_HOMEWORK_ID)
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_HOMEWORK_ID)
    private String homeworkId;

    /**
     * Boxed Boolean, so null (unknown) stays distinct from false.
     */
    @SerializedName(FIELD_LISTENABLE)
    @DatabaseField(dataType = DataType.BOOLEAN, columnName = FIELD_LISTENABLE)
    private Boolean listenable;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * StringUtils.join with no separator concatenates the three parts and treats null elements as
     * empty. For example, "h1" and "r9" give "h1_r9", and a null homeworkId gives "_r9".
     */
    public void setId() {
        this.id = StringUtils.join(new String[]{homeworkId, "_", homeworkResultId});
    }

    public String getHomeworkResultId() {
        return homeworkResultId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public Boolean getListenable() {
        return listenable;
    }

    public void setListenable(Boolean listenable) {
        this.listenable = listenable;
    }
}
