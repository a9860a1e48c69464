/*
 * Deserialized payload that carries a child student and a list of icon resources; after
 * deserialization it yields the student, not the DTO.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;

import java.util.List;

public class StudentDTO extends BaseJsonDTO {
    private Student child;
    private List<Resource> icons;

    public List<Resource> getIcons() {
        return icons;
    }

    public void setIcons(List<Resource> icons) {
        this.icons = icons;
    }

    public Student getChild() {
        return child;
    }

    public void setChild(Student child) {
        this.child = child;
    }

    @Override
    public Object afterDeserialize() {
        // Passes the child as both arguments to the base extractEntityCascade, then returns the
        // child alone, so the icons list can be reached only through this DTO's getter.
        super.extractEntityCascade(child,child);
        return child;
    }

}
