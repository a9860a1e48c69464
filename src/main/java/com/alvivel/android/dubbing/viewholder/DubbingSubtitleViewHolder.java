/*
 * Renders one dubbing subtitle card and mirrors its segment's state in the card's buttons. The
 * constructor picks drawables and the ring colour by theme and wires the speed button. bindData
 * copies the segment into the views, restores the segment's speed into the speed button, then
 * calls one changeUiTo method for the segment's DubbingStatus. Each changeUiTo method starts at
 * most one of original playback, recording or recorded playback and resets the others. The speed
 * button's tag holds the current speed as a Float, and durations and the recording countdown are
 * computed from it.
 */
package com.alvivel.android.dubbing.viewholder;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.databinding.DubbignSubtitleCardItemBinding;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.starshow.score.ScoreViewHolderAnim;
import com.alvivel.android.dubbing.utils.SpeedUtils;
import com.alvivel.android.library.view.recyclerview.BaseViewBindingHolder;

public class DubbingSubtitleViewHolder extends BaseViewBindingHolder<DubbingSegment, DubbignSubtitleCardItemBinding> {
    /**
     * Idle image for playOriginalAudio, chosen per theme and put back by stopPlayingOriginal.
     */
    private final int originalAudioStopResourceId;
    /**
     * Read only for getItemCount in the position label.
     */
    protected RecyclerView.Adapter mAdapter;
    /**
     * STAR_SHOW selects the star-show assets and position string; any other value, null included,
     * selects the default set.
     */
    private DubbingSubtitleAdapter.SubtitleTheme subtitleTheme;
    /**
     * When null, the speed button click does nothing and rebindSpeed never sets the tag, so
     * getCurrentSpeed always yields 1.0.
     */
    private DubbingSubtitleAdapter.OnSpeedChangeListener speedChangeListener;

    /**
     * Frame animations fetched once per holder; the stop methods replace the button image instead
     * of calling stop().
     */
    protected AnimationDrawable playingOriginalDrawable;
    protected AnimationDrawable playingRecordedDrawable;

    /**
     * Drives the recording ring countdown; startRecordingAudio cancels any previous one, so at
     * most one runs per holder.
     */
    private ValueAnimator mProgressAnimator;

    /**
     * Segment last bound; becomes null when null is bound, after which speed clicks skip the
     * segment updates.
     */
    protected DubbingSegment data;

    public DubbingSubtitleViewHolder(DubbignSubtitleCardItemBinding binding,
            RecyclerView.Adapter adapter,
            DubbingSubtitleAdapter.SubtitleTheme subtitleTheme,
            DubbingSubtitleAdapter.OnSpeedChangeListener speedChangeListener) {
        super(binding);
        mAdapter = adapter;
        this.subtitleTheme = subtitleTheme;

        this.speedChangeListener = speedChangeListener;
        Drawable recordAudioDrawable;
        int ringColor;
        // Calling equals on the constant sends a null theme to the default branch without a
        // NullPointerException.
        if (DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW.equals(subtitleTheme)) {
            playingOriginalDrawable = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.star_show_playing_original_animation);
            playingRecordedDrawable = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_recorded_animation);
            recordAudioDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.star_show_record_audio_selector);
            originalAudioStopResourceId = R.drawable.star_show_btn_playsource_3;
            ringColor = ContextCompat.getColor(itemView.getContext(), R.color.star_show_dubbing_ring_color);
        } else {
            playingOriginalDrawable = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_original_animation);
            playingRecordedDrawable = (AnimationDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.playing_recorded_animation);
            recordAudioDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.record_audio_selector);
            originalAudioStopResourceId = R.drawable.btn_playsource_3;
            ringColor = ContextCompat.getColor(itemView.getContext(), R.color.dubbing_ring_color);
        }
        // Sets the idle images once; later image changes come from the start and stop methods.
        mViewBinding.playOriginalAudio.setImageResource(originalAudioStopResourceId);
        mViewBinding.recordAudio.setImageDrawable(recordAudioDrawable);
        mViewBinding.ringProgress.setProgressColor(ringColor);

        // Each click reads the current speed from the tag, asks SpeedUtils for the next one,
        // stores it on the segment, tag and label, notifies the listener with true, resets the
        // original-audio image and recomputes the duration text.
        mViewBinding.buttonSpeed.setOnClickListener(v -> {
            if (speedChangeListener != null) {
                float nextSpeed = getNextSpeed();
                String formatedSpeed = SpeedUtils.INSTANCE.getFormatedSpeed(nextSpeed);

                if (null != data) {
                    data.setSpeed(nextSpeed);
                }

                mViewBinding.buttonSpeed.setTag(nextSpeed);
                mViewBinding.buttonSpeed.setText(formatedSpeed);
                speedChangeListener.onSpeedChange(nextSpeed, true);
                // Only resets the button image; any audio change is left to the listener.
                this.stopPlayingOriginal();

                if (null != data) {
                    // The float argument selects the float overload, which takes the duration from
                    // data and the speed from this argument rather than from the tag.
                    mViewBinding.textCurrentAudioDuration.setText(String.format("%.2f s", getDisplayedDurationSeconds(nextSpeed)));
                }
            }
        });
    }

    public void bindData(DubbingSegment dubbingSegment) {
        // Stored before the null check so binding null also clears the reference.
        this.data = dubbingSegment;
        if (dubbingSegment == null) {
            return;
        }

        // The default is written into the segment itself, so later reads of its status see READY.
        if (dubbingSegment.getStatus() == null) {
            this.data.setStatus(DubbingSegment.DubbingStatus.READY);
        }

        // Must run before the duration text below, because getDisplayedDurationSeconds(int) reads
        // the speed from the tag that rebindSpeed writes.
        rebindSpeed();


        // Length of the segment; for example start 1000 and end 3500 give 2500, which SpeedUtils
        // scales by the current speed.
        int duration = dubbingSegment.getEndPosition() - dubbingSegment.getStartPosition();
        int foreignSubtitleColor;
        int nativeSubtitleColor;

        // Record-enabled cards get active colours, a white background and visible controls; others
        // are dimmed, hide the bottom layout and position label, and make the speed button
        // INVISIBLE so it keeps its space.
        if (dubbingSegment.isRecordEnabled()) {
            foreignSubtitleColor = R.color.dubbing_active_foreign_language_color;
            nativeSubtitleColor = R.color.dubbing_active_local_language_color;

            mViewBinding.cardViewItem.setBackgroundResource(R.color.alo7_white);
            mViewBinding.dubbingBottomLayout.setVisibility(View.VISIBLE);
            mViewBinding.buttonSpeed.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_white));
            mViewBinding.textCurrentItemPosition.setVisibility(View.VISIBLE);
        } else {
            foreignSubtitleColor = R.color.dubbing_inactive_foreign_language_color;
            nativeSubtitleColor = R.color.dubbing_inactive_local_language_color;

            mViewBinding.cardViewItem.setBackgroundResource(R.color.alo7_background);
            mViewBinding.dubbingBottomLayout.setVisibility(View.GONE);
            mViewBinding.textCurrentItemPosition.setVisibility(View.GONE);
            mViewBinding.buttonSpeed.setVisibility(View.INVISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.alo7_background));
        }

        mViewBinding.foreignSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), foreignSubtitleColor));
        mViewBinding.nativeSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), nativeSubtitleColor));

        mViewBinding.foreignSubtitle.setText(dubbingSegment.getForeignSubtitle());
        mViewBinding.nativeSubtitle.setText(dubbingSegment.getNativeSubtitle());

        mViewBinding.dubbingCompleteIndicator.setVisibility(dubbingSegment.isRecorded() ? View.VISIBLE : View.GONE);

        mViewBinding.textCurrentAudioDuration.setText(String.format("%.2f s", getDisplayedDurationSeconds(duration)));

        // The label is 1-based: adapter position 0 in a list of 5 passes 1 and 5 to the format
        // string, and the result is rendered as HTML.
        if (DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW.equals(subtitleTheme)) {

            mViewBinding.textCurrentItemPosition.setText(Html.fromHtml(itemView.getContext().getString(R.string.fun_show_dubbing_current_position,
                    getAdapterPosition() + 1, mAdapter.getItemCount())));
        } else {
            mViewBinding.textCurrentItemPosition.setText(Html.fromHtml(itemView.getContext().getString(R.string.dubbing_current_position,
                    getAdapterPosition() + 1, mAdapter.getItemCount())));
        }

        // Recorded playback can be tapped only once a recording exists.
        mViewBinding.playRecordAudio.setEnabled(this.data.isRecorded());

        DubbingSegment.DubbingStatus dubbingStatus = this.data.getStatus();

        // Any status other than the three handled here, READY included, shows the ready UI.
        if (dubbingStatus == DubbingSegment.DubbingStatus.PLAYING_ORIGINAL) {
            changeUiToPlayingOriginal();
        } else if (dubbingStatus == DubbingSegment.DubbingStatus.RECORDING) {
            // Rebinding during recording restarts the ring countdown from 100 with the full
            // duration.
            changeUiToRecording(duration);
        } else if (dubbingStatus == DubbingSegment.DubbingStatus.PLAYING_RECORDED) {
            changeUiToPlayingRecorded();
        } else {
            changeUiToReady();
        }

        // Success shows the numeric score on the normal badge and failure an exclamation mark on
        // the failed badge, both hiding the mask; any other status hides the badge and leaves the
        // mask as it was.
        switch (this.data.getScoreStatus()) {
            case SCORE_SUCCESS:
                mViewBinding.dubbingScoreMask.setVisibility(View.INVISIBLE);
                mViewBinding.recordedAudioScore.setVisibility(View.VISIBLE);
                mViewBinding.recordedAudioScore.setBackgroundResource(R.drawable.shape_dubbing_record_score);
                mViewBinding.recordedAudioScore.setText(String.valueOf(this.data.getScore()));
                break;
            case SCORE_FAIL:
                mViewBinding.dubbingScoreMask.setVisibility(View.INVISIBLE);
                mViewBinding.recordedAudioScore.setVisibility(View.VISIBLE);
                mViewBinding.recordedAudioScore.setBackgroundResource(R.drawable.shape_dubbing_record_score_failed);
                mViewBinding.recordedAudioScore.setText(itemView.getContext().getString(R.string.exclamation_mark));
                break;
            default:
                mViewBinding.recordedAudioScore.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取当前的播放时长
     */
    private float getDisplayedDurationSeconds(float speed) {
        int duration = data.getEndPosition() - data.getStartPosition();
        return SpeedUtils.INSTANCE.getDisplayedDurationSeconds(duration, speed);
    }

    /**
     * The tag is a Float only after rebindSpeed or a click has set it; otherwise speed defaults to
     * 1.0.
     */
    private float getCurrentSpeed() {
        Object tag = mViewBinding.buttonSpeed.getTag();
        return (tag instanceof Float) ? (float) mViewBinding.buttonSpeed.getTag() : 1.0f;
    }

    /**
     * Copies the segment's speed into the button label and tag so a recycled holder shows this
     * segment's speed, not the last one's.
     */
    private void rebindSpeed() {
        if (speedChangeListener != null) {
            float speed = data.getSpeed();
            String formatedSpeed = SpeedUtils.INSTANCE.getFormatedSpeed(speed);

            mViewBinding.buttonSpeed.setText(formatedSpeed);
            mViewBinding.buttonSpeed.setTag(speed);
        }
    }

    /**
     * Derived from the tag, not from data.getSpeed(); the two agree after rebindSpeed and after
     * every click.
     */
    private float getNextSpeed() {
        return SpeedUtils.INSTANCE.getNextSpeed(getCurrentSpeed());
    }

    private float getDisplayedDurationSeconds(int duration) {
        return SpeedUtils.INSTANCE.getDisplayedDurationSeconds(duration, getCurrentSpeed());
    }

    /**
     * Swaps the animation in before starting it; stopPlayingOriginal just swaps the idle image
     * back.
     */
    public void startToPlayOriginal() {
        mViewBinding.playOriginalAudio.setImageDrawable(playingOriginalDrawable);
        playingOriginalDrawable.start();
    }

    public void stopPlayingOriginal() {
        mViewBinding.playOriginalAudio.setImageResource(originalAudioStopResourceId);
    }

    /**
     * Image level 1 marks recording on recordAudio and stopRecordingAudio puts back level 0; the
     * ring then runs linearly from 100 down to 0 over a time that SpeedUtils derives from the
     * duration and the current speed.
     */
    protected void startRecordingAudio(int duration) {
        mViewBinding.recordAudio.setImageLevel(1);

        int durationMillis = SpeedUtils.INSTANCE.getDurationMillis(duration, getCurrentSpeed());
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        mProgressAnimator = ValueAnimator
                .ofInt(100, 0)
                .setDuration(durationMillis);
        mProgressAnimator.setInterpolator(new LinearInterpolator());

        // Each frame writes the animator's current integer into the ring.
        mProgressAnimator.addUpdateListener(animation -> mViewBinding.ringProgress.setProgress((Integer) animation.getAnimatedValue()));

        mProgressAnimator.start();
    }

    /**
     * Cancelling leaves the ring at the value it had reached; clearing the field lets the next
     * start skip its cancel.
     */
    protected void stopRecordingAudio() {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
        mViewBinding.recordAudio.setImageLevel(0);
    }

    /**
     * Does nothing without a recording, and resets the original-audio image first so only one play
     * animation shows.
     */
    protected void startPlayingRecorded() {
        if (data != null && data.isRecorded()) {
            stopPlayingOriginal();

            mViewBinding.playRecordAudio.setImageDrawable(playingRecordedDrawable);
            playingRecordedDrawable.start();
        }
    }

    /**
     * The disabled image is used when there is no segment or nothing recorded.
     */
    protected void stopPlayingRecorded() {
        int playRecordDrawableResId = (data == null || !data.isRecorded()) ?
                R.drawable.btn_playrecord_disable : R.drawable.btn_playrecord_1;
        mViewBinding.playRecordAudio.setImageResource(playRecordDrawableResId);
    }

    /**
     * Clears the mask text before ScoreViewHolderAnim.start animates the mask, its progress view
     * and the score badge.
     */
    public void startScoreAnim() {
        mViewBinding.dubbingScoreMaskContent.setText(null);
        ScoreViewHolderAnim.start(mViewBinding.dubbingScoreMask,
                mViewBinding.dubbingScoreMaskIng,
                mViewBinding.recordedAudioScore);
    }

    /**
     * Writes the score into both the mask and the badge before stopping the animation, and reads
     * data, so a segment must be bound.
     */
    public void successScoreAnim() {
        mViewBinding.dubbingScoreMaskContent.setText(String.valueOf(data.getScore()));
        mViewBinding.recordedAudioScore.setText(String.valueOf(data.getScore()));
        ScoreViewHolderAnim.stop(mViewBinding.dubbingScoreMask,
                mViewBinding.dubbingScoreMaskIng,
                mViewBinding.recordedAudioScore);
    }

    /**
     * Texts are left as they are, so the mask content stays as startScoreAnim cleared it.
     */
    public void failScoreAnim() {
        ScoreViewHolderAnim.stop(mViewBinding.dubbingScoreMask,
                mViewBinding.dubbingScoreMaskIng,
                mViewBinding.recordedAudioScore);
    }

    /**
     * Ready stops all three activities and shows all three buttons again, undoing the GONE set
     * during recording.
     */
    public void changeUiToReady() {
        stopRecordingAudio();
        this.stopPlayingOriginal();
        this.stopPlayingRecorded();

        mViewBinding.playOriginalAudio.setVisibility(View.VISIBLE);
        mViewBinding.playRecordAudio.setVisibility(View.VISIBLE);
        mViewBinding.recordAudio.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both playback buttons while recording; recordAudio keeps the visibility it already
     * had.
     */
    public void changeUiToRecording(int duration) {
        startRecordingAudio(duration);
        this.stopPlayingOriginal();
        this.stopPlayingRecorded();

        mViewBinding.playOriginalAudio.setVisibility(View.GONE);
        mViewBinding.playRecordAudio.setVisibility(View.GONE);
    }

    public void changeUiToPlayingOriginal() {
        this.startToPlayOriginal();
        stopRecordingAudio();
        this.stopPlayingRecorded();

        mViewBinding.playOriginalAudio.setVisibility(View.VISIBLE);
        mViewBinding.playRecordAudio.setVisibility(View.VISIBLE);
        mViewBinding.recordAudio.setVisibility(View.VISIBLE);
    }

    public void changeUiToPlayingRecorded() {
        this.stopPlayingOriginal();
        stopRecordingAudio();
        this.startPlayingRecorded();

        mViewBinding.playOriginalAudio.setVisibility(View.VISIBLE);
        mViewBinding.playRecordAudio.setVisibility(View.VISIBLE);
        mViewBinding.recordAudio.setVisibility(View.VISIBLE);
    }
}
