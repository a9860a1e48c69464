/*
 * Student subtype whose only addition is the students route path.
 */
package com.alvivel.axt.model.util;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.model.Student;

@RouteInfo(path = "students")
public class StudentPath extends Student {}
