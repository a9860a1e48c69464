/*
 * Star-show video detail screen. It takes the video id and source info from the router extras,
 * hides the recommendation group, and starts star-show dubbing with request code 5. If that
 * dubbing flow ends with the preview's reset code, it starts dubbing again.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.databinding.ActivityDubbingVideoDetailBinding;
import com.alvivel.android.library.annotation.IgnoreLogin;

@IgnoreLogin
public class StarShowVideoDetailActivity extends DubbingVideoDetailActivity {
    public String entityId;
    protected String type;
    protected String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and the field copies come before super.onCreate, so the base screen starts
        // with currentVideoId, sourceType and sourceId set.
        ARouter.getInstance().inject(this);
        currentVideoId = entityId;
        sourceType = type;
        sourceId = activityId;

        super.onCreate(savedInstanceState);
        ((ActivityDubbingVideoDetailBinding) mBinding).videoDetailRecommendGroup.setVisibility(View.GONE);
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getDubbingClass() {
        return StarShowDubbingActivity.class;
    }

    @Override
    protected void startDubbing() {
        // Request code 5 is the value onActivityResult checks for to recognize a return from this
        // dubbing screen.
        getActivityJumper().to(getDubbingClass())
                .add("key_video_download_result", videoDownloadResult)
                .requestCode(5).jump();
        logStartDubbing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dubbing screen asked to record again
        if (requestCode == 5 && resultCode == StarShowWorkPreviewActivity.RESULT_RESET_DUBBING_CODE) {
            // Chain: the preview returns RESULT_RESET_DUBBING_CODE to StarShowDubbingActivity,
            // which sets that code and finishes, so the code arrives here and a new dubbing screen
            // opens with the same download result.
            startDubbing();
        }
    }

}
