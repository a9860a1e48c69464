/*
 * Base screen for rating a video lesson. handleBundleData reads the lesson and passport id from
 * the intent, and initData shows the lesson title, time and teacher, returning early if no lesson
 * was read. onCreate sets the layout through the parent, then runs initView, initData and
 * loadRemoteData, in that order; loadRemoteData is empty here for subclasses to fill. The tag
 * selection listener, the text watcher and onRatingChanged all end in changeSubmitState, the
 * single place the submit button state is set.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.util.TagsUtil;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AzjBaseEvaluateActivity extends MainFrameActivity implements RatingBar.OnRatingBarChangeListener {
    protected static final String GET_FEEDBACK_TAG = "getFeedbackTag";
    protected static final String BACK_FEEDBACK_TAG = "backFeedbackTag";
    protected static final String BACK_FEEDBACK_TAG_ERROR = "backFeedbackTagError";
    /**
     * Maximum number of characters allowed in the free-text evaluation.
     */
    private static final int WORD_LIMIT = 500;

    @InjectView(R.id.course_title)
    protected TextView courseTitle;
    @InjectView(R.id.course_time)
    protected TextView courseTime;
    @InjectView(R.id.foreign_teacher_avatar)
    protected CircleImageView foreignTeacherAvatar;
    @InjectView(R.id.foreign_teacher_name)
    protected TextView foreignTeacherName;
    @InjectView(R.id.course_grade_rating_bar)
    protected RatingBar courseGradeRatingBar;
    @InjectView(R.id.evaluate_tip)
    protected TextView evaluateTip;
    @InjectView(R.id.evaluation_tag)
    protected TagFlowLayout evaluationTag;
    @InjectView(R.id.evaluation_label_ln)
    protected LinearLayout evaluationLabelLn;
    @InjectView(R.id.evaluations)
    protected EditText evaluations;
    @InjectView(R.id.submit_evaluation)
    protected TextView submitEvaluation;
    protected AzjVideoLesson azjVideoLesson;
    protected String passportId;
    /**
     * Tags grouped by type key. The map starts empty, so lookups before a subclass fills it return
     * null.
     */
    protected Map<String, List<AzjFeedbackTag>> feedbackTagTypeMaps = new HashMap<String, List<AzjFeedbackTag>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_evaluate_layout);
        initView();
        initData();
        loadRemoteData();
    }

    protected void initView() {
        evaluationTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                changeSubmitState();
            }
        });

        evaluations.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When an edit pushes the text past 500 characters, the character just before the
                // cursor is deleted, the text is reset and a toast is shown. setText fires this
                // watcher again, and that second pass, now within the limit, updates the submit
                // state.
                if (editable.length() > WORD_LIMIT) {
                    int selEndIndex = evaluations.getSelectionEnd();
                    int newSelEndIndex = selEndIndex - 1;
                    editable = editable.delete(newSelEndIndex, selEndIndex);
                    evaluations.setText(editable);
                    evaluations.setSelection(newSelEndIndex);
                    AxtDialogUtil.showToast(AzjBaseEvaluateActivity.this.getString(R.string.evaluation_word_limit_tip));
                    return;
                }
                changeSubmitState();
            }
        });
    }

    protected void loadRemoteData() {

    }

    protected void initData() {
        if (azjVideoLesson == null) {
            return;
        }
        // Course name, a space, then unit name, joined with no separator.
        setCourseTitle(StringUtils.join(new String[]{azjVideoLesson.getAwjCourseName(), " ", azjVideoLesson.getAwjCourseUnitName()}));
        // Joins the formatted start time with the duration and the minute label in parentheses.
        // For a 45-minute lesson this gives the time, then "(45", the label, and ")".
        setCourseTime(StringUtils.join(new Serializable[]{AxtDateTimeUtils.changeFormatterAndCutYearAndAddWeek(azjVideoLesson.getStartTime()), "(", azjVideoLesson.getTeachingDuration(), getString(R.string.minute), ")"}));
        setForeignTeacherAvatarAndName(azjVideoLesson.getAwjTeacherAvatar(), azjVideoLesson.getAwjTeacherFullName());
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle.setText(courseTitle);
    }


    public void setCourseTime(String courseTime) {
        this.courseTime.setText(courseTime);
    }


    public void setForeignTeacherAvatarAndName(String url, String name) {
        ImageUtil.loadToImageView(url, foreignTeacherAvatar);
        this.foreignTeacherName.setText(name);
    }

    public void setCourseGradeRatingBar(int grade) {
        this.courseGradeRatingBar.setRating(grade);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Stars map to a zero-based tip index, so 4.0 stars picks tip 3. A rating of 0 gives -1
        // and falls to the else branch, which hides the tag area and clears the tip. The int cast
        // truncates, so 2.5 stars uses the same tip as 2.
        int index = (int) rating - 1;
        if (index >= 0 && index < TagsUtil.EVALUATION_TIPS.size()) {
            evaluateTip.setText(TagsUtil.EVALUATION_TIPS.get(index));
            ViewUtil.setVisible(evaluationLabelLn);
        } else {
            ViewUtil.setGone(evaluationLabelLn);
            evaluateTip.setText("");
        }
        changeSubmitState();
    }


    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Bundle bundle = getIntent().getExtras();
        // Fetched with the untyped Bundle.get and cast to AzjVideoLesson.
        azjVideoLesson = (AzjVideoLesson) bundle.get("video_lesson");
        passportId = bundle.getString("passport_id");
    }

    /**
     * The button starts disabled and is enabled only if both checks pass. No stars keeps it off,
     * and three stars or fewer also need some text or at least one selected tag. For example, 4
     * stars with no text enables it, while 2 stars with no text and no tags does not.
     */
    public void changeSubmitState() {
        disenableClick();
        if (courseGradeRatingBar.getRating() == 0) {
            return;
        }
        if ((courseGradeRatingBar.getRating() <= 3) && StringUtils.isEmpty(evaluations.getText().toString()) && CollectionUtils.isEmpty(evaluationTag.getSelectedList())) {
            return;
        }

        enableClick();
    }

    private void disenableClick() {
        submitEvaluation.setTextColor(getColorByResId(R.color.color_white));
        submitEvaluation.setBackgroundColor(getColorByResId(R.color.gray_line));
        submitEvaluation.setEnabled(false);
    }

    private void enableClick() {
        submitEvaluation.setTextColor(getColorByResId(R.color.color_white));
        submitEvaluation.setBackgroundColor(getColorByResId(R.color.theme_color_parent));
        submitEvaluation.setEnabled(true);
    }

}
