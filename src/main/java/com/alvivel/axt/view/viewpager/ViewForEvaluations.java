/*
 * A row that shows one evaluation: a tag label, a star RatingBar and a caption that describes the
 * score. The constructor inflates the layout, binds the three views and fills contentMap with
 * captions for scores 1 to 5. disEvaluationByData then shows a starting score and reports every
 * later rating change to a DataHandler. Score 0 gets the grey not-evaluated caption on a
 * transparent background. Nonzero scores get their caption in white on a rounded blue border.
 */
package com.alvivel.axt.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.axt.R;

import java.util.HashMap;
import java.util.Map;

public class ViewForEvaluations extends LinearLayout {
    /**
     * Kept so setContentMap and the two content setters can read strings.
     */
    private Context context;

    @BindView(R.id.evaluate_tag) TextView evaluateTag;
    @BindView(R.id.rating_score) RatingBar ratingScore;
    @BindView(R.id.content) TextView content;

    /**
     * Score values. Only EVA_ZERO has its own branch, and EVA_ONE to EVA_FIVE are the contentMap
     * keys.
     */
    public static int EVA_ZERO = 0;
    public static int EVA_ONE = 1;
    public static int EVA_TWO = 2;
    public static int EVA_THREE = 3;
    public static int EVA_FOUR = 4;
    public static int EVA_FIVE = 5;
    /**
     * Maps a whole star count to its caption. A score with no entry, such as 6, yields null text.
     */
    public Map<Integer, String> contentMap = new HashMap<>();

    public ViewForEvaluations(Context context) {
        this(context, null);
    }

    public ViewForEvaluations(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewForEvaluations(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.evaluation_view, this);
        // The views must be bound before any setter runs, since the setters write to them.
        ButterKnife.bind(this);
        setContentMap();
    }

    private void setContentMap() {
        contentMap.put(EVA_ONE, context.getString(R.string.star_one));
        contentMap.put(EVA_TWO, context.getString(R.string.star_two));
        contentMap.put(EVA_THREE, context.getString(R.string.star_three));
        contentMap.put(EVA_FOUR, context.getString(R.string.star_four));
        contentMap.put(EVA_FIVE, context.getString(R.string.star_five));
    }

    public void disEvaluationByData(String evaluationTag, int evaluationScore, final DataHandler dataHandler) {
        // A full-width colon is appended to the tag.
        evaluateTag.setText(evaluationTag + "：");
        if (evaluationScore == EVA_ZERO) {
            setContentNotScore();
        } else {
            setContentScored(evaluationScore, contentMap.get(evaluationScore));
        }

        // The listener is attached after the starting score is drawn, so that score is not passed
        // to this dataHandler.
        ratingScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated, so 3.5 stars gives score 3 and the star_three caption,
                // and any rating below 1 counts as not scored. dataHandler must be non-null, since
                // it is called on every change.
                int score = (int) rating;
                if (score == 0) {
                    setContentNotScore();
                } else {
                    setContentScored(score, contentMap.get(score));
                }
                dataHandler.dataChange(score);
            }
        });
    }

    public void setContentNotScore() {
        content.setText(context.getString(R.string.not_evalution));
        content.setBackgroundColor(getResources().getColor(R.color.transparent));
        content.setTextColor(getResources().getColor(R.color.lighter_gray));
        // Also resets the stars, so a call from outside keeps the stars and caption in step.
        ratingScore.setRating(0);
    }

    public void setContentScored(int score, String string) {
        ratingScore.setRating(score);
        content.setText(string);
        content.setTextColor(getResources().getColor(R.color.white));
        content.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_border_1px_gray_round_5dip_blue));
    }

    public interface DataHandler{
        void dataChange(int i);
    }
}
