/*
 * List item showing one extend unit with its homework result. displayModel sets the name and a
 * visa icon type, then reads only the first result. That result decides the finished or
 * not-finished status. It also adds one ExtendUnitVideoView per template result and hands its
 * comments to a caller-supplied CommentLayoutSetter. The constructor requires a MainFrameActivity
 * context because the comment layout is given that activity. hideStatus, hideBottomLine and
 * getCommentLayoutView let the caller adjust or reach parts of the item afterwards.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.AccessibleVisaInfoManager;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.VisaIconView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

import java.util.List;

public class ExtendUnitWithResultItemView extends AxtLinearLayout<ExtendUnit> {
    @InjectView(R.id.extend_unit_icon)
    VisaIconView extendUnitIcon;

    @InjectView(R.id.extend_unit_name)
    TextView extendUnitName;

    @InjectView(R.id.extend_unit_result_status)
    TextView extendUnitResultStatus;

    @InjectView(R.id.video_views)
    LinearLayout videoViews;

    @InjectView(R.id.bottom_line)
    View bottomLine;

    @InjectView(R.id.extend_unit_comment_layout)
    NewCommentLayoutView commentLayoutView;

    public ExtendUnitWithResultItemView(Context context) {
        this(context, null);
    }

    public ExtendUnitWithResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitWithResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_extend_unit_with_result_item, this, true);
        ButterKnife.inject(this);
        // Casts the context to MainFrameActivity, so creating this view from any other context
        // throws ClassCastException.
        commentLayoutView.setActivityDisplayed((MainFrameActivity) context);
    }

    /**
     * Returns this so calls like hideStatus can be chained.
     */
    public ExtendUnitWithResultItemView displayModel(String studentId, ExtendUnit unit, Student student,
            CommentLayoutSetter commentLayoutSetter) {

        extendUnitName.setText(unit.getName());
        // The visa icon type comes from the unit's own AccessibleVisaInfo when present. Otherwise
        // it is looked up by student id and unit id in the AccessibleVisaInfoManager singleton.
        if (unit.getAccessibleVisaInfo() == null) {
            extendUnitIcon.setExtendUnitTypeIcon(unit,
                    AccessibleVisaInfoManager.getInstance().getVisaIconType(studentId, unit.getId()));
        } else {
            extendUnitIcon.setExtendUnitTypeIcon(unit, unit.getAccessibleVisaInfo().getVisaIconType());
        }
        List<HomeworkExtendUnitResult> homeworkExtendUnitResults = unit.getHomeworkExtendUnitResults();
        // With no results, the status reads not finished, no videos are added and
        // commentLayoutSetter is not called.
        if (CollectionUtils.isEmpty(homeworkExtendUnitResults)) {
            setNotFinished();
        } else {
            // Only the first result is shown; any further entries in the list are ignored.
            HomeworkExtendUnitResult homeworkExtendUnitResult = homeworkExtendUnitResults.get(0);
            if (homeworkExtendUnitResult.isFinished()) {
                setFinished();
            } else {
                setNotFinished();
            }
            // Videos are added whether or not that result is finished.
            setVideoViews(unit, homeworkExtendUnitResult, student);
            // The caller decides how the comments are laid out; this view only passes the first
            // result's comments along.
            commentLayoutSetter.setCommentLayout(homeworkExtendUnitResult.getComments());
        }

        return this;
    }

    /**
     * Not-finished text uses the lighter gray_text_cd color, while finished uses gray_text.
     */
    private void setNotFinished() {
        extendUnitResultStatus.setText(context.getString(R.string.not_finished));
        extendUnitResultStatus.setTextColor(context.getResources().getColor(R.color.gray_text_cd));
    }

    private void setFinished() {
        extendUnitResultStatus.setText(context.getString(R.string.home_work_finished));
        extendUnitResultStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
    }

    /**
     * Adds one ExtendUnitVideoView per template result, in list order, to videoViews. Existing
     * children are not removed, so a second displayModel call on the same view adds more videos.
     * The same unit and student go to every video.
     */
    private void setVideoViews(ExtendUnit unit, HomeworkExtendUnitResult result, Student student) {
        if (CollectionUtils.isNotEmpty(result.getHomeworkTemplateResults())) {
            for (HomeworkTemplateResult homeworkTemplateResult : result.getHomeworkTemplateResults()) {
                ExtendUnitVideoView extendUnitVideoView = new ExtendUnitVideoView<>(
                        context);
                extendUnitVideoView.setVideo(unit, homeworkTemplateResult, student);
                videoViews.addView(extendUnitVideoView);
            }
        }

    }

    /**
     * Invisible rather than gone, so the status still takes up its space in the row.
     */
    public ExtendUnitWithResultItemView hideStatus() {
        ViewUtil.setInVisible(extendUnitResultStatus);
        return this;
    }

    public NewCommentLayoutView getCommentLayoutView() {
        return commentLayoutView;
    }

    /**
     * Callback through which displayModel gives the first result's comments to the caller.
     */
    public interface CommentLayoutSetter {
        void setCommentLayout(List<Comment> comments);
    }

    /**
     * Removes the divider, for example under the last item of a list.
     */
    public void hideBottomLine() {
        ViewUtil.setGone(bottomLine);
    }
}
