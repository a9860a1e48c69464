/*
 * Pairs a student with that student's work score and orders a list of such pairs for display.
 * Entries whose score object and score value are both present come first, highest score first,
 * with the shared name rule breaking ties; unscored entries follow in name order. While ordering,
 * the leading scored entries get a rank written onto their StudentV2 objects, so the rank lives on
 * the student rather than on this wrapper. Name sorting uses the ISortableByFieldAbbr methods, and
 * all of them delegate to the wrapped student.
 */
package com.alvivel.axt.activity.teacher.clazzwork.vo;

import com.alvivel.android.utils.collection.ISortableByFieldAbbr;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.WorkScoreV2;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StudentWorkScore implements ISortableByFieldAbbr {
    private StudentV2   student;
    private WorkScoreV2 workScore;

    public StudentWorkScore(StudentV2 student, WorkScoreV2 workScore) {
        this.student = student;
        this.workScore = workScore;
    }

    private final static String SCORED_VOS = "SCORED_VO";

    private final static String UNSCORED_VOS = "UNSCORED_VO";

    /**
     * Splits on workScore and its score both being non-null, so only the scored list reaches
     * sortByScore, whose getScore().compareTo calls rely on that. Both lists go into the map
     * before they are filled and sorted, so the map hands them back already ordered. Ranking runs
     * after sortByScore because it walks the list from the highest score down.
     */
    private static Map<String, List<StudentWorkScore>> getClassifiedStudentWorkScore(
            List<StudentWorkScore> studentWorkScores) {
        List<StudentWorkScore> scoredVO = Lists.newArrayList();
        List<StudentWorkScore> unscoredVO = Lists.newArrayList();
        Map<String, List<StudentWorkScore>> classifedList = Maps.newHashMap();
        classifedList.put(SCORED_VOS, scoredVO);
        classifedList.put(UNSCORED_VOS, unscoredVO);
        for (StudentWorkScore studentWorkScore : studentWorkScores) {
            if (studentWorkScore.getWorkScore() != null && studentWorkScore.getWorkScore().getScore() != null) {
                scoredVO.add(studentWorkScore);
            }
            else {
                unscoredVO.add(studentWorkScore);
            }
        }
        sortByScore(scoredVO);
        setTopThreeStudents(scoredVO);
        sortByName(unscoredVO);
        return classifedList;
    }

    /**
     * Returns a new list of scored entries followed by unscored ones. An empty input gives an
     * empty list, and the input must not be null because it is iterated directly.
     */
    public static List<StudentWorkScore> getSortedStudentWorkScore(List<StudentWorkScore> studentWorkScores) {
        List<StudentWorkScore> resultList = Lists.newArrayList();
        Map<String, List<StudentWorkScore>> classifiedStudentWorkScore = getClassifiedStudentWorkScore(
                studentWorkScores);
        resultList.addAll(classifiedStudentWorkScore.get(SCORED_VOS));
        resultList.addAll(classifiedStudentWorkScore.get(UNSCORED_VOS));
        return resultList;
    }

    private static void sortByScore(List<StudentWorkScore> studentWorkScores) {
        Collections.sort(studentWorkScores, new Comparator<StudentWorkScore>() {

            @Override
            public int compare(StudentWorkScore studentWorkScore1, StudentWorkScore studentWorkScore2) {
                // The arguments are swapped relative to the usual order so higher scores sort
                // first; equal scores fall back to the name rule, so two 85s are ordered by name.
                if (studentWorkScore2.getWorkScore().getScore().compareTo(studentWorkScore1.getWorkScore().getScore())
                        == 0) {
                    return AxtCollectionUtil.sortByNameRule(studentWorkScore1, studentWorkScore2);
                }
                return studentWorkScore2.getWorkScore().getScore()
                        .compareTo(studentWorkScore1.getWorkScore().getScore());
            }
        });
    }

    private static void sortByName(List<StudentWorkScore> studentWorkScores) {
        Collections.sort(studentWorkScores, new Comparator<StudentWorkScore>() {

            @Override
            public int compare(StudentWorkScore studentWorkScore1, StudentWorkScore studentWorkScore2) {
                return AxtCollectionUtil.sortByNameRule(studentWorkScore1, studentWorkScore2);
            }
        });
    }

    /**
     * Assigns dense ranks while walking the sorted list: 95, 90, 80, 70 get 1, 2, 3 and the 70 is
     * skipped. With 90, 90, 90, 80, the three 90s all get rank 1 and the 80 is skipped, because
     * topThree already counts three ranked students when the lower score appears. Ties at the
     * cutoff therefore all keep the rank, and skipped students keep whatever rank their StudentV2
     * already held.
     */
    private static void setTopThreeStudents(List<StudentWorkScore> studentWorkScores) {
        StudentWorkScore preStudent = null;
        int rank = 0, topThree = 0;
        // set top three student rank
        for (StudentWorkScore student : studentWorkScores) {
            // first student
            if (preStudent == null) {
                topThree++;
                rank++;
                student.setStudentRank(rank);
            }
            // equal scores share the same rank
            else if (student.getScore().compareTo(preStudent.getScore()) == 0) {
                student.setStudentRank(rank);
                topThree++;
            }
            else {
                if (topThree >= 3) {
                    break;
                }
                rank++;
                topThree++;
                student.setStudentRank(rank);
            }
            preStudent = student;
        }
    }

    public StudentV2 getStudent() {
        return student;
    }

    public void setStudent(StudentV2 student) {
        this.student = student;
    }

    public WorkScoreV2 getWorkScore() {
        return workScore;
    }

    public void setWorkScore(WorkScoreV2 workScore) {
        this.workScore = workScore;
    }

    /**
     * Rank is read from and written to the wrapped student, so student must be non-null here.
     */
    public int getStudentRank() {
        return student.getRank();
    }

    public void setStudentRank(int rank) {
        student.setRank(rank);
    }

    public Float getScore() {
        // Falls back to 0 when there is no score, so callers always get a number; present scores
        // are converted to float.
        return workScore == null || workScore.getScore() == null ? 0 : workScore.getScore().floatValue();
    }

    @Override
    public String getSortableField() {
        return student.getDisplayName();
    }

    @Override
    public String getSortableAbbr() {
        return student.getSortableAbbr();
    }

    @Override
    public void setSortableAbbr(String sortableAbbr) {
        student.setSortableAbbr(sortableAbbr);
    }
}
