/*
 * Shows one student's submitted answer and the teacher's mark for a custom task, and lets the
 * teacher step through students with previous and next buttons. onCreate reads the task id, the
 * view mode and an optional passport id. fetchData then loads the task, keeps the results that fit
 * the mode and picks a starting student. switchStudent renders that student and keeps
 * currentStudentPosition and currentStudentPassportId in step. The mark button opens the
 * correction screen. When it returns with changed data, updateStudentResult reloads that one
 * student, and resultChanged makes the activity finish with RESULT_OK.
 */
package com.alvivel.axt.customtask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.PhotoPreviewActivity;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.customtask.view.StudentAnswerLayout;
import com.alvivel.axt.customtask.view.TeacherMarkLayout;
import com.alvivel.axt.customtask.view.VideoImageGridLayout;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.model.PreviewPhoto;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.CustomTask.Answer;
import com.alvivel.axt.teacher.model.CustomTask.MarkResult;
import com.alvivel.axt.teacher.model.CustomTask.StudentResult;
import com.alvivel.axt.teacher.model.PictureRes;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.VideoRes;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示学生答案和老师批改结果
 */
public class CustomTaskStudentResultActivity extends BaseAppCompatActivity
        implements View.OnClickListener, VideoImageGridLayout.OnVideoClickListener, VideoImageGridLayout.OnPhotoClickListener {

    /**
     * Request code for the correction screen, matched in onActivityResult to decide whether to
     * reload the current student.
     */
    private static final int REQ_MARK_STUDENT_ANSWER = 99;

    /**
     * View modes passed under KEY_VIEW_MODE: batch mark lists completed answers, and
     * view-mark-result lists already marked ones; fetchData filters by this.
     */
    public static final int MODE_BATCH_MARK = 0;
    public static final int MODE_VIEW_MARK_RESULT = 1;
    public static final String KEY_VIEW_MODE = "KEY_VIEW_MODE";

    /**
     * One of MODE_BATCH_MARK or MODE_VIEW_MARK_RESULT; it defaults to batch mark when the intent
     * has no extra.
     */
    int mode;
    String taskId;
    View btnMark;
    TextView prevStudentView;
    TextView nextStudentView;
    TextView currentPositionView;
    StudentAnswerLayout answerLayout;
    TeacherMarkLayout markLayout;
    Group gotoMarkGroup;
    NestedScrollView nestedScrollView;
    TextView clazzNameView;
    /**
     * Index into studentResultList of the student on screen; switchStudent sets it and the click,
     * scroll and reload paths read it.
     */
    int currentStudentPosition;
    TextView studentNameView;
    ImageView studentAvatar;
    View delayMark;
    View studentSwitcher;
    /**
     * Passport id of the student on screen. It comes first from the intent to choose the starting
     * student, then switchStudent overwrites it, and updateStudentResult uses it to reload.
     */
    String currentStudentPassportId;
    /**
     * Results left after the mode filter, in server order; prev/next move through this list, not
     * the full class.
     */
    List<StudentResult> studentResultList = new ArrayList<>();

    // 是否批改过，如果true，则结束时返回RESULT_OK
    boolean resultChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_task_student_result);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.root_view);

        // Without a task id nothing can be loaded, so the screen shows a toast and closes before
        // any view is set up.
        taskId = getIntent().getStringExtra("KEY_CUSTOM_TASK_ID");
        mode = getIntent().getIntExtra(KEY_VIEW_MODE, MODE_BATCH_MARK);

        if (TextUtils.isEmpty(taskId)) {
            Toast.makeText(this, getString(R.string.custom_task_not_exist), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        currentStudentPassportId = getIntent().getStringExtra("passport_id");

        // Views must be bound before fetchData, because its success callback calls switchStudent,
        // which writes to them.
        intiView();

        fetchData();
    }


    @Override
    public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        int id = v.getId();
        // Prev and next pass positions that may fall outside the list; switchStudent clamps them.
        if (id == R.id.prev_student) {
            switchStudent(currentStudentPosition - 1);
        } else if (id == R.id.next_student) {
            switchStudent(currentStudentPosition + 1);
        } else if (id == R.id.btn_mark) {
            // Only a completed answer can be opened for correction. The correction screen gets the
            // task id and this student's passport id, and it is started for a result so a change
            // can be picked up on return.
            if (!CollectionUtil.isEmpty(studentResultList) && currentStudentPosition >= 0 && currentStudentPosition <= studentResultList.size() - 1) {
                StudentResult studentResult = studentResultList.get(currentStudentPosition);
                if (studentResult != null && studentResult.isCompleted()) {
                    getActivityJumper().add("KEY_CUSTOM_TASK_ID", taskId)
                            .add("passport_id",studentResult.getStudent().getPassportId())
                            .to(CustomTaskCorrectActivity.class)
                            .requestCode(REQ_MARK_STUDENT_ANSWER).jump();
                }
            }
        }
    }

    @Override
    public void onVideoClick(VideoImageGridLayout videoGridLayout, VideoRes video) {
        // Videos without a URL are ignored, so tapping them does nothing.
        if (video != null && !TextUtils.isEmpty(video.getUrl())) {
            VideoPlayActivity.start(getActivityJumper(), video.getUrl(), true);
        }
    }

    @Override
    public void onPhotoClick(VideoImageGridLayout videoGridLayout, PictureRes photo) {
        // The preview is built from the current student's full photo list, so the viewer can swipe
        // through all of that student's photos, not only the one tapped.
        StudentResult currentStudentResult = studentResultList.get(currentStudentPosition);
        if (currentStudentResult == null || currentStudentResult.getAnswerDetail() == null ||
                CollectionUtil.isEmpty(currentStudentResult.getAnswerDetail().getPhotos())) {
            return;
        }

        List<PictureRes> photos = currentStudentResult.getAnswerDetail().getPhotos();
        ArrayList<PreviewPhoto> photoList = PhotoPreviewActivity
                .urlOrPathListToPreviewPhoto(PictureRes.convertPhotoListToUrlList(photos));
        if (photoList.isEmpty()) {
            return;
        }
        // indexOf returns -1 when the tapped photo is not found in the list, and Math.max turns
        // that into 0, so the preview then opens at the first photo.
        PhotoPreviewActivity.start(getActivityJumper(), photoList,
                Math.max(photos.indexOf(photo), 0), true);
    }

    /**
     * Binds views and wires listeners; it runs once from onCreate.
     */
    private void intiView() {
        prevStudentView = findViewById(R.id.prev_student);
        nextStudentView = findViewById(R.id.next_student);
        btnMark = findViewById(R.id.btn_mark);
        prevStudentView.setOnClickListener(this);
        nextStudentView.setOnClickListener(this);
        btnMark.setOnClickListener(this);

        studentAvatar = findViewById(R.id.student_avatar);
        studentNameView = findViewById(R.id.student_name);
        clazzNameView = findViewById(R.id.clazz_name);
        currentPositionView = findViewById(R.id.current_position);
        nestedScrollView = findViewById(R.id.answer_mark_container);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar shows the student and class names only after the class name line
                // has scrolled fully out of view. For example, with the class name view at top 200
                // and height 40, scrolling past 240 shows the two-line title, and scrolling back
                // clears it.
                if (currentStudentPosition >= 0 && currentStudentPosition <= studentResultList.size() - 1) {
                    // 滚过班级名后在标题栏显示学生名和班级名
                    if (scrollY > (clazzNameView.getTop() + clazzNameView.getHeight())) {
                        StudentV2 student = studentResultList.get(currentStudentPosition).getStudent();
                        setDoubleLineMiddleTitle(student != null ? student.getDisplayName() : null, getIntent().getStringExtra("KEY_CLAZZ_NAME"));
                    } else {
                        setDoubleLineMiddleTitle(null, null);
                    }
                }
            }
        });
        answerLayout = findViewById(R.id.student_answer);
        answerLayout.setVideoClickListener(this);
        answerLayout.setPhotoClickListener(this);
        answerLayout.setLifecycleRegistry(getLifecycle());
        // Starting the student's voice pauses the teacher's mark voice, and the listener on
        // markLayout does the reverse, so the two recordings don't play over each other.
        answerLayout.setOnVoiceListener(new VoiceView.OnVoiceListener() {
            @Override
            public void onVoiceStart(VoiceView v) {
                markLayout.pauseVoice();
            }

            @Override
            public void onVoicePause(VoiceView v) {
            }
        });
        markLayout = findViewById(R.id.teacher_mark);
        markLayout.setLifecycleRegistry(getLifecycle());
        markLayout.setOnVoiceListener(new VoiceView.OnVoiceListener() {
            @Override
            public void onVoiceStart(VoiceView v) {
                answerLayout.pauseVoice();
            }

            @Override
            public void onVoicePause(VoiceView v) {
            }
        });

        gotoMarkGroup = findViewById(R.id.goto_mark_group);
        delayMark = findViewById(R.id.custom_task_delay_mark);
        studentSwitcher = findViewById(R.id.student_switcher);
    }

    /**
     * Loads the whole task and rebuilds studentResultList from its student details. Null entries
     * are skipped, and each remaining one is kept only if it is completed in batch mode or marked
     * in view mode.
     */
    private void fetchData() {
        TeacherHelper2.getInstance().getCustomTaskById(taskId)
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<CustomTask>(this) {
                    @Override
                    public void onSuccess(CustomTask t) {
                        studentResultList.clear();
                        List<StudentResult> studentDetails = t.getStudentDetails();
                        if (CollectionUtil.isNotEmpty(studentDetails)) {
                            for (StudentResult r : studentDetails) {
                                if (r == null) {
                                    continue;
                                }
                                if (mode == MODE_BATCH_MARK && r.isCompleted()) {
                                    studentResultList.add(r);
                                } else if (mode == MODE_VIEW_MARK_RESULT && r.isMarked()) {
                                    studentResultList.add(r);
                                }
                            }
                        }
                        // Starts at the first student unless the passport id from the intent
                        // matches one in the filtered list. If there is no match, for example
                        // because that student was filtered out, it stays at 0.
                        currentStudentPosition = 0;

                        if (!TextUtils.isEmpty(currentStudentPassportId)) {
                            for (int i = 0; i< studentResultList.size(); i++) {
                                StudentV2 student = studentResultList.get(i).getStudent();
                                if (student == null) {
                                    continue;
                                }

                                if (currentStudentPassportId.equals(student.getPassportId())) {
                                    currentStudentPosition = i;
                                    break;
                                }

                            }
                        }
                        // Called even when the list is empty, so switchStudent can show the empty
                        // state.
                        switchStudent(currentStudentPosition);
                    }
                });
    }

    /**
     * Reloads only the current student's result after a correction, instead of the whole task. It
     * needs a passport id and a position inside the list, and otherwise does nothing.
     */
    private void updateStudentResult() {
        if (TextUtils.isEmpty(currentStudentPassportId) || currentStudentPosition < 0 ||
                CollectionUtil.isEmpty(studentResultList) || currentStudentPosition > studentResultList.size() - 1) {
            return;
        }

        TeacherHelper2.getInstance().getCustomTaskStudentResult(taskId, currentStudentPassportId)
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<StudentResult>(this) {
                    @Override
                    public void onSuccess(StudentResult t) {
                        if (t == null) {
                            return;
                        }

                        // The fresh result replaces the old one at the same index, so the student
                        // keeps its place in the order and the screen re-renders in place.
                        studentResultList.remove(currentStudentPosition);
                        studentResultList.add(currentStudentPosition, t);
                        switchStudent(currentStudentPosition);
                    }
                });
    }

    /**
     * Renders the student at the given position: avatar, name, class name, answer, late-submission
     * flag, mark, the mark button and the neighbour labels with the position counter. An empty
     * list hides the switcher and the mark button and shows a count of 0 of 0.
     */
    private void switchStudent(int position) {
        if (CollectionUtil.isEmpty(studentResultList)) {
            studentNameView.setText("");
            clazzNameView.setText(getIntent().getStringExtra("KEY_CLAZZ_NAME"));
            answerLayout.updateUIForTeacher(null);
            markLayout.updateUI(null);
            gotoMarkGroup.setVisibility(View.GONE);
            prevStudentView.setVisibility(View.GONE);
            nextStudentView.setVisibility(View.GONE);
            currentPositionView.setText(getString(R.string.complete_count, 0, 0));
            studentSwitcher.setVisibility(View.GONE);
            return;
        } else {
            studentSwitcher.setVisibility(View.VISIBLE);
        }

        // Clamps the requested position into the list bounds. With 5 results, 7 becomes 4 and -1
        // becomes 0.
        currentStudentPosition = position > studentResultList.size() - 1 ? studentResultList.size() - 1 : (position < 0 ? 0 : position);
        int prevStudentPosition = currentStudentPosition - 1;
        int nextStudentPosition = currentStudentPosition + 1;

        StudentResult currentStudentResult = studentResultList.get(position);
        StudentV2 student = currentStudentResult.getStudent();
        // Keeps the passport id in step with the student shown, since updateStudentResult reloads
        // by this id.
        currentStudentPassportId = student == null ? null : student.getPassportId();
        MarkResult markDetail = currentStudentResult.getMarkDetail();

        String avatar = student == null ? "" : student.getDisplayAvatarUrl();
        // A missing student or avatar falls back to the person_none placeholder image.
        Glide.with(this).load(avatar).placeholder(R.drawable.person_none).error(R.drawable.person_none).into(studentAvatar);
        studentNameView.setText(student == null ? null : student.getDisplayName());
        clazzNameView.setText(getIntent().getStringExtra("KEY_CLAZZ_NAME"));

        Answer answer = currentStudentResult.getAnswerDetail();
        answerLayout.updateUIForTeacher(answer);
        // The late-submission flag is shown only when there is an answer and it is marked as
        // delayed.
        if (answer == null) {
            delayMark.setVisibility(View.GONE);
        } else {
            if (answer.isDelay()) {
                delayMark.setVisibility(View.VISIBLE);
            } else {
                delayMark.setVisibility(View.GONE);
            }
        }

        markLayout.updateUI(markDetail);
        // The mark button group appears only for completed answers, the same rule onClick checks.
        gotoMarkGroup.setVisibility(currentStudentResult.isCompleted() ? View.VISIBLE : View.GONE);

        // The previous and next labels show the neighbours' names and are hidden at either end of
        // the list.
        if (prevStudentPosition < 0) {
            prevStudentView.setVisibility(View.GONE);
        } else {
            StudentResult preStudentResult = studentResultList.get(prevStudentPosition);
            StudentV2 prevStudent = preStudentResult == null ? null : preStudentResult.getStudent();
            prevStudentView.setVisibility(View.VISIBLE);
            prevStudentView.setText(prevStudent == null ? "" : prevStudent.getChineseName());
        }

        if (nextStudentPosition > studentResultList.size() - 1) {
            nextStudentView.setVisibility(View.GONE);
        } else {
            StudentResult preStudentResult = studentResultList.get(nextStudentPosition);
            StudentV2 nextStudent = preStudentResult == null ? null : preStudentResult.getStudent();
            nextStudentView.setVisibility(View.VISIBLE);
            nextStudentView.setText(nextStudent == null ? "" : nextStudent.getChineseName());
            nextStudentView.setVisibility(View.VISIBLE);
        }
        // The counter is 1-based: position 0 of 5 reads as 1 of 5.
        currentPositionView.setText(getString(R.string.complete_count, Integer.valueOf(currentStudentPosition + 1),
                Integer.valueOf(studentResultList.size())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the correction screen with changed data marks the session as changed and
        // refreshes the current student; every other result goes to the superclass.
        if (resultCode == RESPONSE_CODE_DATA_CHANGED && requestCode == REQ_MARK_STUDENT_ANSWER) {
            resultChanged = true;
            updateStudentResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processBeforeFinish() {
        // Finishes with RESULT_OK only if at least one correction came back with changed data.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
    }
}
