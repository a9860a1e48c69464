/*
 * Shows a teacher's avatar, name and phone, read from the KEY_TEACHER intent extra in
 * handleBundleData; onCreate lays out the screen and initData fills it.
 */
package com.alvivel.axt.activity.teacher.members;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityClazzTeacherInfoBinding;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;

import org.apache.commons.lang3.StringUtils;

public class ClazzTeacherInfoActivity extends MainFrameActivity {
  private ActivityClazzTeacherInfoBinding binding;
  private TeacherV2 teacher;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityClazzTeacherInfoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_clazz_teacher_info);
    initData();
  }

  private void initData() {
    ImageUtil.loadToImageView(teacher.getTeacherImage(), binding.roundAvatar);

    // Name and phone are set as hints rather than values; a blank phone becomes the nil string
    // before it is put into the mobile format string.
    binding.buttonTeacherName.setHint(teacher.getDisplayName());
    binding.buttonTeacherPhone.setHint(
        String.format(
            getString(R.string.mobile),
            StringUtils.isBlank(teacher.getMobilePhone())
                ? getString(R.string.nil)
                : teacher.getMobilePhone()));
  }

  @Override
  protected void setTopTitleBar() {
    setAlo7Title(R.string.teacher_info);
    // Both the icon and its surrounding layout are made visible explicitly, and the icon gets the
    // three-dot background.
    ViewUtil.setVisible(titleRightIcon);
    ViewUtil.setVisible(titleRightLayout);
    titleRightIcon.setBackgroundResource(R.drawable.three_white_dot);
    titleRightLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        });
  }

  @Override
  protected void handleBundleData() {
    // initData reads teacher without a null check, so this extra must be present.
    teacher = (TeacherV2) getBaseJsonModelFromIntent("KEY_TEACHER");
  }
}
