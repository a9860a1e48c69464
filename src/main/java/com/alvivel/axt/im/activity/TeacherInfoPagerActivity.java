/*
 * Fills a teacher's profile page on BaseUserInfoPagerActivity. It hides the child, class, package,
 * student-account and parent sections. Avatar, title name and phone come from the IMMember in the
 * "im_member" extra, and the group is read from "im_group".
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

public class TeacherInfoPagerActivity extends BaseUserInfoPagerActivity {

    @Override
    protected void initInfoPagerView() {
        hideChildName();
        hideClazzName();
        hidePackages();
        hideStudentAccount();
        hideParentInfoLn();
        getPhone().hideMarginLeftLine();
    }

    @Override
    protected void initInfoPagerData() {
        imMember = (IMMember) getIntent().getExtras().get("im_member");
        imGroup = (IMGroup) getIntent().getExtras().get("im_group");
        // The intent must carry extras, or getExtras() returns null. A missing member leaves the
        // page unfilled, and a member without an icon keeps the default avatar.
        if (imMember != null) {
            if (imMember.getIcon() != null) {
                setAvatar(imMember.getIcon().getMinPhoto());
            }
            lib_title_middle_text.setText(imMember.getDisplayName());
            setPhone(imMember.getMobilePhone());
        }
    }
}
