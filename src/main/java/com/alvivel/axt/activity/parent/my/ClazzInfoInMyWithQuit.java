package com.alvivel.axt.activity.parent.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.clazz.ClazzQRCodeActivity;
import com.alvivel.axt.event.RefreshConversationListEvent;
import com.alvivel.axt.manager.ClazzTeacherManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.TimeDisplayUtil;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;
import com.google.common.base.Preconditions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows one class a child belongs to and lets the parent remove the child from it. It needs both
 * KEY_CLAZZ and KEY_STUDENT in the intent extras.
 */
public class ClazzInfoInMyWithQuit extends MainFrameActivity {

    private static final String CHILD_DROP_CLAZZ = "CHILDREN_DROP_CLAZZ";
    private static final String CHILD_DROP_CLAZZ_FAILED = "CHILD_DROP_CLAZZ_FAILED";
    private static final String GET_CLAZZ = "\u00A0\u00A0GET_CLAZZ";

    /**
     * Related records requested along with the clazz. Teacher count, school and course text are
     * read from the result.
     */
    private static final String CLAZZ_LINK = "students,teachers,schools,courses,teacher_icons";

    @InjectView(R.id.clazz_icon)
    CircleImageView clazzIcon;
    @InjectView(R.id.clazz_name)
    TextView clazzName;
    @InjectView(R.id.clazz_code)
    TextView clazzCode;
    @InjectView(R.id.school_name_and_locatioin)
    TextView schoolNameAndLocation;
    @InjectView(R.id.clazz_time)
    TextView clazzTime;

    @InjectView(R.id.clazz_members_layout)
    ViewDisplayInfoClickable clazzMembersLayout;
    @InjectView(R.id.clazz_qr_code_layout)
    RightGrayArrowLinearLayout clazzQrCodeLayout;

    @InjectView(R.id.clazz_info_course)
    ViewDisplayInfoClickableNoArrow clazzInfoCourse;
    @InjectView(R.id.clazz_info_desc_layout)
    ViewDisplayInfoClickableNoArrow clazzInfoClazzDescLayout;

    @InjectView(R.id.clazz_type_icon)
    ImageView clazzTypeIcon;

    private Clazz clazz;
    private Student child;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_clazz_info_parent);
        Intent intent = getIntent();
        this.clazz = (Clazz) intent.getSerializableExtra("KEY_CLAZZ");
        this.child = (Student) intent.getSerializableExtra("KEY_STUDENT");
        // Fails fast when either extra is missing, since every later step dereferences both.
        Preconditions.checkNotNull(this.clazz);
        Preconditions.checkNotNull(this.child);

        lib_title_middle_text.setText(R.string.clazz_info_detail);
        lib_title_right_layout.setVisibility(View.GONE);
        // Renders the copy passed in the intent at once. The fetch below then replaces it with the
        // remote clazz and renders again.
        setClazzInfoDis();
        syncClazzByPidAndClazzId();
    }

    private void syncClazzByPidAndClazzId() {
        getHelper(GET_CLAZZ, ParentHelper.class).getChildClazzByIdRemote(
                child.getPassportId(), this.clazz.getId(), CLAZZ_LINK);
        showProgressDialog();
    }

    /**
     * GET_CLAZZ keys both the request made in syncClazzByPidAndClazzId and this handler, so the
     * two must use the same constant.
     */
    @OnEvent(GET_CLAZZ)
    public void setGetClazz(Clazz newRemoteClazz) {
        this.clazz = newRemoteClazz;
        // The progress dialog opened by the fetch is closed only here, on success.
        hideProgressDialog();
        setClazzInfoDis();
    }

    private void setClazzInfoDis() {
        // 将Clazz信息设置到界面
        ImageUtil.loadToImageView(clazz.getPhoto120x120(), clazzIcon);

        clazzName.setText(clazz.getDisplayName());
        clazzCode.setText(clazz.getCode());

        // When the clazz carries no teacher list, the count falls back to teacher ids cached
        // locally for this clazz id.
        int teacherSize = CollectionUtils.isEmpty(clazz.getTeachers()) ? ClazzTeacherManager.getInstance()
                .getTeacherIdsByClazzId(clazz.getId()).size() : clazz.getTeachers().size();

        clazzMembersLayout.setValueText(getString(R.string.clazz_member_student) + " " + clazz.getStudentsCount() + " " + getString(R.string.clazz_member_teacher) + " " + teacherSize);

        if (clazz.isPrivateClazz()) {
            clazzTypeIcon.setBackgroundResource(R.drawable.private_icon);
        } else {
            clazzTypeIcon.setBackgroundResource(R.drawable.public_icon);
        }
        clazzInfoClazzDescLayout.setValueText(clazz.getTeachingDesc());
        clazzInfoCourse.setValueText(clazz.getCourseDisName());
        schoolNameAndLocation.setText(clazz.getSchoolNameWithArea());
        // Joins start and end dates with a hyphen, for example "start-end".
        clazzTime.setText(TimeDisplayUtil.changeDateWithTimeFormatToCNDate(clazz.getStartTime()) + "-" + TimeDisplayUtil.changeDateWithTimeFormatToCNDate(clazz.getEndTime()));
    }

    @OnClick({ R.id.clazz_members_layout, R.id.clazz_qr_code_layout, R.id.drop_clazz })
    void clickEntry(View view) {
        switch (view.getId()) {
        case R.id.clazz_members_layout:
            clickClazzMember();
            break;
        case R.id.clazz_qr_code_layout:
            clickClazzQRCode();
            break;
        case R.id.drop_clazz:
            clickDropClazz();
            break;
        }
    }

    private void clickClazzMember() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazz.getId());
        bundle.putString("KEY_PASSPORT_ID", child.getPassportId());
        ActivityUtil.jump(this, ClazzMemberActivity.class, bundle);
    }

    private void clickClazzQRCode() {
        getActivityJumper().add("KEY_CLAZZ", this.clazz)
                .to(ClazzQRCodeActivity.class).jump();
    }

    private void clickDropClazz() {
        // The drop request is sent only after the user confirms.
        DialogUtil.showAlertWithConfirmAndCancel(getString(R.string.confirm_drop_clazz), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dropClazz();
                    }
                });

    }

    private void dropClazz() {
        ParentHelper helper = getHelper(CHILD_DROP_CLAZZ, ParentHelper.class);
        // Failures go to a separate event key so a failed drop never runs the success handler.
        helper.setErrorCallbackEvent(CHILD_DROP_CLAZZ_FAILED);
        helper.parentDeleteChildClazz(clazz, child.getPassportId());
    }

    @OnEvent(CHILD_DROP_CLAZZ)
    public void childDropClazzEvent(Clazz clazz) {
        handleDropClazzEvent();
    }

    @OnEvent(CHILD_DROP_CLAZZ_FAILED)
    public void childDropClazzFailedEvent(HelperError helperError) {
        // A not-found reply to the drop request counts as success, because the child is no longer
        // in the class. It takes the same refresh-and-close path. Any other error only shows a
        // toast and leaves the screen open.
        if (helperError.isHTTPNotFound()) {
            handleDropClazzEvent();
        }
        else {
            toastNetworkError(helperError);
        }
    }

    /**
     * Posts list refreshes before finishing, and returns RESULT_OK so the caller can refresh as
     * well.
     */
    private void handleDropClazzEvent() {
        CommonApplication.getEventBus().post(new RefreshConversationListEvent());
        postRefreshStudyListOfClazzFragment();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
