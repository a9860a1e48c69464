/*
 * Builds a row for one extend unit. The constructor inflates the row's layout into the view
 * itself, binds the children and hands the comment layout its host activity. displayModel fills
 * the name, the visa icon and the finished status, plus one video view per template result and the
 * comments of the first result. The caller receives the comments through CommentLayoutSetter only
 * when at least one result exists. hideStatus and getCommentLayoutView let an activity hide the
 * status text and drive the comments itself.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.manager.AccessibleVisaInfoManager;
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
    @BindView(R.id.extend_unit_icon) VisaIconView extendUnitIcon;
    @BindView(R.id.extend_unit_name) TextView extendUnitName;
    @BindView(R.id.extend_unit_result_status) TextView extendUnitResultStatus;
    @BindView(R.id.video_views) LinearLayout videoViews;
    @BindView(R.id.bottom_line) View bottomLine;
    @BindView(R.id.extend_unit_comment_layout) NewCommentLayoutView commentLayoutView;

    public ExtendUnitWithResultItemView(Context context) {
        this(context, null);
    }

    public ExtendUnitWithResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendUnitWithResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_extend_unit_with_result_item, this, true);
        // Binding must follow the inflate, since the bound ids exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        // The cast means the context must be a MainFrameActivity; any other Context throws
        // ClassCastException.
        commentLayoutView.setActivityDisplayed((MainFrameActivity) context);
    }

    public ExtendUnitWithResultItemView displayModel(String courseId, ExtendUnit extendUnit, Student student, CommentLayoutSetter commentLayoutSetter) {
        extendUnitName.setText(extendUnit.getName());
        // When the unit carries no visa info, the icon type is looked up in
        // AccessibleVisaInfoManager by course id and unit id; otherwise the unit's own info
        // decides.
        if (extendUnit.getAccessibleVisaInfo() == null) {
            extendUnitIcon.setExtendUnitTypeIcon(extendUnit, AccessibleVisaInfoManager.getInstance().getVisaIconType(courseId, extendUnit.getId()));
        } else {
            extendUnitIcon.setExtendUnitTypeIcon(extendUnit, extendUnit.getAccessibleVisaInfo().getVisaIconType());
        }
        List<HomeworkExtendUnitResult> homeworkExtendUnitResults = extendUnit.getHomeworkExtendUnitResults();
        // With a null or empty list, the status reads not finished, no videos are added and the
        // setter is never called, so no comment callback happens.
        if (CollectionUtils.isEmpty(homeworkExtendUnitResults)) {
            setNotFinished();
        } else {
            // Only the first result is shown; any later ones are ignored.
            HomeworkExtendUnitResult homeworkExtendUnitResult = homeworkExtendUnitResults.get(0);
            if (homeworkExtendUnitResult.isFinished()) {
                setFinished();
            } else {
                setNotFinished();
            }
            // Videos are appended to videoViews and nothing here clears it, so each call adds to
            // the children already present.
            setVideoViews(extendUnit, homeworkExtendUnitResult, student);
            commentLayoutSetter.setCommentLayout(homeworkExtendUnitResult.getComments());
        }
        return this;
    }

    private void setNotFinished() {
        // Unfinished status uses the lighter gray_text_cd color, while finished status uses
        // gray_text.
        extendUnitResultStatus.setText(context.getString(R.string.not_finished));
        extendUnitResultStatus.setTextColor(context.getResources().getColor(R.color.gray_text_cd));
    }

    private void setFinished() {
        extendUnitResultStatus.setText(context.getString(R.string.home_work_finished));
        extendUnitResultStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
    }

    private void setVideoViews(ExtendUnit extendUnit, HomeworkExtendUnitResult homeworkExtendUnitResult, Student student) {
        // A null or empty template-result list adds no video views.
        if (CollectionUtils.isNotEmpty(homeworkExtendUnitResult.getHomeworkTemplateResults())) {
            for (HomeworkTemplateResult homeworkTemplateResult : homeworkExtendUnitResult.getHomeworkTemplateResults()) {
                ExtendUnitVideoView videoView = new ExtendUnitVideoView(context);
                videoView.setVideo(extendUnit, homeworkTemplateResult, student);
                videoViews.addView(videoView);
            }
        }
    }

    public interface CommentLayoutSetter {
        void setCommentLayout(List<Comment> comments);
    }

    /**
     * Returns this so it can be chained before displayModel.
     */
    public ExtendUnitWithResultItemView hideStatus() {
        ViewUtil.setInVisible(extendUnitResultStatus);
        return this;
    }

    public NewCommentLayoutView getCommentLayoutView() {
        return commentLayoutView;
    }
}
