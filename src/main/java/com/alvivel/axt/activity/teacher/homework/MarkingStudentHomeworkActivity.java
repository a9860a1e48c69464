/*
 * Lets a teacher review and mark one student's result for a homework package. On create it
 * requests the package result with its exercises, and the GET_PACKAGE_RESULT event stores it and
 * redraws the screen. Subjective packages show a voice or text exercise list with a score line,
 * plus a save button while unmarked. Other packages show a rating and the recorded voice. Saving
 * sends homeworkPackageResultList for marking; on success the screen reloads the result and finish
 * reports RESULT_OK. The comments list is shared by the load, send and delete handlers and is
 * redrawn after each change. The preview row fetches a web URL and opens it in the homework web
 * activity.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.CommentHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.BaseCommentsView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.packagelistandexerciselist.BaseExerciseList;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForTextExerciseList;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForVoiceExerciseList;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MarkingStudentHomeworkActivity extends MainFrameActivity {

    /**
     * Event name used both for the marking request and for its success handler.
     */
    public static final String MARK_PACKAGE_SCORE = "MARK_PACKAGE_SCORE";
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.student_icon)
    RoundAvatarWithCornerIcon studentIcon;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.text_exercise_list_view)
    ViewForTextExerciseList viewForTextExerciseList;
    @BindView(R.id.voice_exercise_list_view)
    ViewForVoiceExerciseList viewForVoiceExerciseList;
    @BindView(R.id.comment_layout_for_subjective_package)
    NewCommentLayoutView newCommentLayoutViewForSubjectivePackage;
    @BindView(R.id.scroll_layout)
    ScrollView scrollLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.objective_layout)
    LinearLayout objectiveLayout;
    @BindView(R.id.obj_package_name)
    TextView objPackageName;
    @BindView(R.id.rating_bar_in_student_layout)
    CustomRatingBar ratingBarInStudentLayout;
    @BindView(R.id.rating_in_package)
    CustomRatingBar ratingInPackage;
    @BindView(R.id.voice_pg_result)
    PlayerButton voicePackageResult;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    private String clazzId;
    private String homeworkResultId;
    private String homeworkPackageResultId;

    private HomeworkPackageResult homeworkPackageResult;
    /**
     * Passed to the matching exercise list view in giveMark. The mark request is sent only if the
     * list is non-empty after that call.
     */
    List<HomeworkPackageResult> homeworkPackageResultList = new ArrayList<>();
    HomeworkPackage homeworkPackage;

    /**
     * Set only when a marking request succeeds, and read by finish.
     */
    private boolean isMarked = false;
    public static final String GET_PACKAGE_RESULT = "GET_PACKAGE_RESULT";
    public static final String SEND_PACKAGE_COMMENT_SUCC = "SEND_PACKAGE_COMMENT_SUCC";
    public static final String SEND_PACKAGE_COMMENT_FAILED = "SEND_PACKAGE_COMMENT_FAILED";

    public final static String EVENT_GET_URL = "EVENT_GET_URL";
    public final static String EVENT_GET_URL_ERROR = "EVENT_GET_URL_ERROR";
    public static final String DELETE_PACKAGE_COMMENT = "DELETE_PACKAGE_COMMENT";
    public static final String DELETE_PACKAGE_COMMENT_FAILED = "DELETE_PACKAGE_COMMENT_FAILED";

    /**
     * Starts empty and is replaced only by a non-empty comment list from a result, so the add and
     * remove handlers always have a list to work on.
     */
    List<Comment> comments = new ArrayList<>();
    @BindView(R.id.no_exercise_data)
    TextView noExerciseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marking_student_homework);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The student and the package are used without null checks below, so both extras are
        // required.
        Student student = (Student) bundle.get("KEY_STUDENT");
        homeworkPackage = (HomeworkPackage) getIntent().getExtras().getSerializable("KEY_HOMEWORK_PACKAGE");
        clazzId = bundle.getString("KEY_CLAZZ_ID");
        homeworkResultId = bundle.getString("KEY_HOMEWORK_RESULT_ID");

        // The result request is started before the student header is filled; its data is drawn
        // later, in the GET_PACKAGE_RESULT handler.
        getPackageResult();

        studentIcon.setRoundAvatar(student.getDisplayAvatarUrl()).setStudentVipIcon(student);
        studentName.setText(student.getDisplayName());
        setOnTouchListener(layout);
        setOnTouchListener(lib_title_right_layout);
    }


    private void getPackageResult() {
        // The request uses the id of the result embedded in the package, not homeworkResultId,
        // which is used only when marking.
        HelperCenter.get(HomeworkHelper.class, this, GET_PACKAGE_RESULT).
                getExercisesByPackageResultId(clazzId, homeworkPackage.getHomeworkPackageResult().getId(), true);
        showProgressDialogCancelByTimeout("");
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.check_homework);
    }

    @OnClick(R.id.right_button)
    public void giveMark(View view) {
        // Blocks taps for 2000 ms so a double tap cannot send two marking requests.
        ViewUtil.preventViewMultipleClick(view, 2000);
        // The package type decides which exercise list view supplies the scored results.
        if (homeworkPackage.isVoicePackage()) {
            viewForVoiceExerciseList.setScoredHomeworkPackageList(homeworkPackageResultList);
        } else {
            viewForTextExerciseList.setScoredHomeworkPackageList(homeworkPackageResultList);
        }
        // With nothing scored, the teacher gets a toast asking for a score and no request is made.
        if (CollectionUtils.isNotEmpty(homeworkPackageResultList)) {
            HelperCenter.get(HomeworkHelper.class, this, MARK_PACKAGE_SCORE).
                    markHomeworkPackage(clazzId, homeworkResultId, homeworkPackageResultList);
            showProgressDialog();
        } else {
            DialogUtil.showToast(getString(R.string.give_score));
        }
    }

    @OnEvent(MARK_PACKAGE_SCORE)
    public void setMarkPackageScore(HomeworkPackageResult homeworkPackageResultList) {
        // isMarked makes finish return RESULT_OK. The reload then redraws the screen from the
        // newly marked result.
        isMarked = true;
        hideProgressDialog();
        getPackageResult();
        DialogUtil.showToast(getString(R.string.saved_succ));
        setRightTitleDisable();
    }

    @OnEvent(GET_PACKAGE_RESULT)
    public void setGetPackageResult(HomeworkPackageResult homeworkPackageResult) {
        hideProgressDialog();
        // A null reply only closes the dialog and leaves the current screen as it is.
        if (homeworkPackageResult == null) {
            return;
        }
        this.homeworkPackageResult = homeworkPackageResult;
        updatePackageResultUI();
    }

    private void updatePackageResultUI() {
        // This id is what sendComment attaches new comments to, so it must be set before the
        // comment view is loaded.
        homeworkPackageResultId = homeworkPackageResult.getId();
        // A result with no comments leaves the current list untouched instead of clearing it.
        if (CollectionUtils.isNotEmpty(homeworkPackageResult.getComments())) {
            comments = homeworkPackageResult.getComments();
        }
        loadTeacherPackageComment();
        // The preview link and its arrow appear only for packages with HTML5 enabled.
        if (homeworkPackage.isHtml5On()) {
            ViewUtil.setVisible(preview);
            ViewUtil.setVisible(rightArrow);
        } else {
            ViewUtil.setGone(preview);
            ViewUtil.setGone(rightArrow);
        }
        if (homeworkPackage.isSubjective()) {
            loadSubjectivePackageDis(homeworkPackageResult);

            // Only an unmarked result changes the button text and title. Once the clazz has ended,
            // the button is made invisible, keeping its space. Otherwise it is shown unless the
            // student submitted nothing, in which case its visibility is left unchanged.
            if (homeworkPackageResult.isPackageNotMarked()) {
                lib_title_right_text.setText(R.string.save);
                if(AxtUtil.IS_CLAZZ_END){
                    lib_title_right_layout.setVisibility(View.INVISIBLE);
                }else {
                    if (!homeworkPackageResult.isEmptyCommit()) {
                        lib_title_right_layout.setVisibility(View.VISIBLE);
                    }
                }
                lib_title_middle_text.setText(R.string.mark_homework);
            }
        } else {
            // Objective branch: shows the package name and rating, and hides the subjective score
            // line.
            ViewUtil.setVisible(objectiveLayout);
            objPackageName.setText(homeworkPackage.getName());
            ratingInPackage.setRating(homeworkPackageResult.getScoreOrRating());
            ViewUtil.setGone(score);
            // With a voice recording, story-time packages hide both rating bars, while other
            // packages show both with the same score. The recording is then loaded into the
            // player. Without a recording, the rating and player are hidden and the no-data text
            // is shown.
            if (homeworkPackageResult != null && StringUtils.isNotBlank(homeworkPackageResult.getVoiceUrl())) {
                if (homeworkPackage.isStoryTime()) {
                    ViewUtil.setGone(ratingBarInStudentLayout);
                    ViewUtil.setGone(ratingInPackage);
                } else {
                    ViewUtil.setVisible(ratingBarInStudentLayout);
                    ViewUtil.setVisible(ratingInPackage);
                    ratingBarInStudentLayout.setRating(homeworkPackageResult.getScoreOrRating());
                }
                voicePackageResult.setAXTResource(homeworkPackageResult.getVoiceUrl(), homeworkPackageResult.getVoiceDuration());
            } else {
                ViewUtil.setGone(ratingInPackage);
                ViewUtil.setGone(voicePackageResult);
                ViewUtil.setVisible(noExerciseData);
            }
        }
    }

    String clickPackageName;

    @OnClick(R.id.preview)
    public void setPreview() {
        getURL();
    }

    private void getURL() {
        // Stored for go_to_web, whose event carries only the response map.
        clickPackageName = homeworkPackage.getName();
        HomeworkHelper helper = getHelper(EVENT_GET_URL, HomeworkHelper.class);
        helper.setErrorCallbackEvent(EVENT_GET_URL_ERROR);
        helper.getWebURL("", clazzId, homeworkPackage.getId());
        showProgressDialog();
    }

    @OnEvent(EVENT_GET_URL)
    public void go_to_web(DataMap map) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PACKAGE_NAME", clickPackageName);
        // The URL is taken from the "url" entry of the response's "meta" map.
        bundle.putString("sourceUrl", ((Map) (map.get("meta"))).get("url").toString());
        ActivityUtil.jump(this, WebViewWithJSBridgeForHomeworkActivity.class, bundle);
    }

    @OnEvent(EVENT_GET_URL_ERROR)
    public void go_to_web(HelperError error) {
        hideProgressDialog();
        toastNetworkError(error);
    }


    private void loadSubjectivePackageDis(HomeworkPackageResult scoredHomeworkPackage) {
        // Copies the result and its exercises into the package before either list view reads it.
        homeworkPackage.setPackageResultAndExerciseListToPackage(scoredHomeworkPackage);
        if (homeworkPackage.isVoicePackage()) {
            ViewUtil.setVisible(viewForVoiceExerciseList);
            // The list's own preview action goes through the same URL request as the preview row.
            viewForVoiceExerciseList.loadExerciseListOfPackage(this, homeworkPackage, new BaseExerciseList.PreviewPackage() {
                @Override
                public void preview() {
                    getURL();
                }
            });
        } else {
            ViewUtil.setVisible(viewForTextExerciseList);
            viewForTextExerciseList.loadExerciseListOfPackage(this, homeworkPackage, new BaseExerciseList.PreviewPackage() {
                @Override
                public void preview() {
                    getURL();
                }
            });
        }

        // A grey label is followed by a green value. The value is the score when the result is
        // marked, the no-result text when the submission was empty, and the waiting text
        // otherwise. For example, a marked result whose getScore returns 85 shows the label and
        // then 85 in green.
        score.setText(Html.fromHtml("<font color=#757575>" + getString(R.string.clazz_score_x) + "</font>" +
                "<font color=#2CDEAF>" +
                (scoredHomeworkPackage.isPackageMarked() ? scoredHomeworkPackage.getScore() :
                        (scoredHomeworkPackage.isEmptyCommit() ? getString(R.string.no_exercise_result) : getString(R.string.waiting_for_corrected)))));
    }

    @OnEvent(SEND_PACKAGE_COMMENT_SUCC)
    protected void sendCommentSucc(Comment comment) {
        hideProgressDialog();
        // The comment returned by the server is appended, the whole view is redrawn, and the
        // scroll view moves down to show it.
        comments.add(comment);
        loadTeacherPackageComment();
        setScrollViewDown(scrollLayout);
    }

    protected void loadTeacherPackageComment(){
        ViewUtil.setVisible(newCommentLayoutViewForSubjectivePackage);
        newCommentLayoutViewForSubjectivePackage.setActivityDisplayed(this);
        // Each call redraws the comment view from the shared list and installs handlers that send,
        // delete and create comments through CommentHelper.
        newCommentLayoutViewForSubjectivePackage.loadCommentsCanReplyAndDeleteWithAdd(comments, scrollLayout, 0, null, new BaseCommentsView.HandleComment() {
            @Override
            public void deleteComment(Comment comment, int pos, Object listItem) {
                // The local list is changed only when the DELETE_PACKAGE_COMMENT event arrives,
                // not here.
                CommentHelper helper = getHelper(DELETE_PACKAGE_COMMENT, CommentHelper.class);
                helper.setErrorCallbackEvent(DELETE_PACKAGE_COMMENT_FAILED);
                helper.teacherDeletePackageResultComment(comment);
                showProgressDialogCancelByTimeout("");
            }

            @Override
            public void sendComment(Comment comment, CommentNeedToBeSentEvent eventBack) {
                // A null comment sends no request.
                if (comment != null) {
                    CommentHelper helper = getHelper(SEND_PACKAGE_COMMENT_SUCC, CommentHelper.class);
                    helper.setErrorCallbackEvent(SEND_PACKAGE_COMMENT_FAILED);
                    helper.teacherSendPackageResultComment(clazzId, homeworkPackageResultId, comment);
                }
            }

            @Override
            public Comment setCommentToBeSend(CommentNeedToBeSentEvent event) {
                // Creates a new comment already carrying the clazz id and the teacher commenter
                // type.
                Comment comment = new Comment();
                comment.setClazzId(clazzId);
                comment.setCommenterType(Comment.CommentType.TEACHER.getTypeName());
                return comment;
            }

        });
    }

    @OnEvent(DELETE_PACKAGE_COMMENT)
    private void deleteComment(Comment comment) {
        hideProgressDialog();
        // Removes the comment from the reply by equality, then redraws the list.
        comments.remove(comment);
        loadTeacherPackageComment();
        AxtDialogUtil.showSuccToastWithImage(getString(R.string.delete_successful));
    }

    @OnEvent(DELETE_PACKAGE_COMMENT_FAILED)
    private void deleteCommentFailed(HelperError error) {
        hideProgressDialog();
        super.toastNetworkError(error);
    }

    @OnEvent(SEND_PACKAGE_COMMENT_FAILED)
    private void sendCommentFailed(HelperError error) {
        hideProgressDialog();
        super.toastNetworkError(error);
    }

    @Override
    public void finish() {
        // RESULT_OK is set only if a marking request succeeded while this screen was open;
        // otherwise the result is left unset.
        if (isMarked) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
