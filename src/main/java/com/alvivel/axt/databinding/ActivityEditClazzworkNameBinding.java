/*
 * Binds the activity_edit_clazzwork_name layout under a LinearLayout root: an
 * EditTextWithCountInput, a history ListView with its heading text, and a section container.
 * inflate builds the views, and bind looks up the four children in declaration order, stopping at
 * the first absent one and reporting its id. The root is cast rather than looked up, and serves as
 * both getRoot and llEditClazzworkName.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public final class ActivityEditClazzworkNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithCountInput edit;

  @NonNull
  public final ListView historyClazzworkNameList;

  @NonNull
  public final LinearLayout llEditClazzworkName;

  /**
   * Found by id like the other children, unlike llEditClazzworkName, so a layout without
   * section_tile fails in bind.
   */
  @NonNull
  public final LinearLayout sectionTile;

  @NonNull
  public final TextView textOfHistoryClazzworkName;

  private ActivityEditClazzworkNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithCountInput edit, @NonNull ListView historyClazzworkNameList,
      @NonNull LinearLayout llEditClazzworkName, @NonNull LinearLayout sectionTile,
      @NonNull TextView textOfHistoryClazzworkName) {
    this.rootView = rootView;
    this.edit = edit;
    this.historyClazzworkNameList = historyClazzworkNameList;
    this.llEditClazzworkName = llEditClazzworkName;
    this.sectionTile = sectionTile;
    this.textOfHistoryClazzworkName = textOfHistoryClazzworkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClazzworkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClazzworkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so layout params match it, but it does not attach the view. The
    // attach is done below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_clazzwork_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClazzworkNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edit;
      // The lookup is generic, so the found view is cast to EditTextWithCountInput on assignment.
      // A view of another type under this id throws ClassCastException, not the missing-view
      // error.
      EditTextWithCountInput edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.history_clazzwork_name_list;
      ListView historyClazzworkNameList = ViewBindings.findChildViewById(rootView, id);
      if (historyClazzworkNameList == null) {
        break missingId;
      }

      LinearLayout llEditClazzworkName = (LinearLayout) rootView;

      id = R.id.section_tile;
      LinearLayout sectionTile = ViewBindings.findChildViewById(rootView, id);
      if (sectionTile == null) {
        break missingId;
      }

      id = R.id.text_of_history_clazzwork_name;
      TextView textOfHistoryClazzworkName = ViewBindings.findChildViewById(rootView, id);
      if (textOfHistoryClazzworkName == null) {
        break missingId;
      }

      return new ActivityEditClazzworkNameBinding((LinearLayout) rootView, edit,
          historyClazzworkNameList, llEditClazzworkName, sectionTile, textOfHistoryClazzworkName);
    }
    // At this point id holds the first id whose lookup returned null. For example, if
    // history_clazzwork_name_list is absent, the edit lookup has passed and the message names the
    // list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
