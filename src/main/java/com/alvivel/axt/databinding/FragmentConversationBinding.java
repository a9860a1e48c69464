/*
 * Binds the conversation fragment layout, a LinearLayout root, to typed fields for its search box,
 * join-class tip row, address text, recycler view, divider view and an included line layout.
 * chatLayout is the root itself, cast before any lookup, so it and getRoot return the same view.
 * bind resolves the six children in order, throws on the first one missing, and wraps the included
 * top line in its own LayoutLineFillBinding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.SearchBoxView;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final View contactGroupItemTopLine;

  @NonNull
  public final RightGrayArrowLinearLayout joinClazzTipLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBoxView searchContactAndGroup;

  @NonNull
  public final TextView teacherAddress;

  @NonNull
  public final LayoutLineFillBinding topLine;

  private FragmentConversationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatLayout, @NonNull View contactGroupItemTopLine,
      @NonNull RightGrayArrowLinearLayout joinClazzTipLayout, @NonNull RecyclerView recyclerView,
      @NonNull SearchBoxView searchContactAndGroup, @NonNull TextView teacherAddress,
      @NonNull LayoutLineFillBinding topLine) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.contactGroupItemTopLine = contactGroupItemTopLine;
    this.joinClazzTipLayout = joinClazzTipLayout;
    this.recyclerView = recyclerView;
    this.searchContactAndGroup = searchContactAndGroup;
    this.teacherAddress = teacherAddress;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root comes back; if attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // The cast happens outside the labelled block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child lookup.
    LinearLayout chatLayout = (LinearLayout) rootView;

    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this order; if both the top line divider and the search box are absent, the
      // message names R.id.contact_group_item_top_line because that check comes first.
      id = R.id.contact_group_item_top_line;
      View contactGroupItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupItemTopLine == null) {
        break missingId;
      }

      id = R.id.join_clazz_tip_layout;
      RightGrayArrowLinearLayout joinClazzTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinClazzTipLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_contact_and_group;
      SearchBoxView searchContactAndGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchContactAndGroup == null) {
        break missingId;
      }

      id = R.id.teacher_address;
      TextView teacherAddress = ViewBindings.findChildViewById(rootView, id);
      if (teacherAddress == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The view found under R.id.top_line is passed to LayoutLineFillBinding.bind, and that
      // nested binding, not the raw view, is stored in topLine.
      LayoutLineFillBinding binding_topLine = LayoutLineFillBinding.bind(topLine);

      return new FragmentConversationBinding((LinearLayout) rootView, chatLayout,
          contactGroupItemTopLine, joinClazzTipLayout, recyclerView, searchContactAndGroup,
          teacherAddress, binding_topLine);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
