/*
 * Shows a source video for dubbing. It fetches the video's details, downloads the video with its
 * voice track and subtitle, decodes the subtitle, and sets up the player so the user can start
 * dubbing. onCreate reads the route extras. In operation UI it loads only the video; otherwise it
 * also fills two recommendation lists, similar videos in a grid and other users' works in a
 * horizontal row. currentVideo is the shared state: getVideo and clicks on recommended videos
 * replace it, and each asynchronous download callback compares the video it started with against
 * it so stale results are dropped. videoDownloadResult, set when a download finishes, is what
 * startDubbing hands to the dubbing screen.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingMediaPlayerCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingVideoRecommendAdapter;
import com.alvivel.android.dubbing.adapter.RecommendedDubbingWorkAdapter;
import com.alvivel.android.dubbing.backendservice.DubbingRetrofitManager;
import com.alvivel.android.dubbing.databinding.ActivityDubbingVideoDetailBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.util.VideoDownloader;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.downloader.DownloadUtil;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.HelperUtil;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.NetUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.media.srt.SubripDecoder;
import com.alvivel.android.media.srt.SubripSubtitle;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Also handles clicks in the recommended-video grid. A click swaps the shown video in place
 * instead of opening a new screen.
 */
@IgnoreLogin
public class DubbingVideoDetailActivity extends BaseDubbingMediaPlayerCompatActivity<ActivityDubbingVideoDetailBinding>
        implements OnListItemClickListener {
    /**
     * Type argument for getRecommendUser, sent together with RECOMMEND_DEFAULT_SIZE as the size
     * argument.
     */
    private static final String RECOMMEND_TYPE = "other_user_works";
    private static final int RECOMMEND_DEFAULT_SIZE = 20;

    /**
     * Set from the "entityId" extra by the generated injector, and set again from the intent in
     * onCreate.
     */
    @Autowired(name = "entityId")
    protected String currentVideoId;

    @Autowired(name = "sourceType")
    protected String sourceType;

    @Autowired(name = "sourceId")
    protected String sourceId;

    /**
     * The video on screen. It is null until getVideo succeeds, and a click on a recommended video
     * replaces it.
     */
    protected Video currentVideo;
    /**
     * Holds the downloaded video, voice track and subtitle paths for the latest finished download
     * of the current video.
     */
    protected VideoDownloadResult videoDownloadResult;
    /**
     * Id returned by beginTransaction in onCreate. It closes the "load_dub_material" transaction
     * once the subtitle has decoded.
     */
    protected String logTransactionId;

    /**
     * Both adapters stay null in operation UI, because their init methods are never called there.
     */
    protected RecommendedDubbingWorkAdapter mRecommendUserAdapter;
    protected DubbingVideoRecommendAdapter tinyVideoRecommendAdapter;

    @Override
    protected ActivityDubbingVideoDetailBinding createViewBinding() {
        return ActivityDubbingVideoDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the extras directly and overwrites what the injector set. An extra that is missing
        // becomes null here rather than keeping its default.
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        currentVideoId = getIntent().getStringExtra("entityId");

        mBinding.mediaPlayer.mRetryBtn.setOnClickListener(v -> reloadVideo());
        mBinding.btnStartDubbing.setOnClickListener(v -> startDubbing());
        mBinding.recommendButton.setOnClickListener(v -> recommendChange());

        hideToolbar();

        // Assigned before anything uses it. The retry listener above only reads it later, when
        // clicked.
        mediaPlayer = findViewById(R.id.media_player);
        setSaveMediaPlayerState(true);

        updateMediaPlayerSize();
        // The transaction starts before the id check, so it is begun even when the screen then
        // closes for lack of an id.
        logTransactionId = LogCollector.beginTransaction("load_dub_material.begin", currentVideoId);

        // Without a video id nothing can be loaded, so the screen shows an error toast and closes
        // at once.
        if (StringUtils.isEmpty(currentVideoId)) {
            ToastUtil.showErrorToastWithImage(getString(R.string.invalid_video));
            finish();
            return;
        }
        // Lets onMediaPrepared run once playback is ready, and that method reports the play to the
        // backend.
        mediaPlayer.setMediaPreparedListener(this);

        // In operation UI the recommendation area is cleared and its adapters are never built. The
        // null checks in fillRecommendVideos and onItemClick rely on this.
        if (isOperationUI()) {
            mBinding.videoDetailRecommendGroup.removeAllViews();
            getVideo(currentVideoId);
        } else {
            initRecommendVideoView();
            initRecommendWork();
            getVideo(currentVideoId);
            // true shows a loading indicator on the first recommendation load. Later refreshes
            // pass false.
            getRecommendVideo(currentVideoId, true);
            getRecommendWork(currentVideoId);
        }
    }

    /**
     * Sets up a horizontal list of other users' works. A click on a work opens its detail screen.
     */
    private void initRecommendWork() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvRecommendUser.setLayoutManager(linearLayoutManager);
        mRecommendUserAdapter = new RecommendedDubbingWorkAdapter(new ArrayList<>());
        mRecommendUserAdapter.setOnItemClickListener((view, holder, data) -> jumpToDubbingWorkDetailActivity(data));
        mBinding.rvRecommendUser.setAdapter(mRecommendUserAdapter);
    }

    /**
     * Opens the screen from getWorkDetailClass, which subclasses may override, with the work's id
     * as "entityId", then logs the click.
     */
    protected void jumpToDubbingWorkDetailActivity(Work work) {
        getActivityJumper().add("entityId", work.getId()).to(getWorkDetailClass()).jump();
        LogCollector.event(getPageName() + ".dubImage_click", null);
    }

    /**
     * Takes both the span count and the spacing from resources, so the item decoration uses the
     * same column count as the layout manager.
     */
    private void initRecommendVideoView() {
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, getResources().getInteger(R.integer.card_number_one_row), LinearLayoutManager.VERTICAL, false);
        mBinding.recommendContent.setLayoutManager(gridLayoutManager);
        mBinding.recommendContent.addItemDecoration(new GridSpaceItemDecoration(getResources().getInteger(R.integer.card_number_one_row), getResources().getDimensionPixelSize(
                R.dimen.normal_margin_length), false, 0));
        tinyVideoRecommendAdapter = new DubbingVideoRecommendAdapter(new ArrayList<>());
        tinyVideoRecommendAdapter.setOnListItemClickListener(this);
        mBinding.recommendContent.setAdapter(tinyVideoRecommendAdapter);
    }

    /**
     * Returning to the screen re-runs downloadVideo. Unless a download for this video is still
     * running, it sets the player up again from the new result.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        downloadVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from pausing is printed and swallowed, so onPause always completes.
        try {
            mediaPlayer.pause();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the video and shows its details, then downloads it. When WifiDialogUtil asks for
     * confirmation, declining puts the player in its error state instead of downloading.
     */
    protected void getVideo(String videoId) {
        DubbingHelper.getInstance().getVideo(videoId).subscribe(new ResponseObserver<Video>(this) {
            @Override
            public void onSuccess(Video data) {
                currentVideo = data;
                showCurrentVideo();
                if (WifiDialogUtil.isNeedWifiDialog()) {
                    WifiDialogUtil.showWifiDialog(
                            DubbingVideoDetailActivity.this,
                            (dialog, which) -> {
                                dialog.dismiss();
                                downloadVideo();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                                setMediaPlayerUIToError();
                            });
                } else {
                    downloadVideo();
                }
            }

            @Override
            public void onFail(HelperError helperError) {
                // When the video is not found in operation UI, the whole page is replaced by an
                // empty-state view, and RESULT_OK is returned with the original "sourceId" extra.
                // Any other failure goes to the default ResponseObserver handling.
                if ("dubbing.error.not_found.video".equals(helperError.getErrorCode()) && isOperationUI()) {
                    // Clears the translucent status bar and shows the toolbar that onCreate hid,
                    // because the empty page replaces the player layout.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    setLightStatusBarColor();
                    showToolbar();
                    DefaultPage defaultPage = new DefaultPage(DubbingVideoDetailActivity.this);
                    defaultPage.setImageResource(R.drawable.img_empty_content);
                    defaultPage.setText(getString(R.string.dubbing_plan_hint));
                    defaultPage.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    defaultPage.setGravity(Gravity.CENTER);

                    mBinding.detailRootView.removeAllViews();
                    mBinding.detailRootView.addView(defaultPage);
                    Intent intent = new Intent();
                    intent.putExtra("sourceId", getIntent().getStringExtra("sourceId"));
                    setResult(RESULT_OK, intent);
                } else {
                    super.onFail(helperError);
                }
            }
        });
    }

    /**
     * The pause and the seek lock come before the null check, so even with no video the player
     * ends up paused and unseekable.
     */
    protected void downloadVideo() {
        mediaPlayer.pause();
        mediaPlayer.setSeekable(false);
        if (currentVideo == null) return;
        // The download status is keyed by the video URL and by the save path built from that same
        // URL.
        int status = FileDownloader.getImpl().getStatus(
                currentVideo.getVideoUrl(),
                DownloadUtil.getAbsoluteSavePathFromUrl(DubbingVideoDetailActivity.this, currentVideo.getVideoUrl()));

        // a download of this video is already running
        if (FileDownloadStatus.isIng(status)) {
            return;
        }
        mediaPlayer.onStatePreparing();
        // Remembers which video this download is for, and every callback compares it with
        // currentVideo. For example, start video A, then click recommendation B: A's onFinish sees
        // that currentVideo is now B and returns without touching the player.
        final Video requestedVideo = currentVideo;
        VideoDownloader.download(currentVideo, new VideoDownloader.VideoDownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status resultStatus, VideoDownloadResult result) {
                if (!isCurrentVideo(requestedVideo)) return;
                // Stored before the status check, so it holds the latest result for the current
                // video whatever the outcome.
                DubbingVideoDetailActivity.this.videoDownloadResult = result;
                if (resultStatus == MultiFileDownloader.Status.COMPLETED) {
                    try {
                        // Decodes the subtitle on an IO thread and delivers it on the main thread.
                        // The subscription is disposed when the activity is destroyed.
                        SubripDecoder.asyncDecode(new FileInputStream(new File(videoDownloadResult.getSubtitlePath())))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(DubbingVideoDetailActivity.this.<SubripSubtitle>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Observer<SubripSubtitle>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }

                                    @Override
                                    public void onNext(@NonNull SubripSubtitle subtitle) {
                                        if (!isCurrentVideo(requestedVideo)) return;
                                        setUpMediaPlayerWithSubtitle(videoDownloadResult, subtitle);
                                        // The load transaction is closed only after a successful
                                        // decode. The error paths below do not close it.
                                        LogCollector.transaction("load_dub_material.end", currentVideo.getId(), logTransactionId);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        if (!isCurrentVideo(requestedVideo)) return;
                                        // A subtitle that fails to decode still lets the video
                                        // play, just without subtitles.
                                        setUpMediaPlayerWithSubtitle(videoDownloadResult, null);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        setUpMediaPlayerWithSubtitle(videoDownloadResult, null);
                    }
                } else {
                    // A download that did not complete shows the player's error state, and its
                    // retry button then calls reloadVideo.
                    setMediaPlayerUIToError();
                }
            }
        });
    }

    /**
     * Sets up the player from the downloaded files: the video, the subtitle (null allowed) and a
     * separate voice track. It then turns on seeking and enables the dubbing button only when
     * isVideoUp is true. If setUp throws MediaPlayerInitializeException, the failure goes to
     * handleMediaPlayInitFailed; seeking stays off and the button keeps its previous state.
     */
    protected void setUpMediaPlayerWithSubtitle(VideoDownloadResult result, SubripSubtitle subtitle) {
        if (currentVideo == null) return;
        try {
            mediaPlayer.setUp(result.getVideoPath(), "", subtitle, new File(result.getVoiceTrackPath()));
            // Whether subtitles show follows the video's isDisplay flag.
            mediaPlayer.toggleSubtitle(currentVideo.isDisplay());
            // Passes the subtitle, which may be null, so the detail view can update its keywords
            // for this video.
            mBinding.videoDetailView.updateKeywords(currentVideo, subtitle);
            MediaUtil.createVideoThumbnail(videoDownloadResult.getVideoPath(), mediaPlayer.posterImageView);
            mediaPlayer.showBackButton();
            mediaPlayer.togglePlayingVoiceTrack(true);
            mediaPlayer.setSeekable(true);
            mBinding.btnStartDubbing.setEnabled(currentVideo.isVideoUp());
        } catch (MediaPlayerInitializeException e) {
            handleMediaPlayInitFailed(e);
        }

    }

    protected void setMediaPlayerUIToError() {
        mediaPlayer.setState(Jzvd.STATE_ERROR);
    }

    /**
     * Compares by id, so two separate Video objects with the same id count as the same video. A
     * null on either side never counts as current.
     */
    private boolean isCurrentVideo(Video video) {
        return currentVideo != null && video != null && StringUtils.equals(video.getId(), currentVideo.getId());
    }

    protected void showCurrentVideo() {
        if (currentVideo == null) return;
        mBinding.videoDetailView.setVisibility(View.VISIBLE);
        mBinding.videoDetailView.showVideoDetail(currentVideo);
    }

    /**
     * Passes videoDownloadResult under "key_video_download_result". It holds whatever the last
     * download callback stored, or null if no download has finished yet.
     */
    protected void startDubbing() {
        getActivityJumper()
                .to(getDubbingClass())
                .add("key_video_download_result", videoDownloadResult)
                .jump();
        logStartDubbing();
    }

    /**
     * Logs sourceId as "activity_id". sourceId is null when the intent carried no such extra.
     */
    protected void logStartDubbing() {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".start_dub_click", null, logDataMap);
    }

    /**
     * Checks the network first, so a retry while offline only shows a toast. Otherwise it shows
     * the preparing state and downloads again.
     */
    private void reloadVideo() {
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtil.showErrorToastWithImage(getString(R.string.no_network_tip));
            return;
        }
        mediaPlayer.setState(Jzvd.STATE_PREPARING);
        downloadVideo();
    }

    /**
     * Restarts the spin animation on the change icon, then asks for a fresh set of recommendations
     * without a loading indicator. If no video has loaded yet, only the animation runs.
     */
    private void recommendChange() {
        LogCollector.event(getPageName() + ".change_click", null);
        final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        mBinding.changeImg.clearAnimation();
        mBinding.changeImg.startAnimation(operatingAnim);
        if (currentVideo != null) {
            getRecommendVideo(currentVideo.getId(), false);
        }
    }

    private void getRecommendVideo(String videoId, boolean isNeedLoading) {
        // Asks for 4 recommended videos. A missing or empty list leaves the current
        // recommendations on screen.
        DubbingHelper.getInstance().getRecommendVideo(videoId, 4).compose(RxHelper.rxSchedulerHelper(this, isNeedLoading)).subscribe(new ResponseObserver<BaseJsonResponse<List<Video>>>(this, true) {

            @Override
            public void onSuccess(BaseJsonResponse<List<Video>> listBaseJsonResponse) {
                if (listBaseJsonResponse.getData() != null && listBaseJsonResponse.getData().size() > 0) {
                    fillRecommendVideos(listBaseJsonResponse.getData());
                }
            }
        });
    }

    /**
     * Replaces the adapter's list in place and shows the recommendation section. It returns early
     * in operation UI, where the adapter was never created.
     */
    private void fillRecommendVideos(List<Video> videos) {
        if (tinyVideoRecommendAdapter == null) {
            return;
        }
        mBinding.videoDetailRecommend.setVisibility(View.VISIBLE);
        tinyVideoRecommendAdapter.getDataList().clear();
        tinyVideoRecommendAdapter.notifyDataSetChanged();
        tinyVideoRecommendAdapter.getDataList().addAll(videos);
        tinyVideoRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View item, RecyclerView.ViewHolder holder, int position) {
        if (tinyVideoRecommendAdapter == null) {
            return;
        }
        currentVideo = tinyVideoRecommendAdapter.getDataList().get(position);
        mBinding.btnStartDubbing.setEnabled(false);
        showCurrentVideo();
        downloadVideo();
        getRecommendVideo(currentVideo.getId(), false);
        getRecommendWork(currentVideo.getId());
    }

    /**
     * Uses mRecommendUserAdapter without a null check, so it must run only after
     * initRecommendWork. The row is cleared first; new works are shown if any arrive, and the
     * whole section is hidden if none do.
     */
    private void getRecommendWork(String videoId) {
        DubbingRetrofitManager.getDubbingApiService().getRecommendUser(videoId, RECOMMEND_TYPE, RECOMMEND_DEFAULT_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<Work>>(this) {
                    @Override
                    public void onSuccess(List<Work> works) {
                        mRecommendUserAdapter.clearData();
                        mRecommendUserAdapter.notifyDataSetChanged();
                        if (works != null && works.size() > 0) {
                            mBinding.llRecommendUser.setVisibility(View.VISIBLE);
                            mRecommendUserAdapter.getDataList().addAll(works);
                            mRecommendUserAdapter.notifyDataSetChanged();
                        } else {
                            mBinding.llRecommendUser.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press it returns true, and the activity stays open.
        if (Alo7MediaPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer mediaPlayer) {
        // Reports the play with the video id parsed as a long, so the id must be numeric. The
        // result goes to an empty observer.
        super.onMediaPrepared(mediaPlayer);
        if (currentVideo != null) {
            DubbingHelper.getInstance()
                    .reportPlay("DubbingVideo", Long.parseLong(currentVideo.getId()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(HelperUtil.getEmptyCompletableObserver());
        }
    }

    /**
     * Subclasses can override these to send the user to other dubbing or work-detail screens.
     */
    protected Class<? extends Activity> getDubbingClass() {
        return DubbingActivity.class;
    }

    protected Class<? extends Activity> getWorkDetailClass() {
        return DubbingWorkDetailActivity.class;
    }
}
