/*
 * Per-homework, per-package summary row. ORMLite maps the id, both related ids, a finish count and
 * an average score to table columns, and Gson reads each of the last four under either a
 * snake_case or a camelCase key. The id is built by setId() from the two other ids, so both must
 * be set before it is called. The two boolean flags have no DatabaseField, so they are not stored
 * in the table.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang3.StringUtils;

import lombok.Getter;
import lombok.Setter;

@HostRootKey(collectionRootKey = "homework_package_infos", rootKey = "homework_package_info")
@DatabaseTable(tableName = "AXTHomeworkPackageInfo")
public class HomeworkPackageInfo extends BaseModel<String> {
    public static final String FIELD_PACKAGE_ID = "homework_package_id";
    public static final String FIELD_HOMEWORK_ID = "homework_id";
    public static final String FIELD_FINISH_COUNT = "finish_count";
    public static final String FIELD_AVERAGE_SCORE = "avg_score";

    @Getter
    @Setter
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * Concatenates homeworkId, "_" and homeworkPackageId with no extra separator, so "h7" and "p3"
     * give "h7_p3". A null part contributes nothing, so calling this before both ids are set
     * yields a partial key such as "_p3".
     */
    public void setId() {
        this.id = StringUtils.join(new String[]{homeworkId, "_", homeworkPackageId});
    }

    @SerializedName(alternate = "packageId", value = "package_id")
    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_PACKAGE_ID, dataType = DataType.STRING)
    private String homeworkPackageId;

    @SerializedName(alternate = "homeworkId", value = "homework_id")
    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_HOMEWORK_ID, dataType = DataType.STRING)
    private String homeworkId;

    @SerializedName(alternate = "finishCount", value = "finish_count")
    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_FINISH_COUNT, dataType = DataType.INTEGER)
    private int finishCount;

    @SerializedName(alternate = "avgScore", value = "avg_score")
    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_AVERAGE_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float averageScore;

    @Getter
    @Setter
    private boolean isNotFinished;

    @Getter
    @Setter
    private boolean isNotMarked;
}
