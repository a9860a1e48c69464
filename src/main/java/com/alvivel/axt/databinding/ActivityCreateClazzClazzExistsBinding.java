/*
 * Gives typed access to the views of the activity_create_clazz_clazz_exists layout, whose root is
 * a ScrollView. inflate builds the tree and bind checks each required child before the private
 * constructor stores them. So a returned binding never has a null field, and a layout without one
 * of the ids makes bind throw.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityCreateClazzClazzExistsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView createClazz;

  @NonNull
  public final ListView existClazzCardListView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView title;

  private ActivityCreateClazzClazzExistsBinding(@NonNull ScrollView rootView,
      @NonNull TextView createClazz, @NonNull ListView existClazzCardListView,
      @NonNull ScrollView mainScrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.createClazz = createClazz;
    this.existClazzCardListView = existClazzCardListView;
    this.mainScrollView = mainScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClazzClazzExistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClazzClazzExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned, then adds it to parent by hand
    // when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_clazz_clazz_exists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClazzClazzExistsBinding bind(@NonNull View rootView) {
    int id;
    // The id of the view being searched is kept in id, so the error path can name the first
    // missing view. Lookups stop at that miss.
    missingId: {
      id = R.id.create_clazz;
      TextView createClazz = ViewBindings.findChildViewById(rootView, id);
      if (createClazz == null) {
        break missingId;
      }

      id = R.id.exist_clazz_card_list_view;
      ListView existClazzCardListView = ViewBindings.findChildViewById(rootView, id);
      if (existClazzCardListView == null) {
        break missingId;
      }

      // The root is cast, not searched. mainScrollView and getRoot() are the same view, and a
      // non-ScrollView root throws ClassCastException here.
      ScrollView mainScrollView = (ScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCreateClazzClazzExistsBinding((ScrollView) rootView, createClazz,
          existClazzCardListView, mainScrollView, title);
    }
    // Only reached through a break, after which id holds the first failed lookup. getResourceName
    // turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
