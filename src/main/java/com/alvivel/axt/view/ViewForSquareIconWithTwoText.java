/*
 * A tile with a square icon over a main text and a sub text. The constructor inflates the layout
 * and takes the starting texts from XML attributes. setUI or the single setters change them later.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ViewForSquareIconWithTwoText extends LinearLayout {

    ImageView iconImg;
    TextView mainText;
    TextView subText;

    public ViewForSquareIconWithTwoText(Context context) {
        this(context, null);
    }

    public ViewForSquareIconWithTwoText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForSquareIconWithTwoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_for_square_icon_with_two_text, this);
        iconImg = (ImageView) findViewById(R.id.iv_01);
        mainText = (TextView) findViewById(R.id.text_top);
        subText = (TextView) findViewById(R.id.text_buttom);
        // Index 0 of the styleable is used as the sub text and index 1 as the main text; when no
        // XML attributes are given, both read as null.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewForSquareIconWithTwoText);
        setSubText(typedArray.getString(0));
        setMaintext(typedArray.getString(1));
        // The typed array must be recycled after its last read and must not be used after this
        // line.
        typedArray.recycle();
    }

    public void setUI(int imgId, String mainText, String subText) {
        // The icon is set as a background rather than as the image source, so it is stretched to
        // the view's bounds.
        iconImg.setBackgroundResource(imgId);
        this.mainText.setText(mainText);
        this.subText.setText(subText);
    }

    public void setIconImg(int imgId) {
        iconImg.setBackgroundResource(imgId);
    }

    public void setMaintext(String mainTextValue) {
        mainText.setText(mainTextValue);
    }

    public void setSubText(String subTextValue) {
        subText.setText(subTextValue);
    }
}
