/*
 * Implementers receive requests to load nested unit data for a plan task record into a given
 * adapter, to load exercise data for a student and class with the listed filters and an offset,
 * and to fetch study plan preview URLs for class ids.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import com.alvivel.axt.adapter.StudyPlanUnitTaskNestedAdapter;

import java.util.ArrayList;
import java.util.List;

public interface OnFetchDataListener {
    void fetchNestedHomeworkUnitData(String planTaskRecordId, StudyPlanUnitTaskNestedAdapter unitTaskNestedAdapter);

    void fetchNestedHomeworkExerciseData(String studentId, String classId, String planTaskRecordId
            , String unitId, ArrayList<String> bookIds, int routeType, int offset
            , ArrayList<String> taskTags, ArrayList<String> lessonIds,ArrayList<Integer>levels,int status);

    void fetchStudyPlanPreviewUrlByClazzId(List<String> clazzIds);
}
