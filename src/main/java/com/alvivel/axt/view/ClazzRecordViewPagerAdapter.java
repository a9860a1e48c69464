/*
 * Pages a prepared list of image views for a class record. Tapping any page opens
 * ImageViewActivity in publish mode and requests a result with code KEY_PUBLISH_REQUST. The
 * activity receives all image paths, all resources and the tapped position.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.model.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClazzRecordViewPagerAdapter extends PagerAdapter {
    public static final int KEY_PUBLISH_REQUST = 0;
    private List<ImageView> imageViews;
    private List<Resource> imageResource;
    private ArrayList<String> imagePaths;
    private Activity currentActivity;
    private int imageNum;

    public ClazzRecordViewPagerAdapter(List<ImageView> imageViews, List<Resource> imageResources,
                                       ArrayList<String> imagePaths, Activity currentActivity, int imageNum) {
        this.imageViews = imageViews;
        this.imageResource = imageResources;
        this.imagePaths = imagePaths;
        this.currentActivity = currentActivity;
        this.imageNum = imageNum;
    }

    @Override
    public int getCount() {
        // The count comes from imageNum, not the list, so imageNum must not exceed
        // imageViews.size(), or instantiateItem will index past the end.
        return imageNum;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View child = imageViews.get(position);
        // A view still attached from an earlier instantiation is not added again, since addView
        // rejects a child that already has a parent.
        if (child.getParent() == null) {
            container.addView(child);
        }
        child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("KEY_PHOTOLIST", imagePaths);
                bundle.putInt("KEY_CUURENT_POSITION", position);
                bundle.putInt("KEY_CONTROL_TYPE", ImageViewActivity.PUBLISH);
                // The cast requires imageResource to be a Serializable List implementation such as
                // ArrayList.
                bundle.putSerializable("KEY_IMAGE_RESOURCES", (Serializable) imageResource);
                ActivityUtil.jump(currentActivity, ImageViewActivity.class, KEY_PUBLISH_REQUST, bundle);
            }
        });

        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages 0 and 1 are never removed and stay in the container; the parent check in
        // instantiateItem keeps them from being added a second time.
        if (position > 1) {
            container.removeView(imageViews.get(position));
        }
    }

}
