/*
 * Base rename screen that shows the name passed in and lets the user edit it. Save in the title
 * bar returns the trimmed text to the caller under KEY_CONTENT.
 */
package com.alvivel.axt.activity.teacher.members.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;

import org.apache.commons.lang3.StringUtils;

public class UserRenameActivity extends BaseEditTextActivity {

    /**
     * Replaced in handleBundleData by the KEY_USER_NAME extra, which is null when that extra is
     * absent.
     */
    String name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Save starts disabled when the passed name is empty or absent.
        setRightButtonEnabled(StringUtils.isNotEmpty(name));
        edit.setText(name);
        // Puts the cursor after the last character, so typing appends to the current name.
        edit.setSelection(getContentText().length());
        edit.addTextChangedListener(new TextWatcherListener());
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        this.name = getIntent().getStringExtra("KEY_USER_NAME");
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setLeftTitleToCancel();
        lib_title_right_text.setText(R.string.save);
        ViewUtil.setVisible(lib_title_right_layout);
    }

    @OnClick(R.id.lib_title_right_layout)
    protected void saveName(View view) {
        // Ignores repeat taps within 1000 ms, so the result is not set twice.
        ViewUtil.preventViewMultipleClick(view, 1000);
        if (StringUtils.isBlank(getContentText())) {
            DialogUtil.showToast(getString(R.string.name_must_not_be_empty));
            return;
        }

        Intent intent = new Intent();
        // Surrounding spaces are trimmed; blank input has already returned above.
        intent.putExtra(KEY_CONTENT, StringUtils.trim(getContentText()));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
