/*
 * Shows a paged grid of dance-music videos with pull-to-refresh and load-more. Refresh, load-more
 * and the error view's retry button all go through fetchDancingMusicData, which requests page
 * pageNo with DEFAULT_PAGING_SIZE items. A successful fetch appends the results (clearing the list
 * first on refresh) and advances pageNo, while a failure shows a reusable error view.
 * onPtrRefreshBegin resets pageNo to 1 before fetching. A page shorter than the page size sets
 * noMoreData, which canLoadMore reports back to the base class. Tapping an item opens the video
 * player and logs the click with a 1-based position.
 */
package com.alvivel.android.centershow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.adapter.CenterShowVideoListAdapter;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivitySingingDancingBinding;
import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.assist.BaseActivityJumper;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.VideoAlbum;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SingingDancingActivity extends BaseViewBindingActivity<ActivitySingingDancingBinding> implements OnListItemClickListener {
    Alo7RecyclerView mRecyclerView;
    FrameLayout mFrameLayout;

    /**
     * Handed to the adapter at construction; later code reads and changes the data through
     * mAdapter.getDataList().
     */
    private final List<CenterShowVideoUnit> mAudioUnitList = new ArrayList<>();
    private CenterShowVideoListAdapter mAdapter;
    private View mLoadFailedView;
    /**
     * 1-based number of the next page to request; reset to 1 on refresh and advanced only after a
     * successful fetch, so a failed page is requested again on retry.
     */
    private int pageNo = 1;

    @Override
    protected ActivitySingingDancingBinding createViewBinding() {
        return ActivitySingingDancingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = mBinding.rvSingingDancing;
        mFrameLayout = mBinding.flSingingDancing;
        initPtrLayout(R.id.ptr_singing_dancing);
        initView();
    }

    private void initView() {
        setLightStatusBarColor();
        setAlo7Title(R.string.title_singing_dancing);
        int lineNum = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        // The column count comes from a resource and is shared with the item decoration below so
        // the spacing matches the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, lineNum));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingEndView(com.alvivel.android.library.R.layout.no_more_footer);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(lineNum, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap_big), false, 0));
        mAdapter = new CenterShowVideoListAdapter(mAudioUnitList);
        Alo7RecyclerAdapter recyclerAdapter = new Alo7RecyclerAdapter<>(mAdapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        mAdapter.setOnListItemClickListener(this);
        autoRefresh();
    }

    private void fetchDancingMusicData(boolean isPullToRefresh, boolean isLoadMore) {
        fetchVideoAlbum()
                .compose(RxHelper.rxSchedulerHelper(this, !isPullToRefresh && !isLoadMore))
                .subscribe(new ResponseObserver<VideoAlbum<CenterShowVideoUnit>>(this) {
                    @Override
                    public void onSuccess(VideoAlbum<CenterShowVideoUnit> videoAlbum) {
                        fetchDataSuccess(videoAlbum.getResources(), isPullToRefresh);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        failedLoadData(isPullToRefresh);
                    }
                });
    }

    private void fetchDataSuccess(List<CenterShowVideoUnit> videoUnitList, boolean pullToRefresh) {
        if (pullToRefresh) {
            // On refresh the old items are dropped before the first page is added, so the new page
            // replaces the list instead of extending it.
            mAdapter.getDataList().clear();
        }
        pageNo++;
        removeLoadFailedView();
        mAdapter.getDataList().addAll(videoUnitList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();
        // A short page ends paging: with a page size of 20, a 13-item page sets noMoreData and
        // shows the end footer, while a full 20-item page allows another load-more.
        if (videoUnitList.size() < DEFAULT_PAGING_SIZE) {
            noMoreData = true;
            mRecyclerView.showLoadingEndView();
        } else {
            noMoreData = false;
            mRecyclerView.hideLoadingEndView();
        }
    }

    private Observable<VideoAlbum<CenterShowVideoUnit>> fetchVideoAlbum() {
        return CenterShowHelper.getInstance().getCenterShowAlbum(CenterShowVideoListActivity.CATEGORY_TYPE_DANCING_MUSIC, null, pageNo, DEFAULT_PAGING_SIZE);
    }

    private void failedLoadData(boolean pullToRefresh) {
        mPtrFrameLayout.refreshComplete();
        // The error view is inflated once and reused; its retry button fetches as neither refresh
        // nor load-more, so it requests the current pageNo and appends to the list.
        if (mLoadFailedView == null) {
            mLoadFailedView = getLayoutInflater().inflate(R.layout.error_view_center_show, mFrameLayout, false);
            mLoadFailedView.findViewById(R.id.btn_story_refresh).setOnClickListener(v -> fetchDancingMusicData(false, false));
        }
        // A failed refresh empties the list so the error view is not shown over stale items; a
        // failed load-more keeps the items already loaded.
        if (pullToRefresh) {
            mAdapter.clearData();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // The view is added only when it is not already attached, so repeated failures do not add
        // it a second time.
        if (!mLoadFailedView.isAttachedToWindow()) {
            mFrameLayout.addView(mLoadFailedView);
        }
    }

    private void removeLoadFailedView() {
        if (mLoadFailedView != null && mLoadFailedView.isAttachedToWindow()) {
            mFrameLayout.removeView(mLoadFailedView);
        }
    }

    @Override
    protected boolean canLoadMore() {
        return !noMoreData;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // Restarts paging from the first page before the refresh fetch, which then clears the list
        // on success.
        pageNo = 1;
        fetchDancingMusicData(true, false);
    }

    @Override
    public void loadMore() {
        fetchDancingMusicData(false, true);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's data list; the logged "position" is 1-based, e.g. the
        // first card is logged as 1.
        CenterShowVideoUnit videoUnit = mAdapter.getDataList().get(position);
        BaseActivityJumper.of(this)
                .to(VideoPlayActivity.class)
                .add("sourceUrl", videoUnit.getUrl())
                .add("singing_dancing_video_id", videoUnit.getReadingStatisticsId())
                .jump();
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("video_name", videoUnit.getName());
        logDataMap.put("video_id", videoUnit.getReadingStatisticsId());
        logDataMap.put("position", position + 1);
        LogCollector.event("click", getPageName() + ".a2z_list", logDataMap);
    }
}
