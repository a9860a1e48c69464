/*
 * A tab cell that inflates its own layout into itself and binds four child views through
 * ButterKnife: an image button, a text label, a plain red-dot image and a numbered red-dot badge.
 * Callers set the label, its colour and the button image, and show or hide the two dot kinds
 * independently. Only the plain dot's state is recorded in a flag, which isRedDotShow reports.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

public class TabLayout extends LinearLayout implements IViewWithRedDot {

    @BindView(R.id.tab_image_btn)
    ImageButton imageButton;

    @BindView(R.id.tab_red_dot)
    ImageView redDot;

    @BindView(R.id.tab_text)
    TextView tabText;

    @BindView(R.id.tab_red_dot_number)
    TextView tabRedDotNumber;


    /**
     * Changed only by showRedDot and hideRedDot, so showing or hiding the numbered badge never
     * changes it.
     */
    private boolean isRedDotShow;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before bind, because binding looks up the four ids among the
        // children that this call attaches to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_tab_layout, this);
        ButterKnife.bind(this);
    }

    public void setText(String text) {
        tabText.setText(text);
    }

    public void setButtonImage(int buttonImageId) {
        this.imageButton.setImageResource(buttonImageId);
    }

    @Override
    public void showRedDot() {
        ViewUtil.setVisible(redDot);
        isRedDotShow = true;
    }

    @Override
    public void hideRedDot() {
        ViewUtil.setGone(redDot);
        isRedDotShow = false;
    }

    public void setTextColor(int color) {
        tabText.setTextColor(color);
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    /**
     * Only reassigns the field and does not add the view to the layout, so later setButtonImage
     * calls act on the new view.
     */
    public void setImageButton(ImageButton imageButton) {
        this.imageButton = imageButton;
    }

    public ImageView getRedDot() {
        return redDot;
    }

    public void setRedDot(ImageView redDot) {
        this.redDot = redDot;
    }

    public TextView getTabText() {
        return tabText;
    }

    public void setTabText(TextView tabText) {
        this.tabText = tabText;
    }

    /**
     * Independent of the plain dot: the badge can show while isRedDotShow stays false.
     */
    public void showRedDotWithText(String text) {
        this.tabRedDotNumber.setText(text);
        ViewUtil.setVisible(tabRedDotNumber);
    }

    public void hideRedDotWithText() {
        ViewUtil.setGone(tabRedDotNumber);
    }

    public boolean isRedDotShow() {
        return isRedDotShow;
    }
}
