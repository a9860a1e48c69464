package com.alvivel.axt.im.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Chat input: while the field holds text the send button shows in place of the "more" button;
 * an empty field brings the "more" button back.
 */
public class EdittextWatcher implements TextWatcher {
    private final EditText editText;
    private final ImageView btnMore;
    private final Button btnSend;

    public EdittextWatcher(EditText editText, ImageView btnMore, Button btnSend) {
        this.editText = editText;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = !TextUtils.isEmpty(editText.getText());
        btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
        btnSend.setEnabled(hasText);
        btnMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }
}
