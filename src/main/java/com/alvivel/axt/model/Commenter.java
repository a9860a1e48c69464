package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * The author of a comment, linked from the "commenters" collection of a comment answer.
 */
@DatabaseTable(tableName = "AXTCommenter")
@HostRootKey(rootKey = "commenter", collectionRootKey = "commenters")
public class Commenter extends BaseModel<String> implements Serializable {
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(dataType = DataType.STRING)
    private String name;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
