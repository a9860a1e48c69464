/*
 * Binds the multiple image chooser layout to typed fields: a LinearLayout root, a GridView, a
 * nested LinearLayout and three TextViews. inflate builds the tree from
 * R.layout.activity_multiple_image_choose and hands it to bind. bind finds the five children in a
 * fixed order, stops with a NullPointerException naming the first ID not found, and otherwise
 * stores every view through the private constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityMultipleImageChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chosenPicNum;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final GridView gridGallery;

  /**
   * Refers to the root view itself, the same object rootView holds.
   */
  @NonNull
  public final LinearLayout llMultipleImageChoose;

  @NonNull
  public final TextView picPreview;

  @NonNull
  public final TextView picSend;

  private ActivityMultipleImageChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chosenPicNum, @NonNull LinearLayout countLayout,
      @NonNull GridView gridGallery, @NonNull LinearLayout llMultipleImageChoose,
      @NonNull TextView picPreview, @NonNull TextView picSend) {
    this.rootView = rootView;
    this.chosenPicNum = chosenPicNum;
    this.countLayout = countLayout;
    this.gridGallery = gridGallery;
    this.llMultipleImageChoose = llMultipleImageChoose;
    this.picPreview = picPreview;
    this.picSend = picSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleImageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root as the layout's own root,
    // which bind expects.
    View root = inflater.inflate(R.layout.activity_multiple_image_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleImageChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups run before the root cast, so a ViewGroup root of another type raises
      // ClassCastException only after chosen_pic_num, count_layout and grid_gallery are all found;
      // if one of them is missing, the NullPointerException comes first.
      id = R.id.chosen_pic_num;
      TextView chosenPicNum = ViewBindings.findChildViewById(rootView, id);
      if (chosenPicNum == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.grid_gallery;
      GridView gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      LinearLayout llMultipleImageChoose = (LinearLayout) rootView;

      id = R.id.pic_preview;
      TextView picPreview = ViewBindings.findChildViewById(rootView, id);
      if (picPreview == null) {
        break missingId;
      }

      id = R.id.pic_send;
      TextView picSend = ViewBindings.findChildViewById(rootView, id);
      if (picSend == null) {
        break missingId;
      }

      return new ActivityMultipleImageChooseBinding((LinearLayout) rootView, chosenPicNum,
          countLayout, gridGallery, llMultipleImageChoose, picPreview, picSend);
    }
    // Example: with chosen_pic_num and count_layout present but grid_gallery absent, the third
    // break leaves id at R.id.grid_gallery, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
