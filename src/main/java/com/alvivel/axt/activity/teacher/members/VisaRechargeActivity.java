/*
 * Collects a recharge card string for a student, has it verified, and on success opens
 * RechargeByCardConfirmActivity with everything that screen needs. The title bar's right item
 * submits the input text through a RechargeHelper tagged VERIFY_RECHARGE. The matching verifySucc
 * handler then receives the card's RechargedCardInfo. The class id and student read in
 * handleBundleData are passed through unchanged.
 */
package com.alvivel.axt.activity.teacher.members;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.RechargedCardInfo;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.RechargeHelper;
import com.alvivel.axt.view.text.ViewForInputText;

public class VisaRechargeActivity extends MainFrameActivity {
    @InjectView(R.id.recharge_password)
    ViewForInputText rechargePassword;

    private String clazzId;
    private Student student;

    public static final String VERIFY_RECHARGE = "VERIFY_RECHARGE";
    public static final String KEY_RECHARGEDCARDINFO = "KEY_RECHARGEDCARDINFO";
    /**
     * RechargeByCardConfirmActivity reads the card string by this key name.
     */
    public static final String KEY_CARD = "KEY_CARD";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_recharge);
        ButterKnife.inject(this);
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preventViewMultipleClick(view);
                // The input's text is sent exactly as typed, and nothing here checks it for
                // emptiness first.
                getHelper(VERIFY_RECHARGE, RechargeHelper.class)
                        .verifyRechargeCard(clazzId, rechargePassword.getEdit().getText().toString());
            }
        });
    }

    @Override
    protected void handleBundleData() {
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        student = getModelFromIntent(Student.class);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_left_text.setText(R.string.close);
        lib_title_left_text.setTextColor(getResources().getColor(R.color.text_gray_8e));
        lib_title_middle_text.setText(R.string.visa_recharge);
        lib_title_right_text.setText(R.string.next_step);
        ViewUtil.setVisible(lib_title_right_layout);
        ViewUtil.setVisible(lib_title_right_text);
        ViewUtil.setGone(lib_title_left_icon);
    }

    @OnEvent(VERIFY_RECHARGE)
    public void verifySucc(RechargedCardInfo rechargedCardInfo) {
        // The card string is read from the input again when the reply arrives, so it is the
        // field's text at that moment. The confirmation screen reads these extras in its
        // handleBundleData.
        getActivityJumper().add("KEY_STUDENT", student)
                .add(KEY_RECHARGEDCARDINFO, rechargedCardInfo)
                .add(KEY_CARD, rechargePassword.getEdit().getText().toString())
                .to(RechargeByCardConfirmActivity.class).add("KEY_CLAZZ_ID", clazzId).jump();
    }
}
