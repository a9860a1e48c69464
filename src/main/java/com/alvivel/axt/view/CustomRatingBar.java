/*
 * Five-star rating display that maps a number to full, half, outlined or grey star backgrounds.
 * setRating turns the rating into a full-star count and a half-star flag, then paints the five
 * star views in order. useBigResource switches every later call to the large drawable set.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.CustomRatingbarBinding;

import java.util.ArrayList;
import java.util.List;

public class CustomRatingBar extends LinearLayout {

    private List<ImageView> stars;
    private int             countingStar;
    private boolean         haveHalf;
    /**
     * Once useBigResource sets it, it stays set; it takes effect only on setRating calls made
     * afterwards.
     */
    private boolean useBigReSourse;

    private CustomRatingbarBinding binding;

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        stars = new ArrayList<>();
        binding = CustomRatingbarBinding.inflate(LayoutInflater.from(context), this, true);
        stars.add(binding.ratingStar1);
        stars.add(binding.ratingStar2);
        stars.add(binding.ratingStar3);
        stars.add(binding.ratingStar4);
        stars.add(binding.ratingStar5);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }


    public void setRating(float rating, boolean withLine) {
        computeValueForSettingStar(rating);

        int greyStarResId = R.drawable.icon_star_gray;
        int lineStarResId = R.drawable.icon_star_line_yellow;
        int halfStarResId = R.drawable.icon_star_half_yellow;
        int yellowStarResId = R.drawable.icon_star_yellow;

        if(useBigReSourse){
             greyStarResId = R.drawable.icon_bigstar_gray;
             lineStarResId = R.drawable.icon_bigstar_line_yellow;
             halfStarResId = R.drawable.icon_bigstar_half_yellow;
             yellowStarResId =R.drawable.icon_bigstar_yellow;
        }

        for (int index = 0; index < stars.size(); index++) {
            stars.get(index).setBackgroundResource(greyStarResId);

            // A rating below 10 gives no full and no half star, so all five stars are outlined, or
            // grey when withLine is false.
            if (countingStar == 0 && !haveHalf) {
                if (withLine)
                    stars.get(index).setBackgroundResource(lineStarResId);
                else
                    stars.get(index).setBackgroundResource(greyStarResId);
            } else if (index < countingStar) {
                // Stars before countingStar are full, the star at countingStar is half when
                // haveHalf is set, and later stars are outlined. For 75, countingStar 3 with
                // haveHalf gives three full stars, one half and one outlined.
                stars.get(index).setBackgroundResource(yellowStarResId);
            } else if (index == countingStar && haveHalf) {
                stars.get(index).setBackgroundResource(halfStarResId);
            } else {
                stars.get(index).setBackgroundResource(lineStarResId);
            }

        }

    }

    /**
     * Shorthand that outlines empty stars instead of greying them.
     */
    public void setRating(float rating) {
        this.setRating(rating, true);
    }

    public void useBigResource(){
        this.useBigReSourse = true;
    }

    /**
     * Each 10 points is half a star. For 75: 7 tens times 0.5 is 3.5, the floor gives 3 full
     * stars, and the leftover 0.5 sets haveHalf. A rating of 40 gives exactly 2 with no half, and
     * 100 or more fills all five.
     */
    private void computeValueForSettingStar(float rating) {
        // rating is truncated to whole tens before halving
        double countingDouble = Math.floor((int) rating / 10 * 0.5f);
        countingStar = (int) countingDouble;
        if ((int) rating / 10 * 0.5f - countingDouble > 0) {
            haveHalf = true;
        } else {
            haveHalf = false;
        }
    }

}
