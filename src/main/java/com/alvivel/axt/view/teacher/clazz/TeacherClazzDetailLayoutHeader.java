/*
 * A header view for a class detail screen that inflates its own layout and exposes typed hooks on
 * the bound children. Callers fill in the name and code text, and take the icon ImageView to load
 * an image into it. They also attach click listeners to the back, config, member and report
 * controls. Every method relies on the fields that the constructor binds.
 */
package com.alvivel.axt.view.teacher.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;

public class TeacherClazzDetailLayoutHeader extends AxtLinearLayout {

    @InjectView(R.id.back_icon) ImageView backIcon;
    @InjectView(R.id.clazz_detail_title) LinearLayout clazzDetailTitle;
    @InjectView(R.id.report_button) LinearLayout reportButton;
    @InjectView(R.id.clazz_icon) ImageView clazzIcon;
    @InjectView(R.id.clazz_name) TextView clazzName;
    @InjectView(R.id.member_button) LinearLayout memberButton;
    @InjectView(R.id.config) ImageView config;
    @InjectView(R.id.clazz_code) TextView clazzCode;

    public TeacherClazzDetailLayoutHeader(Context context) {
        this(context, null);
    }

    public TeacherClazzDetailLayoutHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherClazzDetailLayoutHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is inflated into this view first so that the inject call after it can find
        // all eight ids. Swapping the two lines makes inject throw.
        LayoutInflater.from(context).inflate(R.layout.teacher_clazz_detail_header_view, this);
        ButterKnife.inject(this);
    }

    public ImageView getClazzIconImageView(){
        return clazzIcon;
    }

    public void setClazzName(String name) {
        clazzName.setText(name);
    }

    public void setClazzCode(String code) {
        // Fills the string resource's format with the code through String.format, using the
        // context field inherited from AxtLinearLayout. A null code comes out as the text null.
        clazzCode.setText(String.format(context.getString(R.string.clazz_code_colon),code));
    }

    public void setConfigClickListener(View.OnClickListener onClickListener) {
        config.setOnClickListener(onClickListener);
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        backIcon.setOnClickListener(onClickListener);
    }

    public void setMemberButtonClickListner(View.OnClickListener onClickListener) {
        memberButton.setOnClickListener(onClickListener);
    }
    public void setReportButtonClickListner(View.OnClickListener onClickListener) {
        reportButton.setOnClickListener(onClickListener);
    }
}
