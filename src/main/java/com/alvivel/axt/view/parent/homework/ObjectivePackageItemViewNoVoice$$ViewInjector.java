/*
 * Binds the five child views of an ObjectivePackageItemViewNoVoice to its fields by resource id,
 * and clears them again. inject looks up each id in the source through the ButterKnife finder. It
 * throws IllegalStateException as soon as one id is missing, and casts each view it finds to the
 * field's type. reset sets the same fields back to null so the target holds no view references.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomRatingBar;

public class ObjectivePackageItemViewNoVoice$$ViewInjector {
  /**
   * Fields are filled one by one in this order, so a missing id part way through leaves the
   * earlier fields set and the later ones unchanged. A view of an unexpected class under a bound
   * id makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ObjectivePackageItemViewNoVoice target, Object source) {
    View view;
    view = finder.findById(source, R.id.package_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231594' for field 'packageName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.packageName = (TextView) view;
    view = finder.findById(source, R.id.sub_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231938' for field 'subTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subTitle = (TextView) view;
    view = finder.findById(source, R.id.rating_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231711' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (CustomRatingBar) view;
    view = finder.findById(source, R.id.status_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231910' for field 'statusText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusText = (TextView) view;
    view = finder.findById(source, R.id.line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231440' for field 'line' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.line = view;
  }

  /**
   * Nulls exactly the fields that inject fills; after this, calling setData on the target would
   * fail on its first setText.
   */
  public static void reset(ObjectivePackageItemViewNoVoice target) {
    target.packageName = null;
    target.subTitle = null;
    target.ratingBar = null;
    target.statusText = null;
    target.line = null;
  }
}
