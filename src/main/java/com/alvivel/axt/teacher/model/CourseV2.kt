/*
 * Course model implementing ICourse, with companion helpers that gather course ids from any
 * ICourse list and convert old Course objects into CourseV2. The conversion copies id, categoryId
 * and name, and copies iconUrl into coverUrl. categoryName and category keep their defaults.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.lib.gson.ExposeSkip
import com.alvivel.axt.model.Category
import com.alvivel.axt.model.Course
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel

class CourseV2 : BaseJsonModel(), ICourse {
    var id: String = ""
    var name: String = ""
    var coverUrl: String = ""
    var categoryId: String = ""
    var categoryName: String = ""

    @ExposeSkip
    var category: Category? = null

    override fun getCourseId(): String {
        return id
    }

    override fun getCourseName(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun getCourseIds(courses: List<ICourse>?): MutableList<String> {
            val courseIds: MutableList<String> = mutableListOf()
            // A null list yields an empty mutable list; order and duplicates are kept.
            courses?.forEach { clazzCourse ->
                courseIds.add(clazzCourse.getCourseId())
            }
            return courseIds
        }

        /**
         * 旧的课程模型转新模型
         */
        @JvmStatic
        fun convertOldCourseToCourseV2(oldCourse: Course): CourseV2 {
            val courseV2 = CourseV2()
            courseV2.id = oldCourse.id
            courseV2.categoryId = oldCourse.categoryId
            courseV2.coverUrl = oldCourse.iconUrl
            courseV2.name = oldCourse.name
            return courseV2
        }

        /**
         * 旧的课程列表转新模型
         */
        @JvmStatic
        fun convertOldCoursesToCourseV2s(oldCourses: List<Course>): MutableList<CourseV2> {
            // Each course goes through the single-course conversion, and the input order is kept.
            return oldCourses.map { convertOldCourseToCourseV2(it) }.toMutableList()
        }
    }
}
