/*
 * A panel of four buttons, each opening a screen for adding members to one class: searching
 * teachers, searching students, the class QR code, and adding from other classes. setData supplies
 * the class and the Activity to launch from. Each click builds a new Bundle from that class and
 * passes it to ActivityUtil.jump, so setData must be called before any button is used.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.ClazzQRCodeActivity;
import com.alvivel.axt.activity.teacher.members.AddMembersByClazzsActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchStudentActivity;
import com.alvivel.axt.activity.teacher.members.add.TeacherSearchTeacherActivity;
import com.alvivel.axt.databinding.ViewForAddClazzMemberBinding;
import com.alvivel.axt.teacher.model.ClazzV2;

public class ViewForAddClazzMember extends LinearLayout {

    /**
     * Activity that the member screens are launched from; set only through setData.
     */
    private Activity activity;
    private ClazzV2 currentClazz;

    private ViewForAddClazzMemberBinding binding;

    public ViewForAddClazzMember(Context context) {
        this(context, null);
    }

    public ViewForAddClazzMember(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForAddClazzMember(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The binding is inflated into this layout, and its four buttons get click handlers and
        // icons in the constructor.
        binding = ViewForAddClazzMemberBinding.inflate(LayoutInflater.from(context), this, true);

        binding.addTeacher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addTeacher();
            }
        });

        binding.addStudent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addStudent();
            }
        });

        binding.qrCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCode();
            }
        });

        binding.addByClazz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addByClazz();
            }
        });

        setUI();

    }


    /**
     * Gives each of the four buttons its icon through setIconImg; runs once, from the constructor.
     */
    private void setUI(){
        binding.addTeacher.setIconImg(R.drawable.icon_addteacher);
        binding.addStudent.setIconImg(R.drawable.icon_addstudent);
        binding.qrCode.setIconImg(R.drawable.icon_addqrcode);
        binding.addByClazz.setIconImg(R.drawable.icon_add_class_blue);
    }



    /**
     * Both values are stored as given and a later call replaces them, so the next click uses the
     * latest class.
     */
    public void setData(ClazzV2 clazz, Activity activity) {
        this.currentClazz = clazz;
        this.activity = activity;
    }

    /**
     * Carries the class both as its id under "clazz_id" and as the whole serialized object under
     * "KEY_CLAZZ"; with currentClazz still null, getId throws NullPointerException.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("clazz_id", currentClazz.getId());
        bundle.putSerializable("KEY_CLAZZ", currentClazz);
        return bundle;
    }

    /**
     * Public, so callers can start the same screen as the button without a click.
     */
    public void addTeacher() {
        ActivityUtil.jump(activity, TeacherSearchTeacherActivity.class, getBundle());
    }

    public void addStudent() {
        ActivityUtil.jump(activity, TeacherSearchStudentActivity.class, getBundle());
    }

    public void qrCode() {
        ActivityUtil.jump(activity, ClazzQRCodeActivity.class, getBundle());
    }

    public void addByClazz() {
        ActivityUtil.jump(activity, AddMembersByClazzsActivity.class, getBundle());
    }

}
