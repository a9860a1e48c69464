/*
 * Star-show preview that swaps the base media area for a score panel. The panel shows the video
 * title and the "total_score" extra, with a button to dub again and a button to publish. Dubbing
 * again asks for confirmation, then finishes with RESULT_RESET_DUBBING_CODE, which the dubbing,
 * video detail and work detail screens act on.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.SpannableStringUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public class StarShowWorkPreviewActivity extends DubbingWorkPreviewActivity {

    /**
     * Checked by StarShowDubbingActivity, StarShowVideoDetailActivity and
     * StarShowWorkDetailActivity to restart dubbing.
     */
    public static final int RESULT_RESET_DUBBING_CODE = 100;

    @Override
    public void inflateMediaContent(LinearLayout dubbingPreviewMediaContainer, Video currentPreviewVideo) {
        super.inflateMediaContent(dubbingPreviewMediaContainer, currentPreviewVideo);
        // Clears whatever the base call added, so only the score layout below remains in the
        // container.
        dubbingPreviewMediaContainer.removeAllViews();
        View videoScoreView = LayoutInflater.from(this)
                .inflate(R.layout.view_score_preview_content, dubbingPreviewMediaContainer, true);
        TextView videoContentTitle = videoScoreView.findViewById(R.id.content_title);
        TextView videoContentScore = videoScoreView.findViewById(R.id.content_score);
        Button dubbingAgain = videoScoreView.findViewById(R.id.dubbing_again);
        Button dubbingSubmit = videoScoreView.findViewById(R.id.dubbing_submit);

        videoContentTitle.setText(currentPreviewVideo.getTitle());
        // The score is the "total_score" extra set by the dubbing screen, or 0 if missing,
        // formatted at the dimension size dubbing_score_size.
        videoContentScore.setText(SpannableStringUtil
                .formatAbsoluteSize(getString(R.string.dubbing_work_score),
                        getResources().getDimensionPixelSize(R.dimen.dubbing_score_size),
                        String.valueOf(getIntent().getIntExtra("total_score", 0))));

        dubbingAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog();
            }
        });
        dubbingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the status to "released" before saveOrPublishWork, so that this button
                // publishes rather than only saves.
                workStatus = "released";
                saveOrPublishWork();
                LogDataMap logDataMap = new LogDataMap();
                logDataMap.put("activity_id", sourceId);
                LogCollector.event(getPageName() + ".publish_voice", null, logDataMap);
            }
        });
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, sets the reset result and finishes this
     * screen.
     */
    private void createDialog() {
        Alo7Dialog alo7Dialog = new Alo7Dialog(this);
        alo7Dialog.withContent(getString(R.string.dubbing_score_try_again_content))
                .withLeft(getString(R.string.cancel), (dialog, which) -> alo7Dialog.dismiss())
                .withRight(getString(R.string.confirm), (dialog, which) -> {
                    alo7Dialog.dismiss();
                    setResult(RESULT_RESET_DUBBING_CODE);
                    finish();
                })
                .show();
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StarShowWorkShareActivity.class;
    }

    @Override
    public Integer getScore() {
        // Reads the same extra as the score panel, so the reported score matches the one
        // displayed; it is 0 if the extra is missing.
        return getIntent().getIntExtra("total_score", 0);
    }
}
