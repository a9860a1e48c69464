/*
 * Wraps the fragment_audio_play_phonics_content_item layout, a ConstraintLayout holding a plain
 * View, an ImageView and a TextView. inflate creates the tree and passes it to bind. bind resolves
 * the three children by id and stores them in final fields through the private constructor; a
 * missing child makes bind throw instead.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class FragmentAudioPlayPhonicsContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View phonicsContentItemDivider;

  @NonNull
  public final ImageView phonicsContentItemImg;

  @NonNull
  public final TextView phonicsContentItemTitle;

  private FragmentAudioPlayPhonicsContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View phonicsContentItemDivider, @NonNull ImageView phonicsContentItemImg,
      @NonNull TextView phonicsContentItemTitle) {
    this.rootView = rootView;
    this.phonicsContentItemDivider = phonicsContentItemDivider;
    this.phonicsContentItemImg = phonicsContentItemImg;
    this.phonicsContentItemTitle = phonicsContentItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no parent-based layout params for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_play_phonics_content_item, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated layout rather than the
    // parent; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // With three lookups, a miss at phonics_content_item_img leaves id at that value, skips the
    // title lookup and the return, and reaches the throw.
    missingId: {
      id = R.id.phonics_content_item_divider;
      View phonicsContentItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemDivider == null) {
        break missingId;
      }

      id = R.id.phonics_content_item_img;
      ImageView phonicsContentItemImg = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemImg == null) {
        break missingId;
      }

      id = R.id.phonics_content_item_title;
      TextView phonicsContentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentItemTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the unchecked cast requires a
      // ConstraintLayout root.
      return new FragmentAudioPlayPhonicsContentItemBinding((ConstraintLayout) rootView,
          phonicsContentItemDivider, phonicsContentItemImg, phonicsContentItemTitle);
    }
    // The resource name, not the raw int, goes into the message so the missing view is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
