/*
 * A LinearLayout that inflates its own layout into itself and holds an icon and a dot. Callers set
 * the icon by resource id or by URL and toggle the dot, as ConversationVH does for each row's
 * unread state.
 */
package com.alvivel.axt.activity.teacher.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

/**
 * Round message icon with a red dot for unread. Views are bound by
 * RoundIconWithRedDot_ViewBinding.
 */
public class RoundIconWithRedDot extends LinearLayout {
    ImageView roundIcon;
    ImageView redDot;

    /**
     * Both shorter constructors chain to the three-argument one, so every construction path
     * inflates and binds the child views.
     */
    public RoundIconWithRedDot(Context context) {
        this(context, null);
    }

    public RoundIconWithRedDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconWithRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate with this as root attaches the layout's views under this view.
        // ButterKnife.bind comes after it, because the views must exist before binding.
        LayoutInflater.from(context).inflate(R.layout.round_icon_with_reddot, this);
        ButterKnife.bind(this);
    }

    public void setRoundIcon(int icon) {
        ImageUtil.loadToImageView(icon, roundIcon);
    }

    public void setRoundIcon(String url) {
        ImageUtil.loadToImageView(url, roundIcon);
    }

    public ImageView getRoundIcon() {
        return roundIcon;
    }

    public void showRedDot() {
        ViewUtil.setVisible(redDot);
    }

    public void hideRedDot() {
        ViewUtil.setGone(redDot);
    }
}
