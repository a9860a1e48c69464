/*
 * Binds the dialog_loading layout, a LinearLayout root holding a message TextView. inflate builds
 * the tree and passes it to bind, which finds the message by id and reuses the root itself as
 * progressDialogRoot, so getRoot and progressDialogRoot return the same object.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalLoadingMessage;

  @NonNull
  public final LinearLayout progressDialogRoot;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalLoadingMessage, @NonNull LinearLayout progressDialogRoot) {
    this.rootView = rootView;
    this.globalLoadingMessage = globalLoadingMessage;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so parent only supplies layout parameters; attaching is done by
    // addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.global_loading_message;
      TextView globalLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingMessage == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup because findChildViewById searches only
      // below the root; a root of another type throws ClassCastException here.
      LinearLayout progressDialogRoot = (LinearLayout) rootView;

      return new DialogLoadingBinding((LinearLayout) rootView, globalLoadingMessage,
          progressDialogRoot);
    }
    // global_loading_message is the only lookup that can fail, so this path always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
