/*
 * Callback that receives the chosen item as a plain Object; SelectStudentView passes the selected
 * StudentV2.
 */
package com.alvivel.axt.view.custom.report;

public interface Selectable {
    void onSelect(Object object);
}
