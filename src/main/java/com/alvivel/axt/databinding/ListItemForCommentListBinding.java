/*
 * Holds typed references to the views of one comment row, whose root is a ConstraintLayout,
 * covering the date, text, voice player, commenter name and avatar, a record line and a layout
 * barrier. The inflate overloads create the row, optionally add it to a parent, and pass it to
 * bind. bind checks all seven ids before constructing, so every public field is non-null once a
 * binding exists. A row missing any id produces a NullPointerException naming that id instead of a
 * partly filled binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PlayerButtonV2;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemForCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentDateOrTime;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View commentRecordLine;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final PlayerButtonV2 commentVoice;

  @NonNull
  public final TextView commenter;

  @NonNull
  public final CircleImageView commenterIcon;

  /**
   * A Barrier is a View subclass, so it is found by id like the other children, even though it is
   * not drawn.
   */
  @NonNull
  public final Barrier contentBarrier;

  /**
   * Private, so instances come only from bind, after all seven lookups succeed.
   */
  private ListItemForCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentDateOrTime, @NonNull View commentRecordLine,
      @NonNull TextView commentText, @NonNull PlayerButtonV2 commentVoice,
      @NonNull TextView commenter, @NonNull CircleImageView commenterIcon,
      @NonNull Barrier contentBarrier) {
    this.rootView = rootView;
    this.commentDateOrTime = commentDateOrTime;
    this.commentRecordLine = commentRecordLine;
    this.commentText = commentText;
    this.commentVoice = commentVoice;
    this.commenter = commenter;
    this.commenterIcon = commenterIcon;
    this.contentBarrier = contentBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemForCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemForCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is this layout's root even when a parent
    // is supplied; the parent only supplies layout params. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.list_item_for_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemForCommentListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself, so each id must belong to a view inside the row. Lookup stops at the first missing
    // id.
    missingId: {
      id = R.id.comment_date_or_time;
      TextView commentDateOrTime = ViewBindings.findChildViewById(rootView, id);
      if (commentDateOrTime == null) {
        break missingId;
      }

      id = R.id.comment_record_line;
      View commentRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (commentRecordLine == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_voice;
      PlayerButtonV2 commentVoice = ViewBindings.findChildViewById(rootView, id);
      if (commentVoice == null) {
        break missingId;
      }

      id = R.id.commenter;
      TextView commenter = ViewBindings.findChildViewById(rootView, id);
      if (commenter == null) {
        break missingId;
      }

      id = R.id.commenter_icon;
      CircleImageView commenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (commenterIcon == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      return new ListItemForCommentListBinding((ConstraintLayout) rootView, commentDateOrTime,
          commentRecordLine, commentText, commentVoice, commenter, commenterIcon, contentBarrier);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
