package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A province, city or district. Provinces have parent id 0; the parent row itself is loaded on
 * demand by AreaManager.getWithParent.
 */
@DatabaseTable(tableName = "AXTArea")
@HostRootKey(rootKey = "area", collectionRootKey = "areas")
public class Area extends BaseModel<Integer> implements Serializable, Comparable<Area> {

    private static final long serialVersionUID = 1L;

    public static final String FIELD_PARENT_ID = "parent_id";

    @DatabaseField(id = true, dataType = DataType.INTEGER)
    private int id;

    @DatabaseField(dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_PARENT_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_PARENT_ID)
    private int parentId;

    private Area parent;

    @Override
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean hasParent() {
        return parentId != 0;
    }

    public Area getParent() {
        return parent;
    }

    public void setParent(Area parent) {
        this.parent = parent;
    }

    /**
     * Areas sort by id, the order the server lists them in.
     */
    @Override
    public int compareTo(Area another) {
        return Integer.compare(id, another.id);
    }
}
