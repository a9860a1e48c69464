// Stand-in for the Morpheus JSON:API library: a parsed JSON:API document
// (primary data, included resources, errors and top-level meta).
package at.rags.morpheus;

import java.util.HashMap;
import java.util.List;

public class JsonApiObject {
    private Resource resource;
    private List<Resource> resources;
    private List<Resource> included;
    private List<Error> errors;
    private HashMap<String, Object> meta;

    /** The primary data when the document's "data" is a single object. */
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /** The primary data as a list; a single "data" object gives a one-element list. */
    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    public void setIncluded(List<Resource> included) {
        this.included = included;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public HashMap<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(HashMap<String, Object> meta) {
        this.meta = meta;
    }
}
