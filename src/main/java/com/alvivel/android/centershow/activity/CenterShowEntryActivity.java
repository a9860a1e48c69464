/*
 * Shows a grid of popular works under a header view that plays and shares the current user's own
 * work, and lets the user like works. onCreate starts two requests: the user's own work from the
 * rank list, which fills the header, and the first page of popular works, which fills the grid.
 * Pull-to-refresh resets paging and repeats both requests, and load-more requests the next page.
 * The header's video is downloaded on the first tap and cached in mWorkUri for later taps. The
 * isNormal extra switches the header between two layouts and decides whether an ended activity is
 * marked.
 */
package com.alvivel.android.centershow.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.adapter.HotWorksShowAdapter;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityCenterShowEntryBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.RankDTO;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.model.WorkUri;
import com.alvivel.android.centershow.share.CenterShowShare;
import com.alvivel.android.centershow.share.ShareData;
import com.alvivel.android.centershow.view.CenterShowEntryTopView;
import com.alvivel.android.centershow.view.CenterShowVideoPlayView;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.ServerTimeTracker;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.utils.date.DateTimeUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CenterShowEntryActivity extends BaseVideoPlayActivity<ActivityCenterShowEntryBinding>
    implements CenterShowEntryTopView.OnViewAllClickListener, HotWorksShowAdapter.OnHotWorksViewClick,
    CenterShowVideoPlayView.OnVideoStartPlayClickListener, CenterShowShare.IShareData {

  public static final String KEY_IS_NORMAL_CENTER_SHOW = "isNormal";
  CenterShowEntryTopView mCenterShowEntryTopView;
  Alo7RecyclerView mRecyclerView;
  @Autowired(name = KEY_IS_NORMAL_CENTER_SHOW)
  String isNormal;
  private boolean isNormalCenterShow;
  /**
   * Also the threshold for detecting the last page: a page shorter than this sets noMoreData.
   */
  private static final int DEFAULT_PAGING_SIZE = 24;
  private HotWorksShowAdapter mAdapter;
  /**
   * The next page to request; starts at 1, goes up after each successful page, and is reset to 1
   * by pull-to-refresh.
   */
  private int pageNo = 1;
  /**
   * The current user's own work from the rank list; it stays null until that response arrives, or
   * if the response has none, and every header action checks for null first.
   */
  private WorkUnit mMyWorkUnit;
  private final List<WorkUnit> mVideoUnitList = new ArrayList<>();
  /**
   * The downloaded video of the user's own work, so the header can replay it without downloading
   * it again.
   */
  private WorkUri mWorkUri;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection must run before initView, which reads isNormal to decide the header layout.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    mRecyclerView = mBinding.rvCenterShowList;
    initView();
    fetchMyPopularWork();
    fetchAllPopularWorks(false, false);
  }

  @Override
  protected ActivityCenterShowEntryBinding createViewBinding() {
    return ActivityCenterShowEntryBinding.inflate(getLayoutInflater());
  }

  private void initView() {
    setAlo7Title(getString(R.string.center_show_entry_title));
    setLightStatusBarColor();

    initPtrLayout(R.id.ptr_center_show_entry);
    // The same column count is passed to the item decoration below, so the spacing matches the
    // grid.
    int numberOfColumns = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLoadingEndView(com.alvivel.android.library.R.layout.no_more_footer);
    mRecyclerView
        .addItemDecoration(new GridSpaceItemDecoration(numberOfColumns,
            getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap),
            true, 1));
    mRecyclerView.setAdapter(getAlo7Adapter());
    // With a zero move duration, the frequent notifyDataSetChanged calls do not animate items
    // moving.
    mRecyclerView.getItemAnimator().setMoveDuration(0);
    mCenterShowEntryTopView = new CenterShowEntryTopView(mRecyclerView.getContext());
    mCenterShowEntryTopView
        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    mCenterShowEntryTopView.setOnViewAllClickListener(this);
    mCenterShowEntryTopView.setOnVideoStartClickListener(this);
    // Boolean.valueOf is true only for "true", ignoring case; null, empty or any other text gives
    // false.
    isNormalCenterShow = TextUtils.isEmpty(isNormal) ? false : Boolean.valueOf(isNormal);
    mCenterShowEntryTopView.showViews();
    if (isNormalCenterShow) {
      mCenterShowEntryTopView.ShowTitleBar(false);
    } else {
      mCenterShowEntryTopView.showCup(true);
    }
    mCenterShowEntryTopView.hideShareDescription();
    // The header becomes adapter row 0, so click positions from the list must be shifted by
    // getHeaderCount before they index the data list.
    mRecyclerView.addHeader(mCenterShowEntryTopView);
  }

  private RecyclerView.Adapter getAlo7Adapter() {
    mAdapter = new HotWorksShowAdapter(mVideoUnitList);
    mAdapter.setOnHotWorksViewClick(this);
    return new Alo7RecyclerAdapter(mAdapter);
  }

  @Override
  public void loadMore() {
    fetchAllPopularWorks(false, true);
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    // The page is reset before fetching, so the refresh reloads page 1, and the refresh flag
    // clears the old rows when it arrives.
    pageNo = 1;
    fetchAllPopularWorks(true, false);
    fetchMyPopularWork();
  }

  private void fetchMyPopularWork() {
    CenterShowHelper.getInstance().getRankList(false)
        .compose(RxHelper.rxSchedulerHelper(this, false))
        .subscribe(new ResponseObserver<BaseJsonResponse<RankDTO>>(this) {
          @Override
          public void onSuccess(BaseJsonResponse<RankDTO> response) {
            mMyWorkUnit = response.getData().getWorkUnit();
            // An ended activity is marked only in the non-normal layout; the end time comes from
            // the response meta.
            if (isCenterShowActivityEnd(response.getMeta()) && !isNormalCenterShow) {
              mCenterShowEntryTopView.setActivityEnd();
            }
            if (mMyWorkUnit != null) {
              mCenterShowEntryTopView.showMyWorksEntry();
              if (isNormalCenterShow) {
                mCenterShowEntryTopView.setAuthor(mMyWorkUnit);
              } else {
                mCenterShowEntryTopView.setHaveWorks(true);
                mCenterShowEntryTopView.setWorkUnit(mMyWorkUnit);
              }
              mCenterShowEntryTopView.setCover(mMyWorkUnit.getCover());
              mCenterShowEntryTopView.setHasLikedWork(mMyWorkUnit.isPraised());
              // The "record_other" tag is what onRecordButtonClickListener later matches to log
              // recordOther.
              mCenterShowEntryTopView.setRecordButtonType("record_other");
            }
          }
        });
  }

  private void fetchAllPopularWorks(boolean refresh, boolean loadMore) {
    CenterShowHelper.getInstance().getPopularWorks(pageNo, DEFAULT_PAGING_SIZE)
        .compose(RxHelper.rxSchedulerHelper(this, !refresh && !loadMore))
        .subscribe(new ResponseObserver<List<WorkUnit>>(this) {
          @Override
          public void onSuccess(List<WorkUnit> workUnits) {
            fetchAllWorksSuccess(workUnits, refresh);
          }

          @Override
          public void onFail(HelperError error) {
            super.onFail(error);
            // The pull-to-refresh indicator is stopped on failure too; pageNo is not advanced, so
            // the next attempt asks for the same page.
            mPtrFrameLayout.refreshComplete();
          }

        });
  }

  /**
   * Example: page 1 returns 24 works, so pageNo becomes 2 and more can load; page 2 then returns
   * 10, which is below 24, so noMoreData is set and the end footer appears.
   */
  private void fetchAllWorksSuccess(List<WorkUnit> allPopularWorks, boolean refresh) {
    mPtrFrameLayout.refreshComplete();
    if (refresh) {
      // Old rows are cleared only on refresh; a load-more appends to them.
      mAdapter.clearData();
      mRecyclerView.getAdapter().notifyDataSetChanged();
    }
    pageNo += 1;
    // A page of exactly 24 leaves loading on, so one more request is made, and it may return an
    // empty page that then ends loading.
    noMoreData = allPopularWorks.size() < DEFAULT_PAGING_SIZE;
    mAdapter.getDataList().addAll(allPopularWorks);
    mRecyclerView.getAdapter().notifyDataSetChanged();
    dealLoadingEndView();
  }

  private boolean isCenterShowActivityEnd(Map<String, Object> meta) {
    // Server time is used rather than the device clock, so a wrong clock on the phone does not
    // change whether the activity counts as ended.
    Long now = ServerTimeTracker.getServerTime().getMillis();
    Long endTime =
        DateTimeUtil.getDateByISO8601Format((String) meta.get("activityEndTime")).getMillis();
    return now > endTime;
  }

  private void dealLoadingEndView() {
    if (noMoreData) {
      mRecyclerView.showLoadingEndView();
    } else {
      mRecyclerView.hideLoadingEndView();
    }
  }

  @Override
  protected boolean canLoadMore() {
    // Load-more stays enabled until a short page has arrived.
    return !noMoreData;
  }

  @Override
  protected PtrFrameLayout.Mode getMode() {
    return PtrFrameLayout.Mode.BOTH;
  }

  @Override
  public void onRecordButtonClickListener(String text) {
    // Navigation happens for every tag; only the logging differs, and "record_me" logs nothing.
    toVideoListActivity();
    if ("record_other".equals(text)) {
      CenterShowLogCollector.recordOther(getPageName());
    } else if ("record_me".equals(text)) {

    } else {
      CenterShowLogCollector.entranceSourceVideoList(getPageName());
    }
  }

  @Override
  public void onShareButtonClickListener(View view) {
    CenterShowShare.getInstance().share(this, simplePlatformActionListener);
  }

  SimpleShareEngineListener simplePlatformActionListener = new SimpleShareEngineListener() {
    @Override
    public void onTrigger(Platform platform) {
      // Shares are logged only when the user has a work loaded, and only for the three platform
      // names checked below; any other platform is not logged.
      if (mMyWorkUnit != null) {
        if (platform.getName().equals("wechatSession")) {
          CenterShowLogCollector
              .shareWechat(getPageName(), mMyWorkUnit.getId(), mMyWorkUnit.getUserId());
        } else if (platform.getName().equals("qq")) {
          CenterShowLogCollector
              .shareQQ(getPageName(), mMyWorkUnit.getId(), mMyWorkUnit.getUserId());
        } else if (platform.getName().equals("wechatMoment")) {
          CenterShowLogCollector
              .shareMoments(getPageName(), mMyWorkUnit.getId(), mMyWorkUnit.getUserId());
        }
      }
    }
  };

  @Override
  public ShareData getShareData() {
    ShareData shareData = new ShareData();
    // Without an own work that has a video, an empty ShareData is returned.
    if (mMyWorkUnit != null && mMyWorkUnit.getVideo() != null) {
      shareData.setWorkId(mMyWorkUnit.getId());
      shareData.setShareImageExtra(
          getResources().getString(R.string.center_show_share_img_extra_own));
      shareData.setShareImageTiTle(mMyWorkUnit.getVideo().getName());
      shareData.setShareName(UserInfoTool.getEnglishName());
      shareData.setAvatarUrl(UserInfoTool.getAvatarUrl());
      shareData.setShareUrl(mMyWorkUnit.getUrl());
      shareData.setShareImageUrl(mMyWorkUnit.getCover());
    }
    return shareData;
  }

  @Override
  public void shareState(CenterShowShare.ShareState state) {
    // Any state other than PREPARE hides the progress dialog.
    if (state == CenterShowShare.ShareState.PREPARE) {
      showProgressDialog();
    } else {
      hideProgressDialog();
    }
  }

  @Override
  public void onAllWorksClickListener(View view) {
    int id = view.getId();
    if (id == R.id.tv_all_works) {
      getActivityJumper().to(CenterShowWorkListActivity.class).jump();
      CenterShowLogCollector.allWorks(getPageName());
    } else if (id == R.id.iv_prize_directions) {

    } else if (id == R.id.iv_ranking) {
      getActivityJumper().to(CenterShowRankActivity.class).jump();
      CenterShowLogCollector.rank(getPageName());
    }
  }

  @Override
  public void onWorksLikeClickListener() {
    if (mMyWorkUnit != null && !mMyWorkUnit.isPraised()) {
      // The heart is shown as liked before the request completes and reverted on failure.
      mCenterShowEntryTopView.setHasLikedWork(true);
      likeWork(mMyWorkUnit, -1);
    }
    // The praise is logged on every tap, even when the work was already liked and no request was
    // sent.
    CenterShowLogCollector.praise(getPageName());
  }

  @Override
  protected void downloadVideoSuccess(WorkUri workUri) {
    mWorkUri = workUri;
    // Playback starts as soon as the download succeeds, and the preparing state is then cleared.
    mCenterShowEntryTopView.setVideoUri(workUri);
    mCenterShowEntryTopView.startPlay();
    mCenterShowEntryTopView.startPreparing(false);
  }

  @Override
  protected void failedDownloadVideo() {
    // A failed download marks the header's work as invalid and clears the preparing state.
    mCenterShowEntryTopView.setInvalidWork(true);
    mCenterShowEntryTopView.startPreparing(false);
  }

  // A negative position means the liked work is the user's own work shown in the header.
  private void likeWork(WorkUnit workUnit, int position) {
    CenterShowHelper.getInstance().addPraise(Long.valueOf(workUnit.getId()))
        .compose(RxHelper.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<BaseJsonResponse>(this) {
          @Override
          public void onSuccess(BaseJsonResponse response) {
            // The count is read from the response meta as a double and narrowed to an int or long
            // for the view that shows it.
            double count = (double) response.getMeta().get("count");
            if (position < 0) {
              mCenterShowEntryTopView.setLikeCount((int) count);
            } else {
              mAdapter.getDataList().get(position).setPraised(true);
              mAdapter.getDataList().get(position).setPraiseCount((long) count);
              mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // The work is marked as praised only after success, so later taps on it skip the
            // request.
            workUnit.setPraised(true);
          }

          @Override
          public void onFail(HelperError error) {
            // A repeated praise only shows a toast and leaves the heart filled; other errors undo
            // the filled heart for the header's own work before the default error handling runs.
            if ("resource.repeat.praise".equals(error.getErrorCode())) {
              ToastUtil.showToast(getString(R.string.like_repeat));
            } else {
              if (position < 0) {
                mCenterShowEntryTopView.setHasLikedWork(false);
              }
              super.onFail(error);
            }
          }
        });
  }

  @Override
  protected void onPause() {
    // Pausing only when playing avoids calling pause on a player that is not running.
    if (mCenterShowEntryTopView.isPlaying()) {
      mCenterShowEntryTopView.pause();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // The player is released before the base class is torn down.
    mCenterShowEntryTopView.releasePlayer();
    super.onDestroy();
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // Example: with one header row, the grid item at adapter position 1 is data index 0.
    WorkUnit workUnit = mAdapter.getDataList().get(position - mRecyclerView.getHeaderCount());
    getActivityJumper().to(HotWorkShowActivity.class).add("WORK_SHOW_UNIT", workUnit)
        .add("WITCH_PAGE", "HOT_WORK_SHOW")
        .jump();
  }

  @Override
  public void onLikeWorkClicked(AudioGridItem audioGridItem, int position) {
    int headerCount = mRecyclerView.getHeaderCount();
    List<WorkUnit> dataList = mAdapter.getDataList();
    // The same header offset is applied, and the already shifted index is passed to likeWork,
    // which uses it directly.
    WorkUnit workUnit = dataList.get(position - headerCount);
    if (!workUnit.isPraised()) {
      likeWork(workUnit, position - headerCount);
    }
    CenterShowLogCollector.praise(getPageName());
  }

  @Override
  public void onVideoStartClick() {
    if (mMyWorkUnit != null) {
      // Only the first tap downloads; once downloadVideoSuccess has stored mWorkUri, later taps
      // play the cached video directly.
      if (mWorkUri == null) {
        if (WifiDialogUtil.isNeedWifiDialog()) {
          // When the Wi-Fi dialog is needed, the download and the preparing state wait for the
          // dialog's button to be clicked.
          WifiDialogUtil.showWifiDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              checkStorage(mMyWorkUnit);
              mCenterShowEntryTopView.startPreparing(true);
            }
          });
        } else {
          mCenterShowEntryTopView.startPreparing(true);
          checkStorage(mMyWorkUnit);
        }
      } else {
        mCenterShowEntryTopView.setVideoUri(mWorkUri);
        mCenterShowEntryTopView.startPlay();
      }

    }
  }

  @Override
  public Context getContext() {
    return this;
  }
}
