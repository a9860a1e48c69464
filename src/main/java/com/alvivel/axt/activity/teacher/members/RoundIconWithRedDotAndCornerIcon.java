/*
 * A round avatar tile built on the parent package's tile of the same shape, holding an avatar, a
 * corner mark, a red dot and a caption. display fills the avatar and caption from an IDisplayModel
 * and falls back to a placeholder drawable when there is no avatar URL. setChoosed and
 * setUnchoosed switch the corner mark, caption color and avatar opacity together. The red-dot
 * methods keep isRedDotShow in step with the dot, so callers can ask for its state without reading
 * the view.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.IDisplayModel;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.view.parent.child.RoundIconWithReddotAndCornerIcon;

public class RoundIconWithRedDotAndCornerIcon extends RoundIconWithReddotAndCornerIcon {

    ImageView roundIcon;
    ImageView cornerIcon;
    ImageView redDot;
    TextView displayText;
    /**
     * Changed only by showRedDot and hideRedDot, and false until one of them runs.
     */
    private boolean isRedDotShow;

    public RoundIconWithRedDotAndCornerIcon(Context context) {
        this(context, null);
    }

    public RoundIconWithRedDotAndCornerIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconWithRedDotAndCornerIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The parent package's tile has inflated the layout's children into this, which is what
        // lets the findViewById calls below find them.
        roundIcon = (ImageView) findViewById(R.id.round_icon);
        cornerIcon = (ImageView) findViewById(R.id.corner_icon);
        redDot = (ImageView) findViewById(R.id.red_dot);
        displayText = (TextView) findViewById(R.id.display_text);
    }


    /**
     * Makes the avatar and caption visible first, so a tile blanked by setMockedDis shows again
     * once it gets data.
     */
    public void display(IDisplayModel displayModel) {
        ViewUtil.setVisible(roundIcon);
        ViewUtil.setVisible(displayText);
        if (displayModel.getDisplayAvatarUrl() != null) {
            AxtImageUtil.loadStudentIconToImageView(displayModel.getDisplayAvatarUrl(), roundIcon);
        } else {
            roundIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_child_placeholder));
        }
        displayText.setText(displayModel.getDisplayName());
    }


    public void setChoosed() {
        ViewUtil.setVisible(cornerIcon);
        displayText.setTextColor(getResources().getColor(R.color.parent_theme_color));
        // Full opacity here pairs with 0.4 in setUnchoosed, which dims an unselected avatar to
        // 40%.
        roundIcon.setAlpha(1f);
    }

    public void setUnchoosed() {
        ViewUtil.setGone(cornerIcon);
        displayText.setTextColor(getResources().getColor(R.color.gray_text_cd));
        roundIcon.setAlpha(0.4f);
    }

    public void showRedDot() {
        ViewUtil.setVisible(redDot);
        isRedDotShow = true;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tile keeps its space in the layout while showing
     * nothing; the red dot is left as it is.
     */
    public void setMockedDis(){
        ViewUtil.setInVisible(roundIcon);
        ViewUtil.setInVisible(displayText);
        ViewUtil.setInVisible(cornerIcon);
    }

    public void hideRedDot() {
        ViewUtil.setGone(redDot);
        isRedDotShow = false;
    }

    public boolean isRedDotShow() {
        return isRedDotShow;
    }

    public void hideDisplayText(){
        ViewUtil.setGone(displayText);
    }

    /**
     * Loads only the avatar, with no placeholder fallback and no change to the caption.
     */
    public void displayIcon(String iconUrl) {
        AxtImageUtil.loadStudentIconToImageView(iconUrl, roundIcon);
    }

}
