/*
 * Adds per-language rules to the name editor. The launching intent chooses Chinese, English or
 * either, and that choice sets the hint, decides the validation and, for Chinese, strips spaces
 * from the text. handleBundleData must set fromType before onCreate reads it, and a missing extra
 * falls back to DEFAULT.
 */
package com.alvivel.axt.activity.teacher.members.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtStringUtils;

import org.apache.commons.lang3.StringUtils;

public class StudentRenameActivity extends UserRenameActivity {

    private FromType fromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this class's own watcher, which enables save only while the processed text is
        // not blank.
        edit.addTextChangedListener(new TextWatcherListener());
        if(FromType.FORM_CHINESE_NAME == fromType) {
            edit.setHint(getString(R.string.please_input_chinese));
        } else {
            edit.setHint(getString(R.string.please_input_english));
        }

        // The key filter depends on the title text, not on fromType. Only when the title equals
        // the English-name string are keys limited to ASCII letters and space.
        if (title.equals(getString(R.string.english_name))) {
            edit.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ".toCharArray();
                }

                @Override
                public int getInputType() {
                    // The email-address variation asks for a keyboard with Latin letters; the
                    // accepted-chars list above still decides which characters are kept.
                    return android.text.InputType.TYPE_CLASS_TEXT
                            | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                }
            });
        }
    }

    @Override
    protected void saveName(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        if (StringUtils.isBlank(getContentText())) {
            DialogUtil.showToast(getString(R.string.name_must_not_be_empty));
            return;
        }

        boolean isValidate = true;
        if (FromType.FORM_CHINESE_NAME == fromType) {
            isValidate = AxtStringUtils.isValidateChinese(getContentText());
            if(!isValidate){
                DialogUtil.showToast(getString(R.string.please_input_chinese));
                return;
            }
        } else if(FromType.FORM_ENGLISH_NAME == fromType) {
            isValidate = AxtStringUtils.isValidateEnglish(getContentText());
            if(!isValidate){
                DialogUtil.showToast(getString(R.string.please_input_english));
                return;
            }
        } else {
            // DEFAULT accepts either script, and a failure here falls through to the shared check
            // below with the combined message.
            isValidate = AxtStringUtils.isValidateChineseOrEnglish(getContentText());
        }

        if(!isValidate){
            DialogUtil.showToast(getString(R.string.please_input_chinese_or_english));
            return;
        }

        Intent intent = new Intent();
        // Returns the text under KEY_CONTENT. For Chinese all spaces are already gone, so input "a
        // b" comes back as "ab".
        intent.putExtra(KEY_CONTENT, StringUtils.trim(getContentText()));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public enum FromType {
        DEFAULT,
        FORM_ENGLISH_NAME,
        FORM_CHINESE_NAME
    }

    @Override
    protected String getContentText() {
        if(FromType.FORM_CHINESE_NAME == fromType) {
            // Removes every space, not only the ends, so validation, the watcher and the result
            // all see " a b " as "ab". Tabs and other whitespace are kept.
            return StringUtils.remove(super.getContentText(), " ");
        }
        return super.getContentText();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        fromType = (FromType)getIntent().getExtras().getSerializable("KEY_FROM_TYPE");

        if(fromType == null) {
            fromType = FromType.DEFAULT;
        }
    }


    protected class TextWatcherListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Goes through getContentText, so in Chinese mode a text made only of spaces counts as
            // empty and save is disabled.
            boolean empty = getContentText().trim().isEmpty();
            setRightButtonEnabled(!empty);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }


}
