/*
 * Binds the activity_dubbing_work_detail layout. inflate builds the tree, and bind looks up the
 * four required children in order. If any lookup fails, bind throws a NullPointerException that
 * names the first missing ID; otherwise it builds an instance whose fields are all non-null. The
 * root must be a LinearLayout.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;

public final class ActivityDubbingWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewStub: once inflated or made visible it replaces itself in the hierarchy, and this field
   * still refers to the removed stub, not to the content it produced.
   */
  @NonNull
  public final ViewStub buttonContainer;

  /**
   * emptyBlockedContent and normalContent are separate containers in the same root; which one
   * shows is up to the caller.
   */
  @NonNull
  public final FrameLayout emptyBlockedContent;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final ScrollView normalContent;

  private ActivityDubbingWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub buttonContainer, @NonNull FrameLayout emptyBlockedContent,
      @NonNull DubbingMediaPlayer mediaPlayer, @NonNull ScrollView normalContent) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.emptyBlockedContent = emptyBlockedContent;
    this.mediaPlayer = mediaPlayer;
    this.normalContent = normalContent;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; it is attached below when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_dubbing_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the shared error path with id set to the view that was not found.
    missingId: {
      id = R.id.button_container;
      ViewStub buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.empty_blocked_content;
      FrameLayout emptyBlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockedContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.normal_content;
      ScrollView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is
      // another type.
      return new ActivityDubbingWorkDetailBinding((LinearLayout) rootView, buttonContainer,
          emptyBlockedContent, mediaPlayer, normalContent);
    }
    // For example, if normal_content is absent, id still holds R.id.normal_content and the message
    // ends in id/normal_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
