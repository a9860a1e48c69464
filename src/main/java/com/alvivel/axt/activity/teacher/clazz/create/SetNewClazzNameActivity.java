/*
 * Lets the user edit a class name and returns the trimmed text to the caller. handleBundleData
 * stores the incoming name in clazzName, and initView, run after the base onCreate, prefills the
 * edit box only if that name is non-blank by then. saveClazzName rejects blank input with a toast;
 * otherwise it returns the text under KEY_CONTENT with RESULT_OK and finishes.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;

import org.apache.commons.lang3.StringUtils;

public class SetNewClazzNameActivity extends BaseEditTextActivity {

    String clazzName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setTextLength() {
        edit.setImeOptions(EditorInfo.IME_ACTION_NONE);
        // IME_ACTION_NONE stops the keyboard from offering a done or next action; the length limit
        // comes from the base class's maxLength.
        edit.setMaxLength(maxLength, null, true);
    }

    private void initView() {
        if (!StringUtils.isBlank(clazzName)) {
            edit.setText(clazzName);
            // Puts the cursor after the prefilled name, measured through getContentText, so typing
            // continues at the end.
            edit.setSelection(getContentText().length());
        }
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setLeftTitleToCancel();
        lib_title_right_text.setText(R.string.save);
        ViewUtil.setVisible(lib_title_right_layout);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        clazzName = getIntent().getStringExtra("KEY_CLAZZ_NAME");
    }

    @OnClick(R.id.lib_title_right_layout)
    protected void saveClazzName(View view) {
        // Debounces the save tap with a 1000 ms window.
        ViewUtil.preventViewMultipleClick(view, 1000);

        // isBlank also treats whitespace-only input such as "  " as empty; accepted text is
        // trimmed, so " Class 3 " comes back as "Class 3".
        if (StringUtils.isBlank(getContentText())) {
            DialogUtil.showToast(getString(R.string.clazz_name_must_not_be_empty));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_CONTENT, StringUtils.trim(getContentText()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
