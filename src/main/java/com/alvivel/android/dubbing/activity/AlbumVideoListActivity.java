/*
 * Shows an album's dubbing videos in a paged, pull-to-refresh list under an album header, and
 * opens a detail screen for a tapped video. onCreate reads the ids from the intent, starts the
 * first fetch, and wraps the item adapter in a header-adding adapter. fetchDubbingVideos requests
 * one page for albumId, and fetchVideosSuccess appends or replaces rows, advances page and sets
 * noMoreData. Pull-to-refresh resets page to 0 and loadMore asks for the next page. The adapter
 * position of the last tapped video is kept so that a later DubbingWorkPublished event can mark
 * that row as having a work.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingVideoItemAdapter;
import com.alvivel.android.dubbing.backendservice.DubbingRetrofitManager;
import com.alvivel.android.dubbing.databinding.ActivitySpecialAlbumListBinding;
import com.alvivel.android.dubbing.event.DubbingWorkPublished;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.AlbumHeader;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IgnoreLogin
public class AlbumVideoListActivity extends BaseDubbingTitleCompatActivity<ActivitySpecialAlbumListBinding>
    implements OnListItemClickListener {

  protected DubbingVideoItemAdapter mDubbingItemAdapter;
  Alo7RecyclerAdapter<DubbingVideoItemAdapter> mWrapperAdapter;
  protected AlbumHeader mAlbumHeader;
  /**
   * Adapter position of the last tapped row, header rows included; it stays 0 until an item is
   * tapped.
   */
  protected int dubbingPosition;

  protected List<Video> videoList = new ArrayList<>();

  protected String albumId;
  protected String sourceType;
  protected String sourceId;

  /**
   * Zero-based page index sent to the API; each successful response advances it and
   * pull-to-refresh resets it to 0.
   */
  protected int page;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // getStringExtra returns null for a missing key, so these reads can replace injected values
    // with null.
    albumId = getIntent().getStringExtra("entityId");
    sourceType = getIntent().getStringExtra("sourceType");
    sourceId = getIntent().getStringExtra("sourceId");

    initPtrLayout(R.id.ptr_layout);
    setTransparentStatusBar();
    // With a null or empty albumId nothing is fetched and the list stays empty.
    if (!TextUtils.isEmpty(albumId)) {
      fetchDubbingVideos(false, true);
    }

    LinearLayoutManager manager = new LinearLayoutManager(this);
    mBinding.recyclerViewAlbum.setLayoutManager(manager);

    mDubbingItemAdapter = new DubbingVideoItemAdapter(videoList);
    mDubbingItemAdapter.setOnListItemClickListener(this);
    mWrapperAdapter = new Alo7RecyclerAdapter<>(mDubbingItemAdapter);

    mAlbumHeader = new AlbumHeader(this);
    // The header takes the first adapter positions, so item positions are offset by the header
    // count; onItemClick and onDubbingWorksPublish subtract it before indexing the data list.
    mWrapperAdapter.addHeader(mAlbumHeader);
    mBinding.recyclerViewAlbum.setAdapter(mWrapperAdapter);

    mBinding.toolBar.setupWithHeader(mAlbumHeader);
    mBinding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
    mBinding.recyclerViewAlbum.setLoadingEndView(R.layout.no_more_footer);
    // Paired with the unregister in onDestroy so events stop reaching a destroyed screen.
    EventBus.getDefault().register(this);
  }

  @Override
  protected ActivitySpecialAlbumListBinding createViewBinding() {
    return ActivitySpecialAlbumListBinding.inflate(getLayoutInflater());
  }

  /**
   * Hook for subclasses to choose which screen onItemClick opens.
   */
  protected Class<? extends Activity> getVideoDetailClass() {
    return DubbingVideoDetailActivity.class;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDubbingWorksPublish(DubbingWorkPublished dubbingPublished) {
    // Position 0 is the header, so only a real tapped row passes. With one header, a tap at
    // position 3 updates data index 2 and redraws adapter position 3.
    if (dubbingPosition > 0) {
      int updatePosition = dubbingPosition - mBinding.recyclerViewAlbum.getHeaderCount();

      mDubbingItemAdapter.getDataList().get(updatePosition).setHasWork(true);
      mWrapperAdapter.notifyItemChanged(dubbingPosition);
    }
  }

  /**
   * isRefresh makes a success clear old rows first; showLoading is true only for the first load
   * from onCreate. Both the success and failure paths end the pull-to-refresh indicator.
   */
  protected void fetchDubbingVideos(boolean isRefresh, boolean showLoading) {
    DubbingRetrofitManager.getDubbingApiService()
        .getAlbumWithVideos(
            albumId, "manual", page, DEFAULT_PAGING_SIZE, sourceType, sourceId)
        .compose(RxHelper.rxSchedulerHelper(this, showLoading))
        .subscribe(
            new ResponseObserver<BaseJsonResponse<Album>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<Album> response) {
                mPtrFrameLayout.refreshComplete();
                fetchVideosSuccess(isRefresh, response);
              }

              @Override
              public void onFail(HelperError error) {
                super.onFail(error);
                mPtrFrameLayout.refreshComplete();
              }
            });
  }

  private void fetchVideosSuccess(boolean isRefresh, BaseJsonResponse<Album> response) {
    // page advances on every successful response, even when the album data is null.
    page++;
    Album album = response.getData();
    if (album != null) {
      mBinding.toolBar.setTitle(album.getName());
      mAlbumHeader.setAlbumHeaderBackground(
          album.getBackgroundImgUrl(), R.drawable.img_listen_spacehoder);
      // Clearing before appending keeps rows from earlier pages out of a refreshed list.
      if (isRefresh) {
        mDubbingItemAdapter.clearData();
      }
      if (CollectionUtil.isNotEmpty(album.getVideos())) {
        mDubbingItemAdapter.getDataList().addAll(album.getVideos());
        Video.getSortedVideos(videoList);
        //noinspection ConstantConditions
        mBinding.recyclerViewAlbum.getAdapter().notifyDataSetChanged();
      }
      // A full page leaves paging open; a shorter or null video list sets noMoreData, which
      // canLoadMore reports to stop further loadMore calls.
      noMoreData = album.getVideos() == null || album.getVideos().size() < DEFAULT_PAGING_SIZE;
      if (noMoreData) {
        mBinding.recyclerViewAlbum.showLoadingEndView();
      } else {
        mBinding.recyclerViewAlbum.hideLoadingEndView();
      }
    }
  }

  @Override
  protected void initToolBar() {
    // The app bar is hidden; the binding's own toolbar, tied to the album header in onCreate, is
    // used instead.
    setAppbarVisibility(View.GONE);
  }

  @Override
  public void loadMore() {
    fetchDubbingVideos(false, false);
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    super.onPtrRefreshBegin(ptrFrameLayout);
    // Resetting page before the fetch makes the request ask for the first page, and isRefresh=true
    // makes its success replace the list.
    page = 0;
    fetchDubbingVideos(true, false);
  }

  @Override
  protected boolean canLoadMore() {
    return !noMoreData;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // position counts header rows, so the header count is subtracted to index the data list; the
    // raw position is kept for the later redraw.
    int updatePosition = position - mBinding.recyclerViewAlbum.getHeaderCount();

    Video video = mDubbingItemAdapter.getDataList().get(updatePosition);
    dubbingPosition = position;
    getActivityJumper()
        .add("entityId", video.getId())
        .to(getVideoDetailClass())
        .jump();
  }

  public AlbumVideoListActivity() {}
}
