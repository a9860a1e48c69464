/*
 * Inflates or wraps the visa info layout and binds four required views to final fields beside its
 * LinearLayout root: a name container, an icon and two text views. Inflation always goes through
 * bind, which returns an instance only when all four ids resolve and otherwise throws with the
 * first missing id's resource name.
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

public final class LayoutVisaInfoWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView visaDays;

  @NonNull
  public final ImageView visaIcon;

  @NonNull
  public final TextView visaName;

  private LayoutVisaInfoWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nameLayout, @NonNull TextView visaDays, @NonNull ImageView visaIcon,
      @NonNull TextView visaName) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.visaDays = visaDays;
    this.visaIcon = visaIcon;
    this.visaName = visaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisaInfoWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisaInfoWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's own root, and addView
    // then attaches it only when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_visa_info_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisaInfoWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go name_layout, visa_days, visa_icon, visa_name. The first one that returns null
    // breaks out with id still holding its value, so with visa_icon absent the message names
    // visa_icon even if visa_name is absent too.
    missingId: {
      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.visa_days;
      TextView visaDays = ViewBindings.findChildViewById(rootView, id);
      if (visaDays == null) {
        break missingId;
      }

      id = R.id.visa_icon;
      ImageView visaIcon = ViewBindings.findChildViewById(rootView, id);
      if (visaIcon == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutVisaInfoWithIconBinding((LinearLayout) rootView, nameLayout, visaDays,
          visaIcon, visaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
