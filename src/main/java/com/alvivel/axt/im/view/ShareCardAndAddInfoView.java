/*
 * A LinearLayout that inflates the share card layout into itself, binds its image and text
 * children with ButterKnife, and offers setters that write the share image, avatar, two info lines
 * and QR code straight into those views. Construction does the inflating and binding, so every
 * setter depends on it having finished. The avatar is loaded through ImageUtil with a Glide
 * target, which reports to an AvatarImageListener once the load ends, whether it succeeded or
 * failed.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ShareCardAndAddInfoView extends LinearLayout {
    @InjectView(R.id.share_image)
    ImageView shareImage;

    @InjectView(R.id.avatar_image)
    ImageView avatarImage;

    @InjectView(R.id.info_top)
    TextView infoTop;

    @InjectView(R.id.info_bottom)
    TextView infoBottom;

    @InjectView(R.id.qr_code)
    ImageView qrCode;

    public ShareCardAndAddInfoView(Context context) {
        this(context, null);
    }

    public ShareCardAndAddInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCardAndAddInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children are placed inside this view. The
        // injection on the next line searches this view for those ids and throws an
        // IllegalStateException if any are missing.
        inflater.inflate(R.layout.share_card_and_add_info, this, true);
        ButterKnife.inject(this);
    }


    public void setShareImage(Bitmap bitmap) {
        shareImage.setImageBitmap(bitmap);
    }

    /**
     * The listener is called after super shows either the loaded drawable or the error drawable.
     * It fires once for success and once for failure alike, and it must not be null or the
     * callback throws.
     */
    public void setAvatarImage(String url, final AvatarImageListener avatarImageListener) {
        ImageUtil.loadToImageView(url, new GlideDrawableImageViewTarget(avatarImage) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(drawable, animation);
                avatarImageListener.loadingComplete();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                avatarImageListener.loadingComplete();
            }
        });
    }


    public void setInfoTop(String userName) {
        infoTop.setText(userName);
    }

    public void setInfoBottom(CharSequence schoolName) {
        infoBottom.setText(schoolName);
    }

    public void setQrCode(Bitmap qrBitmap){
        qrCode.setImageBitmap(qrBitmap);
    }


    /**
     * This overload takes a drawable resource id instead of a Bitmap and writes to the same qrCode
     * view.
     */
    public void setQrCode(int id){
        qrCode.setImageResource(id);
    }


    /**
     * One callback covers both outcomes, so the receiver cannot tell whether the avatar actually
     * loaded.
     */
    public interface AvatarImageListener {
        void loadingComplete();
    }

}
