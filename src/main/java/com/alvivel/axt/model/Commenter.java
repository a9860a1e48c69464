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

    @DatabaseField(columnName = "icon_url", dataType = DataType.STRING)
    @com.google.gson.annotations.SerializedName(value = "icon_url", alternate = {"iconUrl"})
    private String iconUrl;

    /**
     * "Teacher" or "Parent", as Comment.CommentType names them.
     */
    @DatabaseField(dataType = DataType.STRING)
    private String type;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Makes the stored id the server id plus the kind, "id_1" for a teacher and "id_2" for a
     * parent, as Comment.getCommenterIdWithType looks it up; teacher and parent ids may clash.
     */
    public void setCustomId() {
        if (id == null || id.endsWith("_1") || id.endsWith("_2")) {
            return;
        }
        id = id + "_" + (Comment.CommentType.PARENT.getTypeName().equals(type) ? 2 : 1);
    }

    /**
     * Shows the commenter's avatar; nothing is loaded when there is none.
     */
    public void loadIconUrl(android.widget.ImageView imageView) {
        if (iconUrl != null) {
            com.alvivel.axt.utils.ImageUtil.loadToImageView(iconUrl, imageView);
        }
    }

    public String getName() {
        return name;
    }
}
