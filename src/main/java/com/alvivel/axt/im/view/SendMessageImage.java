/*
 * Shows a sent image or video thumbnail inside a chat bubble frame, sized to fixed dip bounds.
 * Each setter first gets the display size from getImageScaleSize, which also decides isCenterCrop,
 * then has ImageUtil load the picture at that pixel size and sets this layout's params to the same
 * size. The bubble side is chosen separately with setLeftBubble or setRightBubble.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;

public class SendMessageImage extends RelativeLayout {
    @InjectView(R.id.send_message_image)
    ImageView sendMessageImage;
    @InjectView(R.id.send_message_bubble)
    ImageView sendMessageBubble;
    /**
     * Indexes into the two-element size array.
     */
    private static final int WIDTH = 0;
    private static final int HEIGHT = 1;

    /**
     * Set by getImageScaleSize on each call and read right after by the image setters; the video
     * setter ignores it.
     */
    private boolean isCenterCrop = false;

    private static final int MAX_WIDTH = UnitUtil.dip2px(160);
    private static final int MAX_HEIGHT = UnitUtil.dip2px(148);

    private static final int MIN_WIDTH = UnitUtil.dip2px(62);
    private static final int MIN_HEIGHT = UnitUtil.dip2px(52);

    /**
     * Widest and narrowest ratios still fitted without cropping: about 160/52 = 3.08 and 62/148 =
     * 0.42.
     */
    private static final float MAX_SCALE = (float) MAX_WIDTH / MIN_HEIGHT;
    private static final float MIN_SCALE = (float) MIN_WIDTH / MAX_HEIGHT;

    public SendMessageImage(Context context) {
        this(context, null);
    }

    public SendMessageImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendMessageImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.send_message_image, this, true);
        ButterKnife.inject(this);
    }

    /**
     * A File source uses ImageUtil's plain px loaders, a String path its Resize variants.
     */
    public void setImageToView(File localPath, int origWidth, int origHeight) {
        int[] imageBounds = getImageScaleSize(origWidth, origHeight);

        if (isCenterCrop) {
            ImageUtil.loadToImageViewCenterCropPx(localPath, sendMessageImage, imageBounds[WIDTH], imageBounds[HEIGHT]);
        } else {
            ImageUtil.loadToImageViewPx(localPath, sendMessageImage, imageBounds[WIDTH], imageBounds[HEIGHT]);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageBounds[WIDTH], imageBounds[HEIGHT]);
        setLayoutParams(params);
    }

    public void setImageToView(String localPath, int origWidth, int origHeight) {
        int[] imageBounds = getImageScaleSize(origWidth, origHeight);

        if (isCenterCrop) {
            ImageUtil.loadToImageViewResizeCenterCropPx(localPath, sendMessageImage, imageBounds[WIDTH], imageBounds[HEIGHT]);
        } else {
            ImageUtil.loadToImageViewResizePx(localPath, sendMessageImage, imageBounds[WIDTH], imageBounds[HEIGHT]);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageBounds[WIDTH], imageBounds[HEIGHT]);
        setLayoutParams(params);
    }

    public void setVideoToView(String localPath, int origWidth, int origHeight) {
        int[] imageBounds = getImageScaleSize(origWidth, origHeight);

        ImageUtil.loadVideoByLocalPath(localPath, sendMessageImage, imageBounds[WIDTH], imageBounds[HEIGHT]);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageBounds[WIDTH], imageBounds[HEIGHT]);
        setLayoutParams(params);
    }

    public void setRightBubble() {
        sendMessageBubble.setBackgroundResource(R.drawable.bkg_picture_right);
    }

    public void setLeftBubble() {
        sendMessageBubble.setBackgroundResource(R.drawable.bkg_picture_left);
    }

    private int[] getImageScaleSize(int origWidth, int origHeight) {
        int[] imageBounds = new int[2];
        // Reset on each call so a crop chosen for an earlier item does not carry over.
        isCenterCrop = false;

        float rawScale = ((float) origWidth) / origHeight;

        // Pictures within both maxima keep their size, raised to the minima if smaller; larger
        // ones are fitted or cropped.
        if (origWidth > MAX_WIDTH || origHeight > MAX_HEIGHT) {
            // Too wide: a MAX_WIDTH by MIN_HEIGHT frame filled by center crop, e.g. 800 by 100 has
            // ratio 8, above 3.08.
            if (rawScale > MAX_SCALE) {
                isCenterCrop = true;
                imageBounds[WIDTH] = MAX_WIDTH;
                imageBounds[HEIGHT] = MIN_HEIGHT;
            } else if (rawScale < MIN_SCALE) {
                isCenterCrop = true;
                imageBounds[WIDTH] = MIN_WIDTH;
                imageBounds[HEIGHT] = MAX_HEIGHT;
            } else {
                // The longer side is scaled to its maximum and the ratio kept. Example with
                // MAX_WIDTH 160: 320 by 240 becomes 160 by 120.
                if (origWidth >= origHeight) {
                    imageBounds[WIDTH] = MAX_WIDTH;
                    imageBounds[HEIGHT] = (int) (MAX_WIDTH / (float) origWidth * origHeight);
                } else {
                    imageBounds[WIDTH] = (int) (MAX_HEIGHT / (float) origHeight * origWidth);
                    imageBounds[HEIGHT] = MAX_HEIGHT;
                }
            }
        } else {
            // Each side is raised on its own, so the ratio can change: 30 by 100 becomes 62 by 100
            // with the dip values as units.
            imageBounds[WIDTH] = origWidth < MIN_WIDTH ? MIN_WIDTH : origWidth;
            imageBounds[HEIGHT] = origHeight < MIN_HEIGHT ? MIN_HEIGHT : origHeight;
        }

        return imageBounds;
    }

}
