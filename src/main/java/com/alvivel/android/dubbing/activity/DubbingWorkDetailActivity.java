/*
 * Shows one dubbing work: a video player on top, author and like controls, a short list of
 * recommended works and two bottom buttons. onCreate takes a work id, or a serialized Work, from
 * the intent and fetches the work. Each successful fetch ends in switchCurrentWork, which rebuilds
 * the content through fillContent and then downloads something to play. Released works first try
 * the composed share video; otherwise, or if that fails, downloadVideo fetches the source video,
 * its tracks and subtitle, and plays them with the work's own voice track. The shared flag
 * downloadVideoForDubbing decides whether that same download opens the dubbing screen instead, and
 * playingComposedVideo records which playback mode was last set up so a retry repeats it.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.android.dubbing.BaseDubbingMediaPlayerCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.dubbing.databinding.ActivityDubbingWorkDetailBinding;
import com.alvivel.android.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.DubbingCommonUtil;
import com.alvivel.android.dubbing.util.DubbingWorkShareUtil;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;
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
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.media.srt.SubripDecoder;
import com.alvivel.android.media.srt.SubripSubtitle;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

@IgnoreLogin
public class DubbingWorkDetailActivity extends BaseDubbingMediaPlayerCompatActivity<ActivityDubbingWorkDetailBinding> implements WorkAuthorInfoView.OnLikeCheckChangedListener, OnListItemClickListener, View.OnClickListener {

    /**
     * Count of recommended works requested from getRecommendWork.
     */
    private static final int RECOMMEND_WORK_NUM = 3;
    /**
     * Request code for the dubbing screen opened by jumpToDubbingActivity; onActivityResult sets
     * needToRefreshList on RESULT_OK whatever the request code.
     */
    public static final int CODE_TO_DUBBING = 4;

    /**
     * Replaced by the fetched work's id after each successful detail load and on recommended-item
     * clicks; logging, sharing and reporting read it.
     */
    @Autowired(name = "entityId")
    protected String workId;

    @Autowired(name = "sourceType")
    protected String sourceType;

    @Autowired(name = "sourceId")
    protected String sourceId;

    protected CheckBox likeButton;
    protected WorkAuthorInfoView authorInfo;
    protected Button btnLeft, btnRight;
    protected View buttonContainer;
    /**
     * Created on the first complete source download and reused afterwards; holds the local paths
     * passed to the dubbing screen or used for subtitle playback.
     */
    protected VideoDownloadResult videoDownloadResult;

    /**
     * Holds the fifth downloaded path, the work's own voice track, which
     * setUpMediaPlayerWithSubtitle opens as a File.
     */
    protected String composedVoiceTrackUrl;

    /**
     * Backing list of the recommended-works adapter; it is changed in place so the adapter sees
     * each update.
     */
    protected List<Work> recommendWorkList = new ArrayList<>();
    protected RecyclerView recyclerView;

    protected Work currentWork;

    /**
     * Set once the dubbing screen returns RESULT_OK; onBackPressed then reports RESULT_OK to this
     * screen's caller.
     */
    protected boolean needToRefreshList;

    /**
     * True when downloadVideo should open the dubbing screen after the files arrive, false when it
     * should play them here. switchCurrentWork and reloadVideo clear it before playback downloads;
     * only the right button sets it back to true.
     */
    protected boolean downloadVideoForDubbing = true;

    /**
     * True while the composed share video is set up, false while the source video with separate
     * tracks is; reloadVideo uses it to decide what to fetch again.
     */
    protected boolean playingComposedVideo = true;

    protected TextView otherPopularDubbingTitle;

    /**
     * Intent extra "from", defaulting to 2; only the value 1 changes the notice text shown for
     * unreleased works.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the three extras directly; getStringExtra returns null for any extra that is
        // absent.
        workId = getIntent().getStringExtra("entityId");
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        hideToolbar();
        mBinding.mediaPlayer.mRetryBtn.setOnClickListener(v -> reloadVideo());
        initView();

        // Stores the player view in the inherited mediaPlayer field that every playback method
        // below uses.
        mediaPlayer = findViewById(R.id.media_player);
        setSaveMediaPlayerState(true);
        updateMediaPlayerSize();

        // A Work passed as a serialized extra supplies the id in place of the entityId extra; the
        // full work is still fetched again below.
        currentWork = (Work) getIntent().getSerializableExtra("key_work");

        mediaPlayer.setMediaPreparedListener(this);

        // Runs before the fetch, so it only has an effect when a Work came with the intent;
        // getWorkDetail calls it again after loading.
        setReportIcon();

        fromWhere = getIntent().getIntExtra("from", 2);
        if (currentWork != null) {
            workId = currentWork.getId();
        }
        // Without an id there is nothing to load, so the screen shows an error toast and closes.
        if (StringUtils.isEmpty(workId)) {
            ToastUtil.showErrorToastWithImage(getString(R.string.invalid_work));
            finish();
            return;
        }
        getWorkDetail(workId);
    }

    @Override
    protected ActivityDubbingWorkDetailBinding createViewBinding() {
        return ActivityDubbingWorkDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Coming back to this screen, for example after the dubbing screen, starts the download and
     * playback of the current work again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        reloadVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An exception from pause is printed and ignored, so onPause always completes.
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout from getBottomButtonLayoutId, so a subclass can supply its own, but that
     * layout must contain btn_left and btn_right.
     */
    protected void initView() {
        mBinding.buttonContainer.setLayoutResource(getBottomButtonLayoutId());
        buttonContainer = mBinding.buttonContainer.inflate();
        btnLeft = buttonContainer.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        btnRight = buttonContainer.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
    }


    /**
     * Shows the top-right menu icon only for works by other users. It returns when no work is
     * loaded yet or when the logged-in passport id equals the work's uuid.
     */
    private void setReportIcon() {
        if (currentWork == null || UserInfoTool.getPassportId().equals(currentWork.getUuid())) {
            return;
        }
        mediaPlayer.setTopRightIcon(R.drawable.ic_top_more);
        mediaPlayer.setTopRightIconClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // The result is set before the early returns below, so even a back press that only closes
        // the popup records RESULT_OK.
        if (needToRefreshList) {
            setResult(Activity.RESULT_OK);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // When the player's static backPress reports that it handled the press, the activity stays
        // open.
        if (Alo7MediaPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rebuilds the area below the player from currentWork in one of three states: blacklisted
     * (blocked layout only, no buttons), "unreleased" (a notice and a publish button) or any other
     * status (detail content, likes and recommendations). Both containers are cleared first, so
     * calling it again for another work leaves no old views behind.
     */
    protected void fillContent() {
        final ScrollView normalContent = mBinding.normalContent;
        final FrameLayout emptyBlockedContent = mBinding.emptyBlockedContent;
        normalContent.removeAllViews();
        emptyBlockedContent.removeAllViews();
        mediaPlayer.titleTextView.setText(currentWork.getTitle());

        // Blocked works return here, so the bottom buttons and the like button stay hidden.
        if (currentWork.isInBlacklist()) {
            normalContent.setVisibility(View.GONE);
            emptyBlockedContent.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            View view = getLayoutInflater().inflate(R.layout.dubbing_work_blocked_layout, emptyBlockedContent, false);
            authorInfo = view.findViewById(R.id.author_info);
            likeButton = authorInfo.findViewById(R.id.like_button);
            authorInfo.hideLikeButton();
            emptyBlockedContent.addView(view);
            if (authorInfo != null) {
                authorInfo.setOnLikeCheckChangedListener(this);
                authorInfo.updateUI(currentWork);
            }
            return;
        }
        buttonContainer.setVisibility(View.VISIBLE);
        // Dubbing stays disabled until a video is set up; both setUp methods enable it only when
        // the source video reports isVideoUp.
        btnRight.setEnabled(false);
        if ("unreleased".equals(currentWork.getStatus())) {
            EmptyView view = new EmptyView(this);

            // A "from" value of 1 selects a different notice text.
            view.updateUI(R.drawable.pic_workout, fromWhere == 1 ? getString(R.string.dubbing_work_come_out) : getString(R.string.work_out_notice));
            emptyBlockedContent.addView(view);
            btnLeft.setVisibility(View.GONE);
            normalContent.setVisibility(View.GONE);
            emptyBlockedContent.setVisibility(View.VISIBLE);
        } else {
            View view = getLayoutInflater().inflate(R.layout.dubbing_work_detail_content, normalContent, false);
            normalContent.addView(view);
            // Operation UI hides the other-works block with INVISIBLE, which keeps its space, and
            // skips the recommendation list entirely.
            view.findViewById(R.id.ll_others_works).setVisibility(isOperationUI() ? View.INVISIBLE : View.VISIBLE);
            authorInfo = view.findViewById(R.id.author_info);
            likeButton = authorInfo.findViewById(R.id.like_button);
            authorInfo.showLikeButton();
            // A liked work cannot be unliked: the box is checked and made unclickable.
            likeButton.setChecked(currentWork.isHasLiked());
            likeButton.setClickable(!currentWork.isHasLiked());
            otherPopularDubbingTitle = view.findViewById(R.id.other_popular_work_title);
            // The title stays hidden until getRecommendWorks returns at least one work.
            otherPopularDubbingTitle.setVisibility(View.INVISIBLE);
            if (!isOperationUI()) {
                recyclerView = view.findViewById(R.id.recommend_work_list);
                DubbingWorkListAdapter adapter = new DubbingWorkListAdapter(recommendWorkList, false);
                adapter.setOnListItemClickListener(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(recyclerView);
                recyclerView.setClipToPadding(false);
                normalContent.setVisibility(View.VISIBLE);
                emptyBlockedContent.setVisibility(View.GONE);
                // Recommendations are requested only in a Chinese environment.
                if (DubbingCommonUtil.Companion.isChineseEnv()) {
                    getRecommendWorks(workId);
                }
            }
        }

        // Button states are set again after the branch: for unreleased works btnLeft ends hidden
        // and btnRight publishes.
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setEnabled(true);
        if ("unreleased".equals(currentWork.getStatus())) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setText(R.string.publish_dubbing_work);
        } else {
            btnLeft.setText(R.string.share_dubbing_work);
            btnRight.setText(R.string.start_dubbing);
        }
        // Sharing is offered only in a Chinese environment.
        if (!DubbingCommonUtil.Companion.isChineseEnv()) {
            btnLeft.setVisibility(View.GONE);
        }
        if (authorInfo != null) {
            authorInfo.setOnLikeCheckChangedListener(this);
            authorInfo.updateUI(currentWork);
        }
    }

    /**
     * Likes optimistically: the count and flag change locally before the request and are rolled
     * back if it fails. An uncheck, or a tap on an already liked work, only forces the box back to
     * checked.
     */
    @Override
    public void onLikeCheckChange(CheckBox checkBox, boolean newChecked) {
        // Disabled at once, so a second tap cannot send another request while this one is pending.
        likeButton.setClickable(false);
        if (!newChecked || currentWork.isHasLiked()) {
            likeButton.setChecked(true);
            return;
        }
        logCollect(".like", currentWork.getId());
        currentWork.setLikeCount(currentWork.getLikeCount() + 1);
        currentWork.setHasLiked(true);
        likeButton.setText(String.valueOf(currentWork.getShowingLikeCount()));
        DubbingHelper.getInstance().likeDubbingWork(currentWork.getId()).compose(RxHelper.rxSchedulerHelper(this, false)).subscribe(new ResponseObserver<BaseJsonResponse>(this) {
            @Override
            public void onSuccess(BaseJsonResponse o) {
                // Posted as a sticky event, so subscribers that register later still receive the
                // updated work.
                EventBus.getDefault().postSticky(new WorkUpdateEvent(currentWork));
            }

            @Override
            public void onFail(HelperError error) {
                likeButton.setClickable(true);
                likeButton.setChecked(false);
                // Clamped at zero; for example, a count of 0 would otherwise become -1.
                int likeCount = currentWork.getLikeCount() - 1;
                if (likeCount <= 0) {
                    likeCount = 0;
                }
                currentWork.setLikeCount(likeCount);
                currentWork.setHasLiked(false);
                likeButton.setText(String.valueOf(currentWork.getShowingLikeCount()));
            }
        });
    }

    /**
     * Called after each successful detail load. It fills the content and starts the playback
     * download, asking first when the Wi-Fi dialog is needed. Declining sets the player to the
     * error state, whose retry button calls reloadVideo.
     */
    protected void switchCurrentWork() {
        if (currentWork == null) {
            return;
        }
        fillContent();
        if (WifiDialogUtil.isNeedWifiDialog()) {
            WifiDialogUtil.showWifiDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Released works try the composed share video. Any other status plays
                            // the source files, with the dubbing flag cleared so the download does
                            // not open the dubbing screen.
                            if ("released".equals(currentWork.getStatus())) {
                                downloadComposedVideo();
                            } else {
                                downloadVideoForDubbing = false;
                                downloadVideo();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setMediaPlayerUIToError();
                        }
                    });
        } else {
            if ("released".equals(currentWork.getStatus())) {
                downloadComposedVideo();
            } else {
                downloadVideoForDubbing = false;
                downloadVideo();
            }
        }
    }

    /**
     * Replaces the recommended list only when the response holds at least one work; a null or
     * empty result leaves the list unchanged and the title hidden.
     */
    public void getRecommendWorks(String workId) {
        DubbingHelper.getInstance().getRecommendWork(workId, RECOMMEND_WORK_NUM).compose(RxHelper.rxSchedulerHelper(this, false)).subscribe(new ResponseObserver<BaseJsonResponse<List<Work>>>(this, true) {
            @Override
            public void onSuccess(BaseJsonResponse<List<Work>> o) {
                if (o.getData() != null && o.getData().size() > 0) {
                    // The adapter is notified after clearing and again after adding, because the
                    // list object it holds is changed in place.
                    recommendWorkList.clear();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recommendWorkList.addAll(o.getData());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    otherPopularDubbingTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Both onCreate and recommended-item clicks load through here; only a successful response
     * continues to switchCurrentWork.
     */
    public void getWorkDetail(String workId) {
        DubbingHelper.getInstance().getWork(workId).compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<Work>(this) {
            @Override
            public void onSuccess(Work o) {
                currentWork = o;
                // The id from the server overwrites workId.
                DubbingWorkDetailActivity.this.workId = currentWork.getId();
                setReportIcon();
                switchCurrentWork();
            }
        });
    }


    /**
     * Used by the player's retry button and by onRestart. Without a network connection it only
     * shows a toast and leaves the player as it is.
     */
    private void reloadVideo() {
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtil.showErrorToastWithImage(getString(R.string.no_network_tip));
            return;
        }
        setMediaPlayerUIToDownloading();

        String status = currentWork == null ? null : currentWork.getStatus();
        // Repeats the last playback mode: the composed video only if it was last set up and the
        // work is released. Otherwise, even with no work loaded, downloadVideo runs, and with no
        // work it shows the error state.
        if (playingComposedVideo && "released".equals(status)) {
            downloadComposedVideo();
        } else {
            downloadVideoForDubbing = false;
            downloadVideo();
        }
    }

    /**
     * Plays the file behind the work's share URL. With no work the player shows an error; with an
     * empty share URL, or a download that does not complete, it falls back to the source files
     * through downloadVideo.
     */
    protected void downloadComposedVideo() {

        if (currentWork == null) {
            setMediaPlayerUIToError();
            return;
        }
        final String shareUrl = currentWork.getShareUrl();
        if (StringUtils.isEmpty(shareUrl)) {
            downloadVideoForDubbing = false;
            downloadVideo();
            return;
        }
        // If this URL is already downloading to the same save path, the method returns without
        // starting another download.
        int status = FileDownloader.getImpl().getStatus(shareUrl, DownloadUtil.getAbsoluteSavePathFromUrl(this, shareUrl));
        if (FileDownloadStatus.isIng(status)) {
            return;
        }

        setMediaPlayerUIToDownloading();

        final List<String> urlList = Collections.singletonList(shareUrl);

        MultiFileDownloader.download(urlList, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status finishStatus, List<String> pathList) {
                if (finishStatus == MultiFileDownloader.Status.COMPLETED && pathList.size() > 0) {
                    setUpMediaPlayerWithPath(pathList.get(0));
                } else {
                    downloadVideoForDubbing = false;
                    downloadVideo();
                }
            }
        });
    }

    /**
     * Downloads five files in fixed order: source video, its voice track, background track,
     * subtitle and the work's own voice track. When downloadVideoForDubbing is true, the paths
     * open the dubbing screen; when false, the subtitle is decoded and the video plays with the
     * work's voice. A failure shows a toast in dubbing mode and the player's error state
     * otherwise.
     */
    protected void downloadVideo() {
        if (currentWork == null || currentWork.getVideo() == null) {
            if (downloadVideoForDubbing) {
                ToastUtil.showErrorToastWithImage(getString(R.string.unable_to_get_dubbing_video));
            } else {
                setMediaPlayerUIToError();
            }
            return;
        }
        // Dubbing mode covers the screen with a progress dialog; playback mode switches the player
        // to its preparing look unless it is already preparing.
        if (downloadVideoForDubbing) {
            showProgressDialogNotCancelable("");
        } else if (mediaPlayer.state != Jzvd.STATE_PREPARING) {
            setMediaPlayerUIToDownloading();
        }


        final Video video = currentWork.getVideo();
        // Only the video URL is checked for a download in progress; if one is running, the method
        // returns without starting a second.
        int status = FileDownloader.getImpl().getStatus(video.getVideoUrl(), DownloadUtil.getAbsoluteSavePathFromUrl(this, video.getVideoUrl()));
        if (FileDownloadStatus.isIng(status)) {
            return;
        }

        final List<String> urlList = new ArrayList<>();
        urlList.add(video.getVideoUrl());
        urlList.add(video.getVoiceTrackUrl());
        urlList.add(video.getBackgroundTrackUrl());
        urlList.add(video.getSubtitleUrl());
        // the work's own recorded voice track
        urlList.add(currentWork.getVoiceTrackUrl());

        MultiFileDownloader.download(urlList, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status finishStatus, List<String> pathList) {
                hideProgressDialog();
                // Success needs one path per URL; pathList follows urlList order, so index 4 is
                // the work's own voice track.
                if (finishStatus == MultiFileDownloader.Status.COMPLETED && urlList.size() == pathList.size()) {
                    if (videoDownloadResult == null) {
                        videoDownloadResult = new VideoDownloadResult();
                    }
                    videoDownloadResult.setVideo(video);
                    videoDownloadResult.setVideoPath(pathList.get(0));
                    videoDownloadResult.setVoiceTrackPath(pathList.get(1));
                    videoDownloadResult.setBackgroundTrackPath(pathList.get(2));
                    videoDownloadResult.setSubtitlePath(pathList.get(3));
                    composedVoiceTrackUrl = pathList.get(4);
                    // Cleared after the jump, so a later call from this state plays here by
                    // default.
                    if (downloadVideoForDubbing) {
                        jumpToDubbingActivity(videoDownloadResult);
                        downloadVideoForDubbing = false;
                    } else {
                        try {
                            // The subtitle is decoded on an io thread and delivered on the main
                            // thread, and the subscription ends when the activity is destroyed. A
                            // decode error still plays the video, without subtitles.
                            SubripDecoder.asyncDecode(new FileInputStream(new File(videoDownloadResult.getSubtitlePath())))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Observer<SubripSubtitle>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(SubripSubtitle subripSubtitle) {
                                            setUpMediaPlayerWithSubtitle(videoDownloadResult, subripSubtitle);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            setUpMediaPlayerWithSubtitle(videoDownloadResult, null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } catch (Exception e) {
                            // Reached when, for example, FileInputStream cannot open the subtitle
                            // file; playback then goes ahead without subtitles.
                            e.printStackTrace();
                            setUpMediaPlayerWithSubtitle(videoDownloadResult, null);
                        }
                    }
                } else {
                    if (downloadVideoForDubbing) {
                        ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_video_download_error));
                    } else {
                        setMediaPlayerUIToError();
                    }
                }
            }
        });
    }

    /**
     * Opens the screen from the overridable getDubbingClass with the download result and waits for
     * a result under CODE_TO_DUBBING.
     */
    public void jumpToDubbingActivity(VideoDownloadResult videoDownloadResult) {
        getActivityJumper().to(getDubbingClass()).add("key_video_download_result", videoDownloadResult).requestCode(CODE_TO_DUBBING).jump();
    }


    /**
     * Gives the player its preparing look and blocks seeking and the start button until the next
     * setUp.
     */
    protected void setMediaPlayerUIToDownloading() {
        mediaPlayer.pause();
        mediaPlayer.setSeekable(false);
        mediaPlayer.onStatePreparing();
        mediaPlayer.startButton.setVisibility(View.INVISIBLE);
    }

    protected void setMediaPlayerUIToError() {
        mediaPlayer.setState(Jzvd.STATE_ERROR);
    }

    /**
     * Plays a single composed file, with subtitle, background and recorded-track playback switched
     * off. An empty path is ignored.
     */
    protected void setUpMediaPlayerWithPath(String videoPath) {
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        playingComposedVideo = true;
        mediaPlayer.setUp(videoPath, currentWork.getTitle());
        mediaPlayer.showBackButton();
        mediaPlayer.toggleSubtitle(false);
        MediaUtil.createVideoThumbnail(videoPath, mediaPlayer.posterImageView);
        mediaPlayer.togglePlayingBackground(false);
        mediaPlayer.togglePlayingRecordedFull(false);
        mediaPlayer.setSeekable(true);
        // Dubbing is enabled only when the work has a source video that reports isVideoUp.
        btnRight.setEnabled(currentWork.getVideo() != null && currentWork.getVideo() != null && currentWork.getVideo().isVideoUp());
    }

    /**
     * Plays the source video with the subtitle (null is allowed), the background track and the
     * work's own voice track as separate files. A MediaPlayerInitializeException from setUp goes
     * to handleMediaPlayInitFailed.
     */
    protected void setUpMediaPlayerWithSubtitle(VideoDownloadResult videoDownloadResult, SubripSubtitle subtitle) {
        if (videoDownloadResult == null) {
            return;
        }
        // Set before setUp, so a retry after an init failure downloads the source files again
        // rather than the composed video.
        playingComposedVideo = false;

        try {
            mediaPlayer.setUp(videoDownloadResult.getVideoPath(), currentWork != null ? currentWork.getTitle() : "", subtitle, null,
                    new File(videoDownloadResult.getBackgroundTrackPath()), new File(composedVoiceTrackUrl));
            // Subtitles are shown only when the video's isDisplay flag is set.
            mediaPlayer.toggleSubtitle(videoDownloadResult.getVideo() != null && videoDownloadResult.getVideo().isDisplay());
            MediaUtil.createVideoThumbnail(videoDownloadResult.getVideoPath(), mediaPlayer.posterImageView);
            mediaPlayer.showBackButton();
            mediaPlayer.togglePlayingBackground(true);
            mediaPlayer.togglePlayingRecordedFull(true);
            mediaPlayer.setSeekable(true);
            btnRight.setEnabled(currentWork.getVideo() != null && currentWork.getVideo().isVideoUp());
        } catch (MediaPlayerInitializeException e) {
            handleMediaPlayInitFailed(e);
        }
    }

    /**
     * Starts sharing with the work's id, video title and cover and the raw sourceId extra from the
     * intent.
     */
    protected void getShareUrl() {
        DubbingWorkShareUtil.shareCommonDubbingWork(this, currentWork.getId(), currentWork.getVideoTitle(), currentWork.getCoverUrl(), getIntent().getStringExtra("sourceId"));
    }

    /**
     * The event name is the page name with ".start_dub_click" appended.
     */
    protected void logStartDubbing(String entityId, String sourceId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", entityId);
        logDataMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".start_dub_click", null, logDataMap);
    }

    protected void logShareDubbing() {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", workId);
        logDataMap.put("activity_id", getIntent().getStringExtra("sourceId"));
        LogCollector.event(getPageName() + ".share_dub_button_click", null, logDataMap);
    }

    /**
     * Subclasses may return another layout, but initView requires it to contain btn_left and
     * btn_right.
     */
    protected int getBottomButtonLayoutId() {
        return R.layout.dubbing_work_bottom_btn_container;
    }


    /**
     * Publishes an unreleased work. On success it posts the returned work as a sticky event, opens
     * the share screen with it and closes this screen; a failure only shows a toast.
     */
    private void publishAfterSave(String id) {

        DubbingHelper.getInstance()
                .publishAfterSave(id)
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<Work>(this) {
                    @Override
                    public void onSuccess(Work work) {
                        EventBus.getDefault().postSticky(new WorkUpdateEvent(work));
                        getActivityJumper().to(getWorkShareClass()).add("key_work", work).jump();
                        finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_work_publish_failed));
                    }
                });

    }

    /**
     * Each prepared video logs a click and reports a play on an io thread, ignoring the report's
     * outcome. Long.valueOf requires the work id to be numeric.
     */
    @Override
    public void onMediaPrepared(AbsMediaPlayer mp) {
        super.onMediaPrepared(mp);
        if (currentWork != null) {
            logCollect(".video_click", currentWork.getId());
            DubbingHelper.getInstance().reportPlay("DubbingWork", Long.valueOf(currentWork.getId())).subscribeOn(Schedulers.io()).subscribe(HelperUtil.getEmptyCompletableObserver());
        }
    }

    /**
     * Subclasses can swap the dubbing screen and, below, the share screen.
     */
    protected Class<? extends Activity> getDubbingClass() {
        return DubbingActivity.class;
    }

    protected Class<? extends Activity> getWorkShareClass() {
        return DubbingWorkShareActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            needToRefreshList = true;
        }
    }

    /**
     * Makes the tapped recommended work current at once and disables dubbing until getWorkDetail
     * reloads it and a video is set up.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        currentWork = recommendWorkList.get(position);
        workId = currentWork.getId();
        btnRight.setEnabled(false);
        getWorkDetail(currentWork.getId());
        collectLogOtherDubbingClick(currentWork.getId());
    }


    private void logCollect(String action, String contentId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", contentId);
        LogCollector.event(getPageName() + action, null, logDataMap);
    }

    private void collectLogOtherDubbingClick(String contentId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", contentId);
        LogCollector.event(getPageName() + ".other_dub_click", null, logDataMap);
    }

    /**
     * Built on the first showReportDialog and reused afterwards; onBackPressed closes it before
     * anything else.
     */
    private PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        int id = v.getId();
        if (id == R.id.top_right_icon) {
            showReportDialog();
        } else if (id == R.id.btn_left) {
            // Sharing is not offered for unreleased works, whose left button is hidden anyway.
            if ("unreleased".equals(currentWork.getStatus())) {
                return;
            }
            logShareDubbing();
            getShareUrl();
        } else if (id == R.id.btn_right) {
            // For unreleased works the right button publishes. For any other status it sets
            // dubbing mode and downloads the source files, which opens the dubbing screen when
            // they arrive.
            if ("unreleased".equals(currentWork.getStatus())) {
                publishAfterSave(currentWork.getId());
            } else {
                downloadVideoForDubbing = true;
                downloadVideo();
                logStartDubbing(workId, getIntent().getStringExtra("sourceId"));
            }
        }
    }

    /**
     * Shows a menu below the player's top-right icon; its one entry opens the report dialog for
     * workId as a "DubbingWork". Touching outside the window closes it.
     */
    private void showReportDialog() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.menu_title_bar, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            TextView report = contentView.findViewById(R.id.tv_report);
            report.setText(getString(R.string.report_works));
            report.setOnClickListener(v -> {
                popupWindow.dismiss();
                new ReportHelper().showReportDialog(this, workId, "DubbingWork");
                LogCollector.event(getPageName() + ".show_report_button_click", null);
            });
            popupWindow.setOutsideTouchable(true);
        }
        LogUtil.e("LOG", popupWindow.isShowing() + "");
        // A window that is already visible is not shown again, but the enter event below is logged
        // on every call.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mediaPlayer.topRightIcon, 0, 0, Gravity.BOTTOM);
        }
        LogCollector.event(getPageName() + ".enter_show_report_click", null);
    }
}
