/*
 * Shows the paged videos of one album. onCreate wires the wrapped adapter and pull-to-refresh,
 * then loads page 1 with a progress indicator. Reloads come through onPtrRefreshBegin and further
 * pages through loadMore, both without progress. All three paths share the inherited page counter
 * and noMoreData flag, which only a successful response advances. A tap maps the adapter position
 * back to the data list and opens the video player.
 */
package com.alvivel.axt.training;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.adapter.TrainingListAdapter;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.training.model.TrainingAlbum;
import com.alvivel.axt.training.model.TrainingVideo;
import com.alvivel.axt.utils.RxHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one training album, paged. The album uuid comes as "entityId" (from the training
 * tab or the /training/video/album route). A tap plays the video. Views are bound by
 * TrainingListActivity_ViewBinding.
 */
@Route(path = RoutingTable.ROUTE_TRAINING_ALBUM)
public class TrainingListActivity extends BaseAppCompatActivity implements OnListItemClickListener {
    public static final String KEY_ENTITY_ID = "entityId";

    Alo7RecyclerView recyclerView;
    Alo7Toolbar toolBar;

    private Alo7RecyclerAdapter<TrainingListAdapter> mAdapter;
    @Autowired(name = KEY_ENTITY_ID)
    String albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_list);
        // Views must be bound before the toolbar and list are used below.
        ButterKnife.bind(this);
        // Injection fills albumId, which fetchVideos sends, so it has to run before the first
        // fetch.
        ARouter.getInstance().inject(this);

        toolBar.setNavigationOnClickListener(v -> onBackPressed());
        toolBar.setToolbarFullColor(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TrainingListAdapter adapter = new TrainingListAdapter(new ArrayList<>());
        adapter.setOnListItemClickListener(this);
        // The data lives in the inner adapter, but the RecyclerView sees the wrapper, so changes
        // are notified on the wrapper.
        mAdapter = new Alo7RecyclerAdapter<>(adapter);
        recyclerView.setAdapter(mAdapter);
        initPtrLayout(R.id.ptr_layout);
        // First load: page 1, with the progress indicator shown.
        fetchVideos(true, true);
    }

    @Override
    protected boolean showTitleBarLayout() {
        return false;
    }

    /**
     * refresh starts again from page 1 and replaces the list; otherwise the next page is added.
     */
    private void fetchVideos(final boolean refresh, boolean showProgress) {
        // Reset before the request so that the call below asks for page 1.
        if (refresh) {
            page = 1;
        }
        TeacherHelper2.getInstance().getTrainingAlbumDetail(albumId, page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, showProgress))
                .subscribe(new ResponseObserver<TrainingAlbum>(this) {
                    @Override
                    public void onSuccess(TrainingAlbum album) {
                        refreshComplete();
                        // The title comes from the response, so it appears only after the first
                        // success.
                        toolBar.setTitle(album.getCnName());
                        // A null list counts as empty, which also ends paging.
                        List<TrainingVideo> videos = album.getVideoList() == null ? new ArrayList<>() : album.getVideoList();
                        // page moves only on success, so a failed load asks for the same page
                        // again.
                        page++;
                        // A short page ends paging, e.g. 7 items when the size is 20. A full page
                        // keeps paging on even if it was the last one, so one more request follows
                        // and returns an empty page.
                        noMoreData = videos.size() < DEFAULT_PAGING_SIZE;
                        TrainingListAdapter adapter = mAdapter.getWrappedAdapter();
                        // Clearing only after the response keeps the old list on screen while a
                        // refresh loads.
                        if (refresh) {
                            adapter.clearData();
                        }
                        adapter.addAll(videos);
                        // The whole wrapper is notified because rows may have been removed as well
                        // as added.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // The base failure handling runs first; the pull indicator still has to be
                        // stopped here.
                        super.onFail(error);
                        refreshComplete();
                    }
                });
    }

    private void refreshComplete() {
        // The null check lets both callbacks run even when no pull layout was set up.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // Pull-to-refresh reloads page 1 without the progress indicator.
        fetchVideos(true, false);
    }

    @Override
    public void loadMore() {
        // Loads the next page without progress; page already points past the last page loaded.
        fetchVideos(false, false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Blocks repeated taps on the same view before the player opens.
        preventViewMultipleClick(view);
        // The adapter position counts the wrapper's headers; the data list does not.
        int index = position - mAdapter.getHeaderCount();
        List<TrainingVideo> videos = mAdapter.getWrappedAdapter().getDataList();
        // Rows outside the data list, such as headers, are ignored.
        if (index < 0 || index >= videos.size()) {
            return;
        }
        VideoPlayActivity.start(getActivityJumper(), videos.get(index).getUrl());
    }
}
