package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * The user a comment replies to, linked from the "reply_users" collection of a comment answer.
 */
public class ReplyUser extends BaseModel<String> implements Serializable {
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
