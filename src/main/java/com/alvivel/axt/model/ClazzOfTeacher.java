/*
 * Maps the AXTClazz table to a Clazz subtype and adds two static list helpers. getTeachers merges
 * the teachers of several classes without duplicates, judged by Teacher's equals and hashCode; the
 * HashSet does not keep their order. castToClazz widens a List<ClazzOfTeacher> to a List<Clazz>
 * through ModelUtil.listTransform, using an identity function.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.model.util.ModelUtil;
import com.google.common.base.Function;
import com.google.common.collect.Sets;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@DatabaseTable(tableName = "AXTClazz")
public class ClazzOfTeacher extends Clazz {

    public static List<Teacher> getTeachers(List<Clazz> clazzes) {
        Set<Teacher> teacherSet = Sets.newHashSet();
        for (Clazz clazz : clazzes) {
            // Each class must return a non-null teacher list, or the inner loop throws
            // NullPointerException.
            List<Teacher> teacherList = clazz.getTeachers();
            for (Teacher teacher : teacherList) {
                teacherSet.add(teacher);
            }
        }
        return new ArrayList<>(teacherSet);
    }

    public static List<Clazz> castToClazz(List<ClazzOfTeacher> clazzes) {
        return ModelUtil.listTransform(
                clazzes,
                new Function<ClazzOfTeacher, Clazz>() {
                    @Override
                    public Clazz apply(ClazzOfTeacher clazzOfTeacher) {
                        return clazzOfTeacher;
                    }
                });
    }
}
