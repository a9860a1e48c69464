/*
 * Binds the student_finish_list_item layout, a LinearLayout row holding a FinishRateAndScoreView,
 * a FavButton, an ImageView, a RoundAvatarWithCornerIcon and a TextView. Inflating and binding
 * share one path: inflate builds the row, attaches it if asked, and passes it to bind. bind
 * resolves the five children in order and either returns a binding with all of them or throws for
 * the first one absent.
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
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.fav.FavButton;
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView;

public final class StudentFinishListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FinishRateAndScoreView correctRate;

  @NonNull
  public final FavButton favButton;

  @NonNull
  public final ImageView needMarked;

  @NonNull
  public final RoundAvatarWithCornerIcon studentIcon;

  @NonNull
  public final TextView studentName;

  private StudentFinishListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FinishRateAndScoreView correctRate, @NonNull FavButton favButton,
      @NonNull ImageView needMarked, @NonNull RoundAvatarWithCornerIcon studentIcon,
      @NonNull TextView studentName) {
    this.rootView = rootView;
    this.correctRate = correctRate;
    this.favButton = favButton;
    this.needMarked = needMarked;
    this.studentIcon = studentIcon;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentFinishListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentFinishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the row itself. The explicit addView
    // below does the attaching, and bind receives the row rather than the parent.
    View root = inflater.inflate(R.layout.student_finish_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentFinishListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The search order is correct_rate, fav_button, need_marked, student_icon, student_name. id
      // is overwritten before each search, so the exception names the earliest absent view in that
      // order.
      id = R.id.correct_rate;
      FinishRateAndScoreView correctRate = ViewBindings.findChildViewById(rootView, id);
      if (correctRate == null) {
        break missingId;
      }

      id = R.id.fav_button;
      FavButton favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.need_marked;
      ImageView needMarked = ViewBindings.findChildViewById(rootView, id);
      if (needMarked == null) {
        break missingId;
      }

      id = R.id.student_icon;
      RoundAvatarWithCornerIcon studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // Every reference is non-null at this point; a root that is not a LinearLayout fails the
      // cast.
      return new StudentFinishListItemBinding((LinearLayout) rootView, correctRate, favButton,
          needMarked, studentIcon, studentName);
    }
    // id holds the value set just before the failed lookup, which is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
