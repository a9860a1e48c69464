/*
 * Binds five child views of a ContactGroupItemView by id through a ButterKnife Finder into its
 * package-private fields, and can clear them again. ContactGroupItemView calls
 * ButterKnife.inject(this) right after inflating contact_group_item, so the ids are present when
 * the lookups run. A missing id throws IllegalStateException naming the field, which leaves
 * earlier fields set and later ones null.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ContactGroupItemView$$ViewInjector {
  /**
   * source is the root searched by finder. The lookups run in field order, and each cast throws
   * ClassCastException if the layout's view type differs from the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.ContactGroupItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.contact_group_clazz_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_group_clazz_name + "' for field 'clazzName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzName = (TextView) view;
    view = finder.findById(source, R.id.contact_group_arrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_group_arrow + "' for field 'arrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.arrow = (ImageView) view;
    view = finder.findById(source, R.id.contact_group_item_top_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_group_item_top_line + "' for field 'topLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // topLine and bottomLine accept any View, so no cast is done.
    target.topLine = view;
    view = finder.findById(source, R.id.contact_group_item_bottom_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_group_item_bottom_line + "' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLine = view;
    view = finder.findById(source, R.id.contact_group_clazz_outdated);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.contact_group_clazz_outdated + "' for field 'clazzOutdated' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzOutdated = (TextView) view;
  }

  /**
   * Nulls the five references set by inject without touching the views.
   */
  public static void reset(ContactGroupItemView target) {
    target.clazzName = null;
    target.arrow = null;
    target.topLine = null;
    target.bottomLine = null;
    target.clazzOutdated = null;
  }
}
