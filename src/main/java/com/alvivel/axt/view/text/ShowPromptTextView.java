/*
 * A text view styled as a prompt bar: white, centered 12dp text on a black background at 75%
 * opacity. Setting a String puts the text in place and starts a slide-out animation after a delay.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ShowPromptTextView extends TextView {
    public ShowPromptTextView(Context context) {
        this(context, null);
    }

    public ShowPromptTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowPromptTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setAlpha(0.75f);
        setBackgroundResource(R.color.black);
        setTextColor(getContext().getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
    }

    /**
     * This overload catches only calls with a String argument. Other CharSequence values go
     * straight to TextView.setText and skip the animation. The slide-out starts 3000 ms after the
     * call.
     */
    public void setText(String text) {
        super.setText(text);

        Animation inAnim =  AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
        inAnim.setStartOffset(1000);
        clearAnimation();

        clearAnimation();
        Animation outAnim =  AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_of_top);
        outAnim.setStartOffset(3000);
        startAnimation(outAnim);

    }

}
