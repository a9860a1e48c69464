/*
 * Fills the five view fields of MultipleImageChooseActivity from its layout by id and clears them
 * again on unbind. Either constructor performs the lookups at once, and each lookup fails naming
 * the field when its view is missing or of another type.
 */
package com.alvivel.axt.lib.image;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class MultipleImageChooseActivity_ViewBinding implements Unbinder {
  private MultipleImageChooseActivity target;

  public MultipleImageChooseActivity_ViewBinding(MultipleImageChooseActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MultipleImageChooseActivity_ViewBinding(MultipleImageChooseActivity target, View source) {
    this.target = target;

    target.gridGallery = Utils.findRequiredViewAsType(source, R.id.grid_gallery, "field 'gridGallery'", GridView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    target.picPreview = Utils.findRequiredViewAsType(source, R.id.pic_preview, "field 'picPreview'", TextView.class);
    target.chosenPicNum = Utils.findRequiredViewAsType(source, R.id.chosen_pic_num, "field 'chosenPicNum'", TextView.class);
    target.picSend = Utils.findRequiredViewAsType(source, R.id.pic_send, "field 'picSend'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleImageChooseActivity target = this.target;
    // Clearing twice throws; the held activity is dropped before its fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridGallery = null;
    target.countLayout = null;
    target.picPreview = null;
    target.chosenPicNum = null;
    target.picSend = null;
  }
}
