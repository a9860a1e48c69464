/*
 * Compound view of a password field and an eye icon that toggles whether the password is shown.
 * The constructor inflates the layout into this LinearLayout and looks up both children; init must
 * then be called with the open and closed icon resources, because it sets the starting hidden
 * state and installs the click toggle. Until init runs, the icon does nothing when tapped.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.axt.R;

public class EditTextForPasswordWithEyes extends LinearLayout {

    private EditText editPassword;
    private ImageView eye;

    public EditTextForPasswordWithEyes(Context context) {
        this(context, null);
    }

    public EditTextForPasswordWithEyes(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextForPasswordWithEyes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.edittext_for_passwd_with_eyes, this);
        editPassword = (EditText) view.findViewById(R.id.edit);
        eye = (ImageView) view.findViewById(R.id.eye);
    }

    public void init(int openResource, int closeResource) {
        eye.setBackgroundResource(closeResource);
        editPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        eye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the exact flag combination set by init; any other input type
                // falls to the else branch and is switched back to hidden.
                if (editPassword.getInputType() == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
                    editPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eye.setBackgroundResource(openResource);
                } else {
                    editPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    eye.setBackgroundResource(closeResource);
                }
                // Puts the cursor after the last character after each toggle.
                editPassword.setSelection(editPassword.getText().toString().length());
            }
        });
    }

    public void setHintText(String hintText) {
        editPassword.setHint(hintText);
    }

    public String getEditTextStr() {
        // Leading and trailing whitespace is removed, so a password with spaces at its ends is
        // returned without them.
        return editPassword.getText().toString().trim();
    }
    public EditText getEditText() {
        return editPassword;
    }
}
