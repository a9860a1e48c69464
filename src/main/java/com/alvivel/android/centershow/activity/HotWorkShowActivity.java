/*
 * Shows one student work passed in the intent as a serialized WorkUnit, refreshes it from the
 * server, and drives the shared entry view for playing, liking, recording, sharing and reporting.
 * onCreate first fills the view from the intent copy in initView, then fetchWorkUnit replaces
 * mWorkUnit with the server copy and, in setWorkInfo, registers the play-start and view-all
 * listeners. Those listeners therefore only fire after a successful fetch. The first play tap
 * calls checkStorage and shows the preparing state. The downloadVideoSuccess override then stores
 * the URI for replays, and failedDownloadVideo marks the work invalid. The intent's page type sets
 * the title, the record button type, whether share events are logged and whether the report button
 * shows.
 */
package com.alvivel.android.centershow.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityHotWorkShowBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.model.WorkUri;
import com.alvivel.android.centershow.share.CenterShowShare;
import com.alvivel.android.centershow.share.ShareData;
import com.alvivel.android.centershow.view.CenterShowEntryTopView;
import com.alvivel.android.centershow.view.CenterShowVideoPlayView;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.logcollector.LogCollector;

public class HotWorkShowActivity extends BaseVideoPlayActivity<ActivityHotWorkShowBinding>
        implements CenterShowEntryTopView.OnViewAllClickListener,
        CenterShowShare.IShareData, CenterShowVideoPlayView.OnVideoStartPlayClickListener {

    /**
     * Starts as the intent copy and is replaced by the server copy once the fetch succeeds; its
     * praised flag is set locally after a like request succeeds.
     */
    private WorkUnit mWorkUnit;
    private CenterShowEntryTopView mCenterShowEntryTopView;
    /**
     * Stays null until a video download succeeds; onVideoStartClick uses null to choose between
     * the preparing path and replaying the stored URI.
     */
    private WorkUri mWorkUri;

    /**
     * Set to true in the work-list and hot-show branches of setPageInfo and left false for the
     * ranking list; only gates the share-event logging in simplePlatformActionListener.
     */
    private boolean isNeedLogCollect;

    /**
     * Page types are compared against the "WITCH_PAGE" intent extra; FROM_HOT_WORK_SHOW is never
     * compared, because any value other than the other two falls into the hot-show branch.
     */
    public static final String FROM_HOT_WORK_SHOW = "HOT_WORK_SHOW";
    public static final String FROM_WORK_LIST = "WORK_LIST";
    public static final String FROM_RANKING_LIST = "RANKING_LIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCenterShowEntryTopView = mBinding.workShow;
        mBinding.tvReport.setOnClickListener(this::onReportClick);
        setNullBackground();
        // Without a "WORK_SHOW_UNIT" extra the page shows an error toast and finishes, so the rest
        // of the activity can expect mWorkUnit to be set.
        mWorkUnit = (WorkUnit) getIntent().getSerializableExtra("WORK_SHOW_UNIT");
        if (mWorkUnit != null) {
            initView();
            fetchWorkUnit(mWorkUnit.getId());
        } else {
            ToastUtil.showToast(getString(R.string.center_show_page_error_tips));
            finish();
        }
    }

    @Override
    protected ActivityHotWorkShowBinding createViewBinding() {
        return ActivityHotWorkShowBinding.inflate(getLayoutInflater());
    }

    private void fetchWorkUnit(String workId) {
        CenterShowHelper.getInstance().getCenterShowWorkById(workId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<WorkUnit>(this) {
                    @Override
                    public void onSuccess(WorkUnit workUnit) {
                        // A successful response with no body counts as an invalid video: toast and
                        // close the page.
                        if (workUnit != null) {
                            mWorkUnit = workUnit;
                            setWorkInfo(workUnit);
                        } else {
                            ToastUtil.showToast(getString(R.string.invalid_center_show_video));
                            finish();
                        }

                    }

                    @Override
                    public void onFail(HelperError error) {
                        // The "invalid_work" code only marks the view as invalid and skips the
                        // default error handling; every other error goes to super.onFail.
                        if ("invalid_work".equals(error.getErrorCode())) {
                            mCenterShowEntryTopView.setInvalidWork(true);
                            return;
                        }
                        super.onFail(error);
                    }
                });
    }

    @Override
    protected void onPause() {
        // Pauses the player when the page leaves the foreground so the video does not keep playing
        // behind another screen.
        if (mCenterShowEntryTopView.isPlaying()) {
            mCenterShowEntryTopView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        mCenterShowEntryTopView.releasePlayer();
        super.onDestroy();
    }

    private void initView() {
        setPageInfo();

        setLightStatusBarColor();
        mCenterShowEntryTopView.setHaveWorks(true);
        // The initial like state comes from the intent copy; setWorkInfo does not update it from
        // the server copy.
        mCenterShowEntryTopView.setHasLikedWork(mWorkUnit.isPraised());
        mCenterShowEntryTopView.setAuthor(mWorkUnit);
        mCenterShowEntryTopView.showAllWorks(false);
        mCenterShowEntryTopView.setShareButtonText(getString(com.alvivel.android.library.R.string.share));
        mCenterShowEntryTopView.showLightEffect(true);
    }

    private void setPageInfo() {
        // A missing or unknown "WITCH_PAGE" value takes the final else branch, i.e. the hot-show
        // setup.
        String type = getIntent().getStringExtra("WITCH_PAGE");
        if (FROM_RANKING_LIST.equals(type)) {
            setAlo7Title(getString(R.string.rank_list));
            mCenterShowEntryTopView.setShareDescription(getString(R.string.work_describe));
            mCenterShowEntryTopView.setRecordButtonType("record_me");
        } else if (FROM_WORK_LIST.equals(type)) {
            setAlo7Title(getString(R.string.my_center_show));
            mCenterShowEntryTopView.setRecordButtonType("record_again");
            isNeedLogCollect = true;
            // The work-list page hides the report button outright; other pages rely on setWorkInfo
            // to hide it for the viewer's own work.
            mBinding.tvReport.setVisibility(View.GONE);
        } else {
            // From hot work show
            mCenterShowEntryTopView.setRecordButtonType("record_me");
            setAlo7Title(R.string.hot_show);
            mCenterShowEntryTopView.setShareDescription(getString(R.string.work_describe));
            isNeedLogCollect = true;
        }
    }

    private void setWorkInfo(WorkUnit unit) {
        mCenterShowEntryTopView.setCover(unit.getCover());
        mCenterShowEntryTopView.setOnVideoStartClickListener(this);
        mCenterShowEntryTopView.setOnViewAllClickListener(this);
        // Report stays visible when the author is null; it is hidden only when the logged-in
        // user's uuid equals the author's uuid.
        if (unit.getAuthor() != null && UserInfoTool.getUuid().equals(unit.getAuthor().getUuid())) {
            mBinding.tvReport.setVisibility(View.GONE);
        }
    }

    private boolean isMyself() {
        // Compares user ids rather than uuids and dereferences the author, so callers must check
        // getAuthor() is non-null first, as getShareData does.
        return UserInfoTool.getUserId().equals(mWorkUnit.getAuthor().getId());
    }

    private void likeWork(WorkUnit unit) {
        // The work id is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is made.
        CenterShowHelper.getInstance().addPraise(Long.valueOf(unit.getId()))
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse response) {
                        // The cast expects the "count" meta value as a Double; for example 12.0
                        // becomes a like count of 12.
                        Double count = (Double) response.getMeta().get("count");
                        mCenterShowEntryTopView.setLikeCount(count.intValue());
                        mWorkUnit.setPraised(true);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // A repeat-praise error leaves the liked state showing and only shows a
                        // toast; any other failure undoes the optimistic liked state set in
                        // onWorksLikeClickListener.
                        if ("resource.repeat.praise".equals(error.getErrorCode())) {
                            ToastUtil.showToast(getString(R.string.like_repeat));
                            return;
                        }
                        mCenterShowEntryTopView.setHasLikedWork(false);
                        super.onFail(error);
                    }
                });
    }

    @Override
    protected void downloadVideoSuccess(WorkUri workUri) {
        super.downloadVideoSuccess(workUri);
        // Storing the URI lets later play taps replay without going through checkStorage again.
        mWorkUri = workUri;
        mCenterShowEntryTopView.setVideoUri(workUri);
        mCenterShowEntryTopView.startPlay();
        mCenterShowEntryTopView.startPreparing(false);
    }

    @Override
    protected void failedDownloadVideo() {
        // A failed download marks the work invalid and clears the preparing state set when play
        // was tapped.
        mCenterShowEntryTopView.setInvalidWork(true);
        mCenterShowEntryTopView.startPreparing(false);
    }

    @Override
    public void onWorksLikeClickListener() {
        // The liked state is shown at once and the request follows; for an already praised work no
        // request is sent, but the praise event below is still logged.
        if (mWorkUnit != null && !mWorkUnit.isPraised()) {
            mCenterShowEntryTopView.setHasLikedWork(true);
            likeWork(mWorkUnit);
        }

        CenterShowLogCollector.praise(getPageName());
    }

    @Override
    public void onRecordButtonClickListener(String buttonType) {
        // Recording needs the work's video, which is passed on to the recording screen under
        // "key_video_unit"; without it the tap does nothing and nothing is logged.
        if (mWorkUnit != null && mWorkUnit.getVideo() != null) {
            getActivityJumper().to(CenterShowRecordingActivity.class)
                    .addParcelable("key_video_unit", mWorkUnit.getVideo())
                    .jump();

            CenterShowLogCollector.record(getPageName(), mWorkUnit.getId(), mWorkUnit.getVideo().getName());
        }
    }

    @Override
    public void onAllWorksClickListener(View v) {
        // No "view all" action on this page
    }

    @Override
    public void onShareButtonClickListener(View v) {
        // Passes this activity as the IShareData source (getShareData, shareState, getContext)
        // together with the listener that logs share triggers.
        CenterShowShare.getInstance().share(this, simplePlatformActionListener);
    }

    /**
     * Logs which platform was triggered only when logging is enabled for this page; platform names
     * other than the three listed are not logged.
     */
    SimpleShareEngineListener simplePlatformActionListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (mWorkUnit != null && isNeedLogCollect) {
                if (platform.getName().equals("wechatSession")) {
                    CenterShowLogCollector.shareWechat(getPageName(), mWorkUnit.getId(), mWorkUnit.getUserId());
                } else if (platform.getName().equals("qq")) {
                    CenterShowLogCollector.shareQQ(getPageName(), mWorkUnit.getId(), mWorkUnit.getUserId());
                } else if (platform.getName().equals("wechatMoment")) {
                    CenterShowLogCollector.shareMoments(getPageName(), mWorkUnit.getId(), mWorkUnit.getUserId());
                }
            }
        }
    };

    @Override
    public ShareData getShareData() {
        // With no work unit an empty ShareData is returned.
        ShareData shareData = new ShareData();
        if (mWorkUnit != null) {
            shareData.setWorkId(mWorkUnit.getId());
            String ownShareImageExtra = getResources().getString(R.string.center_show_share_img_extra_own);

            // The "others" image text is used only for a logged-in user viewing someone else's
            // work; logged out, an unknown author or the viewer's own work all get the "own" text.
            if (UserInfoTool.isLogin() && mWorkUnit.getAuthor() != null && !isMyself()) {
                shareData.setShareImageExtra(getResources().getString(R.string.center_show_share_img_extra_others));
            } else {
                shareData.setShareImageExtra(ownShareImageExtra);
            }

            // Dereferences the video without a null check, unlike onRecordButtonClickListener.
            shareData.setShareImageTiTle(mWorkUnit.getVideo().getName());
            shareData.setShareUrl(mWorkUnit.getUrl());
            shareData.setShareImageUrl(mWorkUnit.getCover());
            if (mWorkUnit.getAuthor() != null) {
                shareData.setShareName(mWorkUnit.getAuthor().getEnglishName());
                shareData.setAvatarUrl(mWorkUnit.getAuthor().getMinPhoto());
            }
        }
        return shareData;
    }

    @Override
    public void shareState(CenterShowShare.ShareState shareState) {
        // PREPARE shows the progress dialog; every other state hides it.
        if (shareState == CenterShowShare.ShareState.PREPARE) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void onReportClick(View v) {
        // Logs the tap and opens the report dialog for this work under the "StudentWork" resource
        // type.
        LogCollector.event(getPageName() + ".show_report_button_click", null);
        new ReportHelper().showReportDialog(this, mWorkUnit.getId(), "StudentWork");
    }

    @Override
    public void onVideoStartClick() {
        if (mWorkUnit != null) {
            // First tap (no URI yet): optionally ask about non-Wi-Fi use, then call checkStorage
            // and show the preparing state; later taps replay the stored URI directly.
            if (mWorkUri == null) {
                if (WifiDialogUtil.isNeedWifiDialog()) {
                    // When the dialog is needed, checkStorage and the preparing state run only
                    // from the dialog's click callback.
                    WifiDialogUtil.showWifiDialog(this, (dialog, which) -> {
                        dialog.dismiss();
                        checkStorage(mWorkUnit);
                        mCenterShowEntryTopView.startPreparing(true);
                    });
                } else {
                    checkStorage(mWorkUnit);
                    mCenterShowEntryTopView.startPreparing(true);
                }
            } else {
                mCenterShowEntryTopView.setVideoUri(mWorkUri);
                mCenterShowEntryTopView.startPlay();
            }
        }
    }
}
