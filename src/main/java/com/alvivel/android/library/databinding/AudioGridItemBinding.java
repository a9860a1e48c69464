/*
 * Binds the audio_grid_item layout to typed fields so callers reach its ten child views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * resolves every child by id; the private constructor only stores what bind found. The root must
 * be a LinearLayout, and getRoot returns it so callers can place or return the item view. Every
 * field is final, so a binding stays tied to the tree it was bound from.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.CornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AudioGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAudioGridAvatar;

  @NonNull
  public final CornerImageView ivAudioItemCover;

  @NonNull
  public final ImageView ivForSale;

  @NonNull
  public final RelativeLayout llWorksInfo;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView tvAudioGridLike;

  @NonNull
  public final TextView tvAudioGridName;

  @NonNull
  public final TextView tvAudioItemName;

  @NonNull
  public final TextView tvAudioItemReadCount;

  @NonNull
  public final View viewMask;

  private AudioGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAudioGridAvatar, @NonNull CornerImageView ivAudioItemCover,
      @NonNull ImageView ivForSale, @NonNull RelativeLayout llWorksInfo, @NonNull View maskView,
      @NonNull TextView tvAudioGridLike, @NonNull TextView tvAudioGridName,
      @NonNull TextView tvAudioItemName, @NonNull TextView tvAudioItemReadCount,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.civAudioGridAvatar = civAudioGridAvatar;
    this.ivAudioItemCover = ivAudioItemCover;
    this.ivForSale = ivForSale;
    this.llWorksInfo = llWorksInfo;
    this.maskView = maskView;
    this.tvAudioGridLike = tvAudioGridLike;
    this.tvAudioGridName = tvAudioGridName;
    this.tvAudioItemName = tvAudioItemName;
    this.tvAudioItemReadCount = tvAudioItemReadCount;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's XML layout attributes are not turned into
    // layout parameters, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent still supplies layout parameters, then
    // attaches by hand only when asked; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.audio_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // id always holds the last id tried, which is the one reported.
    missingId: {
      id = R.id.civ_audio_grid_avatar;
      CircleImageView civAudioGridAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAudioGridAvatar == null) {
        break missingId;
      }

      id = R.id.iv_audio_item_cover;
      CornerImageView ivAudioItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioItemCover == null) {
        break missingId;
      }

      id = R.id.iv_for_sale;
      ImageView ivForSale = ViewBindings.findChildViewById(rootView, id);
      if (ivForSale == null) {
        break missingId;
      }

      id = R.id.ll_works_info;
      RelativeLayout llWorksInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWorksInfo == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_audio_grid_like;
      TextView tvAudioGridLike = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGridLike == null) {
        break missingId;
      }

      id = R.id.tv_audio_grid_name;
      TextView tvAudioGridName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGridName == null) {
        break missingId;
      }

      id = R.id.tv_audio_item_name;
      TextView tvAudioItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioItemName == null) {
        break missingId;
      }

      id = R.id.tv_audio_item_read_count;
      TextView tvAudioItemReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioItemReadCount == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup succeeds, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new AudioGridItemBinding((LinearLayout) rootView, civAudioGridAvatar, ivAudioItemCover,
          ivForSale, llWorksInfo, maskView, tvAudioGridLike, tvAudioGridName, tvAudioItemName,
          tvAudioItemReadCount, viewMask);
    }
    // Converts the numeric id into its full resource name for the message; only the first missing
    // view in lookup order is named, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
