/*
 * Holds one version entry for the versions route as public fields and renders it as a display line
 * made of created, teacher_name and event.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.ext.lib.route.Routeable;

@RouteInfo(path = "versions")
public class ClazzRecordVersion implements Routeable{
    public String created;
    public String event;
    public String infos;
    public int id;
    public String whodunnit;
    public String teacher_name;

    @Override
    public String toString() {
        // Overwrites the event field itself, so after one call it holds the label rather than
        // create or update.
        if ("create".equals(event)) {
            event = "创建";
        } else if ("update".equals(event)) {
            event = "更新";
        }
        return created + "   " + teacher_name + event;
    }

    @Override
    public Integer getId() {
        return null;
    }
}
