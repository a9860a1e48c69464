/*
 * Edits an existing child's profile and, once the server save succeeds, moves to a screen chosen
 * by the page that opened it. It reuses the shared form from its parent class and registers itself
 * as the UpdateChild callback, so the parent's success handler calls back here. It also hides the
 * create-icon row and the password row. The origin is read from the KEY_FROM extra, which is
 * expected to hold one of the three page constants.
 */
package com.alvivel.axt.activity.parent.child;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.activity.parent.my.MyChildrenActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.list.ChildrenAvatarListAdapter;

public class AddChildInfoActivity extends AddChildInfoBaseActivity implements UpdateChild {
    /**
     * Extra key under which the opener passes MYPAGE, HOMEPAGE or CONTROLER to choose where
     * saveChild navigates.
     */
    public static final String KEY_FROM = "KEY_FROM";
    public static final String MYPAGE = "MYPAGE";
    public static final String HOMEPAGE = "HOMEPAGE";
    public static final String CONTROLER = "CONTROLER";
    private String fromPage;

    @Override
    void init(Student student) {
        super.init(student);
        // Assigned after super.init so that updateSuccess in the parent finds a non-null callback;
        // without it a successful save would store nothing locally and would not navigate.
        updateChild = this;
        clazzInfoIconLayoutForCreate.setVisibility(View.GONE);
        studentPwdLayout.setVisibility(View.GONE);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // Read once here after the parent has handled the bundle, and used only by saveChild.
        fromPage = getIntent().getExtras().getString(KEY_FROM);
    }

    @Override
    public void saveChild(Student student) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_ADD_CHILD", true);
        // Both home origins first record the child's passport id in the adapter's static pid and
        // then jump to the tab home, the controller origin goes back to the children list, and any
        // other value only finishes.
        switch (fromPage) {
            case MYPAGE:
                ChildrenAvatarListAdapter.pid = student.getPassportId();
                getActivityJumper().add("KEY_IS_ADD_CHILD", true).to(ParentTabHomeActivity.class).jump(true);
                break;

            case HOMEPAGE:
                ChildrenAvatarListAdapter.pid = student.getPassportId();
                getActivityJumper().add("KEY_IS_ADD_CHILD", true).to(ParentTabHomeActivity.class).jump(true);
                break;

            case CONTROLER:
                getActivityJumper().add("KEY_IS_ADD_CHILD", true).to(MyChildrenActivity.class).jump(true);
                break;

            default:
                break;
        }
        // Runs after every branch, so this screen never stays on the back stack after a successful
        // save.
        finish();
    }

}
