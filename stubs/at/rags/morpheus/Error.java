// Stand-in for the Morpheus JSON:API library: one entry of a document's "errors" array.
package at.rags.morpheus;

import java.util.HashMap;

public class Error {
    private String code;
    private String detail;
    private HashMap<String, Object> meta;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public HashMap<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(HashMap<String, Object> meta) {
        this.meta = meta;
    }
}
