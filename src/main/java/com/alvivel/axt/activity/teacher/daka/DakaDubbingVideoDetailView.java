/*
 * Renders one dubbing video's details into an inflated binding: a keyword line, the title, a row
 * of label chips and the description. The keyword line holds an optional subtitle count followed
 * by a difficulty label. Callers pass the video data, and optionally a parsed Subtitle, to
 * showVideoDetail, which rebuilds every section on each call. updateKeywords can also be called on
 * its own to refresh only the keyword line.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.DubbingVideoDetailBinding;
import com.alvivel.axt.model.DakaDubbingVideoInfo;

import java.util.List;

public class DakaDubbingVideoDetailView extends FrameLayout {

  /**
   * Created in init during construction; every display method writes into its views.
   */
  private DubbingVideoDetailBinding binding;

  public DakaDubbingVideoDetailView(@NonNull Context context) {
    this(context, null);
  }

  public DakaDubbingVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The shorter constructors chain into this one, so init runs once whichever constructor is used.
   */
  public DakaDubbingVideoDetailView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout.
    binding = DubbingVideoDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
  }

  public void showVideoDetail(DakaDubbingVideoInfo.Data data) {
    // Without a Subtitle the keyword line shows only the difficulty.
    showVideoDetail(data, null);
  }

  private View createTagView(String tag) {
    TextView tagView = new TextView(getContext());
    tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.alo7_blue));
    tagView.setText(tag);
    // getDimensionPixelSize already converts the dimension to pixels, so the size is applied as PX
    // to avoid scaling it twice.
    tagView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
    int padding = getResources().getDimensionPixelSize(R.dimen.normal_margin_length);
    tagView.setPadding(padding, padding, padding, padding);
    tagView.setBackground(
        ContextCompat.getDrawable(getContext(), R.drawable.video_tag_bg));

    return tagView;
  }

  public void showVideoDetail(DakaDubbingVideoInfo.Data data, Subtitle subtitle) {
    // A null data returns early and leaves whatever was shown before.
    if (data == null) {
      return;
    }

    updateKeywords(data, subtitle);
    binding.videoTitle.setText(data.getTitle());
    // Clearing first keeps repeated calls from stacking chips left over from an earlier video.
    binding.videoTagLayout.removeAllViews();

    List<String> videoLabels = data.getVideoLabels();
    if (videoLabels == null || videoLabels.isEmpty()) {
      binding.videoTagLayout.setVisibility(View.GONE);
    } else {
      binding.videoTagLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < videoLabels.size(); i++) {
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only chips after the first get a leading gap, so the row starts flush; for example,
        // three labels get start margins 0, m and m, where m is the normal margin.
        layoutParams.setMarginStart(
            i == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.normal_margin_length));
        binding.videoTagLayout.addView(createTagView(videoLabels.get(i)), layoutParams);
      }
    }

    binding.videoDesc.setText(data.getFormatDesAndSource());
  }

  /**
   * data must be non-null here, because its difficulty is read directly; showVideoDetail checks
   * this before calling.
   */
  public void updateKeywords(DakaDubbingVideoInfo.Data data, Subtitle subtitle) {
    StringBuilder keywords = new StringBuilder();

    // This also serves as the fallback for a null difficulty and for any value not matched below.
    int difficultyResId = R.string.video_difficulty_ordinary;

    if (data.getDifficulty() != null) {
      switch (data.getDifficulty()) {
        case "introduction":
          difficultyResId = R.string.video_difficulty_introduction;
          break;
        case "commonly":
          difficultyResId = R.string.video_difficulty_commonly;
          break;
        case "difficulty":
          difficultyResId = R.string.video_difficulty_difficulty;
          break;
        case "challenge":
          difficultyResId = R.string.video_difficulty_challenge;
          break;
        case "ordinary":
          difficultyResId = R.string.video_difficulty_ordinary;
          break;
      }
    }

    // With a subtitle the text reads as the count text, then " / ", then the difficulty text;
    // without one, only the difficulty part is set.
    if (subtitle != null) {
      keywords.append(
          getContext().getString(R.string.video_subtitle_number, subtitle.getConversationCount()));
      keywords.append(" / ");
    }

    keywords.append(
        getContext().getString(R.string.video_difficulty, getContext().getString(difficultyResId)));

    binding.videoKeywords.setText(keywords.toString());
  }
}
