/*
 * Holds typed references to the views of one unread-message row whose root is a LinearLayout.
 * inflate builds the row from R.layout.un_read_message_item and passes it to bind. bind finds the
 * eight required children and gives them, with the root, to the private constructor. Callers that
 * already hold a matching view tree can call bind directly. The references are final and never
 * refreshed, so each instance stays tied to the one view tree it was bound to.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PlayerButtonV2;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UnReadMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final PlayerButtonV2 commentVoice;

  @NonNull
  public final PlayerButtonV2 commentableVoice;

  @NonNull
  public final TextView commenterName;

  @NonNull
  public final TextView recordDescribe;

  @NonNull
  public final ImageView recordPic;

  @NonNull
  public final CircleImageView roundAvatar;

  @NonNull
  public final TextView time;

  /**
   * Private so that instances come only from bind, after each child has been found.
   */
  private UnReadMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
      @NonNull PlayerButtonV2 commentVoice, @NonNull PlayerButtonV2 commentableVoice,
      @NonNull TextView commenterName, @NonNull TextView recordDescribe,
      @NonNull ImageView recordPic, @NonNull CircleImageView roundAvatar, @NonNull TextView time) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.commentVoice = commentVoice;
    this.commentableVoice = commentableVoice;
    this.commenterName = commenterName;
    this.recordDescribe = recordDescribe;
    this.recordPic = recordPic;
    this.roundAvatar = roundAvatar;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnReadMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnReadMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout parameters; attaching is done
    // below, so bind always gets the row's own root and not the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.un_read_message_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails; the one-argument
    // inflate passes null with false and never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnReadMessageItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, leaving id at the
    // ID just tried. For example, if comment_text is found but comment_voice is not, the error
    // names comment_voice and the later lookups never run.
    missingId: {
      id = R.id.comment_text;
      // The generic result is cast to the declared type, so a view of another class under this ID
      // raises ClassCastException instead of the missing-view error.
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_voice;
      PlayerButtonV2 commentVoice = ViewBindings.findChildViewById(rootView, id);
      if (commentVoice == null) {
        break missingId;
      }

      id = R.id.commentable_voice;
      PlayerButtonV2 commentableVoice = ViewBindings.findChildViewById(rootView, id);
      if (commentableVoice == null) {
        break missingId;
      }

      id = R.id.commenter_name;
      TextView commenterName = ViewBindings.findChildViewById(rootView, id);
      if (commenterName == null) {
        break missingId;
      }

      id = R.id.record_describe;
      TextView recordDescribe = ViewBindings.findChildViewById(rootView, id);
      if (recordDescribe == null) {
        break missingId;
      }

      id = R.id.record_pic;
      ImageView recordPic = ViewBindings.findChildViewById(rootView, id);
      if (recordPic == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new UnReadMessageItemBinding((LinearLayout) rootView, commentText, commentVoice,
          commentableVoice, commenterName, recordDescribe, recordPic, roundAvatar, time);
    }
    // getResourceName gives the full package:type/entry form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
