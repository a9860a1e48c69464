/*
 * Shows one class's details and lets a parent join a child to it. onCreate reads the from-register
 * flag and the child's passport id, then requests the class under GET_REMOTE_CLAZZ. That handler
 * stores the result, copies its teachers and fills the header and teacher grid. The join button
 * checks ClazzStudentManager first and sends a join request only when the child is not already in
 * the class. Success and failure arrive under CHILD_JOIN_CLAZZ and CHILD_JOIN_CLAZZ_ERR. Success
 * posts refresh events and navigates on; failure shows a toast.
 */
package com.alvivel.axt.activity.parent.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.event.RefreshConversationListEvent;
import com.alvivel.axt.manager.ClazzStudentManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.list.TeacherGridAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChildAddClazzWithInfoAndJoinActivity extends MainFrameActivity {

    @InjectView(R.id.clazz_icon)
    CircleImageView clazzIcon;

    @InjectView(R.id.clazz_name)
    TextView clazzName;

    @InjectView(R.id.clazz_code)
    TextView clazzCode;

    @InjectView(R.id.school_name_and_locatioin)
    TextView schoolNameAndLocation;

    @InjectView(R.id.clazz_member_teacher_gridlayout)
    MyGridView clazzMemberTeacherGridLayout;

    @InjectView(R.id.join_clazz)
    Button joinClazz;

    public static final String KEY_CAN_JOIN = "KEY_CAN_JOIN";
    public static final String CHILD_JOIN_CLAZZ = "CHILD_JOIN_CLAZZ";
    public static final String KEY_PASSPORT_ID = "KEY_PASSPORT_ID";
    public static final String GET_REMOTE_CLAZZ = "GET_REMOTE_CLAZZ";
    public static final String CHILD_JOIN_CLAZZ_ERR = "CHILD_JOIN_CLAZZ_ERR";

    private boolean isFromRegister;
    protected String passportId;
    private List<Teacher> teachers = new ArrayList<>();

    private TeacherGridAdapter teacherAdapter;

    private Clazz clazz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_child_add_clazz_with_info);
        Bundle bundle = getIntent().getExtras();
        // An absent key gives false, which sends a successful join to MyChildrenActivity rather
        // than the tab home.
        isFromRegister = bundle.getBoolean("KEY_IS_FROM_REGISTER");
        passportId = bundle.getString(KEY_PASSPORT_ID);
        lib_title_middle_text.setText(R.string.clazz_info);
        // syncClazz reads clazz.getId(); only handleBundleData in this class assigns clazz from
        // the intent, so it must have run first.
        syncClazz();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        clazz = getModelFromIntent(Clazz.class);
    }

    private void syncClazz() {
        ClazzHelper clazzHelper = getHelper(GET_REMOTE_CLAZZ, ClazzHelper.class);
        clazzHelper.getLocalOrRemoteWithCourse(clazz.getId());
    }

    @OnEvent(GET_REMOTE_CLAZZ)
    public void setGetRemoteClazz(Clazz remoteClazz){
        clazz = remoteClazz;
        // teachers is replaced by the fetched class's list, and the grid is redrawn from it.
        teachers = clazz.getTeachers();
        updateUI();
    }

    private void updateUI() {
        setClazzInfoDis();
        setTeachers();
    }

    private void setClazzInfoDis() {
        ImageUtil.loadToImageView(clazz.getPhoto120x120(), clazzIcon);
        clazzName.setText(clazz.getName());
        // Label, a colon, then the code: a label "Code" and code 1234 give "Code:1234".
        clazzCode.setText(this.getString(R.string.clazz_code) + ":" + clazz.getCode());
        schoolNameAndLocation.setText(clazz.getSchoolNameWithArea());
    }

    private void setTeachers() {
        // An empty teacher list leaves the grid without an adapter.
        if (CollectionUtils.isNotEmpty(teachers)) {
            teacherAdapter = new TeacherGridAdapter(this, teachers);
            clazzMemberTeacherGridLayout.setAdapter(teacherAdapter);
        }
    }

    @OnClick(R.id.join_clazz)
    public void setJoinClazz(View view) {
        // Passes a 1000 ms window to block repeated taps before either branch runs.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // 绑定了的小孩再次绑定同一班级
        if (ClazzStudentManager.getInstance().isStudentInClazz(passportId, clazz.getId())) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.your_already_in_clazz));
        } else {
            ParentHelper parentHelper = getHelper(CHILD_JOIN_CLAZZ, ParentHelper.class);
            // The error key is set before the request is sent, so failures reach
            // childJoinClazzErr.
            parentHelper.setErrorCallbackEvent(CHILD_JOIN_CLAZZ_ERR);
            parentHelper.childJoinClazzRemote(passportId, clazz.getId());
            // The dialog cannot be dismissed by the user; both joinClazz and childJoinClazzErr
            // hide it.
            showProgressDialogNotCancelable();
        }
    }

    @OnEvent(CHILD_JOIN_CLAZZ)
    public void joinClazz(Clazz model) {
        hideProgressDialog();

        // The refresh events go out before navigation, so other screens can update from the new
        // membership.
        CommonApplication.getEventBus().post(new RefreshConversationListEvent());
        postRefreshStudyListOfClazzFragment();
        // A flow coming from registration goes straight to the parent tab home; otherwise the
        // child's passport id goes to MyChildrenActivity with request code 16.
        if (isFromRegister) {
            getActivityJumper().to(ParentTabHomeActivity.class).jump(true);
        } else {
            getActivityJumper().add(KEY_PASSPORT_ID, passportId)
                .requestCode(16).to(MyChildrenActivity.class).jump(true);
        }
    }

    @OnEvent(CHILD_JOIN_CLAZZ_ERR)
    public void childJoinClazzErr(HelperError error) {
        hideProgressDialog();
        // HTTP 403 is read as the class being full; every other error gets the generic network
        // toast.
        if (error.getHTTPCode() == 403) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.join_clazz_member_full));
        } else {
            toastNetworkError(error);
        }
    }

}
