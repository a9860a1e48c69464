/*
 * Compound label pairing a gray caption with a number. The number is shown either as a percentage
 * or as a plain integer. The caption text and the number's color come from the
 * FinishRateAndScoreView styleable attributes read once at construction.
 */
package com.alvivel.axt.view.homeworkstudentlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.BaseLinearLayout;

public class FinishRateAndScoreView extends BaseLinearLayout {

    TextView finishRateAndScore;
    TextView grayText;

    public FinishRateAndScoreView(Context context) {
        this(context, null);
    }

    public FinishRateAndScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinishRateAndScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.finish_rate_and_score_view, this, true);

        finishRateAndScore = view.findViewById(R.id.finish_rate_or_score);
        grayText = view.findViewById(R.id.gray_text);

        // Index 0 gives the caption string and index 1 the number color, which defaults to gray.
        // The TypedArray must be recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FinishRateAndScoreView);
        setGrayText(a.getString(0));
        finishRateAndScore.setTextColor(a.getColor(1, Color.GRAY));

        a.recycle();
    }

    public void setGrayText(String text) {
        grayText.setText(text);
    }

    /**
     * Appends a percent sign; for example 85 shows as "85%".
     */
    public void setFinishRateAndScore(int score) {
        finishRateAndScore.setText(score + "%");
    }

    /**
     * Shows the bare integer; for example 85 shows as "85".
     */
    public void setScore(int score) {
        finishRateAndScore.setText("" + score);
    }
}
