/*
 * Edit text that limits input by a weighted length, where ASCII characters count as half and
 * others as one, and that reports how much room is left. setMaxLength must be called to turn the
 * limit on: it stores the limit and the callback, sets the emoji filter, opens the soft keyboard
 * and attaches the watcher. On each change the watcher trims the text until its weighted length
 * fits, then pushes maxLength minus the current length to the callback.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.alvivel.axt.activity.tools.EmojiInputFilter;
import com.alvivel.axt.view.viewpager.EditTextWithCountInputLeftCount;

public class EditTextWithCountInput extends AppCompatEditText {

    private int maxLength;
    Context context;

    private EditTextWithCountInputLeftCount leftCount;

    public EditTextWithCountInput(Context context) {
        this(context, null);
    }

    public EditTextWithCountInput(Context context, AttributeSet attrs) {
        // Passes the platform's editTextStyle attribute id so the default edit-text style is used.
        this(context, attrs, Resources.getSystem().getIdentifier("editTextStyle", "attr", "android"));
    }

    public EditTextWithCountInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setMaxLength(int maxLength, EditTextWithCountInputLeftCount leftCount) {
        setMaxLength(maxLength, leftCount, false);
    }

    public void setMaxLength(int maxLength, EditTextWithCountInputLeftCount leftCount, boolean singleLine) {
        this.maxLength = maxLength;
        this.leftCount = leftCount;
        setSingleLine(singleLine);
        requestFocus();
        // Only a wide character cap is set here; the real limit is applied by the watcher using
        // the weighted length.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10000), new EmojiInputFilter()
        });
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        // Removing before adding keeps repeated setMaxLength calls from attaching the watcher
        // twice.
        removeTextChangedListener(mTextWatcher);
        addTextChangedListener(mTextWatcher);
    }

    // 输入字符的长度计算，汉字算一位，英文等字符算半位
    private long calculateLength(CharSequence c) {
        // Codes 1 to 126 add 0.5 and the sum is rounded half up. For example, "ab" counts as 1,
        // "abc" is 1.5 and counts as 2, and "a" plus one Chinese character also counts as 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            char aChar = c.charAt(i);
            int tmp = (int) aChar;
            if (tmp > 0 && tmp < 127)
                len += 0.5;
            else
                len += 1;
        }
        return Math.round(len);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        //文本变化之前
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //文本在变化
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        //文本变化之后
        public void afterTextChanged(Editable s) {

            editStart = EditTextWithCountInput.this.getSelectionStart();
            editEnd = EditTextWithCountInput.this.getSelectionEnd();

            // 删减字符期间先移除监听器，避免重复触发
            EditTextWithCountInput.this.removeTextChangedListener(mTextWatcher);

            // 往回减字符,到达预设长度值.
            try {
                // Each pass deletes from one before the selection start to the selection end and
                // moves both back by one, until the text fits. If that throws, the fallback below
                // trims characters from the end of the text instead.
                while (calculateLength(s.toString()) > maxLength) {
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                }
            } catch (Exception e) {
                int stringLength = s.toString().length();
                while (calculateLength(s.toString()) > maxLength) {
                    s.delete(stringLength - 1, stringLength);
                    stringLength--;
                }
            }
            //恢复光标的位置
            EditTextWithCountInput.this.setSelection(EditTextWithCountInput.this.getSelectionEnd());

            //恢复监听器
            EditTextWithCountInput.this.addTextChangedListener(mTextWatcher);

            setLeftCount();

        }
    };

    private void setLeftCount() {
        if (leftCount != null) {
            long input = getInputCount();
            // The weighted length can exceed maxLength only if the trim did not run, so the value
            // sent is normally zero or more; the long is narrowed to int for the callback.
            long left = maxLength - input;
            leftCount.leftCount((int) left);
        }
    }

    private long getInputCount() {
        return calculateLength(getText().toString());
    }


}
