/*
 * Labeled text-input row: a menu label beside an EditText from widget_textview_and_edittext, with
 * the hint and input type taken from XML attributes. Only the attribute-set constructor inflates
 * the layout. The other methods reach the EditText by id on each call.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewHelper;

public class ViewForInputText extends LinearLayout {
    public ViewForInputText(Context context) {
        super(context);
    }

    public ViewForInputText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_textview_and_edittext, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ViewForInputText);
        setMenuText(typedArray.getString(1));
        setEditTextHint(typedArray.getString(0));
        // Index 2 is read as a plain string keyword, so only the words checked in setInputType
        // have any effect.
        setInputType(typedArray.getString(2));
        typedArray.recycle();
    }

    public void setMenuText(String menuTextString) {
        ViewHelper.setText(this, R.id.menuText, menuTextString);
    }
    public EditText getEdit() {
        return (EditText) findViewById(R.id.password_for_edit);
    }
    public void setEditTextHint(String editTextHint) {
        getEdit().setHint(editTextHint);
    }
    public void setInputType(String inputType) {
        // "number" gives a plain numeric keyboard with no sign or decimal flags. "password"
        // combines the text class with the password variation, so typed characters are masked.
        // null or any other word leaves the layout's input type unchanged.
        if (inputType!=null && inputType.equals("number")) {
            getEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(inputType!=null && inputType.equals("password")){
            getEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    public void clearEditFocus() {
        getEdit().clearFocus();
    }

    public void setEditTextContentMaxLength(int length){
        // Replaces every existing filter, including a maxLength set in the layout, with a single
        // length cap; a length of 0 blocks all typing.
        getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
