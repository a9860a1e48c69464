/*
 * Shows one dubbing work in a check-in setting: it plays the work's video, lets the user like,
 * share, publish or report it, lists recommended works, and builds a shareable check-in card
 * image. onCreate reads the work id and card data from the intent, then getWorkDetail fetches the
 * work; its success stores currentWork, requests the share link if that has not been done, and
 * calls switchCurrentWork, which redraws the page and starts a download. Released works try the
 * server-composed video at the work's share URL first and fall back to downloadVideo, which
 * fetches five files and either opens the dubbing screen or plays them with decoded subtitles. The
 * check-in card is a hidden overlay that showCheckInDayShareDialog fills from intent extras, the
 * author fields saved by getWorkDetail and a QR code of shareUrl, and that is captured as a bitmap
 * for WeChat sharing.
 */
package com.alvivel.android.dubbing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.android.dubbing.BaseDubbingMediaPlayerCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.dubbing.databinding.ActivityCheckInDubbingWorkDetailBinding;
import com.alvivel.android.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.model.WorkShareUrl;
import com.alvivel.android.dubbing.util.DubbingCommonUtil;
import com.alvivel.android.dubbing.util.DubbingWorkShareUtil;
import com.alvivel.android.dubbing.util.TextColorUtil;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;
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
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CheckInDubbingWorkDetailActivity extends BaseDubbingMediaPlayerCompatActivity<ActivityCheckInDubbingWorkDetailBinding>
        implements WorkAuthorInfoView.OnLikeCheckChangedListener, OnListItemClickListener, View.OnClickListener {

    /**
     * Request code for the dubbing screen; onActivityResult does not check the code, so any
     * RESULT_OK that returns sets needToRefreshList.
     */
    public static final int CODE_TO_DUBBING = 0x04;
    /**
     * Number of recommended works asked for in getRecommendWorks.
     */
    private static final int RECOMMEND_WORK_NUM = 3;

    /**
     * Set by the generated injector from the "entityId" extra, read again in onCreate, and
     * replaced by the work's own id once currentWork is known.
     */
    @Autowired(name = "entityId")
    protected String workId;
    @Autowired
    protected String sourceType;
    @Autowired
    protected String sourceId;
    /**
     * Null until the "key_work" extra or getWorkDetail supplies it; the bottom-button click
     * handlers and fillContent use it without a null check.
     */
    protected Work currentWork;
    protected WorkAuthorInfoView authorInfo;
    protected CheckBox likeButton;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView otherPopularDubbingTitle;
    protected RecyclerView recyclerView;
    /**
     * The same list instance is handed to DubbingWorkListAdapter in fillContent, and
     * getRecommendWorks refills it in place with notifyDataSetChanged after the change.
     */
    protected List<Work> recommendWorkList = new ArrayList<>();
    /**
     * Reused across downloads; holds the local paths of the last completed five-file download and
     * is what the subtitle player setup reads.
     */
    protected VideoDownloadResult videoDownloadResult;
    /**
     * True makes downloadVideo show a blocking progress dialog and open the dubbing screen on
     * success; every call of downloadVideo in this class sets it false first, and it is reset
     * after the jump.
     */
    protected boolean downloadVideoForDubbing = true;
    /**
     * Set by any RESULT_OK activity result; onBackPressed then returns RESULT_OK to the caller.
     */
    protected boolean needToRefreshList;
    protected View buttonContainer;
    /**
     * True after the composed video is set up, false after the separate tracks are; reloadVideo
     * uses it to choose which source to fetch again.
     */
    protected boolean playingComposedVideo = true;
    /**
     * Holds the local path of the fifth file from downloadVideo, the work's voice track, which is
     * opened as a File when the player is set up with separate tracks.
     */
    protected String composedVoiceTrackUrl;
    /**
     * Intent "from" extra, default 2; only the value 1 picks the dubbing notice for unreleased
     * works, any other value picks the check-in notice.
     */
    private int fromWhere;
    /**
     * Link from getWorkShareUrl, encoded into the card's QR code; while it is null or empty no QR
     * bitmap is set.
     */
    private String shareUrl;
    /**
     * Author id used for the share-link request; it is set just before a request is made, and a
     * non-null value stops getWorkDetail from requesting again.
     */
    private String passportId;
    private Button btnShare;
    private FrameLayout flCheckInDayShare;
    private ConstraintLayout clCheckInDayShare;
    private ImageView ivClose, bgImage, avatar, logo, ivQrcode, ivPhone;
    private TextView tvMonth, tvDay, tvYear;
    /**
     * Today's date parts, written by getDate before onCreate puts them into the card's date views.
     */
    private String day = "", month = "", year = "";
    private TextView tvCheckInDay, tvCheckInTitle, tvOrganizationName, tvPhone, tvStudentName, tvQrcodeExp;
    /**
     * Intent "studentCheckInDays" extra, default 0, shown highlighted on the card.
     */
    private int studentCheckInDays;
    /**
     * Organization, activity title and phone come from intent extras; avatarUrl, authorGender and
     * authorName are copied from the fetched work's author in getWorkDetail.
     */
    private String organizationName, organizationLogo, organizationQrcodeImageUrl, activityTitle, contactPhone, avatarUrl, authorGender, authorName, imageUrl;
    /**
     * Report menu, created on first use and then reused; onBackPressed dismisses it first if it is
     * showing.
     */
    private PopupWindow popupWindow;

    /**
     * Order matters: initView binds the views before the date texts are set, and the player
     * listener and report icon are set before getWorkDetail, whose callback replaces currentWork.
     * With neither a "key_work" work nor an "entityId" extra the screen shows a toast and
     * finishes.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same three extras the injector reads, straight from the intent, so a missing
        // extra gives null here.
        workId = getIntent().getStringExtra("entityId");
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        hideToolbar();
        // The retry button on the player's error view runs the same reload as onRestart.
        mBinding.mediaPlayer.mRetryBtn.setOnClickListener(v -> reloadVideo());
        initView();
        getDate();
        tvDay.setText(day);
        tvMonth.setText(month);
        tvYear.setText(year);
        // The check-in card overlay stays hidden until the right button opens it.
        clCheckInDayShare.setVisibility(View.GONE);

        // Stored in the inherited mediaPlayer field that all playback methods in this class use.
        mediaPlayer = (DubbingMediaPlayer) findViewById(R.id.media_player);
        setSaveMediaPlayerState(true);
        updateMediaPlayerSize();
        // A work handed in from a list lets the report icon and the share link be prepared before
        // the fetch returns; its id takes priority over the "entityId" extra.
        currentWork = (Work) getIntent().getSerializableExtra("key_work");
        mediaPlayer.setMediaPreparedListener(this);
        setReportIcon();

        fromWhere = getIntent().getIntExtra("from", 2);
        organizationLogo = getIntent().getStringExtra("organizationLogo");
        organizationName = getIntent().getStringExtra("organizationName");
        organizationQrcodeImageUrl = getIntent().getStringExtra("organizationQrcodeImageUrl");
        studentCheckInDays = getIntent().getIntExtra("studentCheckInDays", 0);
        activityTitle = getIntent().getStringExtra("activityTitle");
        contactPhone = getIntent().getStringExtra("contactPhone");
        if (currentWork != null) {
            workId = currentWork.getId();
        }
        if (StringUtils.isEmpty(workId)) {
            ToastUtil.showErrorToastWithImage(getString(R.string.invalid_work));
            finish();
            return;
        }
        // The full work is fetched even when one was passed in, and the fetched object then
        // replaces currentWork.
        getWorkDetail(workId);
        if (currentWork != null) {
            // Setting passportId here marks the share link as requested, so getWorkDetail does not
            // request it a second time.
            passportId = currentWork.getAuthor().getId();
            getWorkShareUrl(workId, passportId, true);
        }
    }

    @Override
    protected ActivityCheckInDubbingWorkDetailBinding createViewBinding() {
        return ActivityCheckInDubbingWorkDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onRestart() {
        // Coming back from another screen, such as the dubbing screen, runs reloadVideo, which
        // checks the network and fetches the video again.
        super.onRestart();
        reloadVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An exception from pausing is only printed, so it does not stop onPause from finishing.
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom buttons come from a stub whose layout getBottomButtonLayoutId chooses, so a
     * replacement layout must still contain btn_left and btn_right; the rest binds the check-in
     * card views and sends the close and share buttons to onClick.
     */
    @SuppressLint("RestrictedApi")
    protected void initView() {
        mBinding.buttonContainer.setLayoutResource(getBottomButtonLayoutId());
        buttonContainer = mBinding.buttonContainer.inflate();
        btnLeft = buttonContainer.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        btnRight = buttonContainer.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        clCheckInDayShare = findViewById(R.id.check_in_day_share);
        flCheckInDayShare = findViewById(R.id.fl_check_in_day_share);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvDay = findViewById(R.id.tv_day);
        tvMonth = findViewById(R.id.tv_month);
        tvYear = findViewById(R.id.tv_year);
        bgImage = findViewById(R.id.iv_bg_check_in_share);
        avatar = findViewById(R.id.avatar_view);
        logo = findViewById(R.id.iv_logo);
        tvQrcodeExp = findViewById(R.id.tv_qrcode_explanation);
        ivQrcode = findViewById(R.id.iv_qrcode);
        tvStudentName = findViewById(R.id.tv_student_name);
        tvCheckInDay = findViewById(R.id.tv_check_in_day);
        tvCheckInTitle = findViewById(R.id.tv_check_in_title);
        tvOrganizationName = findViewById(R.id.tv_organization_name);
        ivPhone = findViewById(R.id.iv_phone);
        tvPhone = findViewById(R.id.tv_phone);
        btnShare = findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
    }

    /**
     * Shows the overflow report icon only when a work is known and the logged-in user's passport
     * id differs from the work's uuid; getWorkDetail calls it again because currentWork may be
     * null during onCreate.
     */
    private void setReportIcon() {
        if (currentWork != null && !UserInfoTool.getPassportId().equals(currentWork.getUuid())) {
            mediaPlayer.setTopRightIcon(R.drawable.ic_top_more);
            mediaPlayer.setTopRightIconClickListener(this);
        }
    }

    /**
     * Any RESULT_OK from a child screen is reported first; back then closes the report popup if it
     * is showing, then lets Alo7MediaPlayer.backPress consume it when that returns true, and only
     * otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (needToRefreshList) {
            setResult(RESULT_OK);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (Alo7MediaPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Subclasses can override this to supply another bottom-button layout.
     */
    protected int getBottomButtonLayoutId() {
        return R.layout.dubbing_work_bottom_btn_container;
    }

    /**
     * Day and year use the device locale, while the month always uses English full names, e.g.
     * "March", which capitalize then makes sure start with an upper-case letter.
     */
    protected void getDate() {
        Calendar calendar = Calendar.getInstance(); // 获取当前日期时间
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        day = dayFormat.format(calendar.getTime());
        month = monthFormat.format(calendar.getTime()); // 获取全称的月份，如 "January"
        year = yearFormat.format(calendar.getTime());
        month = capitalize(month);
    }

    /**
     * Upper-cases only the first character, e.g. "march" becomes "March"; null or empty input is
     * returned unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Rebuilds the content area from currentWork on every call; both containers are cleared first
     * so repeated calls do not stack views. There are three layouts: blocked works get the blocked
     * view with no buttons, unreleased works an empty notice, and other works the detail content
     * with likes and recommendations.
     */
    @SuppressLint("RestrictedApi")
    protected void fillContent() {
        ScrollView scrollView = mBinding.normalContent;
        FrameLayout emptyView = mBinding.emptyBlockedContent;
        scrollView.removeAllViews();
        emptyView.removeAllViews();
        // The title is set before the branch, so blocked works show it in the player bar too.
        mediaPlayer.titleTextView.setText(currentWork.getTitle());
        // Blocked works hide the buttons and return early, so none of the button setup below runs
        // for them.
        if (currentWork.isInBlacklist()) {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            View blockedView = getLayoutInflater().inflate(R.layout.dubbing_work_blocked_layout, emptyView, false);
            authorInfo = blockedView.findViewById(R.id.author_info);
            likeButton = authorInfo.findViewById(R.id.like_button);
            authorInfo.hideLikeButton();
            emptyView.addView(blockedView);
            if (authorInfo != null) {
                authorInfo.setOnLikeCheckChangedListener(this);
                authorInfo.updateUI(currentWork);
            }
            return;
        }
        buttonContainer.setVisibility(View.VISIBLE);
        // The right button stays disabled until a video has been set up and the work's video
        // reports isVideoUp.
        btnRight.setEnabled(false);
        if ("unreleased".equals(currentWork.getStatus())) {
            EmptyView emptyView2 = new EmptyView(this);
            emptyView2.updateUI(R.drawable.pic_workout, fromWhere == 1 ? getString(R.string.dubbing_work_come_out) : getString(R.string.check_in_work_out_notice));
            emptyView.addView(emptyView2);
            btnLeft.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            View contentView = getLayoutInflater().inflate(R.layout.dubbing_work_detail_content, scrollView, false);
            scrollView.addView(contentView);
            // INVISIBLE rather than GONE keeps the others section's space in operation mode.
            contentView.findViewById(R.id.ll_others_works).setVisibility(isOperationUI() ? View.INVISIBLE : View.VISIBLE);
            authorInfo = contentView.findViewById(R.id.author_info);
            likeButton = authorInfo.findViewById(R.id.like_button);
            authorInfo.showLikeButton();
            likeButton.setChecked(currentWork.isHasLiked());
            likeButton.setClickable(!currentWork.isHasLiked());
            otherPopularDubbingTitle = contentView.findViewById(R.id.other_popular_work_title);
            otherPopularDubbingTitle.setVisibility(View.INVISIBLE);
            // Recommendations are only requested outside operation mode and in a Chinese
            // environment; otherwise their title stays invisible.
            if (!isOperationUI()) {
                recyclerView = contentView.findViewById(R.id.recommend_work_list);
                DubbingWorkListAdapter adapter = new DubbingWorkListAdapter(recommendWorkList, false);
                adapter.setOnListItemClickListener(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(recyclerView);
                recyclerView.setClipToPadding(false);
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (DubbingCommonUtil.Companion.isChineseEnv()) {
                    getRecommendWorks(workId);
                }
            }
        }

        // Unreleased works get only a publish button on the right; other works get share on the
        // left and the check-in card on the right, and outside a Chinese environment the left
        // button is hidden again.
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setEnabled(true);
        if ("unreleased".equals(currentWork.getStatus())) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setText(R.string.publish_dubbing_work);
        } else {
            btnLeft.setText(R.string.share_dubbing_work);
            btnRight.setText(R.string.check_in_day_share);
            btnRight.setTextColor(getColor(R.color.alo7_color_primary));
            btnRight.setBackground(getDrawable(R.drawable.btn_medium_stroke_bg));
        }

        if (!DubbingCommonUtil.Companion.isChineseEnv()) {
            btnLeft.setVisibility(View.GONE);
        }

        // The unreleased branch does not look authorInfo up, so there it is null unless an earlier
        // fill set it.
        if (authorInfo != null) {
            authorInfo.setOnLikeCheckChangedListener(this);
            authorInfo.updateUI(currentWork);
        }
    }

    /**
     * Likes only go one way: the box becomes unclickable, and unchecking or checking an already
     * liked work just forces it back on. A new like raises the count and flag at once, before the
     * request, and posts a sticky WorkUpdateEvent when the request succeeds.
     */
    @Override
    public void onLikeCheckChange(CheckBox checkBox, boolean isChecked) {
        likeButton.setClickable(false);
        if (isChecked && !currentWork.isHasLiked()) {
            logCollect(".like", currentWork.getId());
            currentWork.setLikeCount(currentWork.getLikeCount() + 1);
            currentWork.setHasLiked(true);
            likeButton.setText(String.valueOf(currentWork.getShowingLikeCount()));
            DubbingHelper.getInstance().likeDubbingWork(currentWork.getId())
                    .compose(RxHelper.rxSchedulerHelper(this, false))
                    .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                        @Override
                        public void onSuccess(BaseJsonResponse response) {
                            EventBus.getDefault().postSticky(new WorkUpdateEvent(currentWork));
                        }

                        @Override
                        public void onFail(HelperError error) {
                            likeButton.setClickable(true);
                            likeButton.setChecked(false);
                            // Undoes the early +1 and keeps the count at zero or above: a count of
                            // 1 goes back to 0, and a count already at 0 stays 0.
                            int newLikeCount = currentWork.getLikeCount() - 1;
                            newLikeCount = newLikeCount <= 0 ? 0 : newLikeCount;
                            currentWork.setLikeCount(newLikeCount);
                            currentWork.setHasLiked(false);
                            likeButton.setText(String.valueOf(currentWork.getShowingLikeCount()));
                        }
                    });
        } else {
            likeButton.setChecked(true);
        }
    }

    /**
     * Runs after each fetch: it redraws the page, then starts the video download, first asking
     * about Wi-Fi when required. Released works try the composed video and other works go straight
     * to the track download. Declining the prompt puts the player in its error state, from which
     * the retry button can reload.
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
                    if ("released".equals(currentWork.getStatus())) {
                        downloadComposedVideo();
                    } else {
                        downloadVideoForDubbing = false;
                        downloadVideo();
                    }
                }
            }, new DialogInterface.OnClickListener() {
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
     * Replaces the list only when the server returns at least one work; a null or empty result
     * keeps the old list and leaves the title invisible. recyclerView must already be set, which
     * fillContent does before calling this.
     */
    public void getRecommendWorks(String workId) {
        DubbingHelper.getInstance().getRecommendWork(workId, RECOMMEND_WORK_NUM)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<Work>>>(this, true) {

                    @Override
                    public void onSuccess(BaseJsonResponse<List<Work>> response) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            recommendWorkList.clear();
                            recyclerView.getAdapter().notifyDataSetChanged();
                            recommendWorkList.addAll(response.getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
                            otherPopularDubbingTitle.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * On success it replaces currentWork and workId, copies the author's avatar, gender and name
     * for the check-in card, requests the share link if passportId is still null, refreshes the
     * report icon, and then redraws the page and loads the video.
     */
    public void getWorkDetail(String workId) {
        DubbingHelper.getInstance().getWork(workId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<Work>(this) {
                    @Override
                    public void onSuccess(Work work) {
                        currentWork = work;
                        // Qualified with the outer class because the parameter named workId hides
                        // the field.
                        CheckInDubbingWorkDetailActivity.this.workId = currentWork.getId();
                        DubbingUser author = currentWork.getAuthor();
// 获取用户头像URL
                        avatarUrl = author.getAvatarUrl();

// 获取用户性别
                        authorGender = author.getGender();

// 获取用户昵称
                        authorName = author.getName();
                        if (passportId == null) {
                            passportId = author.getId();
                            getWorkShareUrl(currentWork.getId(), passportId, true);
                        }
                        setReportIcon();
                        switchCurrentWork();
                    }
                });
    }

    /**
     * Keeps only the link from the response meta; a failure goes to the default ResponseObserver
     * handling and leaves shareUrl as it was, so the card gets no new QR code.
     */
    private void getWorkShareUrl(String workId, String passportId, boolean isDynamic) {
        DubbingHelper.getInstance().getWorkShareUrl(workId, passportId, isDynamic)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<WorkShareUrl>(this) {
                    @Override
                    public void onSuccess(WorkShareUrl workShareUrl) {
                        shareUrl = workShareUrl.getMeta().getShareUrl();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                    }
                });

    }

    /**
     * Used by the retry button and onRestart. The composed video is fetched again only if it was
     * the last thing set up and the work is released; otherwise the five tracks are downloaded for
     * playback, and with no work yet downloadVideo just shows the error state.
     */
    private void reloadVideo() {
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtil.showErrorToastWithImage(getString(R.string.no_network_tip));
            return;
        }
        setMediaPlayerUIToDownloading();
        String status = currentWork == null ? null : currentWork.getStatus();
        if (playingComposedVideo && "released".equals(status)) {
            downloadComposedVideo();
        } else {
            downloadVideoForDubbing = false;
            downloadVideo();
        }
    }

    /**
     * Plays the server-composed video stored at the work's share URL. A missing work sets the
     * error state; a missing URL, or a download that fails or returns no file, falls back to the
     * separate-track download. If that file is already downloading, it returns without starting a
     * second download.
     */
    protected void downloadComposedVideo() {
        if (currentWork == null) {
            setMediaPlayerUIToError();
            return;
        }
        String shareUrl = currentWork.getShareUrl();
        if (StringUtils.isEmpty(shareUrl)) {
            downloadVideoForDubbing = false;
            downloadVideo();
            return;
        }
        int downloadStatus = FileDownloader.getImpl().getStatus(shareUrl, DownloadUtil.getAbsoluteSavePathFromUrl(this, shareUrl));
        if (FileDownloadStatus.isIng(downloadStatus)) {
            return;
        }
        setMediaPlayerUIToDownloading();
        MultiFileDownloader.download(Collections.singletonList(shareUrl), new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, List<String> files) {
                if (status == MultiFileDownloader.Status.COMPLETED
                        && files.size() > 0) {
                    // Only the first returned file is used, since exactly one URL was requested.
                    setUpMediaPlayerWithPath(files.get(0));
                } else {
                    downloadVideoForDubbing = false;
                    downloadVideo();
                }
            }
        });
    }

    /**
     * Downloads the original video, its voice track, background track and subtitle, and the work's
     * own voice track as one batch. Results are read by the same index the URLs were added in, so
     * files 0 to 4 are video, voice, background, subtitle and work voice track.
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
        // In dubbing mode a progress dialog that cannot be cancelled blocks the screen; in
        // playback mode the player shows its preparing state unless it is already preparing.
        if (downloadVideoForDubbing) {
            showProgressDialogNotCancelable("");
        } else if (mediaPlayer.state != Jzvd.STATE_PREPARING) {
            setMediaPlayerUIToDownloading();
        }
        Video video = currentWork.getVideo();
        // Only the video URL is checked for a download in progress; if one is running, this call
        // returns and queues nothing.
        int downloadStatus = FileDownloader.getImpl().getStatus(video.getVideoUrl(), DownloadUtil.getAbsoluteSavePathFromUrl(this, video.getVideoUrl()));
        if (FileDownloadStatus.isIng(downloadStatus)) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        urlList.add(video.getVideoUrl());
        urlList.add(video.getVoiceTrackUrl());
        urlList.add(video.getBackgroundTrackUrl());
        urlList.add(video.getSubtitleUrl());
        urlList.add(currentWork.getVoiceTrackUrl());
        MultiFileDownloader.download(urlList, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, List<String> files) {
                hideProgressDialog();
                // A completed status with fewer files than URLs counts as a failure.
                if (status == MultiFileDownloader.Status.COMPLETED && (urlList.size() == files.size())) {
                    if (videoDownloadResult == null) {
                        videoDownloadResult = new VideoDownloadResult();
                    }
                    videoDownloadResult.setVideo(video);
                    videoDownloadResult.setVideoPath(files.get(0));
                    videoDownloadResult.setVoiceTrackPath(files.get(1));
                    videoDownloadResult.setBackgroundTrackPath(files.get(2));
                    videoDownloadResult.setSubtitlePath(files.get(3));
                    composedVoiceTrackUrl = files.get(4);
                    // Dubbing mode opens the dubbing screen and then resets the flag, so later
                    // automatic loads play instead.
                    if (downloadVideoForDubbing) {
                        jumpToDubbingActivity(videoDownloadResult);
                        downloadVideoForDubbing = false;
                    } else {
                        // The subtitle is parsed off the main thread, delivered on it, and bound
                        // to the activity's destroy. A parse error or a missing subtitle file
                        // still sets up the player, only without subtitles.
                        try {
                            SubripDecoder.asyncDecode(new FileInputStream(new File(videoDownloadResult.getSubtitlePath())))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(CheckInDubbingWorkDetailActivity.this
                                            .<SubripSubtitle>bindUntilEvent(ActivityEvent.DESTROY))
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
                            e.printStackTrace();
                            setUpMediaPlayerWithSubtitle(videoDownloadResult, null);
                        }
                    }
                } else {
                    // A failure shows a toast in dubbing mode and sets the player error state
                    // otherwise.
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
     * Passes the downloaded paths to the dubbing screen, started with CODE_TO_DUBBING so that its
     * result reaches onActivityResult.
     */
    public void jumpToDubbingActivity(VideoDownloadResult videoDownloadResult) {
        getActivityJumper().to(getDubbingClass())
                .add("key_video_download_result", videoDownloadResult)
                .requestCode(CODE_TO_DUBBING)
                .jump();
    }

    /**
     * Pauses and blocks seeking while a download runs, showing the preparing state with the start
     * button hidden; both setUp methods turn seeking back on.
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
     * Sets up the single composed file with no subtitle and no separate background or recorded
     * track, then enables the right button only if the work's video is up. An empty path is
     * ignored and the player stays as it was.
     */
    protected void setUpMediaPlayerWithPath(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        playingComposedVideo = true;
        mediaPlayer.setUp(path, currentWork.getTitle());
        mediaPlayer.showBackButton();
        mediaPlayer.toggleSubtitle(false);
        MediaUtil.createVideoThumbnail(path, mediaPlayer.posterImageView);
        mediaPlayer.togglePlayingBackground(false);
        mediaPlayer.togglePlayingRecordedFull(false);
        mediaPlayer.setSeekable(true);
        btnRight.setEnabled(currentWork.getVideo() != null && currentWork.getVideo().isVideoUp());
    }

    /**
     * Sets up the original video with separate background and work voice files, and shows
     * subtitles only if the video allows display. composedVoiceTrackUrl must already hold the
     * fifth downloaded path, which downloadVideo sets before calling this. An initialisation
     * failure goes to handleMediaPlayInitFailed.
     */
    protected void setUpMediaPlayerWithSubtitle(VideoDownloadResult videoDownloadResult, SubripSubtitle subripSubtitle) {
        if (videoDownloadResult == null) {
            return;
        }
        playingComposedVideo = false;
        try {
            mediaPlayer.setUp(
                    videoDownloadResult.getVideoPath(),
                    currentWork != null ? currentWork.getTitle() : "",
                    subripSubtitle,
                    null,
                    new File(videoDownloadResult.getBackgroundTrackPath()),
                    new File(composedVoiceTrackUrl)
            );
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
     * Reads "sourceId" straight from the intent rather than from the field.
     */
    protected void getShareUrl() {
        DubbingWorkShareUtil.shareCommonDubbingWork(this, currentWork.getId(), currentWork.getVideoTitle(), currentWork.getCoverUrl(), getIntent().getStringExtra("sourceId"));
    }

    /**
     * Logs a start-dub event under this page's name with the work and activity ids.
     */
    protected void logStartDubbing(String entityId, String sourceId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", entityId);
        logDataMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".start_dub_click", null, logDataMap);
    }

    /**
     * Logs the share click with the current workId and the intent's "sourceId" extra.
     */
    protected void logShareDubbing() {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("content_id", workId);
        dataMap.put("activity_id", getIntent().getStringExtra("sourceId"));
        LogCollector.event(getPageName() + ".share_dub_button_click", null, dataMap);
    }

    /**
     * On success it posts a sticky update, opens the share screen with the returned work and
     * closes this one; a failure only shows a toast and leaves the page unchanged.
     */
    private void publishAfterSave(String workId) {
        DubbingHelper.getInstance().publishAfterSave(workId)
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                .subscribe(new ResponseObserver<Work>(this) {
                    @Override
                    public void onSuccess(Work work) {
                        EventBus.getDefault().postSticky(new WorkUpdateEvent(work));
                        getActivityJumper().to(getWorkShareClass())
                                .add("key_work", work)
                                .jump();
                        finish();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_work_publish_failed));
                    }
                });
    }

    /**
     * Runs each time the player is prepared: it logs a video click and reports a play on an io
     * thread, ignoring the result. The work id must be a decimal number here, because Long.valueOf
     * parses it.
     */
    @Override
    public void onMediaPrepared(AbsMediaPlayer absMediaPlayer) {
        super.onMediaPrepared(absMediaPlayer);
        if (currentWork != null) {
            logCollect(".video_click", currentWork.getId());
            DubbingHelper.getInstance().reportPlay("DubbingWork", Long.valueOf(currentWork.getId()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(HelperUtil.getEmptyCompletableObserver());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, marks the caller's list for refresh.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            needToRefreshList = true;
        }
    }

    /**
     * The position indexes straight into recommendWorkList, the list the adapter shows; the work
     * is passed both by id and as an object.
     */
    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The tapped work opens in the other screen; this screen keeps its own work.
        Work work = recommendWorkList.get(position);
        getActivityJumper().add("entityId", work.getId())
                .add("key_work", work)
                .to(DubbingWorkDetailActivity.class)
                .jump();
    }

    /**
     * Logs an event named by the page name plus the suffix, e.g. ".like" or ".video_click", with
     * the content id.
     */
    private void logCollect(String suffix, String contentId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", contentId);
        LogCollector.event(getPageName() + suffix, null, logDataMap);
    }

    private void collectLogOtherDubbingClick(String contentId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", contentId);
        LogCollector.event(getPageName() + ".other_dub_click", null, logDataMap);
    }

    /**
     * Subclasses can override this and getWorkShareClass to change the dubbing and share target
     * screens.
     */
    protected Class<? extends Activity> getDubbingClass() {
        return DubbingActivity.class;
    }

    protected Class<? extends Activity> getWorkShareClass() {
        return DubbingWorkShareActivity.class;
    }

    /**
     * Handles every click in the screen; repeat clicks on the same view are blocked for 1000 ms.
     * The left and right buttons depend on currentWork's status: unreleased works cannot be
     * shared, and for them the right button publishes instead of opening the card.
     */
    @Override
    public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        if (v.getId() == R.id.top_right_icon) {
            showReportDialog();
        } else if (v.getId() == R.id.btn_left) {
            if ("unreleased".equals(currentWork.getStatus())) {
                return;
            }
            logShareDubbing();
            getShareUrl();
        } else if (v.getId() == R.id.btn_right) {
            if ("unreleased".equals(currentWork.getStatus())) {
                publishAfterSave(workId);
                return;
            }
            showCheckInDayShareDialog();
        } else if (v.getId() == R.id.btn_share) {
            // The card's inner frame is captured as a bitmap and offered to WeChat chat and
            // Moments only.
            Bitmap bitmap = captureView(flCheckInDayShare);
            ShareModel shareModel = new ShareModel.ShareModelBuilder()
                    .setWechatModel(buildWechatModel(bitmap))
                    .setWechatMoment(buildWechatMomentModel(bitmap))
                    .build();

            Alo7Share.createBuilder(this)
                    .setShareModel(shareModel)
                    .share();
        } else if (v.getId() == R.id.iv_close) {
            clCheckInDayShare.setVisibility(View.GONE);
        }
    }

    private void capture() {
    }

    private Uri getUriForFile(Context context, String filePath) {
        File file = new File(filePath);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private WechatModel buildWechatModel(Bitmap bitmap) {
        return new WechatModel.WechatImageBuilder()
                .setImageData(bitmap)
                .build();
    }

    private WechatMomentModel buildWechatMomentModel(Bitmap bitmap) {
        return new WechatMomentModel.WechatImageBuilder()
                .setImageData(bitmap)
                .build();
    }

    private QQModel buildQQModel(String imagePatg) {
        return new QQModel.QQImageBuilder()
                .setImagePath(imagePatg)
                .build();
    }

    /**
     * Copies the drawing cache into a new bitmap before caching is turned off, since turning it
     * off discards the cached bitmap; the view has to be laid out, which holds while the card is
     * shown.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public String saveBitmapToCache(Context context, Bitmap bitmap) {
        try {
            File path = context.getCacheDir();
            File file = new File(path, "screenshot.png");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return Uri.fromFile(file).toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills and shows the card overlay each time it opens: a random background, the organization
     * logo, a QR code of shareUrl, the phone, title, day count and author. A null logo or phone
     * hides those views, and a QR bitmap is only set when one could be built.
     */
    private void showCheckInDayShareDialog() {
        clCheckInDayShare.setVisibility(View.VISIBLE);
        clCheckInDayShare.setClickable(true);
        clCheckInDayShare.setFocusable(true);
        bgImage.setImageResource(randomBgImage());
        // 加载网络图片
        if (organizationLogo != null) {
            Glide.with(this)
                    .load(organizationLogo)
                    .into(logo);
        } else {
            // 隐藏 logo
            logo.setVisibility(View.GONE);
        }
        // 生成二维码
        Bitmap qrCodeBitmap = generateQRCode(shareUrl, 500, 500);
        if (qrCodeBitmap != null) {
            ivQrcode.setImageBitmap(qrCodeBitmap);
        }
        // With no organization name, the QR code and its caption are re-anchored below the title
        // and centred in the parent, filling the space of the hidden name.
        if (organizationName != null) {
            tvOrganizationName.setText(organizationName);
        } else {
            tvOrganizationName.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams ivQrcodeLayoutParams = (ConstraintLayout.LayoutParams) ivQrcode.getLayoutParams();
            ivQrcodeLayoutParams.topToBottom = R.id.tv_check_in_title;
            ivQrcodeLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            ivQrcodeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            ivQrcodeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ivQrcodeLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
            ivQrcode.setLayoutParams(ivQrcodeLayoutParams);

            ConstraintLayout.LayoutParams tvQrcodeExpLayoutParams = (ConstraintLayout.LayoutParams) tvQrcodeExp.getLayoutParams();
            tvQrcodeExpLayoutParams.topToBottom = R.id.iv_qrcode;
            tvQrcodeExpLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            tvQrcodeExpLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvQrcodeExpLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            tvQrcodeExpLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
            tvQrcodeExpLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
            tvQrcodeExp.setLayoutParams(tvQrcodeExpLayoutParams);
        }
        if (contactPhone != null) {
            tvPhone.setText(contactPhone);
        } else {
            tvPhone.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
        }
        tvCheckInTitle.setText(activityTitle);
        // 打卡天数的颜色和字号
        String checkInDaysText = String.format(getString(R.string.checked_in_days), studentCheckInDays);
        tvCheckInDay.setText(TextColorUtil.setTextColorAndSizeAndSpace(this, checkInDaysText, String.valueOf(studentCheckInDays), com.alvivel.android.dubbing.R.color.black_alpha_75, R.color.check_in_color, 16, 25));
        tvStudentName.setText(String.format(getString(R.string.check_in_student_name), authorName));
        // With no avatar URL, a boy portrait is used when the logged-in user's gender is "M" and a
        // girl portrait otherwise; this uses the current user's gender, not authorGender.
        if (avatarUrl == null) {
            int defaultAvatarResource = UserInfoTool.getGender().equals("M") ?
                    R.drawable.portrait_boy :
                    R.drawable.portrait_girl;

            Glide.with(this)
                    .load(defaultAvatarResource)
                    .circleCrop() // 圆形裁剪
                    .into(avatar);

        } else {
            // 使用 Glide 加载用户头像
            Glide.with(this)
                    .load(avatarUrl)
                    .circleCrop() // 圆形裁剪
                    .into(avatar);
        }
    }

    /**
     * Picks one of the five backgrounds at random, with equal odds, each time the card opens.
     */
    private int randomBgImage() {
        int[] drawables = {
                R.drawable.bg_check_in_day_share1,
                R.drawable.bg_check_in_day_share2,
                R.drawable.bg_check_in_day_share3,
                R.drawable.bg_check_in_day_share4,
                R.drawable.bg_check_in_day_share5
        };
        Random random = new Random();
        int randomIndex = random.nextInt(drawables.length);
        return drawables[randomIndex];
    }

    /**
     * 生成二维码图片
     *
     * @param contents 二维码包含的内容
     * @param width    二维码图片宽度
     * @param height   二维码图片高度
     * @return Bitmap，内容为空或生成失败时为 null
     */
    private Bitmap generateQRCode(String contents, int width, int height) {
        if (StringUtils.isEmpty(contents)) {
            return null;
        }
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = multiFormatWriter.encode(contents, BarcodeFormat.QR_CODE, width, height);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The popup is built once and reused; opening it while it is showing only logs. Its report
     * item closes it, opens the report dialog for workId and logs the click.
     */
    @SuppressLint("RestrictedApi")
    private void showReportDialog() {
        if (popupWindow == null) {
            View menuView = LayoutInflater.from(this).inflate(R.layout.menu_title_bar, null);
            popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            TextView reportTv = menuView.findViewById(R.id.tv_report);
            reportTv.setText(getString(R.string.report_works));
            reportTv.setOnClickListener(v -> {
                popupWindow.dismiss();
                new ReportHelper().showReportDialog(this, workId, "DubbingWork");
                LogCollector.event(getPageName() + ".show_report_button_click", null);
            });
            popupWindow.setOutsideTouchable(true);
        }
        LogUtil.e("LOG", popupWindow.isShowing() + "");
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mediaPlayer.topRightIcon, 0, 0, Gravity.BOTTOM);
        }
        LogCollector.event(getPageName() + ".enter_show_report_click", null);
    }

}
