/*
 * Builds a pchildren-route model on the AXTStudent table by copying profile fields from an
 * existing Student.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.j256.ormlite.table.DatabaseTable;

@RouteInfo(path = "pchildren")
@DatabaseTable(tableName = "AXTStudent")
public class ParentChildren extends Student {
    /**
     * Copies exactly nine fields through setters, and any other field keeps its default. A null
     * student throws NullPointerException at the first getter.
     */
    public ParentChildren(Student student) {
        setIconId(student.getIconId());
        setPassportId(student.getPassportId());
        setAvatar(student.getAvatar());
        setBirthDate(student.getBirthDate());
        setChineseName(student.getChineseName());
        setGender(student.getGender());
        setGuideFinished(student.isGuideFinished());
        setEnglishName(student.getEnglishName());
        setRelationType(student.getRelationType());
    }
}
