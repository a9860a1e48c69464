/*
 * Connects the activity_choose_school layout, whose root is a ConstraintLayout, to typed fields:
 * three TextViews, a LinearLayout, a RecyclerView and a SearchBoxView. inflate returns the root,
 * detached unless attachToParent is true. bind resolves six children by ID in field order and
 * stops at the first absent one to throw; otherwise it passes all of them to the private
 * constructor. clChooseSchool and getRoot() both return the root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.SearchBoxView;

public final class ActivityChooseSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseSchoolHint;

  @NonNull
  public final ConstraintLayout clChooseSchool;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout notFoundSchoolHint;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final SearchBoxView searchBar;

  @NonNull
  public final TextView validateSchoolCode;

  private ActivityChooseSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseSchoolHint, @NonNull ConstraintLayout clChooseSchool,
      @NonNull TextView hintText, @NonNull LinearLayout notFoundSchoolHint,
      @NonNull RecyclerView schoolList, @NonNull SearchBoxView searchBar,
      @NonNull TextView validateSchoolCode) {
    this.rootView = rootView;
    this.chooseSchoolHint = chooseSchoolHint;
    this.clChooseSchool = clChooseSchool;
    this.hintText = hintText;
    this.notFoundSchoolHint = notFoundSchoolHint;
    this.schoolList = schoolList;
    this.searchBar = searchBar;
    this.validateSchoolCode = validateSchoolCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout parameters are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in this method; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSchoolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.choose_school_hint;
      TextView chooseSchoolHint = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolHint == null) {
        break missingId;
      }

      // The root is cast rather than found; a root that is not a ConstraintLayout throws
      // ClassCastException after choose_school_hint has already been found.
      ConstraintLayout clChooseSchool = (ConstraintLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.not_found_school_hint;
      LinearLayout notFoundSchoolHint = ViewBindings.findChildViewById(rootView, id);
      if (notFoundSchoolHint == null) {
        break missingId;
      }

      id = R.id.school_list;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView schoolList = ViewBindings.findChildViewById(rootView, id);
      if (schoolList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // The found view is assigned to SearchBoxView without a type check in the lookup, so a view
      // of another class with this ID fails here with ClassCastException.
      SearchBoxView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.validate_school_code;
      TextView validateSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (validateSchoolCode == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and clChooseSchool are one object.
      return new ActivityChooseSchoolBinding((ConstraintLayout) rootView, chooseSchoolHint,
          clChooseSchool, hintText, notFoundSchoolHint, schoolList, searchBar, validateSchoolCode);
    }
    // The resource name takes the form package:type/entry, for example "Missing required view with
    // ID: com.alvivel.axt:id/school_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
