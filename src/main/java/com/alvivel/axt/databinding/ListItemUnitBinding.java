/*
 * Keeps typed references to the nine child views of the list_item_unit layout plus its
 * LinearLayout root. inflate produces the tree and passes it to bind, which looks up each child by
 * id in a fixed order. bind either returns a filled instance or throws naming the first id that
 * was not found. Callers that already have the tree can call bind directly.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VisaIconView;

public final class ListItemUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout childItemList;

  @NonNull
  public final CheckBox choosedTheUnit;

  @NonNull
  public final TextView expendTime;

  /**
   * Declared as a plain View, so bind accepts any view type at this id and callers cannot rely on
   * a narrower type without casting.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rightArea;

  @NonNull
  public final VisaIconView taskTypeIcon;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView xDaysAgoPublished;

  /**
   * Reached only from bind after all nine lookups returned non-null views.
   */
  private ListItemUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout childItemList, @NonNull CheckBox choosedTheUnit,
      @NonNull TextView expendTime, @NonNull View line, @NonNull LinearLayout rightArea,
      @NonNull VisaIconView taskTypeIcon, @NonNull TextView unitName,
      @NonNull TextView xDaysAgoPublished) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.childItemList = childItemList;
    this.choosedTheUnit = choosedTheUnit;
    this.expendTime = expendTime;
    this.line = line;
    this.rightArea = rightArea;
    this.taskTypeIcon = taskTypeIcon;
    this.unitName = unitName;
    this.xDaysAgoPublished = xDaysAgoPublished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching: the root comes back without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, and bind
    // receives that root. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUnitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return to the error path, so lookups after it never
    // run. For example, if both arrow and unit_name were absent, only arrow would be named because
    // it is checked first.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.child_item_list;
      LinearLayout childItemList = ViewBindings.findChildViewById(rootView, id);
      if (childItemList == null) {
        break missingId;
      }

      id = R.id.choosed_the_unit;
      CheckBox choosedTheUnit = ViewBindings.findChildViewById(rootView, id);
      if (choosedTheUnit == null) {
        break missingId;
      }

      id = R.id.expend_time;
      TextView expendTime = ViewBindings.findChildViewById(rootView, id);
      if (expendTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_area;
      LinearLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.task_type_icon;
      VisaIconView taskTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeIcon == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.x_days_ago_published;
      TextView xDaysAgoPublished = ViewBindings.findChildViewById(rootView, id);
      if (xDaysAgoPublished == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The cast runs only after every child was found, so a
      // wrong root type surfaces here as a ClassCastException.
      return new ListItemUnitBinding((LinearLayout) rootView, arrow, childItemList, choosedTheUnit,
          expendTime, line, rightArea, taskTypeIcon, unitName, xDaysAgoPublished);
    }
    // Resolves the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
