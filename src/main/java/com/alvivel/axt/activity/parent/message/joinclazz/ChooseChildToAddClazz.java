/*
 * Single-choice list of children to link to a class. handleBundleData loads the students from
 * KEY_STUDENTS, and showStudents, which relies on that list already being filled, builds one row
 * per student with the first row preselected. Tapping a row moves the check mark to it. The right
 * title button sends the chosen row's student to AddChosenChildToClazzActivity, marked as coming
 * from the personal center.
 */
package com.alvivel.axt.activity.parent.message.joinclazz;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;

import java.util.List;

public class ChooseChildToAddClazz extends MainFrameActivity {
    @InjectView(R.id.no_clazz_children_container)
    LinearLayout noClazzChildrenContainer;

    private List<Student> noClazzStudents;

    /**
     * The row that shows the check icon; its tag holds the Student that goToJoinClazz reads. It
     * stays null when the list is empty.
     */
    private ViewForAvatarWithLeftRightText currentChosenView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_choose_child_to_add_clazz);
        showStudents();
        lib_title_middle_text.setText(R.string.child_join_clazz);
    }

    @Override
    protected void handleBundleData() {
        // Unchecked cast; the extra is expected to be a serializable List of Student.
        noClazzStudents = (List<Student>) getIntent().getSerializableExtra("KEY_STUDENTS");
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setVisible(lib_title_right_layout);
        setLeftTitleToCancel();
    }

    @OnClick(R.id.lib_title_right_layout)
    void goToJoinClazz() {
        getActivityJumper().to(AddChosenChildToClazzActivity.class)
                .add(AddChosenChildToClazzActivity.FROM_ACTIVITY_CODE, AddChosenChildToClazzActivity.FROM_PERSONAL_CENTER)
                .add("KEY_STUDENT", (Student) currentChosenView.getTag())
                .jump();
    }

    private void showStudents() {
        noClazzChildrenContainer.removeAllViews();
        // With three students, row 0 keeps its check and becomes the chosen row, rows 1 and 2 lose
        // the icon, and row 2 also hides its bottom line.
        for (int i = 0; i < noClazzStudents.size(); i++) {
            ViewForAvatarWithLeftRightText viewForAvatarWithLeftRightText = initItemView(noClazzStudents.get(i));
            if (i == 0) {
                currentChosenView = viewForAvatarWithLeftRightText;
            } else {
                viewForAvatarWithLeftRightText.setRightIconGone();
            }
            if (i == noClazzStudents.size() - 1) {
                viewForAvatarWithLeftRightText.hideBottomLine();
            }
            noClazzChildrenContainer.addView(viewForAvatarWithLeftRightText);
        }
    }

    private ViewForAvatarWithLeftRightText initItemView(Student student) {
        ViewForAvatarWithLeftRightText viewForAvatarWithLeftRightText = new ViewForAvatarWithLeftRightText(this);
        viewForAvatarWithLeftRightText.setValueToView(student.getDisplayAvatarUrl(), student.getDisplayName(), true);
        // Every row starts with the green check, and showStudents then hides it on all rows but
        // the first.
        viewForAvatarWithLeftRightText.setRightIcon(R.drawable.icon_check_green);
        viewForAvatarWithLeftRightText.setTag(student);
        viewForAvatarWithLeftRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                // Tapping the row that is already chosen does nothing, so exactly one row keeps
                // the check.
                if (currentChosenView != v) {
                    currentChosenView.setRightIconGone();
                    currentChosenView = (ViewForAvatarWithLeftRightText) v;
                    currentChosenView.showRightIcon();
                }
            }
        });
        return viewForAvatarWithLeftRightText;
    }
}
