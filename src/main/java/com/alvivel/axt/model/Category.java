/*
 * Maps one course category both to a row of the AXTCategory table through ORMLite and to the
 * server's JSON through Gson. The column-name constants are public so that queries can filter or
 * sort by name or by the extra flag.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A course category (textbook series) a course belongs to. Extra categories hold the extension
 * courses and are listed first.
 */
@DatabaseTable(tableName = "AXTCategory")
@HostRootKey(rootKey = "category", collectionRootKey = "categories")
public class Category extends BaseModel<String> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String FIELD_NAME = "name";
    public static final String FIELD_IS_EXTRA = "is_extra";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Gson fills this flag from either is_extra or isExtra, so both key styles land in the same
     * field, while ORMLite always stores it under is_extra.
     */
    @DatabaseField(columnName = FIELD_IS_EXTRA, dataType = DataType.BOOLEAN)
    @SerializedName(value = FIELD_IS_EXTRA, alternate = {"isExtra"})
    private boolean extra;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExtra() {
        return extra;
    }
}
