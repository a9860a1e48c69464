package com.alvivel.axt.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import java.util.List;

/**
 * A group of courseware courses; ABSC groups carry a mark. uniqueId is the row id of the expandable list, set by the adapter.
 */
public class CourseGroup extends BaseJsonModel {
    private String name;

    private String sourceType;

    private List<ResourceCourseware> coursewares;

    private long uniqueId;

    public String getName() {
        return name;
    }

    public String getSourceType() {
        return sourceType;
    }

    public List<ResourceCourseware> getCoursewares() {
        return coursewares;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
