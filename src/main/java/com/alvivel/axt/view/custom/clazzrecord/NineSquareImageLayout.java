/*
 * Shows up to nine Resource pictures in a three-row table inflated from nine_square_image_layout,
 * and opens ImageViewActivity at the tapped picture. setImages stores the list and hides the whole
 * layout when the list is empty. Otherwise it loads the first nine pictures, makes unused cells
 * invisible and hides rows the count does not need. clickImage later reads both the stored list
 * and the flag set by forbidDeleteOperation, so both should be set before the user taps.
 */
package com.alvivel.axt.view.custom.clazzrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.utils.ImageUtil;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class NineSquareImageLayout extends TableLayout {
    @BindView(R.id.status_pic1) ImageView imageView1;
    @BindView(R.id.status_pic2) ImageView imageView2;
    @BindView(R.id.status_pic3) ImageView imageView3;
    @BindView(R.id.status_pic4) ImageView imageView4;
    @BindView(R.id.status_pic5) ImageView imageView5;
    @BindView(R.id.status_pic6) ImageView imageView6;
    @BindView(R.id.status_pic7) ImageView imageView7;
    @BindView(R.id.status_pic8) ImageView imageView8;
    @BindView(R.id.status_pic9) ImageView imageView9;

    @BindView(R.id.row1) TableRow row1;
    @BindView(R.id.row2) TableRow row2;
    @BindView(R.id.row3) TableRow row3;

    /**
     * Held as an Activity because ActivityUtil.jump receives it on click. The constructor casts
     * the Context, so building this view from a non-Activity context throws ClassCastException.
     */
    private Activity context;
    List<Resource> picResources = Lists.newArrayList();

    /**
     * Cells are kept in grid order, so cell i shows list item i. clickImage relies on this to map
     * a tapped view back to that index with indexOf.
     */
    List<ImageView> imageViews;
    private static final int FIRST_ROW_MAX_INDEX = 3;
    private static final int SECOND_ROW_MAX_INDEX = 6;
    private static final int THIRD_ROW_MAX_INDEX = 9;
    View layout;
    private boolean isForbidDeleteOperation;

    public NineSquareImageLayout(Context context) {
        this(context, null);
    }

    public NineSquareImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (Activity) context;
        // Inflating with this as root attaches the children first. bind must come after so the ids
        // exist, and imageViews must be built after bind because until then the fields are null.
        layout = LayoutInflater.from(context).inflate(R.layout.nine_square_image_layout, this);
        ButterKnife.bind(this);
        imageViews = Lists.newArrayList(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9);
    }

    public void forbidDeleteOperation(boolean isForbidDeleteOperation) {
        this.isForbidDeleteOperation = isForbidDeleteOperation;
    }

    public boolean isForbidDeleteOperation() {
        return isForbidDeleteOperation;
    }

    public void setImages(List<Resource> picResources) {
        // An empty list leaves the previous picResources in place and only hides the layout.
        if (CollectionUtils.isNotEmpty(picResources)) {
            this.picResources = picResources;
            ViewUtil.setVisible(layout);
            loadPicsToImageViews(picResources);
        }else{
            ViewUtil.setGone(layout);
        }
    }

    private void loadPicsToImageViews(List<Resource> resources) {
        int imageCount = resources.size();
        // The i != 9 test caps loading at nine pictures, but extra items stay in the list and are
        // still passed to the viewer on click. Each cell takes the minimal photo, falling back to
        // the original photo when the minimal one is null.
        for (int i = 0; i < imageCount && i != THIRD_ROW_MAX_INDEX; i++) {
            ImageUtil.loadToImageViewAndFit(resources.get(i).getMinPhoto() == null ? resources.get(i).getPhotoOrigin() : resources.get(i).getMinPhoto(), imageViews.get(i));
            ViewUtil.setVisible(imageViews.get(i));
        }
        showRows(imageCount);
    }

    private void showRows(int position) {
        hideResidueImageViews(position);
        // With 5 pictures, 5 > 3 and 5 <= 6, so rows one and two show and row three is gone. With
        // 12 pictures the last branch shows all three rows, and hideResidueImageViews has nothing
        // to hide.
        if (position <= FIRST_ROW_MAX_INDEX) {
            ViewUtil.setVisible(row1);
            ViewUtil.setGone(row2);
            ViewUtil.setGone(row3);
        } else if (position > FIRST_ROW_MAX_INDEX && position <= SECOND_ROW_MAX_INDEX) {
            ViewUtil.setVisible(row1);
            ViewUtil.setVisible(row2);
            ViewUtil.setGone(row3);
        } else {
            ViewUtil.setVisible(row1);
            ViewUtil.setVisible(row2);
            ViewUtil.setVisible(row3);
        }
    }

    private void hideResidueImageViews(int position) {
        // Uses INVISIBLE rather than GONE, so an unused cell in a shown row keeps its space and
        // the filled cells keep their size. For example, 5 pictures hides indexes 5 to 8.
        for(int i = position; i < THIRD_ROW_MAX_INDEX; i++){
            ViewUtil.setInVisible(imageViews.get(i));
        }
    }

    @OnClick({R.id.status_pic1, R.id.status_pic2, R.id.status_pic3, R.id.status_pic4, R.id.status_pic5, R.id.status_pic6, R.id.status_pic7, R.id.status_pic8, R.id.status_pic9})
    public void clickImage(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_IMAGE_RESOURCES", (Serializable)picResources);
        bundle.putInt("KEY_CUURENT_POSITION", imageViews.indexOf(view));
        if(isForbidDeleteOperation){
            bundle.putInt("KEY_CONTROL_TYPE", ImageViewActivity.SAVE_AND_HIDE_DELETE);
        }else{
            bundle.putInt("KEY_CONTROL_TYPE", ImageViewActivity.UNPUBLISH);
        }

        ActivityUtil.jump(context, ImageViewActivity.class, bundle);
    }
}
