/*
 * Binds the class preview layout's LinearLayout root and its six named children, including a
 * ViewForAddClazzMember and a CircleImageView, to public final fields. Either inflate overload
 * builds the tree and passes it to bind. bind checks the children in a fixed order and throws on
 * the first absent one, so callers get either a complete binding or an exception.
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
import com.alvivel.axt.view.ViewForAddClazzMember;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields are public so callers read views directly, while rootView stays private behind
 * getRoot.
 */
public final class ActivityPreviewClazzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonClazzInfo;

  @NonNull
  public final ViewForAddClazzMember createClazzAddMember;

  @NonNull
  public final LinearLayout llPreviewClazz;

  @NonNull
  public final CircleImageView roundAvatar;

  @NonNull
  public final TextView tvClazzId;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTitle;

  private ActivityPreviewClazzBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonClazzInfo,
      @NonNull ViewForAddClazzMember createClazzAddMember,
      @NonNull LinearLayout llPreviewClazz, @NonNull CircleImageView roundAvatar,
      @NonNull TextView tvClazzId, @NonNull TextView tvSchoolName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonClazzInfo = buttonClazzInfo;
    this.createClazzAddMember = createClazzAddMember;
    this.llPreviewClazz = llPreviewClazz;
    this.roundAvatar = roundAvatar;
    this.tvClazzId = tvClazzId;
    this.tvSchoolName = tvSchoolName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take parent's layout params while
    // bind runs on the new root. The root is added to parent only afterward.
    View root = inflater.inflate(R.layout.activity_preview_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewClazzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so when a lookup returns null the break carries that
    // id out of the block. With round_avatar missing, the exception names round_avatar and
    // tv_clazz_id onward are never searched.
    missingId: {
      id = R.id.button_clazz_info;
      LinearLayout buttonClazzInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzInfo == null) {
        break missingId;
      }

      id = R.id.create_clazz_add_member;
      // The lookup is generic, so its result is cast to the custom view type on assignment; a view
      // of another class with this id fails with ClassCastException.
      ViewForAddClazzMember createClazzAddMember = ViewBindings.findChildViewById(rootView, id);
      if (createClazzAddMember == null) {
        break missingId;
      }

      // The root doubles as llPreviewClazz and is cast rather than searched for.
      LinearLayout llPreviewClazz = (LinearLayout) rootView;

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.tv_clazz_id;
      TextView tvClazzId = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzId == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPreviewClazzBinding((LinearLayout) rootView, buttonClazzInfo,
          createClazzAddMember, llPreviewClazz, roundAvatar, tvClazzId, tvSchoolName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
