/*
 * A base screen for editing a short piece of text, with an optional title and a length limit read
 * from the launching intent. The title bar shows the title only when it is not blank. The limit is
 * passed to the input field. When TextWatcherListener is attached as a watcher, it updates the
 * count label on each edit, calls the setValue hook, and enables the right button only for
 * non-blank text within the limit. setTextLength reads maxLength, so handleBundleData must have
 * run before onCreate reaches it.
 */
package com.alvivel.axt.activity.tools;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.view.EditTextWithCountInput;

import org.apache.commons.lang3.StringUtils;

public class BaseEditTextActivity extends MainFrameActivity {
    /**
     * These are the names of the intent extras this screen and its callers exchange.
     */
    public static String KEY_TITLE = "KEY_TITLE";
    public static String KEY_MAX_LENGTH = "KEY_MAX_LENGTH";
    public static String KEY_NEED_SHOW_TEXT_COUNT = "KEY_NEED_SHOW_TEXT_COUNT";
    public static String KEY_TEXT_TO_EDIT = "KEY_TEXT_TO_EDIT";
    public static String KEY_CONTENT = "KEY_CONTENT";
    /**
     * This limit is used when the intent carries no KEY_MAX_LENGTH extra.
     */
    private static final int DEFAULT_MAX_LENGTH = 30;
    protected String title;
    // 最大输入字数
    protected int maxLength;

    @BindView(R.id.edit)
    protected EditTextWithCountInput edit;

    @BindView(R.id.text_num)
    protected TextView textNum;

    public class TextWatcherListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = getContentText();
            int len = getContentText().length();
            int grayColor = getResources().getColor(R.color.dark_gray);
            int redColor = getResources().getColor(R.color.red);
            boolean contentEmpty = content.trim().isEmpty();
            // Despite its name, this is true only when the text is non-blank and at most maxLength
            // characters long.
            boolean emptyOrLimit = !contentEmpty && len <= maxLength;
            // This is always the negation of emptyOrLimit, so the label turns red exactly when the
            // right button is disabled.
            boolean mutatedInput = contentEmpty || len > maxLength;

            // The count uses the raw length, including spaces. With maxLength 30, an input of two
            // spaces shows "2/30" in red and the button is disabled, because the trimmed text is
            // empty.
            textNum.setText(content.length() + "/" + maxLength);
            textNum.setTextColor(mutatedInput ? redColor : grayColor);
            // The subclass hook runs on every change, before the button state is updated; the
            // version here does nothing.
            setValue();
            setRightButtonEnabled(emptyOrLimit);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_short_text);
        // Binding happens after the layout is set in super.onCreate, so edit is non-null when
        // setTextLength uses it.
        ButterKnife.bind(this);
        setTextLength();
    }

    protected void setTextLength() {
        edit.setMaxLength(maxLength, null);
    }

    @Override
    protected void handleBundleData() {
        title = getIntent().getStringExtra(KEY_TITLE);
        // Falls back to 30 when the extra is absent.
        maxLength = getIntent().getIntExtra(KEY_MAX_LENGTH, DEFAULT_MAX_LENGTH);
    }

    @Override
    protected void setTopTitleBar() {
        // A null or whitespace-only title leaves the middle title text as the parent set it.
        if (StringUtils.isNotBlank(title)) {
            lib_title_middle_text.setText(title);
        }
    }

    protected String getContentText() {
        return edit.getText().toString();
    }

    protected void setValue() {

    }
}
