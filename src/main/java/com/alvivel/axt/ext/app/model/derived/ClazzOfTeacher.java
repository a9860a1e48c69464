/*
 * Subtype of Clazz that DefaultRoute addresses under the "tclazzs" path.
 */
package com.alvivel.axt.ext.app.model.derived;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.model.Clazz;

@RouteInfo(path = "tclazzs")
public class ClazzOfTeacher extends Clazz {
}
