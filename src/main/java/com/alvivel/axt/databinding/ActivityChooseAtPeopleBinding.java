/*
 * Binds the activity_choose_at_people layout: a LinearLayout root with one ListView. inflate
 * creates the tree and passes it to bind. bind requires the list by ID and throws a
 * NullPointerException naming it if it is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityChooseAtPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView atList;

  /**
   * Not looked up: bind stores the root itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llChooseAtPeople;

  private ActivityChooseAtPeopleBinding(@NonNull LinearLayout rootView, @NonNull ListView atList,
      @NonNull LinearLayout llChooseAtPeople) {
    this.rootView = rootView;
    this.atList = atList;
    this.llChooseAtPeople = llChooseAtPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAtPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAtPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the returned view; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_choose_at_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAtPeopleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.at_list;
      ListView atList = ViewBindings.findChildViewById(rootView, id);
      if (atList == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException, which is
      // only reached after at_list was found.
      LinearLayout llChooseAtPeople = (LinearLayout) rootView;

      return new ActivityChooseAtPeopleBinding((LinearLayout) rootView, atList, llChooseAtPeople);
    }
    // The only way here is the break above, so id is always R.id.at_list, converted to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
