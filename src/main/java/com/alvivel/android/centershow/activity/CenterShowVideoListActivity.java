/*
 * Shows a pull-to-refresh grid of "dancing_music" videos fetched from the backend. initView sets
 * up the grid, the end footer and a header that stays hidden until data arrives, then calls
 * autoRefresh; the pull handler onPtrRefreshBegin fetches with isRefresh true. On success,
 * fetchDataSuccess replaces or extends the list and removes the error view. On failure,
 * failedLoadData shows an error view whose button fetches again. Tapping a video opens the
 * recording screen, after a Wi-Fi dialog when one is needed.
 */
package com.alvivel.android.centershow.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.adapter.CenterShowVideoListAdapter;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityCenterShowVideoListBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.VideoAlbum;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CenterShowVideoListActivity extends BaseViewBindingActivity<ActivityCenterShowVideoListBinding> implements OnListItemClickListener {

    /**
     * The category name passed to getCenterShowAlbum. Note that it is a mutable public static
     * field.
     */
    public static String CATEGORY_TYPE_DANCING_MUSIC = "dancing_music";

    private CenterShowVideoListAdapter mAdapter;

    /**
     * This list is given to the adapter at construction, and all later changes go through
     * mAdapter.getDataList().
     */
    private final List<CenterShowVideoUnit> mVideoUnitList = new ArrayList<>();

    /**
     * Number of items requested per fetch. pageNo is only read in this class, so every fetch asks
     * for page 1.
     */
    private static final int PAGE_SIZE = 50;

    private int pageNo = 1;

    private View headerView;

    private View mLoadFailedView;

    FrameLayout mFrameLayout;

    private Alo7RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mRecyclerView = mBinding.rvCenterVideoList;
        this.mFrameLayout = mBinding.flCenterShow;

        this.setNullBackground();
        initPtrLayout(R.id.ptr_center_video_list);
        initView();
    }

    @Override
    protected ActivityCenterShowVideoListBinding createViewBinding() {
        return ActivityCenterShowVideoListBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        mFrameLayout.setBackgroundResource(HalloweenConfig.getCenterShowVideoListBackground());
        setLightStatusBarColor();
        setAlo7Title(R.string.center_show_list_title);

        // The column count comes from a resource and is used for both the layout manager and the
        // spacing decoration, so the columns and the gaps stay in step.
        int row = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, row));
        mRecyclerView.setHasFixedSize(true);

        // The end footer reuses the shared no-more-content layout with its text turned white.
        // fetchDataSuccess shows or hides it.
        View loadEndView = LayoutInflater.from(this).inflate(com.alvivel.android.library.R.layout.no_more_footer, mRecyclerView, false);
        TextView textView = (TextView) loadEndView.findViewById(R.id.textview_no_more_content);
        textView.setTextColor(getResources().getColor(com.alvivel.android.library.R.color.white));
        mRecyclerView.setLoadingEndView(loadEndView);

        mRecyclerView.addItemDecoration(
                new GridSpaceItemDecoration(
                        row,
                        getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap),
                        true,
                        1));

        mAdapter = new CenterShowVideoListAdapter(mVideoUnitList, 1);
        Alo7RecyclerAdapter adapter = new Alo7RecyclerAdapter<>(mAdapter);

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnListItemClickListener(this);
        // The header starts GONE. It is shown after a successful load and hidden again on every
        // failure.
        headerView = LayoutInflater.from(this).inflate(R.layout.center_show_list_header, mRecyclerView, false);
        headerView.setVisibility(View.GONE);

        mRecyclerView.addHeader(headerView);

        autoRefresh();
    }

    /**
     * Ends the refresh indicator and hides the header. The error view is inflated only once and
     * then reused, and it is added to the frame only when it is not already attached, so repeated
     * failures never add it twice.
     */
    private void failedLoadData(boolean isRefresh) {
        mPtrFrameLayout.refreshComplete();
        headerView.setVisibility(View.GONE);
        if (mLoadFailedView == null) {
            mLoadFailedView = getLayoutInflater().inflate(R.layout.error_view_center_show, mFrameLayout, false);
            View refreshBtn = mLoadFailedView.findViewById(R.id.btn_story_refresh);
            // The retry fetches with isRefresh false, so on success the results are appended
            // instead of replacing the list. After a failed refresh, the list has already been
            // cleared below.
            refreshBtn.setOnClickListener(v -> fetchDancingMusicData(false));
        }
        if (isRefresh) {
            mAdapter.clearData();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (!mLoadFailedView.isAttachedToWindow()) {
            mFrameLayout.addView(mLoadFailedView);
        }

    }

    private void fetchDancingMusicData(boolean isRefresh) {
        // The scheduler helper gets !isRefresh: false for a pull refresh and true for a retry.
        fetchVideoAlbum().compose(RxHelper.rxSchedulerHelper(this, !isRefresh))
                .subscribe(new ResponseObserver<VideoAlbum<CenterShowVideoUnit>>(this) {
                    @Override
                    public void onSuccess(VideoAlbum<CenterShowVideoUnit> unitVideoAlbum) {
                        List<CenterShowVideoUnit> resources = unitVideoAlbum.getResources();
                        mPtrFrameLayout.refreshComplete();

                        // If resources is null, the refresh indicator stops but the list, the
                        // header and the error view stay as they were.
                        if (resources != null) {
                            fetchDataSuccess(resources, isRefresh);
                        }
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        super.onFail(helperError);
                        failedLoadData(isRefresh);
                    }
                });
    }

    private void fetchDataSuccess(List<CenterShowVideoUnit> resources, boolean isRefresh) {
        // A refresh empties the list before adding results, while a non-refresh fetch appends to
        // it.
        if (isRefresh)
            mAdapter.getDataList().clear();
        headerView.setVisibility(View.VISIBLE);
        removeLoadFailedView();
        mAdapter.getDataList().addAll(resources);

        mRecyclerView.getAdapter().notifyDataSetChanged();
        // A page shorter than the inherited DEFAULT_PAGING_SIZE marks the end: noMoreData is set
        // and the end footer is shown. A full page resets both.
        if (resources.size() < DEFAULT_PAGING_SIZE) {
            noMoreData = true;
            mRecyclerView.showLoadingEndView();
        } else {
            noMoreData = false;
            mRecyclerView.hideLoadingEndView();
        }
    }

    private Observable<VideoAlbum<CenterShowVideoUnit>> fetchVideoAlbum() {
        return CenterShowHelper.getInstance().
                getCenterShowAlbum(CATEGORY_TYPE_DANCING_MUSIC, true, pageNo, PAGE_SIZE);
    }

    private void removeLoadFailedView() {
        if (mLoadFailedView != null && mLoadFailedView.isAttachedToWindow()) {
            mFrameLayout.removeView(mLoadFailedView);
        }
    }

    /**
     * REFRESH mode enables pull-to-refresh, which reaches onPtrRefreshBegin.
     */
    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        fetchDancingMusicData(true);
    }

    @Override
    public void loadMore() {
        //todo 下拉加载
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
        // pos includes the header rows, so the header count is subtracted to get the data index.
        // For example, with one header, pos 3 maps to item 2.
        int clickPosition = pos - mRecyclerView.getHeaderCount();
        // Both branches open the recording screen with the same video and log the click. When the
        // Wi-Fi dialog is needed, that happens only when the dialog's click listener runs.
        if (WifiDialogUtil.isNeedWifiDialog()) {
            WifiDialogUtil.showWifiDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CenterShowVideoUnit video = mAdapter.getDataList().get(clickPosition);

                    getActivityJumper().to(CenterShowRecordingActivity.class).addParcelable("key_video_unit", video).jump();
                    CenterShowLogCollector.videoItemClick(getPageName());
                }
            });
        } else {
            CenterShowVideoUnit video = mAdapter.getDataList().get(clickPosition);

            getActivityJumper().to(CenterShowRecordingActivity.class).addParcelable("key_video_unit", video).jump();
            CenterShowLogCollector.videoItemClick(getPageName());
        }
    }

}
