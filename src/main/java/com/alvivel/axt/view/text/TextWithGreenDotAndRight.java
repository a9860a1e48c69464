/*
 * Row with a title and an optional right-hand text, configured from XML attributes. Only the
 * attribute-set constructor exists, so the row is built through layout inflation. The right-hand
 * text shows a width-and-height message formatted by setRightText.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class TextWithGreenDotAndRight extends LinearLayout{



    private TextView rightText;

    public TextWithGreenDotAndRight(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        View rootView = LayoutInflater.from(context).inflate(R.layout.text_with_green_dot_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TextWithGreenDotAndRight);
        // setText looks the title up by id itself, so it works even though rightText is not
        // assigned until the next line.
        setText(typedArray.getString(0));
        rightText = (TextView) rootView.findViewById(R.id.value_text);
        setRightVisible(typedArray.getString(1));
        typedArray.recycle();
    }

    private void setText(String text) {
        TextView titleText = (TextView)findViewById(R.id.title);
        titleText.setText(text);
    }

    private void setRightVisible(String isVisible) {

        // Only the exact string "visible" shows the text. null or any other value makes it
        // INVISIBLE, so it still keeps its space in the row.
        if( isVisible != null && isVisible.equals("visible")){
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(INVISIBLE);
        }
    }

    public void setRightText(String widthString, String heightString) {
        String fmt = getResources().getString(R.string.image_view_size);
        // The format resource takes width and then height as its two arguments, in that order.
        String sizeMsg = String.format(fmt, widthString, heightString);
        rightText.setText(sizeMsg);
        rightText.invalidate();
    }


}
