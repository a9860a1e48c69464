/*
 * Avatar cell for a child that combines a round icon, a corner selection icon, a red dot and a
 * name label. The constructor inflates the layout and injects the four views. display fills the
 * icon and name from an IDisplayModel. setChoosed and setUnchoosed switch the selected look, and
 * setMockedDis blanks the cell. The red-dot state is mirrored in a boolean so callers can query it
 * through isRedDotShow.
 */
package com.alvivel.axt.view.parent.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.IDisplayModel;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;

public class RoundIconWithReddotAndCornerIcon extends AxtLinearLayout {

    @InjectView(R.id.round_icon)
    ImageView roundIcon;

    @InjectView(R.id.corner_icon)
    ImageView cornerIcon;

    @InjectView(R.id.red_dot)
    ImageView redDot;

    @InjectView(R.id.display_text)
    TextView displayText;

    /**
     * Set only by showRedDot and hideRedDot. It starts false whatever visibility the layout gives
     * redDot, so it reflects the last call, not the view itself.
     */
    private boolean isRedDotShow;

    public RoundIconWithReddotAndCornerIcon(Context context) {
        this(context, null);
    }

    public RoundIconWithReddotAndCornerIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconWithReddotAndCornerIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.list_item_child_avatar_with_reddot, this);
        ButterKnife.inject(this);
    }

    /**
     * First makes the icon and name visible again, undoing setMockedDis. It loads the avatar URL
     * when the model has one and otherwise sets the placeholder drawable, then shows the name. The
     * corner icon and red dot are left as they were.
     */
    public void display(IDisplayModel model) {
        ViewUtil.setVisible(roundIcon);
        ViewUtil.setVisible(displayText);

        if (model.getDisplayAvatarUrl() != null) {
            AxtImageUtil.loadStudentIconToImageView(model.getDisplayAvatarUrl(), roundIcon);
        } else {
            // A null URL falls back to the bundled placeholder, so an earlier avatar does not
            // linger in the recycled view.
            roundIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_child_placeholder));
        }

        displayText.setText(model.getDisplayName());
    }

    /**
     * Selected look: corner icon visible, name in the theme color, icon at full opacity.
     * setUnchoosed reverses all three.
     */
    public void setChoosed() {
        ViewUtil.setVisible(cornerIcon);
        displayText.setTextColor(getResources().getColor(R.color.parent_theme_color));
        roundIcon.setAlpha(1f);
    }

    public void setUnchoosed() {
        ViewUtil.setGone(cornerIcon);
        displayText.setTextColor(getResources().getColor(R.color.gray_text_cd));
        // Unselected icons are drawn at 0.4 alpha; setChoosed restores 1.
        roundIcon.setAlpha(0.4f);
    }

    public void showRedDot() {
        ViewUtil.setVisible(redDot);
        isRedDotShow = true;
    }

    /**
     * Uses invisible rather than gone, so the cell keeps its size as an empty slot. The red dot is
     * not touched, and display restores the icon and name but not the corner icon.
     */
    public void setMockedDis() {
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

    public void hideDisplayText() {
        ViewUtil.setGone(displayText);
    }

    /**
     * Loads only the avatar. Unlike display, it has no null check or placeholder fallback and does
     * not change visibility.
     */
    public void displayIcon(String url) {
        AxtImageUtil.loadStudentIconToImageView(url, roundIcon);
    }
}
