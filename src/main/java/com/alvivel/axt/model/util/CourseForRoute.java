/*
 * Course subtype whose only addition is the homework_courses route path.
 */
package com.alvivel.axt.model.util;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.model.Course;

@RouteInfo(path = "homework_courses")
public class CourseForRoute extends Course {
}
