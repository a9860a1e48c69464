/*
 * Image viewer that pages only through the chosen images: it feeds selectedPicList to the parent
 * as the paths to show, labels the position within displayList, and maps the shown entry back to
 * its counterpart in customGalleryList by sdcard path.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.image.CustomGallery;

public class IMPreviewChosenImageActivity extends IMViewImageINChooseActivity{
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ViewUtil.setVisible(positionOfPicInBottom);
    }

    @Override
    protected void setImagePaths() {
        setImagePaths(selectedPicList);
    }

    @Override
    protected CustomGallery getItem() {
        // Returns the first customGalleryList entry whose sdcard path equals that of the entry on
        // screen, or null if no entry has that path.
        CustomGallery targetGallery = displayList.get(mCurrentPosition);
        for (CustomGallery item : customGalleryList) {
            if (targetGallery.getSdcardPath().equals(item.getSdcardPath())) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected CustomGallery getLoadImageItem(int position) {
        return displayList.get(position);
    }

    @Override
    protected void setPicturePosition(int position) {
        // position is zero-based, so position 1 of 4 shown images formats as 2 and 4.
        String imageSize = String.format(getString(R.string.image_view_size), position + 1, displayList.size());
        positionOfPicInBottom.setText(imageSize);
    }
}
