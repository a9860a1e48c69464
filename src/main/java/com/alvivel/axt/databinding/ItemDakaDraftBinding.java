/*
 * Binds the item_daka_draft layout, a LinearLayout root with two Buttons and two TextViews, to
 * final fields. inflate yields a detached root, optionally adds it to the parent, then calls bind.
 * bind finds the four views by id in field order and throws a NullPointerException naming the
 * first missing one. The class sets no listeners or text itself.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemDakaDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed without listeners; any click handling on this and btnEditDaka has to be attached after
   * binding.
   */
  @NonNull
  public final Button btnDeleteDakaItem;

  @NonNull
  public final Button btnEditDaka;

  @NonNull
  public final TextView tvItemDakaDays;

  @NonNull
  public final TextView tvItemDakaTitle;

  private ItemDakaDraftBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteDakaItem, @NonNull Button btnEditDaka,
      @NonNull TextView tvItemDakaDays, @NonNull TextView tvItemDakaTitle) {
    this.rootView = rootView;
    this.btnDeleteDakaItem = btnDeleteDakaItem;
    this.btnEditDaka = btnEditDaka;
    this.tvItemDakaDays = tvItemDakaDays;
    this.tvItemDakaTitle = tvItemDakaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDakaDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDakaDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the item root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_daka_draft, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDakaDraftBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // With only tv_item_daka_title missing, the three earlier lookups succeed and id ends as
    // R.id.tv_item_daka_title.
    missingId: {
      id = R.id.btn_delete_daka_item;
      Button btnDeleteDakaItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDakaItem == null) {
        break missingId;
      }

      id = R.id.btn_edit_daka;
      Button btnEditDaka = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDaka == null) {
        break missingId;
      }

      id = R.id.tv_item_daka_days;
      TextView tvItemDakaDays = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDakaDays == null) {
        break missingId;
      }

      id = R.id.tv_item_daka_title;
      TextView tvItemDakaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDakaTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found.
      return new ItemDakaDraftBinding((LinearLayout) rootView, btnDeleteDakaItem, btnEditDaka,
          tvItemDakaDays, tvItemDakaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
