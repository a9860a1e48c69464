/*
 * Supplies the picture behaviour for a grid of Resource images. It chooses which image size to
 * load into a cell, opens ImageViewActivity at the tapped picture, and creates cropped grid cells.
 * The activity and delete flag given to the constructor are kept and read again on each click.
 */
package com.alvivel.axt.view.custom.clazzrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.utils.ImageUtil;

import java.io.Serializable;
import java.util.List;

public class NineGridImageViewAdapter {

    Activity activity;
    Boolean isForbidDeleteOperation;

    public NineGridImageViewAdapter(Activity activity, boolean isForbidDeleteOperation) {
        this.activity = activity;
        this.isForbidDeleteOperation = isForbidDeleteOperation;
    }

    /**
     * Only the list's size is read here. A lone picture loads its original photo, while two or
     * more load the 120x120 thumbnail of picRes.
     */
    public void onDisplayImage(ImageView imageView, Resource picRes, List<Resource> resources) {
        if (resources.size() == 1) {
            ImageUtil.loadToImageView(picRes.getPhotoOrigin(), imageView);
        } else {
            ImageUtil.loadToImageView(picRes.getPhoto120x120(), imageView);
        }
    }

    /**
     * picList must be Serializable, or the cast throws ClassCastException. The delete flag chooses
     * between SAVE_AND_HIDE_DELETE and UNPUBLISH as the control type passed to the viewer.
     */
    protected void onItemImageClick(int currentPosition, List<Resource> picList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_IMAGE_RESOURCES", (Serializable)picList);
        bundle.putInt("KEY_CUURENT_POSITION", currentPosition);
        if(isForbidDeleteOperation){
            bundle.putInt("KEY_CONTROL_TYPE", ImageViewActivity.SAVE_AND_HIDE_DELETE);
        }else{
            bundle.putInt("KEY_CONTROL_TYPE", ImageViewActivity.UNPUBLISH);
        }
        ActivityUtil.jump(activity, ImageViewActivity.class, bundle);
    }

    /**
     * CENTER_CROP fills the whole cell and crops any overflow instead of letterboxing the picture.
     */
    protected ImageView generateImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
