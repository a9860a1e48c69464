/*
 * Top section of the entry page. It inflates a layout chosen by HalloweenConfig and looks up its
 * child views. Taps on the record, share, ranking, prize and all-works controls all go to a single
 * OnViewAllClickListener. Playback, like state and work details are not handled here: they are
 * passed down to the embedded CenterShowPlayView and, through getVideoView(), to its
 * CenterShowVideoPlayView. The host sets the listener and then drives the page through the show
 * and set methods, and any click that arrives before a listener is set is dropped.
 */
package com.alvivel.android.centershow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.model.WorkUri;

/**
 * 首页播放界面
 */
public class CenterShowEntryTopView extends FrameLayout implements View.OnClickListener {

    /**
     * Marks setRecordButtonType's parameter as one of the RECORD_* strings; it declares no members
     * of its own.
     */
    @interface RecordButtonType {
    }

    /**
     * These values go into setRecordButtonType and come back out through
     * onRecordButtonClickListener; RECORD_NOW is also sent directly when the separate record-now
     * button is tapped.
     */
    public static final String RECORD_AGAIN = "record_again";
    public static final String RECORD_OTHER = "record_other";
    public static final String RECORD_ME = "record_me";
    public static final String RECORD_NOW = "record_now";
    ViewSwitcher mViewSwitcher;

    CenterShowPlayView mCenterShowPlayView;
    TextView tvGuide;
    ImageView mIvWorkBg;
    ImageView mIvNoWorkBg;
    ImageView mImageViewText;
    RelativeLayout mRlTopTitle;
    ImageView ivRanking;
    ImageView ivPrizeDirections;
    TextView mTvAllWorks;
    TextView mTvActivityEnd;
    FrameLayout mFlBottom;
    Button mBtnRecordNow;
    Button btnRecordAgain;
    Button btnShare;
    ImageView mIvLightLeft;
    ImageView mIvLightRight;

    private OnViewAllClickListener mOnViewClickListener;

    /**
     * Holds the last value given to setRecordButtonType; init sets it to RECORD_AGAIN, so a tap on
     * the record-again button reports a type even if the host never sets one.
     */
    private String mRecordButtonType;

    public CenterShowEntryTopView(Context context) {
        this(context, null);
    }

    public CenterShowEntryTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CenterShowEntryTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initView, since each findViewById there searches the
        // children it adds; init then relies on the views that initView stored.
        inflate(context, HalloweenConfig.getEntryTopLayoutRes(), this);
        initView();
        init();
    }

    private void initView() {
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.vs_top_view);
        mBtnRecordNow = findViewById(R.id.btn_record_now);
        tvGuide = findViewById(R.id.tv_guide);
        btnRecordAgain = findViewById(R.id.btn_record_again);
        btnShare = findViewById(R.id.btn_share);
        mTvAllWorks = findViewById(R.id.tv_all_works);
        mCenterShowPlayView = findViewById(R.id.center_show_play_view);
        mIvLightLeft = (ImageView) findViewById(R.id.iv_light_left);
        mIvLightRight = (ImageView) findViewById(R.id.iv_light_right);
        ivPrizeDirections = (ImageView) findViewById(R.id.iv_prize_directions);
        ivRanking = (ImageView) findViewById(R.id.iv_ranking);
        mTvActivityEnd = (TextView) findViewById(R.id.tv_activity_end);
        mFlBottom = (FrameLayout) findViewById(R.id.fl_bottom_show);
        mIvWorkBg = (ImageView) findViewById(R.id.iv_work_bg);
        mIvNoWorkBg = (ImageView) findViewById(R.id.iv_no_work_bg);
        mImageViewText = (ImageView) findViewById(R.id.iv_home_text);
        mRlTopTitle = (RelativeLayout) findViewById(R.id.rl_top_title);

        // One onClick handles all six controls and tells them apart by view id.
        btnRecordAgain.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        mTvAllWorks.setOnClickListener(this);
        mBtnRecordNow.setOnClickListener(this);
        ivRanking.setOnClickListener(this);
        ivPrizeDirections.setOnClickListener(this);
    }

    private void init() {
        // Relays a like tap from the play view outward; because of the null check, taps made
        // before setOnViewAllClickListener are ignored.
        mCenterShowPlayView.setOnWorksLikeClickListener(() -> {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onWorksLikeClickListener();
            }
        });

        // Sets both the stored type and the button text to the record-again state as the default.
        setRecordButtonType(RECORD_AGAIN);

        mIvNoWorkBg.setImageBitmap(decodeBitmap(HalloweenConfig.getEntryPageBackground()));
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888 and drops alpha, halving
     * the memory held by this full-page background.
     */
    private Bitmap decodeBitmap(int drawableRes) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(getContext().getResources(), drawableRes, options);
    }

    public void showCup(boolean showCup) {
        mCenterShowPlayView.showCup(showCup);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every click is ignored.
        if (null == mOnViewClickListener) {
            return;
        }
        int id = view.getId();
        // This button reports whatever type was last set, so after
        // setRecordButtonType(RECORD_OTHER) a tap sends "record_other"; the record-now button
        // always sends RECORD_NOW.
        if (id == R.id.btn_record_again) {
            mOnViewClickListener.onRecordButtonClickListener(mRecordButtonType);
        } else if (id == R.id.btn_record_now) {
            mOnViewClickListener.onRecordButtonClickListener(RECORD_NOW);
        } else if (id == R.id.btn_share) {
            mOnViewClickListener.onShareButtonClickListener(view);
        } else if (id == R.id.iv_ranking || id == R.id.tv_all_works || id == R.id.iv_prize_directions) {
            mOnViewClickListener.onAllWorksClickListener(view);
        }
    }

    public void showViews() {
        ivRanking.setVisibility(VISIBLE);
        ivPrizeDirections.setVisibility(VISIBLE);
        mFlBottom.setVisibility(VISIBLE);
    }

    public void setActivityEnd() {
        mTvActivityEnd.setVisibility(VISIBLE);
    }

    public void showAllWorks(boolean visible) {
        // INVISIBLE keeps the link's space in the layout, whereas setHaveWorks uses GONE and
        // removes it.
        mTvAllWorks.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setInvalidWork(boolean invalideWord) {
        mCenterShowPlayView.getVideoView().setInvalidWork(invalideWord);
    }

    public void showLightEffect(boolean visible) {
        mIvLightLeft.setVisibility(visible ? VISIBLE : GONE);
        mIvLightRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * When works exist the switcher shows child 1, otherwise child 0; the all-works link follows
     * the same flag.
     */
    public void setHaveWorks(boolean haveWoks) {
        if (haveWoks) {
            mViewSwitcher.setDisplayedChild(1);
            mTvAllWorks.setVisibility(VISIBLE);
        } else {
            mViewSwitcher.setDisplayedChild(0);
            mTvAllWorks.setVisibility(GONE);
        }

    }

    public void showMyWorksEntry() {
        mTvAllWorks.setVisibility(VISIBLE);
    }

    public void setOnViewAllClickListener(OnViewAllClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void setShareDescription(String description) {
        tvGuide.setText(description);
    }


    public void hideShareDescription() {
        tvGuide.setVisibility(GONE);
    }

    public void setWorkUnit(WorkUnit workUnit) {
        mCenterShowPlayView.setWorkUnit(workUnit);
    }

    public void setAuthor(WorkUnit workUnit) {
        mCenterShowPlayView.setAuthor(workUnit);
    }

    public void setLikeCount(int likeCount) {
        mCenterShowPlayView.setLikeCount(likeCount);
    }

    public void setHasLikedWork(boolean hasLiked) {
        mCenterShowPlayView.setHasLikedWork(hasLiked);
    }

    public void setVideoUri(WorkUri workUri) {
        mCenterShowPlayView.getVideoView().setVideoUrl(workUri);
    }

    public void setCover(String cover) {
        mCenterShowPlayView.getVideoView().setCover(cover);
    }

    public void setOnVideoStartClickListener(CenterShowVideoPlayView.OnVideoStartPlayClickListener onVideoStartClickListener) {
        mCenterShowPlayView.getVideoView().setOnVideoStartPlayClickListener(onVideoStartClickListener);
    }

    public boolean isPlaying() {
        return mCenterShowPlayView.getVideoView().isPlaying();
    }

    public void releasePlayer() {
        mCenterShowPlayView.getVideoView().releasePlayer();
    }

    /**
     * Acts as a toggle: it pauses when the video view reports playing and starts otherwise. The
     * video view reports playing only when both of its players are playing, and its start does
     * nothing unless neither is.
     */
    public void startPlay() {
        if (mCenterShowPlayView.getVideoView().isPlaying()) {
            mCenterShowPlayView.getVideoView().pause();
        } else {
            mCenterShowPlayView.getVideoView().start();
        }
    }

    public void pause() {
        mCenterShowPlayView.getVideoView().pause();
    }

    public void setShareButtonText(String shareButtonText) {
        btnShare.setText(shareButtonText);
    }

    /**
     * 录制按钮类型，默认为重新录制
     *
     * @param recordButtonType record_again:重新录制
     *                         record_other:录制其他人的作品
     *                         record_me:以我作品录制
     */
    public void setRecordButtonType(@RecordButtonType String recordButtonType) {
        mRecordButtonType = recordButtonType;
        // The type is stored before the switch, so any string is kept and reported on tap, but
        // only the four known values change the label; any other value leaves the earlier text. A
        // null argument is stored and then makes the String switch throw NullPointerException.
        switch (recordButtonType) {
            case RECORD_OTHER:
                btnRecordAgain.setText(getContext().getString(R.string.record_others_video));
                break;
            case RECORD_ME:
                btnRecordAgain.setText(getContext().getString(R.string.i_want_to_record));
                break;
            case RECORD_NOW:
                btnRecordAgain.setText(getContext().getString(R.string.record_now));
                break;
            case RECORD_AGAIN:
                btnRecordAgain.setText(getContext().getString(R.string.record_again));
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the prize and ranking icons together; showViews also makes both visible,
     * along with the bottom area.
     */
    public void ShowTitleBar(boolean prizeShow) {
        int visibility = prizeShow ? VISIBLE : GONE;
        ivPrizeDirections.setVisibility(visibility);
        ivRanking.setVisibility(visibility);
    }

    public void startPreparing(boolean startPreparing) {
        mCenterShowPlayView.getVideoView().startPreparing(startPreparing);
    }

    /**
     * Callbacks the host implements; all four are called from this view's click handling.
     */
    public interface OnViewAllClickListener {

        void onAllWorksClickListener(View view);

        void onShareButtonClickListener(View view);

        void onRecordButtonClickListener(String recordButtonType);

        void onWorksLikeClickListener();
    }

    public CenterShowPlayView getCenterShowPlayView() {
        return mCenterShowPlayView;
    }

}
