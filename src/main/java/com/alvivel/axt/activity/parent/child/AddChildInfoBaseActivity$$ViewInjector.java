/*
 * Binds the ten view fields of AddChildInfoBaseActivity to views found in the given source, and
 * clears them again. inject first delegates to the MainFrameActivity binder so the inherited
 * title-bar fields are bound, then resolves each id in turn. It fails fast with
 * IllegalStateException when any required view is absent. reset mirrors this order: it delegates
 * upward, then nulls every field it set, so the activity drops its references to the old views.
 * The finder argument decides how source is searched for each id.
 */
package com.alvivel.axt.activity.parent.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class AddChildInfoBaseActivity$$ViewInjector {
  /**
   * Every lookup here is mandatory, so the layout in use must contain all ten ids. The first
   * missing one aborts binding and leaves the remaining fields unset.
   */
  public static void inject(ButterKnife.Finder finder, AddChildInfoBaseActivity target, Object source) {
    // Parent fields are bound first, so a failure there stops before any field of this class is
    // touched.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.clazz_info_icon_layout_for_create);
    if (view == null) {
      // The message names the id and the field, and says how to make the binding optional instead
      // of failing.
      throw new IllegalStateException("Required view with id '2131230978' for field 'clazzInfoIconLayoutForCreate' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as a LinearLayout; any other widget type throws
    // ClassCastException at this point.
    target.clazzInfoIconLayoutForCreate = (LinearLayout) view;
    view = finder.findById(source, R.id.clazz_info_icon_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230977' for field 'clazzInfoIconLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzInfoIconLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.set_child_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231856' for field 'setChildIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setChildIcon = (ImageView) view;
    view = finder.findById(source, R.id.stduent_name_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231913' for field 'stduentNameLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stduentNameLayout = (LinearLayout) view;
    // The id text_name fills the field setChildEnglishName, so a rename of either the id or the
    // field must update this line as well.
    view = finder.findById(source, R.id.text_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231988' for field 'setChildEnglishName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setChildEnglishName = (TextView) view;
    view = finder.findById(source, R.id.choose_relationship);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230939' for field 'chooseRelationship' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.chooseRelationship = (LinearLayout) view;
    view = finder.findById(source, R.id.relation_to_student);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231749' for field 'relationshipText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.relationshipText = (TextView) view;
    view = finder.findById(source, R.id.student_passportid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231927' for field 'stduentPassport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stduentPassport = (TextView) view;
    view = finder.findById(source, R.id.student_pwd_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231929' for field 'studentPwdLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentPwdLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.student_pwd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231928' for field 'studentPwd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentPwd = (TextView) view;
  }

  /**
   * Undoes inject in the same order, parent fields first, then each of the ten fields set above.
   */
  public static void reset(AddChildInfoBaseActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.clazzInfoIconLayoutForCreate = null;
    target.clazzInfoIconLayout = null;
    target.setChildIcon = null;
    target.stduentNameLayout = null;
    target.setChildEnglishName = null;
    target.chooseRelationship = null;
    target.relationshipText = null;
    target.stduentPassport = null;
    target.studentPwdLayout = null;
    target.studentPwd = null;
  }
}
