/*
 * Binds the activity_text_editor layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the view tree and hands its root to bind, which finds the counting edit field and the
 * notice and text_num text views below the root. If any of them is absent, bind throws. The
 * binding keeps all views in final fields and returns the root from getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public final class ActivityTextEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithCountInput edit;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout llTextEditor;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView textNum;

  private ActivityTextEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithCountInput edit, @NonNull LinearLayout llTextEditor,
      @NonNull TextView notice, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.edit = edit;
    this.llTextEditor = llTextEditor;
    this.notice = notice;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the call returns the layout root that bind needs and parent only
    // supplies layout params. The addView below does the attaching, and with attachToParent true a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextEditorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in lookup
    // order: edit, then notice, then text_num.
    missingId: {
      id = R.id.edit;
      EditTextWithCountInput edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a LinearLayout throws ClassCastException here,
      // before notice is checked.
      LinearLayout llTextEditor = (LinearLayout) rootView;

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      return new ActivityTextEditorBinding((LinearLayout) rootView, edit, llTextEditor, notice,
          textNum);
    }
    // Turns the numeric id into its resource name for the message, for example package:id/notice
    // when only notice is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
