/*
 * Displays a voice message item as a duration text with a play/pause image on either side. The
 * constructor inflates long_voice_item_view and binds the three children through ButterKnife.
 * Callers pick a side by showing or hiding its image and switch its icon between playing and
 * stopped. Icons are loaded into the image views through ImageUtil, and the getters expose the
 * image views so callers can attach their own listeners.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

public class LongVoiceItemView extends LinearLayout {

    @InjectView(R.id.long_voice_left_image)
    ImageView leftImage;

    @InjectView(R.id.long_voice_time)
    TextView time;

    @InjectView(R.id.long_voice_right_image)
    ImageView rightImage;

    public LongVoiceItemView(Context context) {
        this(context, null);
    }

    public LongVoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongVoiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.long_voice_item_view, this, true);
        ButterKnife.inject(this);

    }

    /**
     * The duration is shown exactly as given; formatting is up to the caller.
     */
    public void setTime(String duration){
        time.setText(duration);
    }

    /**
     * Visibility helpers use gone rather than invisible, so a hidden side image takes no space in
     * the row.
     */
    public void showLeftImage(){
        ViewUtil.setVisible(leftImage);
    }
    public void hideLeftImage(){
        ViewUtil.setGone(leftImage);
    }


    public void showRightImage(){
        ViewUtil.setVisible(rightImage);
    }
    public void hideRightImage(){
        ViewUtil.setGone(rightImage);
    }


    public ImageView getRightImage() {
        return rightImage;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    /**
     * The resource id goes through ImageUtil into the image view, not through
     * setBackgroundResource, despite the method name.
     */
    public void setLeftImageBackground(int background){
        ImageUtil.loadToImageView(background,leftImage);
    }

    public void setRightImageBackground(int background){
        ImageUtil.loadToImageView(background,rightImage);
    }


    /**
     * While a side is playing it shows the pause icon, and when stopped it shows the play icon.
     */
    public void setRightPlaying(){
        setRightImageBackground(R.drawable.but_pause2);
    }

    public void setRightStop(){
        setRightImageBackground(R.drawable.but_play);
    }

    public void setLeftPlaying(){
        setLeftImageBackground(R.drawable.but_pause2);
    }

    public void setLeftStop(){
        setLeftImageBackground(R.drawable.but_play);
    }
}
