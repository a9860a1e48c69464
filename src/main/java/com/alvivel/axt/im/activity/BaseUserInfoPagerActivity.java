/*
 * Abstract profile screen for a chat contact, with rows for avatar, phone, child name, student
 * account, class, packages and parent info, plus an optional send-message button. onCreate
 * inflates the shared layout and hides the button unless the intent asks for it. It then lets the
 * subclass choose rows to hide in initInfoPagerView and fill them in initInfoPagerData, using the
 * hide and set helpers here. jumpToUserInfoPagerActivity picks the teacher or parent subclass from
 * the member's role and passes the group, the member and the button flag as extras.
 */
package com.alvivel.axt.im.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.system.Os;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseUserInfoPagerActivity extends MainFrameActivity {

    /**
     * Boolean extra; when it is absent or false, the send button is hidden.
     */
    public final static String IS_SEND_MESSAGE_SHOW = "is_send_message_show";
    @InjectView(R.id.user_info_avatar)
    CircleImageView avatar;
    @InjectView(R.id.user_info_phone)
    ViewDisplayInfoClickableNoArrow phone;
    @InjectView(R.id.user_info_child_name)
    ViewDisplayInfoClickableNoArrow childName;
    @InjectView(R.id.user_info_student_account)
    ViewDisplayInfoClickableNoArrow studentAccount;
    @InjectView(R.id.user_info_clazz_name)
    ViewDisplayInfoClickableNoArrow clazzName;
    @InjectView(R.id.user_info_packages)
    ViewForAvatarWithLeftRightText packages;
    @InjectView(R.id.user_info_parent_info_ln)
    LinearLayout parentInfoLinearLayout;
    @InjectView(R.id.user_info_parent_info)
    ViewDisplayInfoClickableNoArrow parentInfo;
    @InjectView(R.id.user_info_send_message)
    Button sendMessage;

    /**
     * Neither field is assigned in this class. sendMessage opens a chat only when imGroup is
     * non-null.
     */
    protected IMGroup imGroup;
    protected IMMember imMember;
    /**
     * These values differ from the equally named keys in BaseContactExpandableActivity, so an
     * extra put under one class's key is not found under the other's.
     */
    public static final String IM_GROUP = "im_group";
    public static final String IM_MEMBER = "im_member";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.user_info_pages);
        if (!getIntent().getBooleanExtra(IS_SEND_MESSAGE_SHOW, false)) {
            ViewUtil.setGone(sendMessage);
        }
        packages.setRightArrowGone();
        // View setup runs before data filling, so rows hidden in initInfoPagerView are already
        // gone when the data is set.
        initInfoPagerView();
        initInfoPagerData();
    }

    @OnClick(R.id.user_info_send_message)
    protected void sendMessage() {
        // With no group, no conversation is started and the screen just closes.
        if (imGroup != null) {
            IMCreateConversationAndJump.createSingleConversationAndJump(imMember, imGroup, getActivityJumper());
        } else {
            finish();
        }
    }

    public void hidePhone() {
        phone.setVisibility(View.GONE);
    }

    public void hideChildName() {
        childName.setVisibility(View.GONE);
    }

    public void hideStudentAccount() {
        studentAccount.setVisibility(View.GONE);
    }

    public void hideClazzName() {
        clazzName.setVisibility(View.GONE);
    }

    public void hidePackages() {
        packages.setVisibility(View.GONE);
    }

    public void hideParentInfoLn() {
        parentInfoLinearLayout.setVisibility(View.GONE);
    }

    public void setAvatar(int resId) {
        ImageUtil.loadToImageView(resId, avatar);
    }

    public void setAvatar(String url) {
        ImageUtil.loadToImageView(url, avatar);
    }

    public CircleImageView getAvatar() {
        return avatar;
    }

    public void setPackages(int resId, String title, String value) {
        packages.setValueToView(resId, title, value);
    }

    public void setParentInfo(String infoTitle, String phoneStr) {
        parentInfo.setTitle(infoTitle);
        // The user_info_mobile string is formatted with the blue colour int first and the number
        // second, and the result is parsed by Html.fromHtml before display.
        phoneStr = String.format(getResources().getString(R.string.user_info_mobile),
                getResources().getColor(R.color.blue_text), phoneStr);
        parentInfo.getValueTextView().setText(Html.fromHtml(phoneStr));
        parentInfo.hideMarginLeftLine();
    }

    public ViewDisplayInfoClickableNoArrow getPhone() {
        return phone;
    }

    /**
     * phoneStr is final because both the row's click listener and the dialog's confirm callback
     * capture it.
     */
    public void setPhone(final String phoneStr) {
        phone.setValueText(phoneStr);
        phone.getValueTextView().setTextColor(getResources().getColor(R.color.blue_text));
        // Tapping the row only asks for confirmation; dialing happens in the dialog's confirm
        // callback.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAlertWithCancelAndConfirmWithTitle(BaseUserInfoPagerActivity.this.getString(R.string.dial), phoneStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Os.dial(phoneStr);
                    }
                });
            }
        });
    }

    public ViewDisplayInfoClickableNoArrow getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName.setValueText(childName);
    }

    public ViewDisplayInfoClickableNoArrow getStudentAccount() {
        return studentAccount;
    }

    public void setStudentAccount(String studentAccount) {
        this.studentAccount.setValueText(studentAccount);
    }

    public ViewDisplayInfoClickableNoArrow getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName.setValueText(clazzName);
    }

    public static void jumpToUserInfoPagerActivity(ActivityJumper activityJumper, IMGroup imGroup, IMMember imMember) {
        // Teachers open TeacherInfoPagerActivity and every other member opens
        // ParentInfoPagerActivity; ChildInfoPagerActivity is not reachable through this method.
        if (imMember.isTeacherRole()) {
            activityJumper.to(TeacherInfoPagerActivity.class);
        } else {
            activityJumper.to(ParentInfoPagerActivity.class);
        }
        // The button flag is the negation of isCurrentUser, so viewing your own profile hides the
        // send button.
        activityJumper.add(IS_SEND_MESSAGE_SHOW, !imMember.isCurrentUser()).add(IM_GROUP, imGroup).add(IM_MEMBER, imMember).jump();
    }

    /**
     * Called after initInfoPagerView in onCreate.
     */
    protected abstract void initInfoPagerData();

    protected abstract void initInfoPagerView();
}
