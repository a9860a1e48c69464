/*
 * Lets the user edit a short text within a byte-length limit and returns it to the caller as an
 * activity result. Callers launch it through the static start helpers, which pass the title and
 * initial content, and the maximum byte length only when it is positive; handleBundleData reads
 * these back and falls back to DEFAULT_MAX_BYTE_LENGTH. initData applies the limit, fills the
 * field and adds a text watcher that enables saving only while the trimmed text is non-empty.
 * Saving returns the trimmed text under KEY_CONTENT with RESULT_OK, and subclasses can hook
 * setValue, which runs on every text change.
 */
package com.alvivel.axt.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.ByteLengthEditText;

import org.apache.commons.lang3.StringUtils;

public class EditTextActivity extends MainFrameActivity {

    /**
     * These extra keys are shared by start, handleBundleData and the result intent; KEY_CONTENT
     * carries the initial text in and the saved text out.
     */
    public static String KEY_CONTENT = "KEY_CONTENT";

    public static String KEY_MAX_LENGTH = "KEY_MAX_LENGTH";

    public static String KEY_TITLE = "KEY_TITLE";

    protected String originContent;
    protected String title;
    protected int maxLength;
    protected ByteLengthEditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_short_text);

        mEditText = (ByteLengthEditText) findViewById(R.id.edit);
        // initData needs mEditText bound first, because every step in it touches the field.
        initData();
    }

    /**
     * Protected so that subclasses can change how the limit is applied; this default treats
     * maxLength as a byte limit.
     */
    protected void setTextLength() {
        mEditText.setMaxByteLength(maxLength);
    }

    @Override
    protected void handleBundleData() {
        originContent = getIntent().getStringExtra(KEY_CONTENT);
        title = getIntent().getStringExtra(KEY_TITLE);
        // When start got a non-positive maxByteLength it adds no extra, so the default of 60
        // applies here.
        maxLength = getIntent().getIntExtra(KEY_MAX_LENGTH, DEFAULT_MAX_BYTE_LENGTH);
    }

    private void initData() {
        setTextLength();
        mEditText.setText(originContent);
        // The cursor goes to the end of the text just set, measured from the field itself rather
        // than from originContent.
        mEditText.setSelection(getContentText().length());
        // The hint formats the title and the limit into edit_max_length, for example the title
        // with 60 under the default.
        mEditText.setHint(getString(R.string.edit_max_length, title, maxLength));
        // The watcher is added after setText, so the initial content does not fire it.
        mEditText.addTextChangedListener(new TextWatcherListener());
        ViewUtil.setVisible(titleRightLayout);
        setRightTitleClickListener(this::onSaveButtonClicked);
    }


    @Override
    protected void setTopTitleBar() {
        if (StringUtils.isNotBlank(title)) {
            setAlo7Title(title);
        }
        setRightTitle(R.string.save);
    }

    protected String getContentText() {
        return mEditText.getText().toString();
    }

    protected void setValue() {

    }

    protected void onSaveButtonClicked(View view) {
        // The trimmed text is checked. Whitespace-only input shows the can_not_empty toast with
        // the title and keeps the screen open; otherwise the trimmed text, not the raw field, is
        // returned.
        String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.can_not_empty, title));
        } else {
            Intent intent = new Intent();
            intent.setAction("EditTextActivity.ACTION_SAVE");
            intent.putExtra(KEY_CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public class TextWatcherListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            setValue();
            // The right button and the right title both follow one trimmed-empty check, so typing
            // only spaces keeps saving disabled.
            boolean enabled = !EditTextActivity.this.getContentText().trim().isEmpty();
            setRightButtonEnabled(enabled);
            setRightTitleEnable(enabled);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * The limit is added only when positive, so passing 0 lets handleBundleData fall back to
     * DEFAULT_MAX_BYTE_LENGTH.
     */
    public static void start(MainFrameActivity mainFrameActivity, String title, int maxByteLength, String content, int requestCode){
        ActivityJumper activityJumper= mainFrameActivity.getActivityJumper();
        activityJumper.add(KEY_TITLE, title).add(KEY_CONTENT,content).to(EditTextActivity.class)
                                                                     .requestCode(requestCode);
                if(maxByteLength>0){
                    activityJumper.add(KEY_MAX_LENGTH,maxByteLength);
                }
                activityJumper.jump();
    }

    /**
     * Uses the same extras and the same limit rule as the activity variant, but builds them on the
     * fragment's jumper.
     */
    public static void start(AXTBaseFragment axtBaseFragment, String title, int maxByteLength, String content, int requestCode){
        FragmentJumper fragmentJumper = axtBaseFragment.getFragmentJumper();
        fragmentJumper.add(KEY_TITLE, title).add(KEY_CONTENT, content).to(EditTextActivity.class).requestCode(requestCode);
                if(maxByteLength>0){
                    fragmentJumper.add(KEY_MAX_LENGTH, maxByteLength);
                }
                fragmentJumper.jump();
    }

    public static final int DEFAULT_MAX_BYTE_LENGTH=60;
}
