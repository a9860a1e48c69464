/*
 * Binds the comment_list_layout layout: a LinearLayout root with six required children, among them
 * a DoubleImageTextButton, an AnimationRoundProgressBar, a TextView and three LinearLayouts.
 * inflate builds the tree, attaches it only on request and calls bind. bind is also the entry
 * point for a tree inflated elsewhere. It resolves each child by id in declaration order and
 * throws, naming the first id it could not find, rather than returning a partly filled binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AnimationRoundProgressBar;
import com.alvivel.axt.view.custom.DoubleImageTextButton;

public final class CommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own DoubleImageTextButton; a view of another class under this id would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final DoubleImageTextButton addCommentBtn;

  @NonNull
  public final LinearLayout addCommentBtnLayout;

  @NonNull
  public final LinearLayout commentLayoutForCommentView;

  @NonNull
  public final TextView commentTextview;

  /**
   * Also an app view class, so the same cast rule applies.
   */
  @NonNull
  public final AnimationRoundProgressBar showAnimationRoundProgressbar;

  @NonNull
  public final LinearLayout subList;

  private CommentListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DoubleImageTextButton addCommentBtn,
      @NonNull LinearLayout addCommentBtnLayout,
      @NonNull LinearLayout commentLayoutForCommentView, @NonNull TextView commentTextview,
      @NonNull AnimationRoundProgressBar showAnimationRoundProgressbar,
      @NonNull LinearLayout subList) {
    this.rootView = rootView;
    this.addCommentBtn = addCommentBtn;
    this.addCommentBtnLayout = addCommentBtnLayout;
    this.commentLayoutForCommentView = commentLayoutForCommentView;
    this.commentTextview = commentTextview;
    this.showAnimationRoundProgressbar = showAnimationRoundProgressbar;
    this.subList = subList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the root then gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_list_layout, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id keeps the
    // value of the lookup that failed: for example, a missing comment_textview after three found
    // views leaves id at comment_textview.
    missingId: {
      id = R.id.add_comment_btn;
      DoubleImageTextButton addCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBtn == null) {
        break missingId;
      }

      id = R.id.add_comment_btn_layout;
      LinearLayout addCommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBtnLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout_for_comment_view;
      LinearLayout commentLayoutForCommentView = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutForCommentView == null) {
        break missingId;
      }

      id = R.id.comment_textview;
      TextView commentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentTextview == null) {
        break missingId;
      }

      id = R.id.show_animation_round_progressbar;
      AnimationRoundProgressBar showAnimationRoundProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (showAnimationRoundProgressbar == null) {
        break missingId;
      }

      id = R.id.sub_list;
      LinearLayout subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      return new CommentListLayoutBinding((LinearLayout) rootView, addCommentBtn,
          addCommentBtnLayout, commentLayoutForCommentView, commentTextview,
          showAnimationRoundProgressbar, subList);
    }
    // The resource name puts a readable id in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
