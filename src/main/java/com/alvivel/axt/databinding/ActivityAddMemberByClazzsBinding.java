/*
 * Gives typed access to the views of R.layout.activity_add_member_by_clazzs. These are a
 * RecyclerView of chosen members, an ExpandableListView of classes with a header TextView, a
 * notice TextView and a nested LinearLayout, all under a LinearLayout root. inflate builds the
 * tree and passes the root to bind. bind looks up five children by id and casts the root for
 * clazzListContainer. It returns a binding only if every lookup succeeds, and otherwise throws
 * naming the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityAddMemberByClazzsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chosenMemberList;

  /**
   * Same object as rootView and getRoot, filled from the root cast in bind rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout clazzListContainer;

  @NonNull
  public final TextView clazzListHeader;

  @NonNull
  public final ExpandableListView clazzsList;

  @NonNull
  public final LinearLayout noOtherClazz;

  @NonNull
  public final TextView textNotice;

  private ActivityAddMemberByClazzsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chosenMemberList, @NonNull LinearLayout clazzListContainer,
      @NonNull TextView clazzListHeader, @NonNull ExpandableListView clazzsList,
      @NonNull LinearLayout noOtherClazz, @NonNull TextView textNotice) {
    this.rootView = rootView;
    this.chosenMemberList = chosenMemberList;
    this.clazzListContainer = clazzListContainer;
    this.clazzListHeader = clazzListHeader;
    this.clazzsList = clazzsList;
    this.noOtherClazz = noOtherClazz;
    this.textNotice = textNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberByClazzsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the root, not the parent, comes back and can be cast in bind. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityAddMemberByClazzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_member_by_clazzs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberByClazzsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chosen_member_list;
      RecyclerView chosenMemberList = ViewBindings.findChildViewById(rootView, id);
      if (chosenMemberList == null) {
        break missingId;
      }

      // The cast comes after the chosen_member_list lookup. A missing chosen list is therefore
      // reported before a wrong root type would raise ClassCastException.
      LinearLayout clazzListContainer = (LinearLayout) rootView;

      id = R.id.clazz_list_header;
      TextView clazzListHeader = ViewBindings.findChildViewById(rootView, id);
      if (clazzListHeader == null) {
        break missingId;
      }

      id = R.id.clazzs_list;
      ExpandableListView clazzsList = ViewBindings.findChildViewById(rootView, id);
      if (clazzsList == null) {
        break missingId;
      }

      // no_other_clazz is required like the other children. Its visibility does not matter for the
      // lookup, only its presence in the tree.
      id = R.id.no_other_clazz;
      LinearLayout noOtherClazz = ViewBindings.findChildViewById(rootView, id);
      if (noOtherClazz == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      return new ActivityAddMemberByClazzsBinding((LinearLayout) rootView, chosenMemberList,
          clazzListContainer, clazzListHeader, clazzsList, noOtherClazz, textNotice);
    }
    // id holds whichever lookup broke out first. For example, if the three lookups before it
    // succeed and no_other_clazz is absent, the message names no_other_clazz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
