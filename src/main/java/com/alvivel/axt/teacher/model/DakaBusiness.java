package com.alvivel.axt.teacher.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One piece of content of a check-in (daka) activity: its kind, e.g. "DUBBING", and its id.
 * Two entries are equal when both match, so a selection list can remove an entry by value.
 */
public class DakaBusiness implements Serializable {

    private String businessType;

    private String businessId;

    public DakaBusiness(String businessType, String businessId) {
        this.businessType = businessType;
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DakaBusiness)) {
            return false;
        }
        DakaBusiness that = (DakaBusiness) o;
        return Objects.equals(businessType, that.businessType)
                && Objects.equals(businessId, that.businessId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(businessType, businessId);
    }
}
