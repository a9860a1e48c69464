/*
 * Base student row showing an avatar with a rank corner icon and the student's name. The
 * constructor calls the overridable init. Subclasses override it to inflate their own layout and
 * reuse initializeView for the shared views. loadViewWithData fills those views and stores the
 * student, homework and result. Two private helpers build share text from that stored state.
 */
package com.alvivel.axt.view.homeworkstudentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

import org.apache.commons.lang3.StringUtils;

public class StudentNotStartHomeworkItemView extends LinearLayout {

    /**
     * Protected so subclasses can reach the shared views and the last loaded data.
     */
    protected Context context;
    protected RoundAvatarWithCornerIcon studentIcon;
    protected TextView studentName;
    protected HomeWork currentHomework;
    protected HomeWorkResult currentHomeworkResult;
    protected StudentV2 currentStudent;

    public StudentNotStartHomeworkItemView(Context context) {
        this(context, null);
    }

    public StudentNotStartHomeworkItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentNotStartHomeworkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context field must be set before init, because init and its overrides use it to get
        // the inflater.
        this.context = context;
        init();
    }

    protected void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.student_not_start_homework_list_item, this, true);
        initializeView(view);
    }

    /**
     * Any layout passed here must contain the student_icon and student_name ids.
     */
    protected void initializeView(View view) {
        studentIcon = view.findViewById(R.id.student_icon);
        studentName = view.findViewById(R.id.student_name);
    }

    public void loadViewWithData(StudentV2 student, HomeWork currentHomework, HomeWorkResult currentHomeworkResult) {
        // A null student leaves the row and its stored state untouched.
        if (student == null) return;

        // With no result the rank passed on is -99.
        int rank = currentHomeworkResult == null ? -99 : currentHomeworkResult.getRank();

        studentIcon.setRoundAvatar(student.getDisplayAvatarUrl()).setStudentRankIcon(rank);

        studentName.setText(student.getDisplayName());

        this.currentStudent = student;
        this.currentHomeworkResult = currentHomeworkResult;
        this.currentHomework = currentHomework;

    }

    /**
     * Three cases. No result or not started gives the not-start text, and started but unfinished
     * gives the doing text. Finished gives the finish rate and average score, each followed by
     * "%". It needs currentHomework, which is set only after loadViewWithData with a non-null
     * student.
     */
    private String getHomeworkSubText() {
        if (currentHomeworkResult == null || currentHomeworkResult.isNotStart()) {
            return String.format(context.getString(R.string.dialog_not_finished), currentHomework.getCourseName(),
                    context.getString(R.string.share_homework_not_start));
        } else if (!currentHomeworkResult.isFinished()) {
            return String.format(context.getString(R.string.dialog_not_finished), currentHomework.getCourseName(),
                    context.getString(R.string.share_homework_doing));
        } else {
            return String.format(context.getString(R.string.dialog_sub_text), currentHomework.getCourseName(),
                    currentHomeworkResult.getFinishRate() + "%", currentHomeworkResult.getAvgScore() + "%");
        }

    }

    /**
     * Joins the displayed name, a space, the formatted publish time and the homework word with no
     * separator between pieces.
     */
    private String getShareTitle() {
        String shareTitle = StringUtils.join(
                new CharSequence[]{
                        studentName.getText(),
                        " ",
                        AxtDateTimeUtils.getAxtDisplayDateTime(context, currentHomework.getPublishedAt()),
                        context.getString(R.string.homework)});

        return shareTitle;
    }

}
