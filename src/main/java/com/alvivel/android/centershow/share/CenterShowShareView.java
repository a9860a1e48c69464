/*
 * Poster layout for sharing. It inflates view_center_show_share into itself and exposes setters
 * for text, the QR bitmap and the image slots. CenterShowShare fills it and then renders
 * getShareContainer to a file.
 */
package com.alvivel.android.centershow.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享View
 */
public class CenterShowShareView extends RelativeLayout {

    private TextView shareTitle;
    private TextView share_name;
    private TextView share_extra;
    private CircleImageView shareAvatar;
    private CircleImageView shareCode;
    private ImageView shareBg;
    private RelativeLayout shareContainer;

    private View root;


    public CenterShowShareView(Context context) {
        this(context, null);
    }

    public CenterShowShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public CenterShowShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent, so the layout_ attributes on the XML root are dropped and
        // addView applies default parameters.
        root = inflate(context, R.layout.view_center_show_share, null);
        addView(root);
        // Must run after inflation, since every lookup searches root.
        initView();
    }

    private void initView() {
        shareContainer = root.findViewById(R.id.share_container);
        shareAvatar = root.findViewById(R.id.share_avatar);
        shareCode = root.findViewById(R.id.share_code);
        shareBg = root.findViewById(R.id.share_bg);
        shareTitle = root.findViewById(R.id.share_title);
        share_name = root.findViewById(R.id.share_name);
        share_extra = root.findViewById(R.id.share_extra);
        // Background comes from HalloweenConfig rather than the XML.
        shareContainer.setBackgroundResource(HalloweenConfig.getShareContainerBackground());
    }


    /**
     * This inner container, not the whole view, is what gets rendered to the share image.
     */
    public RelativeLayout getShareContainer() {
        return shareContainer;
    }

    public void setTitle(String title) {
        shareTitle.setText(title);
    }

    public void setShareName(String name) {
        share_name.setText(name);
    }

    public void setShareExtra(String extra) {
        share_extra.setText(extra);
    }


    /**
     * A null bitmap clears the code slot.
     */
    public void setShareCode(Bitmap bitmap) {
        shareCode.setImageBitmap(bitmap);
    }

    /**
     * Exposed so Glide can load straight into these slots.
     */
    public CircleImageView getShareAvatar() {
        return shareAvatar;
    }

    public ImageView getShareBg() {
        return shareBg;
    }
}
