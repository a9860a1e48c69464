/*
 * Binds the menu_item layout: a RelativeLayout root and five children, namely two images, two
 * texts and a LinearLayout. Both inflate overloads end in bind, which resolves the children by id
 * in declaration order. bind either returns a complete instance or throws a NullPointerException
 * naming the first unresolved id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemRecallTeachPlanImg;

  @NonNull
  public final TextView menuItemName;

  @NonNull
  public final LinearLayout menuItemRecall;

  @NonNull
  public final ImageView menuItemState;

  @NonNull
  public final TextView tvRecallTeachPlan;

  /**
   * Only bind calls this, so each child argument has already been checked for null.
   */
  private MenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemRecallTeachPlanImg, @NonNull TextView menuItemName,
      @NonNull LinearLayout menuItemRecall, @NonNull ImageView menuItemState,
      @NonNull TextView tvRecallTeachPlan) {
    this.rootView = rootView;
    this.itemRecallTeachPlanImg = itemRecallTeachPlanImg;
    this.menuItemName = menuItemName;
    this.menuItemRecall = menuItemRecall;
    this.menuItemState = menuItemState;
    this.tvRecallTeachPlan = tvRecallTeachPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's RelativeLayout, which bind casts.
    // Inflating attached would return parent instead, and that view would go to the cast.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookup order is item_recall_teach_plan_img, menu_item_name, menu_item_recall,
    // menu_item_state, tv_recall_teach_plan. The first one missing decides the error message and
    // skips the rest.
    missingId: {
      id = R.id.item_recall_teach_plan_img;
      ImageView itemRecallTeachPlanImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRecallTeachPlanImg == null) {
        break missingId;
      }

      id = R.id.menu_item_name;
      TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
      if (menuItemName == null) {
        break missingId;
      }

      id = R.id.menu_item_recall;
      LinearLayout menuItemRecall = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRecall == null) {
        break missingId;
      }

      id = R.id.menu_item_state;
      ImageView menuItemState = ViewBindings.findChildViewById(rootView, id);
      if (menuItemState == null) {
        break missingId;
      }

      id = R.id.tv_recall_teach_plan;
      TextView tvRecallTeachPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallTeachPlan == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new MenuItemBinding((RelativeLayout) rootView, itemRecallTeachPlanImg, menuItemName,
          menuItemRecall, menuItemState, tvRecallTeachPlan);
    }
    // Resolves the integer id kept from the last lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
