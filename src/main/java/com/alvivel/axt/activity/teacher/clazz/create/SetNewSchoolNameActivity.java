/*
 * Collects a school name and hands it back trimmed under KEY_CONTENT with RESULT_OK.
 * setTopTitleBar labels the left and right title items cancel and save and shows the right layout,
 * whose tap runs saveSchoolName.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;

import org.apache.commons.lang3.StringUtils;

public class SetNewSchoolNameActivity extends BaseEditTextActivity {
    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        lib_title_left_text.setText(R.string.cancel);
        lib_title_right_text.setText(R.string.save);
        ViewUtil.setVisible(lib_title_right_layout);
    }
    
    @OnClick(R.id.lib_title_right_layout)
    protected void saveSchoolName(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        // The blank check reads edit.getText() while the result uses getContentText();
        // whitespace-only input is refused with a toast and the screen stays open.
        if (StringUtils.isBlank(edit.getText())) {
            DialogUtil.showToast(getString(R.string.school_name_must_not_be_empty));
            return;
        }
       
        Intent intent = new Intent();
        intent.putExtra(KEY_CONTENT, StringUtils.trim(getContentText()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
