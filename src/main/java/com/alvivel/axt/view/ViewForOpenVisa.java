/*
 * A small view holding a duration and a prize as integers kept in two text views. The setters
 * write decimal text, and the getters parse that text back into ints.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ViewForOpenVisa extends LinearLayout {

    private TextView durationTime;
    private TextView prize;

    /**
     * Every constructor inflates the layout and finds the two text
     * views.
     */
    public ViewForOpenVisa(Context context) {
        super(context);
        init(context);
    }

    public ViewForOpenVisa(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewForOpenVisa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.open_visa_layout, this, true);
        durationTime = (TextView) findViewById(R.id.duration_time);
        prize = (TextView) findViewById(R.id.prize);
    }

    /**
     * Parses the shown text, so it works only while the text holds a whole number: setPrize(30)
     * then getPrize() gives 30, while text that does not parse as an int throws
     * NumberFormatException.
     */
    public int getPrize() {
        return Integer.valueOf(prize.getText().toString());
    }

    public void setPrize(int prize) {
        this.prize.setText(String.valueOf(prize));
    }

    /**
     * Same parsing rule as getPrize, applied to the duration text.
     */
    public int getDurationTime() {
        return Integer.valueOf(durationTime.getText().toString());
    }

    public void setDurationTime(int durationTime) {
        this.durationTime.setText(String.valueOf(durationTime));
    }
}
