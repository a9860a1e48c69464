/*
 * Builds a list row of a RoundAvatarWithCornerIcon, a name, a middle area with text and an image,
 * a right-hand area, and two alternative divider lines. The constructor inflates the layout into
 * this view and keeps references to the children it needs. setDisplayModel fills only the avatar
 * image and the row's name. The avatar and badge methods pass through to the avatar view and
 * return this for chaining, and the line methods choose between a full-width divider, a left-inset
 * divider or none.
 */
package com.alvivel.axt.view.custom.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.IDisplayModel;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.custom.IDisplayModelView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public class ListItemAvatarNameWithTwoContent extends AxtLinearLayout implements IDisplayModelView {

    /**
     * Package-private so code in the same package can reach the child views directly.
     */
    RoundAvatarWithCornerIcon displayAvatar;
    TextView displayName;
    LinearLayout middleContentLayout;
    TextView middleText;
    ImageView middleImage;
    LinearLayout rightContentLayout;

    View fillLine;
    View marginLeftLine;

    public ListItemAvatarNameWithTwoContent(Context context) {
        this(context, null);
    }

    public ListItemAvatarNameWithTwoContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each shorter constructor passes null attributes and style 0 down to this one.
     */
    public ListItemAvatarNameWithTwoContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(context, R.layout.custom_list_item_avatar_name_with_two_content, this);
        displayAvatar = (RoundAvatarWithCornerIcon) findViewById(R.id.display_avatar);
        displayName = (TextView) findViewById(R.id.display_name);
        middleContentLayout = (LinearLayout) findViewById(R.id.middle_content_layout);
        middleText = (TextView) findViewById(R.id.middle_text);
        middleImage = (ImageView) findViewById(R.id.middle_image);

        fillLine = findViewById(R.id.fill_line);
        marginLeftLine = findViewById(R.id.margin_left_line);
        rightContentLayout = (LinearLayout) findViewById(R.id.right_content_layout);
    }

    /**
     * Writes the name to this row's own label, not to the avatar's text below the image, which is
     * left unchanged.
     */
    @Override
    public void setDisplayModel(IDisplayModel displayModel) {
        displayAvatar.setRoundAvatar(displayModel.getDisplayAvatarUrl());
        displayName.setText(displayModel.getDisplayName());
    }

    public RoundAvatarWithCornerIcon getDisplayAvatar() {
        return displayAvatar;
    }

    /**
     * These setters only swap the stored reference; the new view is not added to the layout, and
     * later calls act on it instead of the inflated child.
     */
    public void setDisplayAvatar(RoundAvatarWithCornerIcon displayAvatar) {
        this.displayAvatar = displayAvatar;
    }

    /**
     * hideText sets the avatar's label to GONE.
     */
    public ListItemAvatarNameWithTwoContent hideTextBelowAvatar() {
        displayAvatar.hideText();
        return this;
    }

    public ListItemAvatarNameWithTwoContent setAvatarCornerIcon(int resId) {
        // Sets the icon and then makes it visible, so one call is enough to show a badge.
        displayAvatar.setCornerIcon(resId).showCornerIcon();
        return this;
    }

    public ListItemAvatarNameWithTwoContent hideAvatarCornerIcon() {
        displayAvatar.hideCornerIcon();
        return this;
    }

    public ListItemAvatarNameWithTwoContent showAvatarCornerIcon() {
        displayAvatar.showCornerIcon();
        return this;
    }

    public TextView getDisplayName() {
        return displayName;
    }

    public void setDisplayName(TextView displayName) {
        this.displayName = displayName;
    }

    public LinearLayout getMiddleContentLayout() {
        return middleContentLayout;
    }

    public void setMiddleContentLayout(LinearLayout middleContentLayout) {
        this.middleContentLayout = middleContentLayout;
    }

    public TextView getMiddleText() {
        return middleText;
    }

    public void setMiddleText(TextView middleText) {
        this.middleText = middleText;
    }

    public ImageView getMiddleImage() {
        return middleImage;
    }

    public void setMiddleImage(ImageView middleImage) {
        this.middleImage = middleImage;
    }

    public LinearLayout getRightContentLayout() {
        return rightContentLayout;
    }

    public void setRightContentLayout(LinearLayout rightContentLayout) {
        this.rightContentLayout = rightContentLayout;
    }

    public void showFillLine() {
        // The other line is hidden first, so at most one divider is visible at a time.
        ViewUtil.setGone(marginLeftLine);
        ViewUtil.setVisible(fillLine);
    }

    public void showMarginLeftLine() {
        ViewUtil.setGone(fillLine);
        ViewUtil.setVisible(marginLeftLine);
    }

    /**
     * Hides both dividers; calling showFillLine or showMarginLeftLine brings one back.
     */
    public void hideLine() {
        ViewUtil.setGone(fillLine);
        ViewUtil.setGone(marginLeftLine);
    }
}
