/*
 * Star-show dubbing screen that scores each recorded segment and passes the average score on to
 * the preview. After a recording succeeds, the segment's foreign subtitle and the recognized text
 * go to a ScoreEngine. Its start, success and fail callbacks update the segment's score status and
 * score, play the matching animation on the visible row, refresh that row, and lock list scrolling
 * until the result is shown. The engine is created in onCreate and released in onDestroy. A reset
 * result from the preview is passed back to the caller, and this screen then closes.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingActivity;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.starshow.score.ScoreEngine;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.viewholder.DubbingSubtitleViewHolder;
import com.alvivel.android.library.guide.Alo7NewbieGuide;
import com.alvivel.android.library.guide.model.GuidePage;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.view.recyclerview.Alo7LinearLayoutManager;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import java.util.ArrayList;

public class StarShowDubbingActivity extends DubbingActivity {

    /**
     * Created in onCreate and released in onDestroy, so it lives exactly as long as the activity.
     */
    private ScoreEngine scoreEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after the base setup has run, so the engine is ready before any recording can
        // finish.
        scoreEngine = ScoreEngine.init(this);
    }

    @Override
    protected void onDestroy() {
        // Guards the release in case onDestroy runs without an engine having been assigned.
        if (scoreEngine != null) {
            scoreEngine.deleteSafe();
        }
        super.onDestroy();
    }

    @Override
    public DubbingSubtitleAdapter getDubbingSubtitleAdapter(ArrayList<DubbingSegment> dataList) {
        // Uses the STAR_SHOW subtitle theme, and this activity handles row clicks.
        DubbingSubtitleAdapter subtitleAdapter = new DubbingSubtitleAdapter(dataList,
                DubbingSubtitleAdapter.SubtitleTheme.STAR_SHOW);
        subtitleAdapter.setOnItemClickListener(this);
        return subtitleAdapter;
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    public void recordStart(DubbingSegment segment) {
        super.recordStart(segment);
        // A new recording clears any earlier score state, so the row shows scoring as disabled
        // until the engine reports SCORE_START for the new take.
        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_DISABLE);
    }

    @Override
    public void recordSuccess(String recognizedText, int position, DubbingSegment segment,
                              Alo7RecyclerView recyclerView, Alo7LinearLayoutManager layoutManager) {
        super.recordSuccess(recognizedText, position, segment, recyclerView, layoutManager);
        // Scores the recognized text against the segment's foreign subtitle. The callbacks keep
        // position, segment, recyclerView and layoutManager from this call, so each result lands
        // on the row that was recorded.
        scoreEngine
                .start(segment.getForeignSubtitle(), recognizedText, new ScoreEngine.OnScoreResultListener() {
                    @Override
                    public void onStart() {
                        // Scrolling is only turned back on inside the delayed runnable of
                        // onSuccess or onFail, so the list stays locked for the whole scoring run.
                        layoutManager.toggleScrollEnabled(false);
                        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_START);
                        // Returns null when the row is not laid out, for example when it is
                        // scrolled off screen; the instanceof check then skips the animation and
                        // only the rebind happens.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof DubbingSubtitleViewHolder) {
                            ((DubbingSubtitleViewHolder) viewHolder).startScoreAnim();
                        }
                        // Rebinds the row so it draws the SCORE_START state.
                        recyclerView.getAdapter().notifyItemChanged(position);
                    }

                    @Override
                    public void onSuccess(int score) {
                        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_SUCCESS);
                        // The stored score is what getAverageScore later sums for the preview.
                        segment.setScore(score);

                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof DubbingSubtitleViewHolder) {
                            ((DubbingSubtitleViewHolder) viewHolder).successScoreAnim();
                        }
                        // The 300 ms delay lets the success animation play before the row is
                        // rebound with the new status and score and scrolling is re-enabled.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyItemChanged(position);
                                layoutManager.toggleScrollEnabled(true);
                            }
                        }, 300);

                    }

                    @Override
                    public void onFail() {
                        // A failed score counts as 0, which pulls the average down rather than
                        // leaving an older score in place.
                        segment.setScore(0);
                        segment.setScoreStatus(DubbingSegment.DubbingScoreStatus.SCORE_FAIL);
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof DubbingSubtitleViewHolder) {
                            ((DubbingSubtitleViewHolder) viewHolder).failScoreAnim();
                        }
                        // Same 300 ms delay as on success, here for the fail animation, before
                        // rebinding and unlocking scrolling.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyItemChanged(position);
                                layoutManager.toggleScrollEnabled(true);
                            }
                        }, 300);
                        ToastUtil.showFloatCenterToast(getString(R.string.dubbing_score_failed));
                    }
                });
    }

    @Override
    protected void showMask(View view) {
        // Shows two guide pages, each highlighting the same view, under the label
        // key_star_show_dubbing_guide.
        Alo7NewbieGuide.with(this)
                .setLabel("key_star_show_dubbing_guide")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.great_show_dubbing_guide_1, R.id.mask_image)
                        .addHighLight(view))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.great_show_dubbing_guide_2, R.id.mask_image)
                        .addHighLight(view))
                .show();
    }

    @Override
    protected Class<? extends Activity> getWorkPreviewClass() {
        return StarShowWorkPreviewActivity.class;
    }

    @Override
    public void jumpToDubbingWorkPreviewActivity(String combinedAudioPath,
                                                 VideoDownloadResult videoDownloadResult) {
        // Sends the mixed audio path, the video download result and the rounded average score as
        // "total_score". CODE_TO_PREVIEW routes the preview's result back to onActivityResult.
        getActivityJumper().to(getWorkPreviewClass())
                .add("key_combined_audio_path", combinedAudioPath)
                .add("key_video_download_result", videoDownloadResult)
                .add("total_score", getAverageScore())
                .requestCode(CODE_TO_PREVIEW)
                .jump();
    }

    /**
     * Averages all segment scores and rounds to the nearest int; a null or empty list gives 0.
     * Example: scores 80, 90 and 75 sum to 245, and 245 / 3 = 81.67 rounds to 82.
     */
    private int getAverageScore() {
        ArrayList<DubbingSegment> segments = getDataList();
        if (segments == null || segments.isEmpty()) {
            return (int) 0f;
        }
        int count = segments.size();
        // Summing into a float keeps the fraction, so the division is not integer division and
        // Math.round can round up.
        float totalScore = 0f;
        for (int i = 0; i < count; i++) {
            totalScore = totalScore + segments.get(i).getScore();
        }
        return Math.round(totalScore / count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview asked to dub again, so this screen forwards the same code to its caller and
        // closes, and the caller can start a fresh dubbing session.
        if (resultCode == StarShowWorkPreviewActivity.RESULT_RESET_DUBBING_CODE) {
            setResult(StarShowWorkPreviewActivity.RESULT_RESET_DUBBING_CODE);
            finish();
        }
    }

}
