/*
 * Shows the daka items published to one class as a paged list with pull-to-refresh and load-more.
 * onCreate reads the class id and name from the arguments that newInstance builds. Every reload
 * goes through fetchData, which owns the shared page counter: the initial view, a pull, a posted
 * DakaPublishedEvent, an activity result and the activity's loading state all call it. The
 * adapter's overridden callbacks handle the two row actions: recalling an item after a
 * confirmation dialog, and opening its task list unless the item is expired.
 */
package com.alvivel.axt.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.activity.teacher.daka.DakaTaskListActivity;
import com.alvivel.axt.adapter.ClazzDakaListAdapter;
import com.alvivel.axt.event.DakaPublishedEvent;
import com.alvivel.axt.model.ClazzPublishedDakaResponse;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.DefaultPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClazzDakaFragment extends BaseFragment {
  /**
   * Request codes checked by onActivityResult; a result carrying either code together with
   * RESPONSE_CODE_DATA_CHANGED reloads the list from page 1.
   */
  private static final int INTENT_REQ_CODE_PUBLISH = 1;
  private static final int REQUEST_VIEW_DAKA = 50;

  private ClazzDakaListAdapter mAdapter;
  private List<ClazzPublishedDakaResponse.DakaData> clazzDakaList = new ArrayList<>();

  private RecyclerView recyclerView;
  private DefaultPage emptyPage;
  private String currentClazzId;
  private String currentClazzName;

  /**
   * Stores the class id and name under the same keys that onCreate reads back.
   */
  public static ClazzDakaFragment newInstance(final String clazzId, final String clazzName) {
    ClazzDakaFragment fragment = new ClazzDakaFragment();
    Bundle bundle = new Bundle();
    bundle.putString("KEY_CLAZZ_ID", clazzId);
    bundle.putString("KEY_CLAZZ_NAME", clazzName);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      currentClazzId = getArguments().getString("KEY_CLAZZ_ID");
      currentClazzName = getArguments().getString("KEY_CLAZZ_NAME");
    }
    // Paging starts at the first page; fetchData advances the counter after each successful
    // response.
    super.page = 1;
    // Registered here and unregistered in onDestroy, so dakaPublished receives events for the
    // fragment's whole lifetime, not only while its view exists.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Loads one page for the current class. A refresh resets page to 1 and clears the adapter on
   * success; otherwise the current page is requested and appended. For example, a refresh
   * returning 10 items leaves page at 2 with canLoadMore true, and a following load-more returning
   * 4 items leaves page at 3 with canLoadMore false. The second flag goes to RxHelper as its
   * show-dialog-on-subscribe argument.
   */
  private void fetchData(boolean isRefresh, boolean showDialogOnSubscribe) {
    super.page = isRefresh ? 1 : super.page;
    TeacherHelper2.getInstance()
        .getClazzPublishedDaka(currentClazzId, super.page)
        .compose(RxHelper.rxSchedulerHelper(this, showDialogOnSubscribe))
        .subscribe(
            new ResponseObserver<ClazzPublishedDakaResponse>(this) {
              @Override
              public void onSuccess(final ClazzPublishedDakaResponse clazzPublishedDakaResponse) {
                if (isRefresh) {
                  mAdapter.clearData();
                }
                // Only a full page of 10 items keeps load-more enabled; any shorter page stops it.
                canLoadMore = (clazzPublishedDakaResponse.getData().size()) == 10;
                page++;
                mAdapter.addAll(clazzPublishedDakaResponse.getData());
                mAdapter.notifyDataSetChanged();
                emptyPage.setVisibility(
                    mAdapter.getDataList().size() == 0 ? View.VISIBLE : View.GONE);
                // Removes any retry button that an earlier failure left on the empty page.
                emptyPage.hideButton();
                mPtrFrameLayout.refreshComplete();
              }

              @Override
              public void onFail(HelperError helperError) {
                super.onFail(helperError);
                mPtrFrameLayout.refreshComplete();
                // The retry button appears only when nothing is listed, so a failed load-more
                // keeps the existing rows and shows no empty page.
                if (mAdapter.getItemCount() <= 0) {
                  emptyPage.setVisibility(View.VISIBLE);
                  emptyPage.setButtonText(getString(R.string.try_again));
                  emptyPage.setOnButtonClickListener(view -> fetchData(true, true));
                }
              }
            });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_clazz_daka;
  }

  @Override
  public void onViewCreated(@NonNull View rootView) {
    // Without a class id, no views, adapter or observers are set up.
    if (currentClazzId == null) {
      return;
    }
    initPtrLayout(R.id.clazz_daka_ptr_layout);
    initView();
    initRecyclerView(rootView);
    fetchData(true, true);

    // The view model is scoped to the activity, so the same activity can ask this list to reload
    // by posting REFRESH_CLAZZ_DAKA; other states are ignored.
    ViewModelProviders.of(requireActivity())
        .get(ClazzDetailLoadingViewModel.class)
        .getLoadingState()
        .observe(getViewLifecycleOwner(), state -> {
          switch (state) {
            case ClazzDetailLoadingViewModel.REFRESH_CLAZZ_DAKA:
              page = 1;
              fetchData(true, true);
              break;
          }
        });
  }

  @Override
  public void onPtrRefreshBegin(final PtrFrameLayout frame) {
    super.onPtrRefreshBegin(frame);
    // Pull-to-refresh reloads from page 1 with the subscribe-dialog flag off.
    fetchData(true, false);
  }

  @Override
  protected PtrFrameLayout.Mode getMode() {
    return PtrFrameLayout.Mode.LOAD_MORE;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dakaPublished(DakaPublishedEvent dakaPublishedEvent) {
    fetchData(true, false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == INTENT_REQ_CODE_PUBLISH || requestCode == REQUEST_VIEW_DAKA)
        && resultCode == MainFrameActivity.RESPONSE_CODE_DATA_CHANGED) {
      fetchData(true, false);
    }
  }

  private void initView() {
    emptyPage = rootView.findViewById(R.id.clazz_daka_empty_page);
    emptyPage.setImageResource(R.drawable.ic_no_content);
    emptyPage.setText(getString(R.string.clazz_empty_notice));
  }

  /**
   * Left empty; the next page is requested from onPtrLoadMoreBegin instead.
   */
  @Override
  public void loadMore() {

  }

  @Override
  public void onPtrLoadMoreBegin(final PtrFrameLayout frame) {
    super.onPtrLoadMoreBegin(frame);
    // Requests the page counter as the last successful load left it, and appends the result to the
    // list.
    fetchData(false, false);
  }

  private void initRecyclerView(final View rootView) {
    recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
        LinearLayoutManager.VERTICAL, false));
    // Row actions are handled by overriding the adapter's click callbacks, which receive an
    // adapter position and look the item up in the adapter's data list.
    mAdapter = new ClazzDakaListAdapter(requireContext(), clazzDakaList) {
      @Override
      public void onRecallDakaClick(final int position) {
        // The item is captured before the dialog opens, so the later removal targets this object
        // even if positions shift in the meantime.
        ClazzPublishedDakaResponse.DakaData dakaData = mAdapter.getDataList().get(position);
        DialogUtil.showAlert(ClazzDakaFragment.this.getContext(), "",
            getString(R.string.confirm_to_recall_daka), getString(R.string.cancel),
            getString(R.string.confirm), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialogInterface, final int i) {
                dialogInterface.dismiss();
              }
            }, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialogInterface, final int i) {
                // Recalls the item by its uuid; on success only the local row is removed, and the
                // list is not reloaded.
                TeacherHelper2.getInstance()
                    .recallDakaActivity(dakaData.getUuid())
                    .compose(
                        RxHelper.rxCompletableSchedulerHelper(ClazzDakaFragment.this, false))
                    .subscribe(new EmptyResponseObserver(ClazzDakaFragment.this) {
                      @Override
                      public void onSuccess() {
                        ToastUtil.showToast(getString(R.string.recall_success));
                        mAdapter.removeFromDataList(dakaData);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getItemCount() <= 0) {
                          emptyPage.setVisibility(View.VISIBLE);
                        }
                      }

                      @Override
                      public void onFail(final HelperError helperError) {
                        super.onFail(helperError);
                        ToastUtil.showToast(getString(R.string.recall_fail));
                      }
                    });
              }
            });
      }

      @Override
      public void onItemContentClick(final int position) {
        ClazzPublishedDakaResponse.DakaData data = mAdapter.getDataList().get(position);
        // Objects.equals treats a null show state as not expired, so such items still open.
        if (Objects.equals(data.getShowState(), "EXPIRED")) {
          ToastUtil.showToast(getString(R.string.daka_task_status_expired));
        } else {
          // Passes the item's uuid and the class id and name on to the task list screen.
          FragmentJumper.of(ClazzDakaFragment.this.getActivity(), ClazzDakaFragment.this)
              .add("KEY_DAKA_ACTIVITY_UUID", data.getUuid())
              .add("KEY_CLAZZ_ID", currentClazzId)
              .add("KEY_CLAZZ_NAME", currentClazzName)
              .to(DakaTaskListActivity.class)
              .jump();
        }
      }
    };
    recyclerView.setAdapter(mAdapter);
  }
}
