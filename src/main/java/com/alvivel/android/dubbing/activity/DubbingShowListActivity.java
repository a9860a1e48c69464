/*
 * Shows one dubbing album as a header with album details above a paged list of its works. Pages
 * are fetched through DubbingHelper and appended to workList, which the adapter displays. onCreate
 * finishes the activity when no album id arrives, and otherwise starts the first load; loadMore
 * fetches the next page using the base class's page counter. While started, the activity listens
 * for sticky WorkUpdateEvents and swaps an updated work into place. Tapping a row logs a click
 * event and opens DubbingWorkDetailActivity with that work.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseTitleDubbingLoadMoreActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.dubbing.databinding.DubbingWorkListBinding;
import com.alvivel.android.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.view.DubbingListHeader;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.BackClickListener;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IgnoreLogin
public class DubbingShowListActivity extends BaseTitleDubbingLoadMoreActivity<DubbingWorkListBinding>
        implements BackClickListener, OnListItemClickListener {

  /**
   * Album id sent with each page request; it comes from the "entityId" extra, and an empty value
   * ends the activity in onCreate.
   */
  String currentAlbumId;

  Alo7RecyclerView workListView;

  /**
   * Backing list shared with dubbingWorkListAdapter; each page is appended here, and rows are
   * looked up by adapter position minus the header count.
   */
  private List<Work> workList = new ArrayList<>();
  private DubbingWorkListAdapter dubbingWorkListAdapter;
  private Alo7RecyclerAdapter<DubbingWorkListAdapter> alo7RecyclerAdapter;
  private DubbingListHeader dubbingListHeader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate; the lines after it read the same extra again directly,
    // which sets null when the extra is absent.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    currentAlbumId = getIntent().getStringExtra("entityId");

    workListView = mBinding.videoGridList;

    if (StringUtils.isEmpty(currentAlbumId)) {
      finish();
      return;
    }

    setTransparentStatusBar();
    // Loads the first page with a progress dialog, whereas loadMore requests later pages without
    // one.
    getAlbumWithWorks(true);

    dubbingWorkListAdapter = new DubbingWorkListAdapter(workList, false);
    dubbingWorkListAdapter.setOnListItemClickListener(this);
    workListView.setLayoutManager(new LinearLayoutManager(this));
    alo7RecyclerAdapter = new Alo7RecyclerAdapter<>(dubbingWorkListAdapter);
    dubbingListHeader = new DubbingListHeader(this);
    // Wrapping the work adapter puts the header ahead of the works, so adapter positions are
    // offset by the header count in the click and update handlers.
    alo7RecyclerAdapter.addHeader(dubbingListHeader);

    workListView.setAdapter(alo7RecyclerAdapter);

    mBinding.dummyTitleLayout.setupWithHeader(dubbingListHeader);
    workListView.setLoadingEndView(R.layout.no_more_footer);
    mBinding.dummyTitleLayout.setNavigationOnClickListener(v -> onBackPressed());
    mBinding.workListPtrLayout.setPtrHandler(this);
  }

  @Override
  protected DubbingWorkListBinding createViewBinding() {
    return DubbingWorkListBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts only from onStart to onStop, so updates posted while stopped wait as
    // sticky events and arrive on the next register.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onWorkUpdated(WorkUpdateEvent workUpdateEvent) {
    // Removing the sticky event at once stops it from being delivered again after the next
    // onStart.
    EventBus.getDefault().removeStickyEvent(workUpdateEvent);
    if (workUpdateEvent.getWork() == null) {
      return;
    }
    Work updateWork = workUpdateEvent.getWork();
    int index = -1;

    // Linear search by id where the first match wins; a work that is not already in the list is
    // ignored.
    for (int i = 0; i < workList.size(); i++) {
      if (StringUtils.equals(updateWork.getId(), workList.get(i).getId())) {
        index = i;
        break;
      }
    }

    if (index != -1) {
      workList.remove(index);
      workList.add(index, updateWork);
      // The adapter position adds the header count; with one header, work index 2 is adapter row
      // 3.
      workListView.getAdapter().notifyItemChanged(index + workListView.getHeaderCount());
    }
  }

  private void getAlbumWithWorks(boolean showDialog) {

    DubbingHelper.getInstance()
        .getAlbumWorksById(currentAlbumId, "manual", page, 0)
        .compose(RxHelper.rxSchedulerHelper(this, showDialog))
        .subscribe(
            new ResponseObserver<BaseJsonResponse<Album>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<Album> response) {

                mBinding.workListPtrLayout.refreshComplete();
                Album album = response.getData();

                if (null == album) {
                  return;
                }

                // Header content and title are filled only from the first page.
                if (page == 0) {
                  dubbingListHeader.showUI(album);
                  mBinding.dummyTitleLayout.setTitle(album.getName());
                }

                if (CollectionUtil.isNotEmpty(album.getWorks())) {
                  workList.addAll(album.getWorks());
                  Work.getSortedWorks(workList);
                  workListView.getAdapter().notifyDataSetChanged();
                  updateLoadingEndViewVisibility(album.getWorks().size(), workListView);
                } else {
                  // An empty or missing work list hides the end footer instead.
                  hideLoadingEndView(workListView);
                }

                // The total shown comes from the response meta, not from workList's size.
                dubbingListHeader.setVideoOrWorkSize(Album.getWorkCount(response.getMeta()), false);
              }

              @Override
              public void onFail(HelperError error) {
                super.onFail(error);
                // Ends pull-to-refresh on failure as well as on success, so the refresh indicator
                // does not stay visible.
                mBinding.workListPtrLayout.refreshComplete();
              }
            });
  }

  @Override
  protected void initToolBar() {
    setAppbarVisibility(View.GONE);
  }

  @Override
  public void onBackClick(View v) {
    onBackPressed();
  }

  @Override
  public void loadMore() {
    getAlbumWithWorks(false);
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // Subtracts the header count to turn the adapter position into a workList index.
    Work workDetail = workList.get(position - alo7RecyclerAdapter.getHeaderCount());

    LogDataMap alo7DataMap = new LogDataMap();
    alo7DataMap.put("content_id", workDetail.getId());
    alo7DataMap.put("title", workDetail.getTitle());
    LogCollector.event("click", getPageName() + ".cell", alo7DataMap);

    // Passes the Work object itself under "key_work", together with "from" set to 0.
    getActivityJumper()
        .to(DubbingWorkDetailActivity.class)
        .add("key_work", workDetail)
        .add("from", 0)
        .jump();
  }
}
