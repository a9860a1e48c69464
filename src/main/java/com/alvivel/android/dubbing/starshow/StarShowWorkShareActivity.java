/*
 * Shows the share screen for a finished star-show work. On creation it reveals a finish button,
 * swaps the share image and hides the share channels, then fetches share data for the current work
 * and the "sourceId" intent extra. A successful fetch stores the ShareModel and shows the channels
 * on a white background. A failed fetch hides them and shows a reload view that fetches again.
 * Sharing is a no-op until a model is stored, closing finishes every activity in the task's
 * affinity, and share events are logged with the same sourceId.
 */
package com.alvivel.android.dubbing.starshow;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.databinding.ActivityDubbingWorkShareBinding;
import com.alvivel.android.dubbing.util.StarShowWorkShareUtil;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public class StarShowWorkShareActivity extends DubbingWorkShareActivity {
    /**
     * Stays null until the first successful fetch, and a later success replaces it.
     */
    private ShareModel shareModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.reloadShareChannel.setOnClickListener(this::reloadShareChannel);
        Button btnFinish = mBinding.btnFinish;
        btnFinish.setVisibility(View.VISIBLE);
        btnFinish.setOnClickListener(l -> onCompleteBtnClick());
        mBinding.shareImg.setImageResource(R.drawable.starshow_pic_sent);
        shouldShowWorkPublishedToast = false;
        // Kept hidden until fetchShareData succeeds, so no channel can be tapped before there is
        // data to share.
        ViewUtil.setGone(mBinding.shareLayout);
        fetchShareData();
    }

    private void fetchShareData() {
        StarShowWorkShareUtil
                .getStarShowWorkShareObservable(this, currentWork.getId(), getIntent().getStringExtra("sourceId"))
                .compose(RxHelper.rxSchedulerHelper(StarShowWorkShareActivity.this, true))
                .subscribe(new ResponseObserver<ShareModel>(StarShowWorkShareActivity.this) {
                    @Override
                    public void onSuccess(ShareModel shareModel) {
                        // Stored before the layout is shown, so any channel the user can see has a
                        // model behind it.
                        StarShowWorkShareActivity.this.shareModel = shareModel;
                        ViewUtil.setGone(mBinding.reloadShareChannel);
                        ViewUtil.setVisible(mBinding.shareLayout);
                        mBinding.shareContainer.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        ViewUtil.setGone(mBinding.shareLayout);
                        ViewUtil.setVisible(mBinding.reloadShareChannel);
                        // The failure state uses the default background colour, while onSuccess
                        // switches it to white.
                        mBinding.shareContainer.setBackgroundColor(getResources().getColor(R.color.alo7_background));
                    }
                });
    }

    public void onCompleteBtnClick() {
        performClose();
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected void performClose() {
        // finishAffinity ends this activity and all activities below it in the task with the same
        // affinity, so the finish button and close both leave the whole flow.
        finishAffinity();
    }

    @Override
    protected void addSharePoint(String channel) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activity_id",  getIntent().getStringExtra("sourceId"));
        LogCollector.event(getPageName() + ".voice_share", channel, logDataMap);
    }

    void reloadShareChannel(View view) {
        // Called with a 1000 ms window before refetching; the fetch itself is not cancelled if a
        // previous one is still running.
        ViewUtil.preventViewMultipleClick(view, 1000);
        fetchShareData();
    }

    @Override
    protected void shareWork(int shareChannel) {
        // Taps on a channel before the share data has loaded are dropped silently.
        if (null != shareModel) {
            shareData(shareChannel, shareModel);
        }
    }
}
