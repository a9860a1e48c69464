// Stand-in for the Morpheus JSON:API library: base class of every mapped resource
// (the JSON:API "id", "type" and resource-level "meta").
package at.rags.morpheus;

import java.io.Serializable;
import java.util.HashMap;

public class Resource implements Serializable {
    private String id;
    private String type;
    private transient HashMap<String, Object> meta;

    public Resource() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(HashMap<String, Object> meta) {
        this.meta = meta;
    }
}
