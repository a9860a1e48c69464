/*
 * Binds the dubbing_footer layout, a FrameLayout root that holds a preview button. inflate builds
 * the tree and hands its root to bind. bind finds btn_preview below the root and reuses the root
 * itself as previewButtonContainerLayout, so getRoot and that field return the same view.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final FrameLayout previewButtonContainerLayout;

  private DubbingFooterBinding(@NonNull FrameLayout rootView, @NonNull Button btnPreview,
      @NonNull FrameLayout previewButtonContainerLayout) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.previewButtonContainerLayout = previewButtonContainerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the binding always gets the inflated root rather
    // than the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dubbing_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingFooterBinding bind(@NonNull View rootView) {
    int id;
    // Only btn_preview is searched for; if it is absent, the block is left with id still holding
    // its ID.
    missingId: {
      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      // The container is the root itself, obtained by casting rather than by lookup, because the
      // child search covers only views beneath the root.
      FrameLayout previewButtonContainerLayout = (FrameLayout) rootView;

      return new DubbingFooterBinding((FrameLayout) rootView, btnPreview,
          previewButtonContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
