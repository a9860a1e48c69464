/*
 * Lets the teacher edit report text before sharing it as plain text. The text arrives in the
 * KEY_CONTENT extra, and setShareContent reads whatever is in the editor at share time, using it
 * as both title and body.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivityTextEditorBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.CustomShareBoard;

import org.apache.commons.lang3.StringUtils;

public class TeacherReportSharePreviewActivity extends ShareActivity {

    public final static String KEY_CONTENT = "KEY_CONTENT";
    public final static String KEY_TYPE = "KEY_TYPE";
    public final static int REQUEST_CODE = 1;

    private ActivityTextEditorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityTextEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_text_editor);


        init();
        initTitle();
    }

    @Override
    protected void setShareContent() {
        String text = binding.edit.getText().toString();
        shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_TEXT, text, text, StringUtils.EMPTY, null);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setAlo7Title(R.string.title_share_preview);
    }

    void init() {
        // getExtras is dereferenced directly, so this screen must be started with an extras
        // bundle; a missing KEY_CONTENT only leaves the editor empty.
        String text = getIntent().getExtras().getString(KEY_CONTENT);
        binding.notice.setVisibility(View.GONE);
        binding.textNum.setVisibility(View.GONE);
        // A length limit of Integer.MAX_VALUE replaces any limit from the layout, so long report
        // text is never cut short.
        binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        if (text != null) {
            binding.edit.setText(text);
        }
        // Places the cursor after the last character so editing starts at the end of the text.
        binding.edit.setSelection(binding.edit.getText().toString().length());
    }

}
