/*
 * Class-lesson model; it inherits all of its fields and behaviour from BaseLesson.
 */
package com.alvivel.axt.teacher.model;

public class ClazzLesson extends BaseLesson {
}
