package com.alvivel.axt.activity.teacher.record;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.EvaluationDimension;
import com.alvivel.axt.model.EvaluationVO;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.utils.AxtLinkedHashMap;
import com.alvivel.axt.view.clazzrecord.StudentsEvaluationAdapter;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentEvaluateActivity extends CreateRecordBaseActivity {
    public static final String GET_COURSE = "GET_COURSE";
    public static final String KEY_DATAMAP_KEY = "KEY_DATAMAP_KEY";
    public static final String KEY_DATAMAP_VALUE = "KEY_DATAMAP_VALUE";
    public static final String KEY_EVALUATION_DIMENS = "KEY_EVALUATION_DIMENS";
    public static final String NO_EVALUATE_NUM = "NO_EVALUATE_NUM";
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    @BindView(R.id.evaluate_list)
    ListView evaluateList;
    private boolean draft = false;
    private List<EvaluationDimension> evaluationDimensions;
    private String courseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class gets the layout id here, and ButterKnife must bind after it so
        // evaluateList is found.
        super.onCreate(savedInstanceState, R.layout.activity_student_evaluate);
        ButterKnife.bind(this);
        // courseId must already be set by handleBundleData, or the request goes out with null.
        syncCourse();
    }

    private void syncCourse() {
        getHelper(GET_COURSE, CourseHelper.class).getCourseByIdRemote(courseId);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.student_evaluate);
    }

    @OnEvent(GET_COURSE)
    public void getCourse(Course course) {
        evaluationDimensions = course.getEvaluationDimensions();

        // A map passed in through the intent is kept so earlier scores survive; only a missing one
        // is built fresh.
        if (dataMap == null) {
            initDataMap(evaluationDimensions);
        }

        // Draft scores overwrite the zero defaults, and this must run before sorting because the
        // sort reads the final map.
        if (draft) {
            updateDataMapWithDraft();
        }
        students = StudentManager.getInstance().sortStudentsByEvaluationDimensionState(students, dataMap);


        updateUI(evaluationDimensions);
    }

    private void updateDataMapWithDraft() {
        List<EvaluationVO> evaluationVOList = record.getEvaluationVOList();
        if (CollectionUtils.isEmpty(evaluationVOList)) {
            return;
        }
        // Draft entries whose passport id is not a key of dataMap are skipped, and a repeated
        // position keeps the last score.
        for (String passportId : dataMap.keySet()) {
            for (EvaluationVO evaluationVO : evaluationVOList) {
                if (passportId.equals(evaluationVO.getPassportId())) {
                    dataMap.get(passportId).put(evaluationVO.getPosition(), evaluationVO.getScore());
                }
            }
        }
    }

    private void updateUI(List<EvaluationDimension> evaluationDimensions) {
        StudentsEvaluationAdapter studentsEvaluationAdapter = new StudentsEvaluationAdapter();

        studentsEvaluationAdapter.setData(students, evaluationDimensions, this, dataMap);

        evaluateList.setAdapter(studentsEvaluationAdapter);

    }

    /**
     * Every dimension position starts at 0, which getNoEvaluateNum counts as not evaluated. With
     * no students the map is empty but not null, so it is not rebuilt.
     */
    private void initDataMap(List<EvaluationDimension> evaluationDimensions) {
        dataMap = new AxtLinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(students)) {
            for (Student student : students) {
                Map<Integer, Integer> evaluatePositionMap = new HashMap<Integer, Integer>();
                for (EvaluationDimension evaluationDimension : evaluationDimensions) {
                    evaluatePositionMap.put(evaluationDimension.getPosition(), 0);
                }
                dataMap.put(student.getPassportId(), evaluatePositionMap);
            }
        }
    }

    @Override
    protected void processBeforeFinish() {
        Intent intent = new Intent();
        intent.putExtra(KEY_EVALUATION_DIMENS, (Serializable) evaluationDimensions);
        if (dataMap == null) {
            return;
        }
        int noEvaluateNums = getNoEvaluateNum();
        // The same key and value names are read back by deSerializeAxtLinkedMapFromIntent, so both
        // sides must match.
        Bundle bundle = AxtLinkedHashMap.serializeAxtLinkedMapToBundle(dataMap, null, KEY_DATAMAP_KEY, KEY_DATAMAP_VALUE);

        if (bundle == null) {
            setResult(RESULT_CANCELED);
        } else {
            intent.putExtra(KEY_DATAMAP_KEY, (Serializable) bundle.get(KEY_DATAMAP_KEY));
            intent.putExtra(KEY_DATAMAP_VALUE, (Serializable) bundle.get(KEY_DATAMAP_VALUE));
            intent.putExtra(NO_EVALUATE_NUM, noEvaluateNums);
            setResult(RESULT_OK, intent);
        }
    }

    // Counts students whose scores sum to zero, i.e. who have not been evaluated yet
    private int getNoEvaluateNum() {
        int noEvaluateNum = 0;
        for (String key : dataMap.keySet()) {
            int sum = 0;
            Collection<Integer> scores = dataMap.get(key).values();
            for (Integer score : scores) {
                sum += score;
            }
            // For example, scores {1:0, 2:0} count as unevaluated, but {1:3, 2:0} sum to 3 and do
            // not.
            if (sum == 0) {
                noEvaluateNum += 1;
            }
        }
        return noEvaluateNum;
    }

    @Override
    protected void handleBundleData() {
        students = (List) getIntent().getExtras().get("KEY_STUDENTS");
        draft = getIntent().getExtras().getBoolean(TeacherRecordDraftActivity.KEY_DRAFT, false);
        courseId = getIntent().getExtras().getString(KEY_COURSE_ID);
        record = (ClazzRecord) getIntent().getExtras().get("KEY_CLAZZ_RECORD");
        // Replaces dataMap with the map passed in, which decides whether getCourse builds a new
        // one.
        dataMap = AxtLinkedHashMap.deSerializeAxtLinkedMapFromIntent(dataMap, getIntent(), KEY_DATAMAP_KEY, KEY_DATAMAP_VALUE);
    }

    private List<Student> students;
    private AxtLinkedHashMap<String, Map<Integer, Integer>> dataMap;
    /**
     * The draft record whose scores updateDataMapWithDraft restores.
     */
    private ClazzRecord record;
}
