/*
 * View model for a class member list. changeToMemberVo turns teacher and student records into one
 * flat list of rows, flags each row as teacher or student, and marks whether the given class
 * already contains that person. Membership is found by matching teacher ids or passport ids,
 * ignoring case, against the class's own teacher and student lists. isChecked is never set here
 * and starts false.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.TeacherV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberVO extends BaseModel<String> {

    /**
     * True for rows built from a teacher, false for rows built from a student.
     */
    private boolean isTeacher;
    private String name;
    /**
     * True when the person already belongs to the class passed to changeToMemberVo.
     */
    private boolean isAdded;
    private Map<String, String> avatar;
    /**
     * Student passport id; set only on student rows.
     */
    private String pid;
    /**
     * Set only on teacher rows.
     */
    private String teacherId;
    private boolean isChecked;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * Teachers come first in the result, then students, each group in input order. A null or empty
     * input list adds nothing, and a null classInfo leaves every row marked not added. For
     * example, two teachers and three students give five rows, with isTeacher true on the first
     * two.
     */
    public static List<MemberVO> changeToMemberVo(List<TeacherV2> teachers, List<StudentV2> students,
                                                  ClazzV2 classInfo) {
        List<MemberVO> memberVOList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(teachers)) {
            for (TeacherV2 teacherV2 : teachers) {
                MemberVO memberVO = new MemberVO();
                // Teachers supply their icons map and students their avatar map; both end up in
                // the same avatar field.
                memberVO.setAvatar(teacherV2.getIcons());
                memberVO.setName(teacherV2.getDisplayName());
                memberVO.setTeacher(true);
                memberVO.setTeacherId(teacherV2.getTeacherId());
                if (isTeacherInClazz(classInfo, teacherV2.getTeacherId())) {
                    memberVO.setAdded(true);
                } else {
                    memberVO.setAdded(false);
                }
                memberVOList.add(memberVO);
            }
        }

        if (CollectionUtil.isNotEmpty(students)) {
            for (StudentV2 student : students) {
                MemberVO memberVO = new MemberVO();
                memberVO.setAvatar(student.getAvatar());
                memberVO.setName(student.getDisplayName());
                memberVO.setTeacher(false);
                memberVO.setPid(student.getPassportId());
                if (isStudentInClazz(classInfo, student.getPassportId())) {
                    memberVO.setAdded(true);
                } else {
                    memberVO.setAdded(false);
                }
                memberVOList.add(memberVO);
            }
        }
        return memberVOList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns false when the class, the id or the class's teacher list is missing. Otherwise it
     * matches teacher ids ignoring case, so "T1" matches "t1".
     */
    private static boolean isTeacherInClazz(ClazzV2 classInfo, String teacherId) {
        if (classInfo == null || teacherId == null) {
            return false;
        }
        List<TeacherV2> teachers = classInfo.getTeachers();
        if (CollectionUtil.isEmpty(teachers)) {
            return false;
        }
        for (TeacherV2 teacher : teachers) {
            if (teacherId.equalsIgnoreCase(teacher.getTeacherId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isTeacherInClazz, matched on student passport ids.
     */
    private static boolean isStudentInClazz(ClazzV2 classInfo, String passportId) {
        if (classInfo == null || passportId == null) {
            return false;
        }
        List<StudentV2> students = classInfo.getStudents();
        if (CollectionUtil.isEmpty(students)) {
            return false;
        }
        for (StudentV2 student : students) {
            if (passportId.equalsIgnoreCase(student.getPassportId())) {
                return true;
            }
        }
        return false;
    }

    @Override

    public String getId() {
        return null;
    }

}
