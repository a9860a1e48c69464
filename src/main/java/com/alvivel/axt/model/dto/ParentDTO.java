package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.Parent;

/**
 * A parent as the IM parent lookup returns it.
 */
public class ParentDTO extends BaseJsonDTO {

    private Parent parent;

    public Parent getParent() {
        return parent;
    }
}
