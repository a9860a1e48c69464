/*
 * Binds a dislplay_desc_layout tree whose LinearLayout root holds an arrow ImageView, an arrow
 * LinearLayout and two TextViews, and exposes each of them as a final field. inflate creates the
 * tree and hands it to bind, and bind can also be called alone on a tree built elsewhere. The
 * binding changes no view; it only keeps the references found once, at bind time.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * A view binding for the {@link R.layout#dislplay_desc_layout dislplay_desc_layout} layout. Access the root view, or specific views by ID, using the
 * non-null fields below.
 */
public final class DislplayDescLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link android.widget.ImageView} for identifier {@code R.id.arrow_image}.
   */
  @NonNull
  public final ImageView arrowImage;

  /**
   * The {@link android.widget.LinearLayout} for identifier {@code R.id.arrow_layout}.
   */
  @NonNull
  public final LinearLayout arrowLayout;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.published_desc}.
   */
  @NonNull
  public final TextView publishedDesc;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.text_not_display_complete}.
   */
  @NonNull
  public final TextView textNotDisplayComplete;

  private DislplayDescLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout arrowLayout, @NonNull TextView publishedDesc,
      @NonNull TextView textNotDisplayComplete) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowLayout = arrowLayout;
    this.publishedDesc = publishedDesc;
    this.textNotDisplayComplete = textNotDisplayComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DislplayDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DislplayDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dislplay_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DislplayDescLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: arrow_image, arrow_layout, published_desc,
    // text_not_display_complete. The first null exits the block with id still set to that lookup,
    // so a missing published_desc means text_not_display_complete is never searched.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.published_desc;
      TextView publishedDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishedDesc == null) {
        break missingId;
      }

      id = R.id.text_not_display_complete;
      TextView textNotDisplayComplete = ViewBindings.findChildViewById(rootView, id);
      if (textNotDisplayComplete == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayout. Any other root type
      // fails here with ClassCastException, even when all four children exist.
      return new DislplayDescLayoutBinding((LinearLayout) rootView, arrowImage, arrowLayout,
          publishedDesc, textNotDisplayComplete);
    }
    // Reached only through a break. The numeric id is turned into its full resource name, such as
    // package:id/published_desc, so the exception names the view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
