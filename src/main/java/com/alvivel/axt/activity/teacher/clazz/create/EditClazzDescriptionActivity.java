/*
 * Single-field text editor for a class description, capped at DESC_MAX_LENGTH_DEFAULT characters,
 * with a live used/max counter. The starting text arrives under KEY_TEXT in handleBundleData. The
 * save button returns the trimmed text under the same key with RESULT_OK.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityTextEditorBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.viewpager.EditTextWithCountInputLeftCount;

import org.apache.commons.lang3.StringUtils;

public class EditClazzDescriptionActivity extends MainFrameActivity {

    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final int DESC_MAX_LENGTH_DEFAULT = 100;
    public static final int REQUEST_CODE = 1;
    private String text;
    private ActivityTextEditorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_text_editor);
        // Shows the count for the field before the starting text is applied; later counts come
        // from the listener below.
        binding.textNum.setText(binding.edit.getText().toString().length() + "/" + DESC_MAX_LENGTH_DEFAULT);
        binding.edit.setMaxLength(DESC_MAX_LENGTH_DEFAULT, new EditTextWithCountInputLeftCount() {
            @Override
            public void leftCount(int leftCount) {
                // The counter shows characters used: with leftCount 70 it reads 30/100. Save is
                // enabled only while at least one character is entered.
                binding.textNum.setText((DESC_MAX_LENGTH_DEFAULT - leftCount) + "/" + DESC_MAX_LENGTH_DEFAULT);
                if (leftCount < DESC_MAX_LENGTH_DEFAULT) {
                    setRightButtonEnabled(true);
                } else {
                    setRightButtonEnabled(false);
                }
            }
        });
        if (text != null) {
            binding.edit.setText(text);
        }
        // Places the cursor after the last character so typing continues the existing text.
        binding.edit.setSelection(binding.edit.getText().toString().length());
        titleRightLayout.setOnClickListener(this::clickRightTitle);
    }

    @Override
    protected void handleBundleData() {
        text = getIntent().getStringExtra("KEY_TEXT");
    }

    @Override
    protected void setTopTitleBar() {
        setLeftTitleToCancel();
        ViewUtil.setVisible(titleRightLayout);
        setRightTitle(R.string.save);
    }

    protected void clickRightTitle(View v) {
        preventViewMultipleClick(v);
        Intent intent = new Intent();
        intent.setAction("EditClazzDescriptionActivity.ACTION_RIGHT_TITLE");
        // Leading and trailing whitespace is stripped, so input made only of whitespace comes back
        // as an empty string.
        intent.putExtra("KEY_TEXT", StringUtils.stripToEmpty(binding.edit.getText().toString()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
