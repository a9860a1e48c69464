/*
 * Shows a verified recharge card for one student and, once confirmed, redeems it and moves on to
 * the student's info screen. handleBundleData reads the student, class id, card string and
 * RechargedCardInfo from the launching intent, and setUI renders them. The confirm button sends
 * rechargeCard through a RechargeHelper tagged RECHARGE_CONFIRM. The reply reaches
 * rechargeConfirm, which copies the new visa state onto the student, posts it on the event bus and
 * jumps away.
 */
package com.alvivel.axt.activity.teacher.members;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.RefreshMembersVisaEvent;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.RechargedCardInfo;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.RechargeHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.ViewForVisaInfoWithIcon;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class RechargeByCardConfirmActivity extends MainFrameActivity {
    @InjectView(R.id.round_avatar)
    ImageView roundAvatar;

    @InjectView(R.id.button_student_name)
    ViewDisplayInfoClickableNoArrow studentName;

    @InjectView(R.id.button_student_passwordId)
    ViewDisplayInfoClickableNoArrow studentPid;

    @InjectView(R.id.visa_info)
    ViewForVisaInfoWithIcon visaInfoWithIcon;

    @InjectView(R.id.recharge_duration)
    ViewDisplayInfoClickableNoArrow rechargeDuration;

    @InjectView(R.id.btn_confirm_recharge)
    Button btnConfirmRecharge;

    /**
     * All four values come from the intent, and setUI and the click handler dereference student
     * and rechargedCardInfo, so the intent must carry both models.
     */
    private Student student;
    private String clazzId;
    private String card;
    private RechargedCardInfo rechargedCardInfo;

    /**
     * Tag that links the helper call made on confirm to the rechargeConfirm handler below.
     */
    public static final String RECHARGE_CONFIRM = "RECHARGE_CONFIRM";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_recharge_by_card);
        ButterKnife.inject(this);
        setUI();

        btnConfirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preventViewMultipleClick(view);
                // Sends the card string passed on by VisaRechargeActivity under KEY_CARD, together
                // with the student's passport id and the class id.
                getHelper(RECHARGE_CONFIRM, RechargeHelper.class)
                        .rechargeCard(clazzId, student.getPassportId(), card);
            }
        });
    }

    private void setUI() {
        ImageUtil.loadToImageView(student.getDisplayAvatarUrl(), roundAvatar);

        studentName.setHint(student.getDisplayName());
        studentPid.setHint(student.getPassportId());

        visaInfoWithIcon.setNameAndIcon(rechargedCardInfo);
        // Formats the x_month string with the card amount, so an amount of 3 fills its placeholder
        // with 3.
        rechargeDuration.setHint(String.format(getString(R.string.x_month), rechargedCardInfo.getAmount()));
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.confirm_recharge_info);
    }

    @Override
    protected void handleBundleData() {
        student = getModelFromIntent(Student.class);
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        card = getIntent().getStringExtra(VisaRechargeActivity.KEY_CARD);
        rechargedCardInfo = getModelFromIntent(RechargedCardInfo.class);
    }

    @OnEvent(RECHARGE_CONFIRM)
    public void rechargeConfirm(CommonStudent commonStudent) {
        // Only these four visa fields are taken from the reply, and the rest of the local student
        // stays as it came from the intent.
        student.setVisaType(commonStudent.getVisaType());
        student.setVisaExpiredDate(commonStudent.getVisaExpiredDate());
        student.setAddOnVisaIds(commonStudent.getAddOnVisaIds());
        student.setAddOnVisas(commonStudent.getAddOnVisas());

        RefreshMembersVisaEvent refreshMembersDetailVisaEvent = new RefreshMembersVisaEvent();
        refreshMembersDetailVisaEvent.setStudent(student);

        // Subscribers to RefreshMembersVisaEvent receive the same updated student instance that is
        // passed on below.
        CommonApplication.getEventBus().post(refreshMembersDetailVisaEvent);

        AxtDialogUtil.showSuccToastWithImage(getString(R.string.recharge_succ));
        // The class is looked up again by clazzId in ClazzManager, and the updated student is
        // passed on under KEY_STUDENT.
        getActivityJumper().to(ClazzStudentInfoActivity.class).add("KEY_STUDENT", student)
                .add("KEY_CLAZZ", ClazzManager.getInstance().getClazzById(clazzId)).jump(true);
    }
}
