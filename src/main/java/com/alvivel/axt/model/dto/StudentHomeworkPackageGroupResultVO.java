/*
 * Serializable row that pairs a student with one homework package group, a finished rate, a score,
 * and the ids of the homework and its result. The static helpers work on lists of these rows. They
 * tell whether a row sits first or last by comparing ids, and they filter the rows whose group
 * holds a given package that is finished.
 */
package com.alvivel.axt.model.dto;

import android.util.Log;

import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentHomeworkPackageGroupResultVO implements Serializable {
    /**
     * Fixed at 1, so Java serialization treats instances as the same class version across builds.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private Student student;
    private HomeworkPackageGroup homeworkPackageGroup;
    private int fnishedRate;
    private int score;
    private String homeworkId;
    private String homeworkResultId;

    /**
     * Only the id is set; the other fields stay null or 0 until their setters run.
     */
    public StudentHomeworkPackageGroupResultVO(String id) {
        this.id = id;
    }

    /**
     * False for a null or empty list or a null row; otherwise it compares ids with equals, so the
     * last element's id must not be null. Matching is by id, not identity, so a different object
     * with the same id also counts.
     */
    public static boolean isLast(List<StudentHomeworkPackageGroupResultVO> voList, StudentHomeworkPackageGroupResultVO vo) {
        return voList != null && voList.size() > 0 && vo != null && voList.get(voList.size() - 1).getId().equals(vo.getId());
    }

    /**
     * Same test as isLast but against element 0, whose id must not be null.
     */
    public static boolean isFirst(List<StudentHomeworkPackageGroupResultVO> voList, StudentHomeworkPackageGroupResultVO vo) {
        return voList != null && voList.size() > 0 && vo != null && voList.get(0).getId().equals(vo.getId());
    }

    /**
     * True when the row's id matches both the first and the last element: a one-element list
     * holding it, or a longer list whose ends share that id.
     */
    public static boolean isOnlyOneStudent(List<StudentHomeworkPackageGroupResultVO> voList, StudentHomeworkPackageGroupResultVO vo) {
        return isFirst(voList, vo) && isLast(voList, vo);
    }

    /**
     * The list, each row's group and packages, each package id, and the result of each package
     * whose id matches must all be non-null. A row is added once for every matching finished
     * package, so a group listing the same package id twice adds the row twice. Example: with rows
     * A and B where only A's package p1 is finished, passing p1 returns just A.
     */
    public static List<StudentHomeworkPackageGroupResultVO> getAllVOsWithPackageResultFinishedByPackageId(List<StudentHomeworkPackageGroupResultVO> voList, String packageId) {
        List<StudentHomeworkPackageGroupResultVO> allStudents = new ArrayList<StudentHomeworkPackageGroupResultVO>();
        for (StudentHomeworkPackageGroupResultVO vo : voList) {
            Log.e("vo size:", voList.size() + "");
            for (HomeworkPackage homeworkPackage : vo.getHomeworkPackageGroup().getHomeworkPackages()) {
                if (homeworkPackage.getId().equals(packageId) && homeworkPackage.getHomeworkPackageResult().isPackageFinished()) {
                    allStudents.add(vo);
                }
            }

        }
        return allStudents;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public HomeworkPackageGroup getHomeworkPackageGroup() {
        return homeworkPackageGroup;
    }

    public void setHomeworkPackageGroup(HomeworkPackageGroup homeworkPackageGroup) {
        this.homeworkPackageGroup = homeworkPackageGroup;
    }

    public int getFnishedRate() {
        return fnishedRate;
    }

    public void setFnishedRate(int fnishedRate) {
        this.fnishedRate = fnishedRate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkResultId() {
        return homeworkResultId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }


}
