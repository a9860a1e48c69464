/*
 * Gives typed access to the activity_teacher_search_result_base layout, whose LinearLayout root
 * contains a UserSampleInfoView, an extra_desc TextView and the invent_btn button. inflate builds
 * the tree from that layout and calls bind, which finds those three children by ID and throws a
 * NullPointerException naming the first one absent. The same root object is exposed twice, through
 * getRoot and llTeacherSearchResultBase.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.UserSampleInfoView;

public final class ActivityTeacherSearchResultBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraDesc;

  @NonNull
  public final Button inventBtn;

  @NonNull
  public final LinearLayout llTeacherSearchResultBase;

  @NonNull
  public final UserSampleInfoView userInfo;

  private ActivityTeacherSearchResultBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView extraDesc, @NonNull Button inventBtn,
      @NonNull LinearLayout llTeacherSearchResultBase, @NonNull UserSampleInfoView userInfo) {
    this.rootView = rootView;
    this.extraDesc = extraDesc;
    this.inventBtn = inventBtn;
    this.llTeacherSearchResultBase = llTeacherSearchResultBase;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherSearchResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is built without layout parameters from a
    // container and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherSearchResultBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_search_result_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherSearchResultBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extra_desc;
      TextView extraDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.invent_btn;
      Button inventBtn = ViewBindings.findChildViewById(rootView, id);
      if (inventBtn == null) {
        break missingId;
      }

      // This is the root cast, not a search; it throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      LinearLayout llTeacherSearchResultBase = (LinearLayout) rootView;

      id = R.id.user_info;
      UserSampleInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new ActivityTeacherSearchResultBaseBinding((LinearLayout) rootView, extraDesc,
          inventBtn, llTeacherSearchResultBase, userInfo);
    }
    // Reached only by a break above, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
