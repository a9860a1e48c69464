/*
 * Star-show work detail screen. It takes the work id and source info from the router extras,
 * relabels the two bottom buttons as share and start-dubbing, and routes sharing and dubbing to
 * the star-show screens. Sharing fetches a ShareModel for the current work and activity, then
 * opens the share builder. A reset result from dubbing opens dubbing again. Share and
 * start-dubbing clicks are logged with the activity id.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.util.StarShowWorkShareUtil;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

@IgnoreLogin
public class StarShowWorkDetailActivity extends DubbingWorkDetailActivity {
    public String entityId;
    protected String type;
    protected String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, so the base screen starts with workId, sourceType and
        // sourceId set.
        ARouter.getInstance().inject(this);
        workId = entityId;
        sourceType = type;
        sourceId = activityId;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isOperationMode() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Overrides the base labels after super.initView has set up the buttons.
        btnLeft.setText(R.string.share_dubbing_work);
        btnRight.setText(R.string.start_dubbing);
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StarShowWorkShareActivity.class;
    }

    @Override
    protected Class<? extends Activity> getDubbingClass() {
        return StarShowDubbingActivity.class;
    }

    @Override
    protected void getShareUrl() {
        // Requests share data for the current work and this activity id, shows it through RxHelper
        // with a loading indicator (the true argument), and on success hands the model to
        // Alo7Share.
        StarShowWorkShareUtil.getStarShowWorkShareObservable(this, currentWork.getId(), sourceId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<ShareModel>(this) {
                    @Override
                    public void onSuccess(ShareModel share) {
                        Alo7Share.createBuilder(StarShowWorkDetailActivity.this)
                                .setShareModel(share)
                                .share();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // With no error or empty content, the base observer handles the failure;
                        // otherwise a fixed reload message is shown instead of the error content.
                        if (error == null || TextUtils.isEmpty(error.getContent())) {
                            super.onFail(error);
                        } else {
                            ToastUtil.showErrorToastWithImage(getString(R.string.reload_again));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reset coming back from the dubbing flow reopens dubbing with the same video download
        // result.
        if (requestCode == CODE_TO_DUBBING && resultCode == StarShowWorkPreviewActivity.RESULT_RESET_DUBBING_CODE) {
            jumpToDubbingActivity(videoDownloadResult);
        }
    }

    @Override
    protected int getBottomButtonLayoutId() {
        // Supplies a star-show layout for the bottom button bar.
        return R.layout.starshow_work_bottom_btn_container;
    }

    @Override
    protected void logShareDubbing() {
        LogDataMap logDataMap = new LogDataMap();
        // Tags the event with this screen's sourceId, the activity id taken from the router
        // extras.
        logDataMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".share_dub_button_click", null, logDataMap);
    }

    @Override
    protected void logStartDubbing(String workId, String activityId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activity_id", activityId);
        // The event name is the page name plus a fixed suffix, and only activity_id is attached.
        LogCollector.event(getPageName() + ".start_dub_click", null, logDataMap);
    }
}
