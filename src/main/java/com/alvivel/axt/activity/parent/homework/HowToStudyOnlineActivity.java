/*
 * Shows a child's account details and two sets of online-study instructions, with a switch to
 * choose between them. handleBundleData fills currentChild from the intent. onCreate then reads it
 * to fill the avatar, name, account and initial password views and attaches the switch listener.
 * The change-password button forwards the child's passport id to PasswordModifyActivity.
 */
package com.alvivel.axt.activity.parent.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.settings.accountbind.PasswordModifyActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.ImageUtil;

import org.apache.commons.lang3.StringUtils;

public class HowToStudyOnlineActivity extends MainFrameActivity {

    @InjectView(R.id.student_avatar)
    ImageView studentAvatar;
    @InjectView(R.id.student_name)
    TextView studentName;
    @InjectView(R.id.passport_id)
    TextView passportText;
    @InjectView(R.id.initial_password)
    TextView initialPasswordText;
    @InjectView(R.id.switch_btn)
    Switch switchBtn;
    @InjectView(R.id.do_in_pc)
    LinearLayout doInPcLayout;
    @InjectView(R.id.do_in_pad)
    LinearLayout doInPadLayout;

    /**
     * Read from the intent in handleBundleData; setStudentInfo and changePassword both read it.
     */
    private Student currentChild;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_how_to_study_online);
        setStudentInfo();
        // The listener reacts only to later changes, so until the switch is first toggled the two
        // panels keep the visibility the inflated layout gives them.
        setSwitchBtnListener();
    }

    @Override
    protected void handleBundleData() {
        currentChild = getModelFromIntent(Student.class);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.how_to_study_online);
    }

    @OnClick(R.id.change_password_btn)
    void changePassword(View v) {
        preventViewMultipleClick(v);
        // The child's passport id is passed under the extra key passport_id.
        getActivityJumper().to(PasswordModifyActivity.class)
                .add("passport_id", currentChild.getPassportId())
                .jump();
    }

    private void setSwitchBtnListener() {
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows only the pad panel and unchecked shows only the PC panel, so
                // exactly one panel is visible after any toggle.
                if(isChecked) { // pad
                    ViewUtil.setGone(doInPcLayout);
                    ViewUtil.setVisible(doInPadLayout);
                } else { // pc
                    ViewUtil.setVisible(doInPcLayout);
                    ViewUtil.setGone(doInPadLayout);
                }
            }
        });
    }

    private void setStudentInfo() {
        ImageUtil.loadToImageView(currentChild.getDisplayAvatarUrl(), studentAvatar);
        studentName.setText(currentChild.getDisplayName());
        // The account string resource is a format pattern, and the passport id fills its
        // placeholder.
        passportText.setText(String.format(getString(R.string.account), currentChild.getPassportId()));
        // A null, empty or whitespace-only initial password hides the line; any other value is
        // formatted into the initial_password pattern and the line is made visible.
        if(StringUtils.isBlank(currentChild.getInitPassword())) {
            ViewUtil.setInVisible(initialPasswordText);
        } else {
            initialPasswordText.setText(String.format(
                    getString(R.string.initial_password), currentChild.getInitPassword()));
            ViewUtil.setVisible(initialPasswordText);
        }
    }
}
