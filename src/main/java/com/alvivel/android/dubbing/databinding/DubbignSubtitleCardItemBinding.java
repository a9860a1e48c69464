/*
 * Binds the dubbign_subtitle_card_item layout, a LinearLayout root with nineteen required child
 * views, to typed fields. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks the views up by id in a fixed order, stops at the first one missing and names it in a
 * NullPointerException. The root is exposed twice, through getRoot and as cardViewItem, because
 * bind takes cardViewItem from the root instead of searching for it. Only a fully found set
 * reaches the private constructor, so no field of a built binding is null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.TriangleView;
import com.alvivel.android.library.view.RingProgressView;

public final class DubbignSubtitleCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSpeed;

  /**
   * Same object as rootView: bind assigns it from the root by cast, with no lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout cardViewItem;

  @NonNull
  public final RelativeLayout dubbingBottomLayout;

  @NonNull
  public final TriangleView dubbingCompleteIndicator;

  @NonNull
  public final FrameLayout dubbingScoreMask;

  @NonNull
  public final TextView dubbingScoreMaskContent;

  @NonNull
  public final ImageView dubbingScoreMaskIng;

  @NonNull
  public final FrameLayout dubbingTopLayout;

  @NonNull
  public final TextView foreignSubtitle;

  @NonNull
  public final TextView nativeSubtitle;

  @NonNull
  public final ImageButton playOriginalAudio;

  @NonNull
  public final ImageButton playRecordAudio;

  @NonNull
  public final ImageButton recordAudio;

  @NonNull
  public final FrameLayout recordAudioGroup;

  @NonNull
  public final RelativeLayout recordGroup;

  @NonNull
  public final TextView recordedAudioScore;

  @NonNull
  public final RingProgressView ringProgress;

  @NonNull
  public final TextView textCurrentAudioDuration;

  @NonNull
  public final TextView textCurrentItemPosition;

  @NonNull
  public final TextView tvClickHint;

  /**
   * Each argument is stored in the field of the same name. The 21 parameters include two
   * LinearLayouts, three FrameLayouts, two RelativeLayouts, three ImageButtons and seven
   * TextViews, so bind must pass them in exactly this order or same-typed views end up swapped
   * without a compile error.
   */
  private DubbignSubtitleCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSpeed, @NonNull LinearLayout cardViewItem,
      @NonNull RelativeLayout dubbingBottomLayout,
      @NonNull TriangleView dubbingCompleteIndicator, @NonNull FrameLayout dubbingScoreMask,
      @NonNull TextView dubbingScoreMaskContent, @NonNull ImageView dubbingScoreMaskIng,
      @NonNull FrameLayout dubbingTopLayout, @NonNull TextView foreignSubtitle,
      @NonNull TextView nativeSubtitle, @NonNull ImageButton playOriginalAudio,
      @NonNull ImageButton playRecordAudio, @NonNull ImageButton recordAudio,
      @NonNull FrameLayout recordAudioGroup, @NonNull RelativeLayout recordGroup,
      @NonNull TextView recordedAudioScore, @NonNull RingProgressView ringProgress,
      @NonNull TextView textCurrentAudioDuration, @NonNull TextView textCurrentItemPosition,
      @NonNull TextView tvClickHint) {
    this.rootView = rootView;
    this.buttonSpeed = buttonSpeed;
    this.cardViewItem = cardViewItem;
    this.dubbingBottomLayout = dubbingBottomLayout;
    this.dubbingCompleteIndicator = dubbingCompleteIndicator;
    this.dubbingScoreMask = dubbingScoreMask;
    this.dubbingScoreMaskContent = dubbingScoreMaskContent;
    this.dubbingScoreMaskIng = dubbingScoreMaskIng;
    this.dubbingTopLayout = dubbingTopLayout;
    this.foreignSubtitle = foreignSubtitle;
    this.nativeSubtitle = nativeSubtitle;
    this.playOriginalAudio = playOriginalAudio;
    this.playRecordAudio = playRecordAudio;
    this.recordAudio = recordAudio;
    this.recordAudioGroup = recordAudioGroup;
    this.recordGroup = recordGroup;
    this.recordedAudioScore = recordedAudioScore;
    this.ringProgress = ringProgress;
    this.textCurrentAudioDuration = textCurrentAudioDuration;
    this.textCurrentItemPosition = textCurrentItemPosition;
    this.tvClickHint = tvClickHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbignSubtitleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not converted to layout params and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbignSubtitleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params of its type. addView then
    // attaches on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dubbign_subtitle_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DubbignSubtitleCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // The first null in the order below breaks out with id set to that view; for example, if
    // foreign_subtitle and tv_click_hint are both missing, only foreign_subtitle is named.
    missingId: {
      id = R.id.button_speed;
      Button buttonSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeed == null) {
        break missingId;
      }

      // No id is set here because the root cannot be missing. The cast comes before the remaining
      // eighteen lookups, so a root that is not a LinearLayout throws ClassCastException before
      // any later missing view can be reported.
      LinearLayout cardViewItem = (LinearLayout) rootView;

      id = R.id.dubbing_bottom_layout;
      RelativeLayout dubbingBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dubbingBottomLayout == null) {
        break missingId;
      }

      id = R.id.dubbing_complete_indicator;
      TriangleView dubbingCompleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dubbingCompleteIndicator == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask;
      FrameLayout dubbingScoreMask = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMask == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask_content;
      TextView dubbingScoreMaskContent = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskContent == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask_ing;
      ImageView dubbingScoreMaskIng = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskIng == null) {
        break missingId;
      }

      id = R.id.dubbing_top_layout;
      FrameLayout dubbingTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dubbingTopLayout == null) {
        break missingId;
      }

      id = R.id.foreign_subtitle;
      TextView foreignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (foreignSubtitle == null) {
        break missingId;
      }

      id = R.id.native_subtitle;
      TextView nativeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeSubtitle == null) {
        break missingId;
      }

      id = R.id.play_original_audio;
      ImageButton playOriginalAudio = ViewBindings.findChildViewById(rootView, id);
      if (playOriginalAudio == null) {
        break missingId;
      }

      id = R.id.play_record_audio;
      ImageButton playRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (playRecordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ImageButton recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio_group;
      FrameLayout recordAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioGroup == null) {
        break missingId;
      }

      id = R.id.record_group;
      RelativeLayout recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.recorded_audio_score;
      TextView recordedAudioScore = ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioScore == null) {
        break missingId;
      }

      id = R.id.ring_progress;
      RingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.text_current_audio_duration;
      TextView textCurrentAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentAudioDuration == null) {
        break missingId;
      }

      id = R.id.text_current_item_position;
      TextView textCurrentItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentItemPosition == null) {
        break missingId;
      }

      id = R.id.tv_click_hint;
      TextView tvClickHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHint == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root field. The cast for
      // cardViewItem already succeeded, so both fields refer to the same view.
      return new DubbignSubtitleCardItemBinding((LinearLayout) rootView, buttonSpeed, cardViewItem,
          dubbingBottomLayout, dubbingCompleteIndicator, dubbingScoreMask, dubbingScoreMaskContent,
          dubbingScoreMaskIng, dubbingTopLayout, foreignSubtitle, nativeSubtitle, playOriginalAudio,
          playRecordAudio, recordAudio, recordAudioGroup, recordGroup, recordedAudioScore,
          ringProgress, textCurrentAudioDuration, textCurrentItemPosition, tvClickHint);
    }
    // id here always belongs to one of the nineteen looked-up views, never the root, because every
    // break follows an assignment to id. The message ends in that view's package:type/entry name,
    // such as id/ring_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
