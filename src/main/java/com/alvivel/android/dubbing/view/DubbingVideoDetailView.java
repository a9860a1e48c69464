/*
 * Shows a video's title, a keyword line, a row of label chips and a collapsible description.
 * showVideoDetail fills every part from a Video, and an optional Subtitle adds the conversation
 * count to the keyword line built by updateKeywords. The description is measured once against the
 * screen width to decide whether the expand toggle appears. The check box state drives the
 * description's line limit, and tapping the wrapper around the box flips that state.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.util.DubbingCommonUtil;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.widget.ViewUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DubbingVideoDetailView extends FrameLayout {

  CheckBox expandCheckBox;
  ViewGroup expandCheckBoxWrapper;
  TextView textVideoTitle;
  TextView textVideoDesc;
  TextView textKeywords;
  LinearLayout tagLayout;

  /**
   * Chip padding in pixels and the collapsed line count for the description, each read once from
   * resources at the end of init.
   */
  int horizontalPadding;
  int verticalPadding;
  int maxLines;

  public DubbingVideoDetailView(@NonNull Context context) {
    this(context, null);
  }

  public DubbingVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DubbingVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public DubbingVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.dubbing_video_detail, this);
    expandCheckBox = this.findViewById(R.id.expand_check_box);
    textVideoTitle = this.findViewById(R.id.video_title);
    textKeywords = this.findViewById(R.id.video_keywords);
    textVideoDesc = this.findViewById(R.id.video_desc);
    tagLayout = this.findViewById(R.id.video_tag_layout);

    expandCheckBoxWrapper = this.findViewById(R.id.video_detail_check_box_wrapper);
    expandCheckBoxWrapper.setOnClickListener(this::onExpandCheckBoxWrapperClick);
    // A checked box means collapsed, with the description clipped to maxLines. Unchecked removes
    // the limit. maxLines is assigned later in init, but it is set before any check change can run
    // this listener.
    expandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        textVideoDesc.setMaxLines(isChecked ? maxLines : Integer.MAX_VALUE);
      }
    });

    // getDimension returns a float, and the cast truncates it instead of rounding the way
    // getDimensionPixelSize does.
    horizontalPadding = (int) getResources().getDimension(R.dimen.video_tag_horizontal_padding);
    verticalPadding = (int) getResources().getDimension(R.dimen.video_tag_vertical_padding);
    maxLines = getResources().getInteger(R.integer.video_desc_max_lines);
  }

  void onExpandCheckBoxWrapperClick(View view) {
    // The wrapper and a 1000 value are passed to ViewUtil first. Toggling the box then fires the
    // listener set in init, which applies the line limit.
    ViewUtil.preventViewMultipleClick(view, 1000);
    expandCheckBox.setChecked(!expandCheckBox.isChecked());
  }

  public void showVideoDetail(Video video) {
    showVideoDetail(video, null);
  }

  /**
   * Builds one chip in code. The size uses COMPLEX_UNIT_PX because the dimension is already
   * resolved to pixels and must not be scaled again.
   */
  private View createTagView(String tag) {
    TextView textView = new TextView(getContext());
    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.alo7_blue));
    textView.setText(tag);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
    textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_tag_bg));
    return textView;
  }

  public void showVideoDetail(Video video, Subtitle subtitle) {
    // A null video returns at once and leaves every child showing the previous content.
    if (video == null) {
      return;
    }
    updateKeywords(video, subtitle);
    textVideoTitle.setText(video.getTitle());

    // Old chips are cleared first, so repeated calls don't stack labels from earlier videos.
    tagLayout.removeAllViews();
    List<String> videoLabels = video.getVideoLabels();
    if (videoLabels != null && !videoLabels.isEmpty()) {
      tagLayout.setVisibility(VISIBLE);
      for (int i = 0; i < videoLabels.size(); i++) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only chips after the first get a start margin, which spaces them apart without indenting
        // the row.
        layoutParams.setMarginStart(i == 0 ? 0
            : getResources().getDimensionPixelSize(R.dimen.normal_margin_length));
        tagLayout.addView(createTagView(videoLabels.get(i)), layoutParams);
      }
    } else {
      tagLayout.setVisibility(GONE);
    }

    String desc = video.getFormatDesAndSource();
    if (StringUtils.isNotEmpty(desc)) {
      expandCheckBoxWrapper.setVisibility(VISIBLE);
      textVideoDesc.setVisibility(VISIBLE);
      // Measure the description to decide whether the expand toggle is needed
      int width = ScreenUtil.getScreenWidth() - 2 * getResources()
          .getDimensionPixelSize(R.dimen.longer_margin_length);
      StaticLayout staticLayout = new StaticLayout(desc, textVideoDesc.getPaint(), width,
          Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      textVideoDesc.setText(desc);
      // INVISIBLE keeps the toggle's space. With maxLines 3, a four-line text shows the toggle and
      // a three-line text hides it.
      expandCheckBox.setVisibility(staticLayout.getLineCount() <= maxLines ? INVISIBLE : VISIBLE);
    } else {
      // Only the wrapper is hidden here. textVideoDesc keeps its own earlier visibility and text.
      expandCheckBoxWrapper.setVisibility(GONE);
    }
  }

  /**
   * Builds text such as "subtitles / difficulty / plays", joined by " / ". The subtitle part
   * appears only when a subtitle is given. video must not be null here.
   */
  public void updateKeywords(Video video, Subtitle subtitle) {
    StringBuilder sb = new StringBuilder();
    int difficulty = R.string.video_difficulty_ordinary;
    // A null difficulty and any unrecognised value both end on the ordinary string.
    if (video.getDifficulty() != null) {
      String diff = video.getDifficulty();
      switch (diff) {
        case "introduction":
          difficulty = R.string.video_difficulty_introduction;
          break;
        case "commonly":
          difficulty = R.string.video_difficulty_commonly;
          break;
        case "difficulty":
          difficulty = R.string.video_difficulty_difficulty;
          break;
        case "challenge":
          difficulty = R.string.video_difficulty_challenge;
          break;
        case "ordinary":
        default:
          difficulty = R.string.video_difficulty_ordinary;
      }
    }
    if (subtitle != null) {
      sb.append(getContext()
          .getString(R.string.video_subtitle_number, subtitle.getConversationCount()));
      sb.append(" / ");
    }
    sb.append(getContext()
        .getString(R.string.video_difficulty, getContext().getString(difficulty)));
    sb.append(" / ");

    // The Chinese environment formats through NumberFormatUtil inside the play_count string. Other
    // environments print the bare count: 999 stays "999", and 1500 becomes "1.5K". String.format
    // uses the default locale, so the decimal mark may be a comma.
    if (DubbingCommonUtil.Companion.isChineseEnv()) {
      sb.append(getContext()
          .getString(R.string.play_count,
              NumberFormatUtil.formatEndTenThousand(video.getReadingCount())));
    } else {
      if (video.getReadingCount() < 1000) {
        sb.append(video.getReadingCount());
      } else {
        sb.append(String.format("%.1f", video.getReadingCount() / 1000.0)).append("K");
      }
    }
    textKeywords.setText(sb.toString());
  }
}
