/*
 * Fills every view field of ImageViewActivity from the layout by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * form searches any given root. Each lookup fails with an exception naming the field when the id
 * is missing or the view has another type, so the layout must contain all sixteen ids. The
 * instance keeps the activity only until unbind.
 */
package com.alvivel.axt.lib.image;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.InterceptPressLayout;

public class ImageViewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  private ImageViewActivity target;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.interceptPressLayout = Utils.findRequiredViewAsType(source, R.id.intercept_press_layout, "field 'interceptPressLayout'", InterceptPressLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.picOriginalLayout = Utils.findRequiredViewAsType(source, R.id.pic_original_layout, "field 'picOriginalLayout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.picOriginalCheck = Utils.findRequiredViewAsType(source, R.id.pic_original_check, "field 'picOriginalCheck'", CheckBox.class);
    target.picOriginalText = Utils.findRequiredViewAsType(source, R.id.pic_original_text, "field 'picOriginalText'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageButtonWithAnim.class);
    target.positionOfPicInBottom = Utils.findRequiredViewAsType(source, R.id.position_of_pic_in_bottom, "field 'positionOfPicInBottom'", TextView.class);
    target.chosenPicNum = Utils.findRequiredViewAsType(source, R.id.chosen_pic_num, "field 'chosenPicNum'", TextView.class);
    target.picSend = Utils.findRequiredViewAsType(source, R.id.pic_send, "field 'picSend'", TextView.class);
    target.image_view_pager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'image_view_pager'", ViewPager.class);
    // The save_btn id goes to the left button and operation2_btn to the right one, matching the
    // ids in mClick's switch.
    target.leftOpertionBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'leftOpertionBtn'", Button.class);
    target.rightOperationBtn = Utils.findRequiredViewAsType(source, R.id.operation2_btn, "field 'rightOperationBtn'", Button.class);
    target.picturePostion = Utils.findRequiredViewAsType(source, R.id.picture_postion, "field 'picturePostion'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.picture_zan_count, "field 'zanCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so that the views are no longer reachable through the
    // activity.
    target.interceptPressLayout = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.picOriginalLayout = null;
    target.back = null;
    target.picOriginalCheck = null;
    target.picOriginalText = null;
    target.selectImg = null;
    target.positionOfPicInBottom = null;
    target.chosenPicNum = null;
    target.picSend = null;
    target.image_view_pager = null;
    target.leftOpertionBtn = null;
    target.rightOperationBtn = null;
    target.picturePostion = null;
    target.zanCount = null;
  }
}
