package com.alvivel.axt.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.axt.databinding.TeacherClazzItemLayoutBinding;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.ImageUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * One class card in the teacher's class list and in class search: icon, name, school, the kind of
 * lessons and the class dates. The first ended class also shows the "ended classes" heading above
 * its card.
 */
public class TeacherClazzListItem extends LinearLayout {
    private final TeacherClazzItemLayoutBinding binding;

    public TeacherClazzListItem(Context context) {
        this(context, null);
    }

    public TeacherClazzListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = TeacherClazzItemLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void isShowEmptyLayout(boolean show) {
        binding.emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateItem(ClazzV2 clazz) {
        ImageUtil.loadToImageView(clazz.getIcon(), binding.clazzIcon);
        binding.clazzName.setText(clazz.getDisplayName());
        binding.schoolName.setText(clazz.getSchoolName());
        binding.schoolName.setVisibility(StringUtils.isBlank(clazz.getSchoolName()) ? View.GONE : View.VISIBLE);
        binding.latestActivityDesc.setText(clazz.getLessonTypeLabel());
        if (StringUtils.isBlank(clazz.getStartTime()) && StringUtils.isBlank(clazz.getEndTime())) {
            binding.llDate.setVisibility(View.GONE);
        } else {
            binding.llDate.setVisibility(View.VISIBLE);
            binding.latestActivityDate.setText(clazz.getStartTimeByFormat() + " - " + clazz.getEndTimeByFormat());
        }
    }
}
