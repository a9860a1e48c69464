/*
 * Private-school variant: after the base fills the shared rows, hides the grade row and shows the
 * start and finish rows, filling each by parsing the stored ISO-8601 time and reformatting it.
 */
package com.alvivel.axt.activity.teacher.clazz.update;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDateTimeUtils;

public class UpdatePrivateClazzActivity extends BaseUpdateClazzActivity {

    @Override
    public void initView() {
        super.initView();
        ViewUtil.setGone(binding.grade);
        ViewUtil.setVisible(binding.privateSchoolDateLayout);
        binding.clazzType.setValueText(getString(R.string.private_school));
        binding.startDate.setValueText(AxtDateTimeUtils.getDateTimeString(AxtDateTimeUtils.getDateByISO8601Format(currentClazz.getStartTime())));
        binding.finishDate.setValueText(AxtDateTimeUtils.getDateTimeString(AxtDateTimeUtils.getDateByISO8601Format(currentClazz.getEndTime())));
    }
}
