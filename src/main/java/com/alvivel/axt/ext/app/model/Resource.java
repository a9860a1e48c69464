/*
 * Maps the resources table, storing the files and meta maps as JSON through AnyJsonType, and picks
 * a display URL from files.
 */
package com.alvivel.axt.ext.app.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

@RouteInfo(path = "upload")
@DatabaseTable(tableName = "resources")
@Deprecated
public class Resource extends BaseModel<Integer> {

    /**
     * These are the keys getUrl looks up in files, with the 60x60 entry tried before the 120x120
     * one.
     */
    private static final String LDPI = "60x60";
    private static final String HDPI = "120x120";

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String path_info;

    @DatabaseField
    public String source_type;

    @DatabaseField(persisterClass = AnyJsonType.class)
    public Map<String, String> files;

    @DatabaseField(persisterClass = AnyJsonType.class)
    public Map<String, String> meta;

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Returns the 60x60 entry, else the 120x120 entry, else null; for example files {"120x120":
     * "b.png"} yields "b.png", and a null files map yields null.
     */
    public String getUrl() {

        String url = null;

        if (files != null) {
            url = files.get(LDPI);
        }

        if (url == null && files != null) {
            url = files.get(HDPI);
        }

        return url;
    }
}
