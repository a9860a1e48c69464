/*
 * Inflates a one-text placeholder and sets its tip from the NoMoreInfoView styleable attributes;
 * setTipInfo can replace it later.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;

public class NoMoreInfoView extends AxtLinearLayout {

    TextView tipInfo;

    public NoMoreInfoView(Context context) {
        this(context, null);
    }

    public NoMoreInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoMoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout puts tip_info in its tree before findViewById looks it up.
        inflater.inflate(R.layout.view_no_more_info, this, true);

        tipInfo = (TextView) findViewById(R.id.tip_info);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.NoMoreInfoView);
        // Reads entry 0 of the styleable; without that attribute it is null, and TextView shows
        // null as empty text.
        String tip = attrArray.getString(0);
        attrArray.recycle();
        setTipInfo(tip);
    }

    public void setTipInfo(String tip) {
        this.tipInfo.setText(tip);
    }
}
