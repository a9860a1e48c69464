/*
 * Exposes a course's name and id through two getters.
 */
package com.alvivel.axt.teacher.model

interface ICourse {
    fun getCourseName(): String
    fun getCourseId(): String
}
