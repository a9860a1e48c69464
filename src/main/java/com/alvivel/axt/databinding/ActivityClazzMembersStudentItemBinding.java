/*
 * Binds the activity_clazz_members_student_item layout: a LinearLayout root and nine required
 * children. The children are a RelativeLayout, a plain View, an ImageView, a CircleImageView and
 * five TextViews. inflate builds the tree and defers to bind, which looks up each child by ID in a
 * fixed order. bind carries the current ID in a local so the first miss can be reported by name
 * through a NullPointerException. When all nine are found they go to the private constructor, and
 * the binding then holds only final references.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClazzMembersStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addOnVipLayouts;

  @NonNull
  public final TextView hasInvented;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView visaMore;

  @NonNull
  public final TextView visaName;

  @NonNull
  public final TextView visaTime;

  /**
   * Private; instances come only from bind, after every argument has passed its null check. Five
   * parameters are TextViews, so their order must match the fields, since a swap would still
   * compile.
   */
  private ActivityClazzMembersStudentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addOnVipLayouts, @NonNull TextView hasInvented, @NonNull View line,
      @NonNull ImageView rightArrow, @NonNull CircleImageView userIcon, @NonNull TextView userName,
      @NonNull TextView visaMore, @NonNull TextView visaName, @NonNull TextView visaTime) {
    this.rootView = rootView;
    this.addOnVipLayouts = addOnVipLayouts;
    this.hasInvented = hasInvented;
    this.line = line;
    this.rightArrow = rightArrow;
    this.userIcon = userIcon;
    this.userName = userName;
    this.visaMore = visaMore;
    this.visaName = visaName;
    this.visaTime = visaTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching; the caller must place
   * the root itself.
   */
  @NonNull
  public static ActivityClazzMembersStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMembersStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent, which is what bind
    // expects; parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_clazz_members_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout; it must be a LinearLayout with all nine IDs among
   * its descendants.
   */
  @NonNull
  public static ActivityClazzMembersStudentItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the error path; only a full match returns from inside the
    // block.
    missingId: {
      id = R.id.add_on_vip_layouts;
      RelativeLayout addOnVipLayouts = ViewBindings.findChildViewById(rootView, id);
      if (addOnVipLayouts == null) {
        break missingId;
      }

      // With has_invented absent, id keeps has_invented's ID and the search stops before line,
      // right_arrow and the rest.
      id = R.id.has_invented;
      TextView hasInvented = ViewBindings.findChildViewById(rootView, id);
      if (hasInvented == null) {
        break missingId;
      }

      id = R.id.line;
      // The type is plain View, so any widget with this ID satisfies the lookup; it is null only
      // if the ID is absent under the root.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The search is confined to this root, so the same ID used in another layout does not clash
      // here.
      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.visa_more;
      TextView visaMore = ViewBindings.findChildViewById(rootView, id);
      if (visaMore == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      id = R.id.visa_time;
      TextView visaTime = ViewBindings.findChildViewById(rootView, id);
      if (visaTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityClazzMembersStudentItemBinding((LinearLayout) rootView, addOnVipLayouts,
          hasInvented, line, rightArrow, userIcon, userName, visaMore, visaName, visaTime);
    }
    // getResourceName gives the package:type/name form, e.g. com.alvivel.axt:id/visa_time when
    // visa_time is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
