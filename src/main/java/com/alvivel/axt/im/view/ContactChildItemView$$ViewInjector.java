/*
 * Looks up twelve child views of a ContactChildItemView by resource id through a ButterKnife
 * Finder, casts each one to its field's type and stores it in the matching package-private field.
 * It can also clear those fields again. inject only succeeds once the layout holding these ids
 * exists under source, and ContactChildItemView arranges this by calling ButterKnife.inject(this)
 * directly after inflating its layout. A missing id stops inject with an IllegalStateException
 * that names the field, so fields bound before that point stay set and later ones stay null. reset
 * nulls the same twelve fields.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds only static methods and no state of its own; every lookup result goes straight into the
 * target.
 */
public class ContactChildItemView$$ViewInjector {
  /**
   * finder decides how source is searched for an id, and source is the root of the view tree to
   * search. The lookups run in field declaration order, which is also the order that decides which
   * fields stay unbound when one id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.ContactChildItemView target, Object source) {
    // One local is reused for every lookup, so each result must be stored in its field before the
    // next findById overwrites it.
    View view;
    view = finder.findById(source, R.id.contact_round_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_round_avatar + "' for field 'avatarImag' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view found under this id is not a CircleImageView,
    // so the layout and the field type must change together.
    target.avatarImag = (CircleImageView) view;
    view = finder.findById(source, R.id.contact_vip_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_vip_icon + "' for field 'vipImag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vipImag = (ImageView) view;
    view = finder.findById(source, R.id.contact_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_name + "' for field 'contactName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactName = (TextView) view;
    view = finder.findById(source, R.id.contact_top_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_top_line + "' for field 'topLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // topLine and bottomLine are kept as plain View, so any view type under these ids is accepted
    // without a cast.
    target.topLine = view;
    view = finder.findById(source, R.id.contact_bottom_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_bottom_line + "' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLine = view;
    view = finder.findById(source, R.id.contact_frame_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_frame_layout + "' for field 'frameLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frameLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.contact_class);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_class + "' for field 'contactClassName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactClassName = (TextView) view;
    view = finder.findById(source, R.id.contact_class_outdated);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_class_outdated + "' for field 'outdated' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.outdated = (TextView) view;
    view = finder.findById(source, R.id.contact_child_item_right_arrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_child_item_right_arrow + "' for field 'rightArrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightArrow = (TextView) view;
    view = finder.findById(source, R.id.contact_name_ln);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_name_ln + "' for field 'contactNameLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactNameLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.select_checkbox);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.select_checkbox + "' for field 'selectCheckBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectCheckBox = (CheckBox) view;
    view = finder.findById(source, R.id.is_added);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.is_added + "' for field 'isAdded' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.isAdded = (TextView) view;
  }

  /**
   * Drops the references set by inject so the target no longer holds its child views; the views
   * themselves are not detached or changed.
   */
  public static void reset(ContactChildItemView target) {
    target.avatarImag = null;
    target.vipImag = null;
    target.contactName = null;
    target.topLine = null;
    target.bottomLine = null;
    target.frameLayout = null;
    target.contactClassName = null;
    target.outdated = null;
    target.rightArrow = null;
    target.contactNameLayout = null;
    target.selectCheckBox = null;
    target.isAdded = null;
  }
}
