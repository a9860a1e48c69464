/*
 * Holds direct references to seven child views of the activity_teacher_search_base layout plus its
 * root: the search EditText and Button, the text views, the phone_list image and two nested
 * layouts. The inflate methods create the tree from that layout and pass its root to bind. bind
 * resolves each required ID among the root's descendants, in the order the fields are declared,
 * and throws on the first one it cannot find. llTeacherSearchBase is not looked up but is the root
 * cast to LinearLayout, so it is the same object as getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityTeacherSearchBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout inventedLayout;

  @NonNull
  public final TextView inventedText;

  @NonNull
  public final LinearLayout llTeacherSearchBase;

  @NonNull
  public final ImageView phoneList;

  @NonNull
  public final Button search;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchWhat;

  private ActivityTeacherSearchBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout inventedLayout,
      @NonNull TextView inventedText, @NonNull LinearLayout llTeacherSearchBase,
      @NonNull ImageView phoneList, @NonNull Button search, @NonNull EditText searchInput,
      @NonNull TextView searchWhat) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.inventedLayout = inventedLayout;
    this.inventedText = inventedText;
    this.llTeacherSearchBase = llTeacherSearchBase;
    this.phoneList = phoneList;
    this.search = search;
    this.searchInput = searchInput;
    this.searchWhat = searchWhat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the addView below is
    // the only place it joins parent, and a null parent there throws.
    View root = inflater.inflate(R.layout.activity_teacher_search_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherSearchBaseBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this labeled block; whichever returns null first breaks out with id set
    // to its resource ID, and the rest are skipped.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.invented_layout;
      LinearLayout inventedLayout = ViewBindings.findChildViewById(rootView, id);
      if (inventedLayout == null) {
        break missingId;
      }

      id = R.id.invented_text;
      TextView inventedText = ViewBindings.findChildViewById(rootView, id);
      if (inventedText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, which throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      LinearLayout llTeacherSearchBase = (LinearLayout) rootView;

      id = R.id.phone_list;
      ImageView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_what;
      TextView searchWhat = ViewBindings.findChildViewById(rootView, id);
      if (searchWhat == null) {
        break missingId;
      }

      return new ActivityTeacherSearchBaseBinding((LinearLayout) rootView, bottomLayout,
          inventedLayout, inventedText, llTeacherSearchBase, phoneList, search, searchInput,
          searchWhat);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing search_input
    // yields a message ending in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
