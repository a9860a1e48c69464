/*
 * A contract for a view that is given an IDisplayModel to show.
 */
package com.alvivel.axt.view.custom;

import com.alvivel.axt.model.IDisplayModel;

public interface IDisplayModelView {
    void setDisplayModel(IDisplayModel iDisplayModel);
}
