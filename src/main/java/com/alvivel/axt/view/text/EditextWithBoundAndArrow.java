/*
 * A framed row that shows a text value with a hint and an optional grey right arrow, both taken
 * from XML attributes. The constructor inflates the layout and reads the hint and arrow state from
 * the EditextWithBoundAndArrow styleable. The public methods then read and write the content
 * TextView.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;

public class EditextWithBoundAndArrow extends FrameLayout {

    private TextView contentText;

    public EditextWithBoundAndArrow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.editext_with_bounds_and_arrow, this);

        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.EditextWithBoundAndArrow);

        // contentText must be found before setHint runs, since setHint writes to it.
        contentText = (TextView) view.findViewById(R.id.content);

        // attribute 0: hint text, attribute 1: arrow visibility
        setHint(ta.getString(0));
        setRightVisible(ta.getString(1));

        // The TypedArray is recycled only after both values have been read into strings.
        ta.recycle();
    }


    private void setHint(String hintContent) {
        // A missing or empty hint attribute falls back to the no-content prompt string.
        if (!Validator.isAllNotEmpty(hintContent)) {
            contentText.setHint(getResources().getString(R.string.no_content_plz_input));
        } else {
            contentText.setHint(hintContent);
        }
    }

    private void setRightVisible(String state) {
        // Only the exact string "visible" shows the arrow. Null or any other value makes it
        // INVISIBLE, which still keeps its space in the layout.
        findViewById(R.id.right_grey_arrow).setVisibility((state != null && state.equals("visible")) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightText(String text) {
        contentText.setText(text);
    }

    public String getText() {
        return contentText.getText().toString();
    }

    /**
     * Counts the characters of the current text, so an empty view gives 0.
     */
    public int getContentLength() {
        return contentText.getText().length();
    }
}
