/*
 * Lists the user's dubbing works in a paged pull-to-refresh list, where each row can be opened,
 * published if unreleased, or deleted by long-press. Each fetch goes through getUserWorks, which
 * asks createWorkListRetrieveObservable for the current page and advances page after a successful
 * response; pull-down refresh resets page to 0 first. A delete, a sticky WorkUpdateEvent and
 * results from the detail or share screens update the adapter in place or trigger a reload. A
 * successful delete sets workListChanged, which makes back press finish with RESULT_OK.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.commonlib.network.EmptyResponseObserver;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivityMyDubbingWorkBinding;
import com.alvivel.android.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.recyclerview.Alo7DividerItemDecoration;
import com.alvivel.android.library.view.recyclerview.CommonAdapter;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubbingWorkListActivity extends BaseDubbingTitleCompatActivity<ActivityMyDubbingWorkBinding> {

  /**
   * Request codes checked in onActivityResult: a detail result reloads from page 0, while a
   * share-page result replaces the row at currentPosition.
   */
  public static final int CODE_TO_DETAIL = 6;
  public static final int CODE_TO_SHARE_PAGE = 8;
  protected CommonAdapter<Work> dubbingWorkListAdapter;
  /**
   * currentPosition and currentWorkId are set together when a row's publish button is tapped;
   * publishWork reads the id, and the share-page result later uses the position.
   */
  protected int currentPosition;
  protected String currentWorkId;
  protected String sourceId;
  protected String sourceType;
  /**
   * Set only after a successful delete and never cleared, so onBackPressed then reports RESULT_OK.
   */
  protected boolean workListChanged;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starting at page 0 makes the first response take the first-page path in getUserWorks.
    page = 0;

    setLightStatusBarColor();

    sourceId = getIntent().getStringExtra("sourceId");
    sourceType = getIntent().getStringExtra("sourceType");
    // A non-empty sourceId extra selects the "mine" title; otherwise the general works title is
    // used.
    if (!TextUtils.isEmpty(sourceId)) {
      setAlo7Title(getString(R.string.dubbing_mine_work));
    } else {
      setAlo7Title(getString(R.string.dubbing_work));
    }

    initPtrLayout(R.id.work_list_ptr_layout);

    mBinding.videoGridList.setLayoutManager(new LinearLayoutManager(this));

    // Needed so a long-press on a row builds the menu from that row's own create-context-menu
    // listener.
    registerForContextMenu(mBinding.videoGridList);

    dubbingWorkListAdapter = new CommonAdapter<>(
        R.layout.dubbing_work_item, R.layout.no_more_footer, (holder, position, work) -> {
      ((TextView) holder.get(R.id.video_name)).setText(work.getTitle());
      ((TextView) holder.get(R.id.video_time)).setText(DateTimeUtil.getDateStr(DateTimeUtil.getDateByISO8601Format(work.getCreatedAt())));

      // The publish button is only made visible for unreleased works that are not blacklisted.
      View publishWorkTv = holder.get(R.id.publish_video);
      publishWorkTv.setOnClickListener(v -> {
        // Stores the tapped work's id and row before publishWork runs, because publishWork takes
        // no arguments and reads currentWorkId.
        if (work != null && StringUtils.isNotEmpty(work.getId())) {
          currentWorkId = work.getId();
          currentPosition = position;
          publishWork();
        }
      });

      TextView likeCount = (TextView) holder.get(R.id.dubbing_work_like_count);
      // For a blacklisted work, the like-count text becomes the banned label in red; visibility is
      // left as it is.
      if (work.isInBlacklist()) {
        likeCount.setText(getString(R.string.video_baned));
        likeCount.setTextColor(ContextCompat.getColor(this, R.color.light_red));
      } else {
        if ("unreleased".equals(work.getStatus())) {
          publishWorkTv.setVisibility(View.VISIBLE);
          likeCount.setVisibility(View.INVISIBLE);

        } else {
          likeCount.setVisibility(View.VISIBLE);
          publishWorkTv.setVisibility(View.INVISIBLE);
          likeCount.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_35));
          likeCount.setText(getString(R.string.praise_count, work.getShowingLikeCount()));
        }
      }

      // Stores the row's adapter position as the menu item's order, so onContextItemSelected can
      // recover it with getOrder; for example, long-pressing the fourth row gives order 3.
      holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> menu
          .add(0, 1,
              holder.getAdapterPosition(), getString(R.string.delete)));

      // Logs the click with the work's id and title, then opens the detail screen with the work
      // and from=1, expecting a CODE_TO_DETAIL result.
      holder.itemView.setOnClickListener(v -> {
        if (work == null) {
          return;
        }
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", work.getId());
        logDataMap.put("title", work.getTitle());
        LogCollector.event("click", getPageName() + ".cell", logDataMap);
        getActivityJumper()
            .to(getWorkDetailClass())
            .add("key_work", work)
            .add("from", 1)
            .requestCode(CODE_TO_DETAIL)
            .jump();
      });
    });

    mBinding.videoGridList.setAdapter(dubbingWorkListAdapter);
    mBinding.videoGridList.addItemDecoration(new Alo7DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false));

    WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mBinding.videoGridList);
    // Together with the inset listener, this lets rows scroll into the padding area instead of
    // being clipped.
    mBinding.videoGridList.setClipToPadding(false);

    autoRefresh();
  }

  @Override
  protected ActivityMyDubbingWorkBinding createViewBinding() {
    return ActivityMyDubbingWorkBinding.inflate(getLayoutInflater());
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The order was set to the adapter position when the menu was created.
    int position = item.getOrder();
    // The id is captured now so that removal on success matches by id rather than by a position
    // that may have shifted while the request ran.
    String workId = dubbingWorkListAdapter.getItem(position).getId();
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("work_id", workId);
    LogCollector.event("click", getPageName() + ".delete", logDataMap);
    DubbingHelper.getInstance().deleteWork(workId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
        .subscribe(new EmptyResponseObserver() {
          @Override
          public void onSuccess() {
            workListChanged = true;
            // Removes only the first row whose id matches; if the work is already gone, nothing is
            // removed.
            for (int i = 0; i < dubbingWorkListAdapter.getContent().size(); i++) {
              if (StringUtils.equals(workId, dubbingWorkListAdapter.getItem(i).getId())) {
                dubbingWorkListAdapter.removeItem(i);
                break;
              }
            }
          }
        });
    return super.onContextItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // After a delete, the caller gets RESULT_OK so it can refresh its own view of the works.
    if (workListChanged) {
      setResult(RESULT_OK, new Intent());
      finish();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Publishes the work selected by currentWorkId; on success, opens the share page with the
   * returned work and expects a CODE_TO_SHARE_PAGE result.
   */
  protected void publishWork() {
    DubbingHelper.getInstance().publishAfterSave(currentWorkId)
        .compose(RxHelper.rxSchedulerHelper(this, true, false))
        .subscribe(new ResponseObserver<Work>(this) {

          @Override
          public void onSuccess(Work work) {
            getActivityJumper()
                .to(getWorkShareClass())
                .requestCode(CODE_TO_SHARE_PAGE)
                .add("key_work", work)
                .jump();
          }
        });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration spans onStart to onStop, so events arrive only while visible; sticky events
    // posted in the meantime are delivered on the next registration.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onWorkUpdated(WorkUpdateEvent event) {
    // Removing the sticky event stops it from being redelivered on every later onStart.
    EventBus.getDefault().removeStickyEvent(event);
    if (event.getWork() == null) {
      return;
    }
    Work changedWork = event.getWork();
    int targetIndex = -1;
    // Matches by id; if no row has the changed work's id, the event is ignored.
    for (int i = 0; i < dubbingWorkListAdapter.getItemCount(); i++) {
      Work work = dubbingWorkListAdapter.getItem(i);
      if (StringUtils.equals(changedWork.getId(), work.getId())) {
        targetIndex = i;
        break;
      }
    }
    if (targetIndex != -1) {
      dubbingWorkListAdapter.setItem(targetIndex, changedWork);
    }
  }

  public void getUserWorks() {
    createWorkListRetrieveObservable().compose(RxHelper.rxSchedulerHelper(this, false))
        .subscribe(new ResponseObserver<BaseJsonResponse<List<Work>>>(this) {
          @Override
          public void onSuccess(BaseJsonResponse<List<Work>> response) {
            // A failed or data-less response only stops the refresh indicator; page is not
            // advanced.
            if (!response.isSuccess() || response.getData() == null) {
              mPtrFrameLayout.refreshComplete();
              return;
            }

            List<Work> dubbingWorks = response.getData();
            // An empty first page clears the list and shows the empty view; an empty later page
            // falls to the else branch and adds nothing.
            if (CollectionUtil.isEmpty(dubbingWorks) && page == 0) {
              ViewUtil.setVisible(mBinding.emptyView);
              dubbingWorkListAdapter.clear();
              mBinding.emptyView.updateUI(R.drawable.pic_empty_dub, getString(R.string.empty_dub_notice));
            } else {
              ViewUtil.setGone(mBinding.emptyView);
              // The first page goes through addItems and later pages through appendItems.
              if (page == 0) {
                dubbingWorkListAdapter.addItems(dubbingWorks);
              } else {
                dubbingWorkListAdapter.appendItems(dubbingWorks);
              }
              // This assumes every earlier page was full. With a page size of 10, page 1 and 15
              // items, 15 < 20 gives true, which stops load-more and shows the no-more footer.
              noMoreData = dubbingWorkListAdapter.getItemCount() < ((page + 1) * DEFAULT_PAGING_SIZE);
              dubbingWorkListAdapter.setShowFooter(noMoreData);
            }

            // Incremented after every accepted response, including an empty first page, so the
            // next load asks for the following page.
            page++;
            mPtrFrameLayout.refreshComplete();
          }

          @Override
          public void onFail(HelperError e) {
            super.onFail(e);
            mPtrFrameLayout.refreshComplete();
          }
        });
  }

  /**
   * 子类可以通过此方法, 获取各自的数据.
   *
   * @return RxJava observable.
   */
  protected Observable<BaseJsonResponse<List<Work>>> createWorkListRetrieveObservable() {
    // Subclasses can override this to fetch a different list; the default sends the passport id,
    // the current page and size, and the sourceType and sourceId extras.
    return DubbingHelper.getInstance().getUserWorks(
        UserInfoTool.getPassportId(), page, DEFAULT_PAGING_SIZE, sourceType, sourceId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results are handled; cancelled detail or share screens leave the list unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case CODE_TO_DETAIL:
        page = 0;
        getUserWorks();
        break;
      case CODE_TO_SHARE_PAGE:
        // Replaces the row at currentPosition, which was saved when publish was tapped, with the
        // work returned by the share page.
        Work work = (Work) data.getSerializableExtra("key_work");
        if (dubbingWorkListAdapter == null) {
          return;
        }
        dubbingWorkListAdapter.setItem(currentPosition, work);
        break;
      default:
        break;
    }
  }

  @Override
  public void loadMore() {
    getUserWorks();
  }

  @Override
  protected PtrFrameLayout.Mode getMode() {
    // Allows both pull-down refresh and pull-up load-more; canLoadMore gates the latter.
    return PtrFrameLayout.Mode.BOTH;
  }

  @Override
  protected boolean canLoadMore() {
    return !noMoreData;
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    // Resetting page makes getUserWorks take the first-page path.
    page = 0;
    getUserWorks();
  }

  /**
   * Overridable so subclasses can route publish and row taps to their own screens.
   */
  protected Class<? extends Activity> getWorkShareClass() {
    return DubbingWorkShareActivity.class;
  }

  protected Class<? extends Activity> getWorkDetailClass() {
    return DubbingWorkDetailActivity.class;
  }
}
