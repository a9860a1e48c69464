/*
 * Inflates or wraps the mine_fragment layout and holds typed references to ten required views
 * beneath its ConstraintLayout root: four InfoItemViews, two Guidelines, a CircleImageView, an
 * inner ConstraintLayout and two TextViews. Both inflate overloads end in bind. bind looks up each
 * view by id in a fixed order and then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. All fields are final, so a binding never
 * changes after bind returns.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.InfoItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, set only from the view passed to bind and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoItemView demoTesting;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final InfoItemView iivEvents;

  @NonNull
  public final InfoItemView iivFaq;

  @NonNull
  public final InfoItemView iivSetting;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout teacherInfoSection;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherSchool;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the ten
   * child references is null.
   */
  private MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull InfoItemView demoTesting,
      @NonNull Guideline endGuideline, @NonNull InfoItemView iivEvents,
      @NonNull InfoItemView iivFaq, @NonNull InfoItemView iivSetting,
      @NonNull CircleImageView ivAvatar, @NonNull Guideline startGuideline,
      @NonNull ConstraintLayout teacherInfoSection, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTeacherSchool) {
    this.rootView = rootView;
    this.demoTesting = demoTesting;
    this.endGuideline = endGuideline;
    this.iivEvents = iivEvents;
    this.iivFaq = iivFaq;
    this.iivSetting = iivSetting;
    this.ivAvatar = ivAvatar;
    this.startGuideline = startGuideline;
    this.teacherInfoSection = teacherInfoSection;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherSchool = tvTeacherSchool;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers need no cast to
   * use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height are not applied at this stage.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attaching on, it would return parent instead of
    // the new root, and bind must search the new root. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      // The view is added after parent's existing children. With attachToParent true and a null
      // parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on exactly the view that was not
    // found, and later views are not searched. For example, if iv_avatar is absent, the first five
    // lookups succeed, id becomes R.id.iv_avatar, and the message names that id.
    missingId: {
      id = R.id.demo_testing;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when the id is absent or the root is not a ViewGroup.
      InfoItemView demoTesting = ViewBindings.findChildViewById(rootView, id);
      if (demoTesting == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iiv_events;
      InfoItemView iivEvents = ViewBindings.findChildViewById(rootView, id);
      if (iivEvents == null) {
        break missingId;
      }

      id = R.id.iiv_faq;
      InfoItemView iivFaq = ViewBindings.findChildViewById(rootView, id);
      if (iivFaq == null) {
        break missingId;
      }

      id = R.id.iiv_setting;
      InfoItemView iivSetting = ViewBindings.findChildViewById(rootView, id);
      if (iivSetting == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.teacher_info_section;
      ConstraintLayout teacherInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoSection == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_school;
      TextView tvTeacherSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherSchool == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new MineFragmentBinding((ConstraintLayout) rootView, demoTesting, endGuideline,
          iivEvents, iivFaq, iivSetting, ivAvatar, startGuideline, teacherInfoSection,
          tvTeacherName, tvTeacherSchool);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null field, so no binding with a null
    // reference can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
