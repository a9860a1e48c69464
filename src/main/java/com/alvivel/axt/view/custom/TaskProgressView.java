/*
 * Draws a homework finish bar with a RemindAvatarAndDesc marker above it. init sets the progress
 * from the result's finish rate and picks the avatar and description images from the result and
 * the homework. The bar length is 85% of the measured progress image width, known only after a
 * size change, so onSizeChanged recomputes it and posts setProgress again with the stored value.
 * Before that, margins are computed from a length of zero.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alvivel.android.utils.system.Os;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.LayoutTaskProgressBinding;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;

public class TaskProgressView extends BaseRelativeLayout {

    /**
     * Pixels added to the filled bar's width beyond the marker margin.
     */
    private static final int PROGRESS_BAR_LEFT_OFFSET = 5;
    /**
     * Above this progress the marker and bar stop moving, so 100 is drawn at the 95 position.
     */
    private static final int PROGRESS_BAR_OFFSET_THRESHOLD = 95;

    private int processBarLength;
    private int progress;
    private LayoutTaskProgressBinding binding;

    public TaskProgressView(Context context) {
        this(context, null);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutTaskProgressBinding.inflate(Os.getLayoutInflater(context), this, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Raises the marker above the bar in the child order on each draw.
        binding.remindAvatarAndDesc.bringToFront();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar length is taken from the width measured for this size, and the progress set
        // before it was known is placed again.
        processBarLength = this.getProgressBarLength();
        // Posting defers the call until after the current layout pass, so the marker's widths are
        // up to date.
        post(() -> setProgress(progress));
    }

    private void setProgress(int progress) {
        // The raw value is stored before clamping, so an out-of-range value is replayed on every
        // size change and shown as 0 each time.
        this.progress = progress;
        if (progress < 0 || progress > 100) {
            progress = 0;
        }

        // the bar offset is capped, the displayed progress is not
        int offsetProgress = progress > PROGRESS_BAR_OFFSET_THRESHOLD ? PROGRESS_BAR_OFFSET_THRESHOLD : progress;

        // For example, progress 50 with bar length 400 gives a margin of 200; progress 100 is
        // capped to 95, giving 380 and a bar width of 385.
        int margin = (int) (((offsetProgress) / 100D) * processBarLength);
        binding.remindAvatarAndDesc.setProgress(progress, margin);

        setFinishProgressBar(margin + PROGRESS_BAR_LEFT_OFFSET);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private int getProgressBarLength() {
        // Zero until the first measure has run.
        return (int) (0.85 * binding.progressImage.getMeasuredWidth());
    }

    public void init(HomeWork homeWork, HomeWorkResult homeWorkResult) {
        // homeWork must be non-null whenever the result is, because both branches below call it.
        if (homeWorkResult == null) return;

        this.setProgress(homeWorkResult.getFinishRate());

        int friendRate = homeWorkResult.getFinishRateBetterThanStudentsCount();
        int aboveRate;
        int avatarDrawable = R.drawable.progress_smile;
        int descDrawable;
        binding.numOfAheadChildren.setText(String.valueOf(friendRate));

        // At zero finish, the homework's begin rate decides: below 50 means assign task with a
        // smile, 50 and up means hurry with an angry face.
        if (homeWorkResult.getFinishRate() == 0) {
            if (homeWork.getBeginDoHomeWorkRate() < 50) {
                descDrawable = R.drawable.assign_task;
            } else {
                avatarDrawable = R.drawable.progress_angry;
                descDrawable = R.drawable.do_task_hurry;
            }
        } else {
            aboveRate = homeWork.getAheadOtherChildrenRate(homeWorkResult);
            // Bands are 1 to 29 for cry, 0 or less and 30 to 69 for hurry, 70 to 89 for ahead, and
            // 90 and up for the funny face.
            if (aboveRate > 0 && aboveRate < 30) {
                avatarDrawable = R.drawable.progress_cry;
                descDrawable = R.drawable.behind_others;
            } else if (aboveRate < 70) {
                descDrawable = R.drawable.finish_task_hurry;
            } else if (aboveRate < 90) {
                descDrawable = R.drawable.ahead_of_others;
            } else {
                avatarDrawable = R.drawable.progress_funny_face;
                descDrawable = R.drawable.nerd_life;
            }
        }

        binding.remindAvatarAndDesc.setAvatarAndDesc(avatarDrawable, descDrawable);
    }

    private void setFinishProgressBar(int length) {
        // Writes the width in pixels into the existing layout params and sets them again so the
        // change is laid out.
        ViewGroup.LayoutParams params = binding.homeworkFinishProgress.getLayoutParams();
        params.width = length;
        binding.homeworkFinishProgress.setLayoutParams(params);
    }
}
