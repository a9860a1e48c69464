/*
 * Gives typed access to the views of R.layout.activity_about: a LinearLayout root holding two
 * texts, an icon and five ViewDisplayInfoClickable rows. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called on its own with a view that is already
 * inflated. bind resolves all eight children by id in a fixed order and returns an immutable
 * binding only when every one is found. Otherwise it throws and names the first missing id, so a
 * returned binding never holds a null field.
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
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutStatement;

  @NonNull
  public final ViewDisplayInfoClickable checkUpdate;

  @NonNull
  public final ViewDisplayInfoClickable feedback;

  @NonNull
  public final ViewDisplayInfoClickable hotline;

  @NonNull
  public final ImageView iconAxt;

  @NonNull
  public final ViewDisplayInfoClickable privacyTerms;

  @NonNull
  public final ViewDisplayInfoClickable serviceTerms;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutStatement,
      @NonNull ViewDisplayInfoClickable checkUpdate, @NonNull ViewDisplayInfoClickable feedback,
      @NonNull ViewDisplayInfoClickable hotline, @NonNull ImageView iconAxt,
      @NonNull ViewDisplayInfoClickable privacyTerms, @NonNull ViewDisplayInfoClickable serviceTerms,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutStatement = aboutStatement;
    this.checkUpdate = checkUpdate;
    this.feedback = feedback;
    this.hotline = hotline;
    this.iconAxt = iconAxt;
    this.privacyTerms = privacyTerms;
    this.serviceTerms = serviceTerms;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the inflater returns the layout's own root
   * rather than the parent, which bind needs to cast. Attaching is done afterwards with addView.
   * When attachToParent is true, parent must therefore be non-null.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast in the constructor call throws
   * ClassCastException, and this happens only after all eight lookups have passed.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so at a break id still holds the view that was
      // missing. For example, if about_statement is found but check_update is not, the block stops
      // there and reports check_update, even when later views are also absent.
      id = R.id.about_statement;
      TextView aboutStatement = ViewBindings.findChildViewById(rootView, id);
      if (aboutStatement == null) {
        break missingId;
      }

      id = R.id.check_update;
      ViewDisplayInfoClickable checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.feedback;
      ViewDisplayInfoClickable feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.hotline;
      ViewDisplayInfoClickable hotline = ViewBindings.findChildViewById(rootView, id);
      if (hotline == null) {
        break missingId;
      }

      id = R.id.icon_axt;
      ImageView iconAxt = ViewBindings.findChildViewById(rootView, id);
      if (iconAxt == null) {
        break missingId;
      }

      id = R.id.privacy_terms;
      ViewDisplayInfoClickable privacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (privacyTerms == null) {
        break missingId;
      }

      id = R.id.service_terms;
      ViewDisplayInfoClickable serviceTerms = ViewBindings.findChildViewById(rootView, id);
      if (serviceTerms == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutStatement, checkUpdate,
          feedback, hotline, iconAxt, privacyTerms, serviceTerms, version);
    }
    // getResourceName turns the numeric id into its package-qualified name ending in
    // id/check_update, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
