/*
 * Preview for an edited class work: it runs the base bundle handling, then sets the average score
 * to null.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

public class TeacherEditClazzWorkPreviewActivity extends BaseTeacherClazzWorkPreviewActivity {
    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // 编辑页面平均分传null
        currentClazzWork.setAvgScore(null);
    }
}
