/*
 * Shows a finish rate and a correct rate, each as a rating bar beside its number. The constructor
 * inflates the layout and injects the four views. The two setters then pass a rate to a bar and
 * write the same integer into its label.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.RatingBarOfVerticalLine;

public class FinishRatingCorrectRatingBar extends AxtLinearLayout {

    @InjectView(R.id.finish_rate_bar)
    RatingBarOfVerticalLine finishRateBar;

    @InjectView(R.id.finish_rate_text)
    TextView finishRateText;

    @InjectView(R.id.correct_rate_bar)
    CustomRatingBar correctRateBar;

    @InjectView(R.id.correct_rate_text)
    TextView correctRateText;

    public FinishRatingCorrectRatingBar(Context context) {
        this(context, null);
    }

    public FinishRatingCorrectRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinishRatingCorrectRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_finish_rate_correct_rate, this, true);
        // Must run after inflation so the four ids are found among this view's children.
        ButterKnife.inject(this);

    }

    /**
     * The bar and the label get the same integer; for example, 80 is passed to setRatingByValue
     * and shown as "80". No range check is done here.
     */
    public void setFinishRate(int rate) {
        finishRateBar.setRatingByValue(rate);
        finishRateText.setText(String.valueOf(rate));
    }

    /**
     * bounced is forwarded to CustomRatingBar.setRating unchanged, and the one-argument overload
     * always passes true.
     */
    public void setCorrectRate(int rate, boolean bounced) {
        correctRateBar.setRating(rate, bounced);
        correctRateText.setText(String.valueOf(rate));
    }

    public void setCorrectRate(int rate) {
        setCorrectRate(rate, true);
    }

}
