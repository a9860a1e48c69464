/*
 * Title element made of a text and an arrow image inflated from title_middle_indicator_view. The
 * constructor caches both views and the two setters update them; no XML attributes are read.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class TitleMiddleIndicatorView extends LinearLayout {

    private TextView textView;
    private ImageView imageView;

    public TitleMiddleIndicatorView(Context context) {
        this(context, null);
    }

    public TitleMiddleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleMiddleIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.title_middle_indicator_view, this);

        textView = (TextView)findViewById(R.id.text);
        imageView = (ImageView)findViewById(R.id.arrow);
    }


    public void setText(CharSequence title) {
        textView.setText(title);
    }

    public void setImage(int resId) {
        // The resource is set as the background, not the image source, so it fills the view's
        // bounds and replaces any existing background.
        imageView.setBackgroundResource(resId);
    }

}
