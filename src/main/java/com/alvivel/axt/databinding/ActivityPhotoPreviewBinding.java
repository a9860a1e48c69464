/*
 * Binds the photo preview layout to public final fields: a LinearLayout root holding two text
 * views, a relative layout and a BannerViewPager. inflate creates the tree and delegates to bind.
 * bind looks up each child by id and throws if any is absent, so a binding it returns always has
 * every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView galleryIndicator;

  @NonNull
  public final TextView gallerySave;

  @NonNull
  public final LinearLayout llPhotoPreview;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final BannerViewPager viewPager;

  private ActivityPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleryIndicator, @NonNull TextView gallerySave,
      @NonNull LinearLayout llPhotoPreview, @NonNull RelativeLayout rlIndicator,
      @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.galleryIndicator = galleryIndicator;
    this.gallerySave = gallerySave;
    this.llPhotoPreview = llPhotoPreview;
    this.rlIndicator = rlIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The root is attached
    // afterward, and only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break leaves the missing view's id in it. For
    // example, if gallery_save is absent, the block exits there and the message below names
    // gallery_save.
    missingId: {
      id = R.id.gallery_indicator;
      TextView galleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (galleryIndicator == null) {
        break missingId;
      }

      id = R.id.gallery_save;
      TextView gallerySave = ViewBindings.findChildViewById(rootView, id);
      if (gallerySave == null) {
        break missingId;
      }

      // The root itself is exposed as llPhotoPreview, so it needs no lookup; this cast throws if
      // the root is not a LinearLayout.
      LinearLayout llPhotoPreview = (LinearLayout) rootView;

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPhotoPreviewBinding((LinearLayout) rootView, galleryIndicator, gallerySave,
          llPhotoPreview, rlIndicator, viewPager);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
