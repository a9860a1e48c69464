/*
 * Compound view that inflates a round icon with a red-dot marker into itself. All constructors
 * funnel into the three-argument one, which inflates the layout and then fills the roundIcon and
 * redDot fields through ButterKnife. Callers set the icon from a resource id or a URL and toggle
 * the dot with showRedDot and hideRedDot.
 */
package com.alvivel.axt.view.parent.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;

public class RoundIconWithReddot extends AxtLinearLayout {

    @InjectView(R.id.round_icon)
    ImageView roundIcon;

    @InjectView(R.id.red_dot)
    ImageView redDot;

    public RoundIconWithReddot(Context context) {
        this(context, null);
    }

    public RoundIconWithReddot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconWithReddot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first: ButterKnife.inject searches this view's children for the ids,
        // and before inflation there are none, so inject would throw IllegalStateException.
        LayoutInflater.from(context).inflate(R.layout.round_icon_with_reddot, this);
        ButterKnife.inject(this);
    }

    /**
     * Both setRoundIcon overloads hand loading to ImageUtil; they differ only in whether the image
     * comes from a resource id or a URL.
     */
    public void setRoundIcon(int icon) {
        ImageUtil.loadToImageView(icon, roundIcon);
    }

    public void setRoundIcon(String url) {
        ImageUtil.loadToImageView(url, roundIcon);
    }

    public void showRedDot() {
        ViewUtil.setVisible(redDot);
    }

    public void hideRedDot() {
        ViewUtil.setGone(redDot);
    }
}
