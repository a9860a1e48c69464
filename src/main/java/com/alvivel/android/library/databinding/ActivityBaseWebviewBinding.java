/*
 * View binding for the activity_base_webview layout, whose FrameLayout root holds the web content
 * container and placeholder, a load-again button, a placeholder back image, and a loading image
 * and text. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by ID and throws a NullPointerException naming the first one not found.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class ActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button loadAgain;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView placeholderBack;

  @NonNull
  public final FrameLayout webContentContainer;

  @NonNull
  public final RelativeLayout webContentPlaceholder;

  /**
   * Same object as rootView, taken by a cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout webRootView;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private ActivityBaseWebviewBinding(@NonNull FrameLayout rootView, @NonNull Button loadAgain,
      @NonNull ImageView loadingImage, @NonNull TextView loadingText,
      @NonNull ImageView placeholderBack, @NonNull FrameLayout webContentContainer,
      @NonNull RelativeLayout webContentPlaceholder, @NonNull FrameLayout webRootView) {
    this.rootView = rootView;
    this.loadAgain = loadAgain;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.placeholderBack = placeholderBack;
    this.webContentContainer = webContentContainer;
    this.webContentPlaceholder = webContentPlaceholder;
    this.webRootView = webRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on a break id holds the missing view; for example,
    // no load_again child leaves id at R.id.load_again. The order only decides which missing view
    // is reported first.
    missingId: {
      id = R.id.load_again;
      Button loadAgain = ViewBindings.findChildViewById(rootView, id);
      if (loadAgain == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.placeholder_back;
      ImageView placeholderBack = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBack == null) {
        break missingId;
      }

      id = R.id.web_content_container;
      FrameLayout webContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContentContainer == null) {
        break missingId;
      }

      id = R.id.web_content_placeholder;
      RelativeLayout webContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (webContentPlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, and only after all children
      // were found.
      FrameLayout webRootView = (FrameLayout) rootView;

      return new ActivityBaseWebviewBinding((FrameLayout) rootView, loadAgain, loadingImage,
          loadingText, placeholderBack, webContentContainer, webContentPlaceholder, webRootView);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
