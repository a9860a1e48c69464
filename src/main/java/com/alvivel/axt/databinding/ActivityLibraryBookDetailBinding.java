/*
 * Binds the activity_library_book_detail layout to final fields: a ConstraintLayout root holding
 * two image buttons, a background view and a BridgeWebView. Both inflate methods end in bind. bind
 * finds each required child by id and throws naming the first id not found; otherwise it builds
 * the instance through the private constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityLibraryBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bookDetailBack;

  @NonNull
  public final ImageButton bookDetailHome;

  @NonNull
  public final ConstraintLayout clLibraryBookDetailActivity;

  /**
   * Typed as plain View, so any class at this id binds, but a layout without the id fails.
   */
  @NonNull
  public final View libraryBookDetailBackground;

  @NonNull
  public final BridgeWebView webView;

  private ActivityLibraryBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bookDetailBack, @NonNull ImageButton bookDetailHome,
      @NonNull ConstraintLayout clLibraryBookDetailActivity, @NonNull View libraryBookDetailBackground,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.bookDetailBack = bookDetailBack;
    this.bookDetailHome = bookDetailHome;
    this.clLibraryBookDetailActivity = clLibraryBookDetailActivity;
    this.libraryBookDetailBackground = libraryBookDetailBackground;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attach and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the bound view is the layout root; attachToParent true with a
    // null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_library_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBookDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_back;
      ImageButton bookDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBack == null) {
        break missingId;
      }

      id = R.id.book_detail_home;
      ImageButton bookDetailHome = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailHome == null) {
        break missingId;
      }

      // The root itself, not searched by id; throws ClassCastException if the top element is not a
      // ConstraintLayout.
      ConstraintLayout clLibraryBookDetailActivity = (ConstraintLayout) rootView;

      id = R.id.library_book_detail_background;
      View libraryBookDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (libraryBookDetailBackground == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Cast to BridgeWebView on assignment, so a plain WebView at this id would throw
      // ClassCastException rather than count as missing.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLibraryBookDetailBinding((ConstraintLayout) rootView, bookDetailBack,
          bookDetailHome, clLibraryBookDetailActivity, libraryBookDetailBackground, webView);
    }
    // Looks up the name of whichever id was set last before the break, which is the first one
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
