/*
 * A selectable tile made of an avatar image and a name label, inflated from one layout. It also
 * holds a square avatar slot, a delete button and a count badge, which subclasses such as
 * ChooseCourseItemView use. Clicks on the inner container go to the listener kept in mClick, and
 * setSelectedColor restyles the text and the avatar border from the current selection state.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtImageUtil;

public class ChooseItemView extends LinearLayout{

    protected ImageView avatar;
    protected ImageView squareAvatar;
    protected TextView textView;
    protected ImageView deleteBtn;
    protected TextView selectCount;
    protected LinearLayout container;

    protected View.OnClickListener mClick;
    protected View.OnClickListener mDeleteClicker;

    public ChooseItemView(Context context) {
        this(context, null);
    }

    public ChooseItemView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as parent, so the views found below live inside this tile.
        LayoutInflater.from(context).inflate(R.layout.choose_item, this);
        avatar = (ImageView) findViewById(R.id.user_icon);
        squareAvatar = (ImageView) findViewById(R.id.user_icon_square);
        textView = (TextView) findViewById(R.id.user_name);
        deleteBtn = (ImageView) findViewById(R.id.delete);
        selectCount = (TextView) findViewById(R.id.select_unit_count);
        container = (LinearLayout) findViewById(R.id.item_layout);
    }

    /**
     * Hides the round avatar and shows the square one in its place.
     */
    public void loadImageToSquareImageView(String studentIconUrl) {
        AxtImageUtil.loadStudentIconToImageView(studentIconUrl, squareAvatar);
        ViewUtil.setGone(avatar);
        ViewUtil.setVisible(squareAvatar);
    }

    public void loadImage(String url){
        AxtImageUtil.loadStudentIconToImageView(url, avatar);
    }

    public void setName(String name){
        textView.setText(name);
    }

    /**
     * mClick is read at click time, so a later call replaces the handler and a null one makes
     * clicks do nothing while the container listener stays attached.
     */
    public void setClick(View.OnClickListener clicker){
        mClick = clicker;
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onClick(v);
                }
            }
        });
    }

    /**
     * Must be called after any setSelected change, because the colors do not update on their own;
     * white text and a white background mark the unselected state.
     */
    public void setSelectedColor() {
        if (container.isSelected() || this.isSelected()) {
            textView.setTextColor(getResources().getColor(R.color.text_yellow));
            avatar.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_view_1dp_yellow_bound));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
            avatar.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bkg));
        }
    }

    public ImageView getAvatar() {
        return avatar;
    }

    /**
     * Only repoints the field that later calls read; the view in the layout stays where it is.
     */
    public void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public void setTextViewColor(int color){
        textView.setTextColor(color);
    }

    public TextView getTextView() {
        return textView;
    }

    public void textVisible(){
        ViewUtil.setVisible(textView);
    }

    public void textGone(){
        ViewUtil.setGone(textView);
    }

    /**
     * Only stored here; ChooseCourseItemView calls it after a long press is confirmed.
     */
    public void setDeleteClicker(OnClickListener deleteClicker) {
        this.mDeleteClicker = deleteClicker;
    }

}
