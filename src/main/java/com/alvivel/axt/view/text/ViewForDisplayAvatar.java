/*
 * Avatar row with a title, an image and an arrow container. The attribute-set constructor inflates
 * view_for_display_icon and sets the title from XML; the one-argument constructor inflates
 * nothing. The avatar image is reached by id and loaded through ImageUtil.
 */
package com.alvivel.axt.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;
import com.alvivel.axt.view.ViewHelper;

public class ViewForDisplayAvatar extends LinearLayout {

    public ViewForDisplayAvatar(Context context) {
        super(context);
    }

    public ViewForDisplayAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.view_for_display_icon, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewForDisplayAvatar);
        String titleText = ta.getString(0);
        // The title is copied out before recycle, then applied.
        ta.recycle();
        setTitle(titleText);

    }
    public void setTitle(String title){
        ViewHelper.setText(this, R.id.title_text, title);
    }


    public ImageView getImageView() {
        return (ImageView) findViewById(R.id.img_avatar);
    }

    public void hideArrow() {
        // Looks up child_info_avatar by id and casts it, so the layout must have a
        // RightGrayArrowLinearLayout under that id.
        RightGrayArrowLinearLayout arrowLinearLayout = (RightGrayArrowLinearLayout) findViewById(R.id.child_info_avatar);
        arrowLinearLayout.hideGreyArrow();
    }


    public void setValueToView(int avatar) {
        ImageView avatarImageView = (ImageView) findViewById(R.id.img_avatar);
        // The int value is passed to ImageUtil.loadToImageView, which decides how it becomes an
        // image.
        ImageUtil.loadToImageView(avatar, avatarImageView);
    }
}
