/*
 * Profile page for a parent contact. initInfoPagerData reads the im_member and im_group extras and
 * fills avatar, name, phone and account from the member. It then requests that member's student
 * through IMTeacherHelper. The reply arrives at getStudent under GET_STUDENT, which closes the
 * progress dialog and fills or hides the child and package fields.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;

import org.apache.commons.lang3.StringUtils;

public class ParentInfoPagerActivity extends BaseUserInfoPagerActivity {

    public static final String GET_STUDENT = "get_student";

    @Override
    protected void initInfoPagerView() {
        getClazzName().hideMarginLeftLine();
        hideParentInfoLn();
    }

    @Override
    protected void initInfoPagerData() {
        imMember = (IMMember) getIntent().getExtras().get("im_member");
        imGroup = (IMGroup) getIntent().getExtras().get("im_group");
        if (imMember != null) {
            if (imMember.getIcon() != null) {
                setAvatar(imMember.getIcon().getMinPhoto());
            }
            lib_title_middle_text.setText(imMember.getDisplayName());
            setPhone(imMember.getMobilePhone());

            // This dialog is closed in getStudent. When imMember is null, no request is made and
            // no dialog opens.
            showProgressDialogCancelByTimeout("");
            IMTeacherHelper helper = HelperCenter.get(IMTeacherHelper.class, this, GET_STUDENT);
            helper.getStudentByPassportId(imMember.getPassportId());
            setStudentAccount(imMember.getPassportId());
        }

        if(imGroup!=null) {
            setClazzName(imGroup.getName());
        }else {
            // With no group extra, the child name row is hidden.
            hideChildName();
        }
    }
    
    @OnEvent(GET_STUDENT)
    public void getStudent(Student student) {
        hideProgressDialog();
        if(student != null) {
            setChildName(student.getDisplayName());
            // An empty visa type passes an empty string in place of the formatted expiry date.
            if(StringUtils.isNotEmpty(student.getVisaType())) {
                setPackages(student.getVipBigIcon(), student.getVisaTypeString(), student.getFieldVisaExpiredDateStr());
            } else {
                setPackages(student.getVipBigIcon(), student.getVisaTypeString(), "");
            }
        }else {
            hidePackages();
        }
    }
}
