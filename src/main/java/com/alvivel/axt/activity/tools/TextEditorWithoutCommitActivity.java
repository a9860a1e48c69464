/*
 * Shows a text editor with a length limit, a live counter and a notice, and hands the edited text
 * back as a result when the right title button is pressed. init reads the content, notice, limit
 * and page title from the launch extras, then sets up the counter and the title bar. checkIsTitle
 * adds the done IME action when the page title equals clazz_title. The result carries the trimmed
 * text and the page title, and finish hides the soft keyboard on every path that goes through it.
 */
package com.alvivel.axt.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.alvivel.android.utils.system.Os;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityTextEditorBinding;
import com.alvivel.axt.view.viewpager.EditTextWithCountInputLeftCount;
import com.google.common.base.Strings;

public class TextEditorWithoutCommitActivity extends MainFrameActivity {

    public static final String KEY_CONTENT = "KEY_CONTENT";

    public static final String KEY_EDITOR_PAGE_TITLE = "KEY_EDITOR_PAGE_TITLE";

    public static final String KEY_EDITOR_MAXLENGTH = "KEY_EDITOR_MAXLENGTH";

    public static final String KEY_NOTICE = "KEY_NOTICE";

    public static final int REQUEST_CODE = 1;

    private ActivityTextEditorBinding binding;

    /**
     * Starts at 20 but is overwritten from KEY_EDITOR_MAXLENGTH in init, where getInt gives 0 if
     * the extra is missing.
     */
    int maxLength = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTextEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init(getIntent().getExtras());
    }

    void initTitle(String title) {
        setLeftTitleToCancel();

        titleRightLayout.setVisibility(View.VISIBLE);
        setRightTitle(R.string.save);
        titleRightLayout.setOnClickListener(new RightTitleListener());
        setAlo7Title(title);
    }

    /*
    extras: content, notice, max length, page title
     */
    void init(Bundle bundle) {
        String content = bundle.getString(KEY_CONTENT);
        String notice = bundle.getString(KEY_NOTICE);

        // This call uses the default of 20, since the real limit is read only afterwards; the
        // second call below sets it again with that limit.
        binding.edit.setMaxLength(maxLength, new EditTextWithCountInputLeftCount() {
            @Override
            public void leftCount(int count) {
                // The counter shows remaining over limit, for example count 5 with limit 20 gives
                // 15/20, and maxLength is read when the callback fires.
                binding.textNum.setText(maxLength - count + "/" + maxLength);

            }
        });

        maxLength = bundle.getInt(KEY_EDITOR_MAXLENGTH);
        initTitle(bundle.getString(KEY_EDITOR_PAGE_TITLE));

        // Saving starts enabled only when the incoming content is non-empty.
        setRightButtonEnabled(!Strings.isNullOrEmpty(content));

        // This shows the length used over the limit, while the listeners write the remaining count
        // over the limit.
        binding.textNum.setText(binding.edit.getText().toString().length() + "/" + maxLength);
        binding.notice.setText(notice);

        binding.edit.setMaxLength(maxLength, new EditTextWithCountInputLeftCount() {
            @Override
            public void leftCount(int count) {
                binding.textNum.setText(maxLength - count + "/" + maxLength);
                // With a limit of 20, a count of 19 enables saving and a count of 20 disables it.
                if (count < maxLength) {
                    setRightButtonEnabled(true);
                } else {
                    setRightButtonEnabled(false);
                }
            }
        });

        if (content != null) {
            // The clazz_info_uninput placeholder becomes an empty field, so the user starts with
            // no text instead of the placeholder.
            binding.edit.setText(content.equals(getString(R.string.clazz_info_uninput)) ? "" : content);
        }
        checkIsTitle();
    }

    void checkIsTitle() {
        // Equality with clazz_title alone selects the done IME action and puts the cursor at the
        // end of the text.
        if (getAlo7Title().equals(getString(R.string.clazz_title))) {
            binding.edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.edit.setSelection(binding.edit.getText().toString().length());
        }
    }

    private String getContentText() {
        return binding.edit.getText().toString();
    }

    class RightTitleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("TextEditorWithoutCommitActivity.ACTION_RIGHT_TITLE");
            // The text is trimmed before it is returned, and the page title is sent back so that
            // the caller can tell which field was edited.
            intent.putExtra(KEY_CONTENT, getContentText().trim());
            intent.putExtra(KEY_EDITOR_PAGE_TITLE, getAlo7Title());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        InputMethodManager inputMethodManager = Os.getInputMethodManager(this);
        // The keyboard is hidden through the edit field's window token before the activity closes.
        inputMethodManager.hideSoftInputFromWindow(binding.edit.getWindowToken(), 0);
        super.finish();
    }
}
