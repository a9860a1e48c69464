/*
 * Exposes the LinkedClazzTeacher that an implementer provides for sorting.
 */
package com.alvivel.axt.model;

public interface ISortableByLinkedClazzTeacher {
    LinkedClazzTeacher getClazzTeacherForSort();
}
