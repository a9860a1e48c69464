/*
 * Inserts the layout_album_theatre_introduce content into a given container and exposes its single
 * ImageView. inflate requires a parent, puts the views under it and calls bind on that parent, so
 * the binding's root is the caller's own view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutAlbumTheatreIntroduceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView theatreIntroductionContent;

  private LayoutAlbumTheatreIntroduceBinding(@NonNull View rootView,
      @NonNull ImageView theatreIntroductionContent) {
    this.rootView = rootView;
    this.theatreIntroductionContent = theatreIntroductionContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent handed to inflate, not a view created by this class.
    return rootView;
  }

  @NonNull
  public static LayoutAlbumTheatreIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a plain "parent" message instead of failing later during
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the views, which is why bind can find them
    // under parent.
    inflater.inflate(R.layout.layout_album_theatre_introduce, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAlbumTheatreIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.theatre_introduction_content;
      // Only one id is checked, so any failure message names theatre_introduction_content.
      ImageView theatreIntroductionContent = ViewBindings.findChildViewById(rootView, id);
      if (theatreIntroductionContent == null) {
        break missingId;
      }

      return new LayoutAlbumTheatreIntroduceBinding(rootView, theatreIntroductionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
