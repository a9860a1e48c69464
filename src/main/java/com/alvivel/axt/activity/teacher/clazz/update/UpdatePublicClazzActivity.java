/*
 * Public-school variant: hides the private date rows, shows and fills the grade and class-type
 * rows, then runs the base initView for the shared rows.
 */
package com.alvivel.axt.activity.teacher.clazz.update;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class UpdatePublicClazzActivity extends BaseUpdateClazzActivity {

    @Override
    public void initView() {
        ViewUtil.setGone(binding.privateSchoolDateLayout);
        ViewUtil.setVisible(binding.grade);
        binding.clazzType.setValueText(getString(R.string.public_school));

        binding.grade.setValueText(currentClazz.getGradeName());

        super.initView();
    }

}
