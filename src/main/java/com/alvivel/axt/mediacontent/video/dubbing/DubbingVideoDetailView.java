/*
 * Custom view that shows a dubbing item's title, tag chips, description and a one-line keyword
 * summary. Every constructor chains to the three-argument one, which inflates the bound layout
 * into this frame. showVideoDetail fills all the fields. updateKeywords can be called again on its
 * own once a subtitle has been decoded, to add the conversation count.
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.DubbingVideoDetailBinding;

import java.util.List;

public class DubbingVideoDetailView extends FrameLayout {
    /**
     * Set in init during construction, before any public method can use it.
     */
    private DubbingVideoDetailBinding binding;

    public DubbingVideoDetailView(Context context) {
        this(context, null);
    }

    public DubbingVideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DubbingVideoDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void showVideoDetail(Dubbing dubbing) {
        // No subtitle is known at this point, so the keyword line shows difficulty only.
        showVideoDetail(dubbing, null);
    }

    private View createTagView(String tagName) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.alo7_blue));
        textView.setText(tagName);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
        int paddingValue = getResources().getDimensionPixelSize(R.dimen.normal_margin_length);
        textView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_tag_bg));
        return textView;
    }

    public void showVideoDetail(Dubbing dubbing, Subtitle subtitle) {
        // A null item leaves whatever was shown before untouched.
        if (dubbing == null) {
            return;
        }
        updateKeywords(dubbing, subtitle);
        binding.videoTitle.setText(dubbing.getTitle());

        // Old chips are cleared first so that repeated calls don't add duplicates.
        binding.videoTagLayout.removeAllViews();

        List<String> tagList = dubbing.getVideoLabels();
        if (tagList == null || tagList.isEmpty()) {
            binding.videoTagLayout.setVisibility(GONE);
        } else {
            binding.videoTagLayout.setVisibility(VISIBLE);
            for (int i = 0; i < tagList.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only the gaps between chips get a margin: the first chip has zero start margin
                // and each later one gets the normal margin.
                layoutParams.setMarginStart(i == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.normal_margin_length));
                binding.videoTagLayout.addView(createTagView(tagList.get(i)), layoutParams);
            }
        }

        binding.videoDesc.setText(dubbing.getFormatDesAndSource());

    }

    /**
     * Builds "<count text> / <difficulty text>" when a subtitle is given, and just the difficulty
     * text otherwise. The dubbing argument must be non-null because getDifficulty is called on it
     * unchecked.
     */
    public void updateKeywords(Dubbing dubbing, Subtitle subtitle) {
        StringBuilder builder = new StringBuilder();
        // Ordinary is the fallback for a null difficulty or any value the switch does not match.
        @StringRes int difficultyStringId = R.string.video_difficulty_ordinary;
        String difficulty = dubbing.getDifficulty();
        if (difficulty != null) {
            // Matching is on exact, case-sensitive strings; for example, "Challenge" falls to
            // default and shows as ordinary.
            switch (difficulty) {
                case "commonly":
                    difficultyStringId = R.string.video_difficulty_commonly;
                    break;
                case "difficulty":
                    difficultyStringId = R.string.video_difficulty_difficulty;
                    break;
                case "challenge":
                    difficultyStringId = R.string.video_difficulty_challenge;
                    break;
                case "introduction":
                    difficultyStringId = R.string.video_difficulty_introduction;
                    break;
                default:
                    break;
            }
        }

        if (subtitle != null) {
            builder.append(getContext().getString(R.string.video_subtitle_number, subtitle.getConversationCount()));
            builder.append(" / ");
        }

        builder.append(getContext().getString(R.string.video_difficulty, getContext().getString(difficultyStringId)));
        binding.videoKeywords.setText(builder.toString());
    }
}
