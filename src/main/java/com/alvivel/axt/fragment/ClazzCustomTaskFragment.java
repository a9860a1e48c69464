/*
 * Shows a class's custom tasks in a paged list with a floating month header. The class id and name
 * come from the arguments. Page 1 is loaded when the view is created, and again when a task update
 * event arrives, when the shared ClazzDetailLoadingViewModel signals the custom-task refresh, when
 * ClazzInfoViewModel delivers a class, or on refresh. fetchCustomTask reads the shared page field;
 * each success either replaces the list (page 1) or appends to it, then advances page. Urging a
 * task marks it reminded locally once the server confirms.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.adapter.CustomTaskAdapter;
import com.alvivel.axt.customtask.CustomTaskOverviewActivity;
import com.alvivel.axt.event.CusTaskUpdateEvent;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.teacher.viewmodel.ClazzInfoViewModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClazzCustomTaskFragment extends BaseFragment {
    private static final String ARGS_CLAZZ_ID = "KEY_CLAZZ_ID";
    private static final String ARGS_CLAZZ_NAME = "KEY_CLAZZ_NAME";

    private String currentClazzId;
    private String currentClazzName;
    private TextView floatBlockTips;
    private DefaultPage emptyPage;
    private CustomTaskAdapter customTaskAdapter;
    private Alo7RecyclerView customTaskRecyclerview;

    /**
     * Arguments survive fragment recreation by the system, so the id and name travel in the Bundle
     * rather than through a constructor.
     */
    public static ClazzCustomTaskFragment newInstance(String clazzId, String clazzName) {
        ClazzCustomTaskFragment fragment = new ClazzCustomTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_CLAZZ_ID, clazzId);
        args.putString(ARGS_CLAZZ_NAME, clazzName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentClazzId = getArguments().getString(ARGS_CLAZZ_ID);
            currentClazzName = getArguments().getString(ARGS_CLAZZ_NAME);
        }
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime, across view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeworkPublished(CusTaskUpdateEvent cusTaskUpdateEvent) {
        // A task update restarts paging at page 1 so the list is rebuilt instead of appended to.
        page = 1;
        fetchCustomTask();
    }

    @Override
    public void onViewCreated(View rootView) {
        // Without a class id, no list is set up and no request is sent.
        if (currentClazzId == null) {
            return;
        }
        // Must run before fetchCustomTask, whose callbacks call refreshComplete on
        // mPtrFrameLayout.
        initPtrLayout(R.id.custom_task_ptr_layout);

        page = 1;
        initView();
        initRecyclerView(rootView);
        fetchCustomTask();
        // Both view models are scoped to the activity, so this fragment sees the same state as
        // others using that activity; the observers are tied to the fragment's lifecycle.
        ViewModelProviders.of(requireActivity())
                .get(ClazzDetailLoadingViewModel.class)
                .getLoadingState()
                .observe(this, loadingState -> {
                    // reload only when the loading state becomes 3
                    if (loadingState.intValue() != ClazzDetailLoadingViewModel.REFRESH_CUSTOM_TASK) {
                        return;
                    }
                    page = 1;
                    fetchCustomTask();
                });
        ViewModelProviders.of(requireActivity())
                .get(ClazzInfoViewModel.class)
                .getClazz()
                .observe(this, clazzV2 -> {
                    // The delivered class's name replaces the one from the arguments, so task
                    // overview screens opened later show it.
                    if (clazzV2 == null) {
                        return;
                    }
                    currentClazzName = clazzV2.getName();
                    page = 1;
                    fetchCustomTask();
                });
    }

    private void initView() {
        floatBlockTips = rootView.findViewById(R.id.custom_task_float_block_tips);
        emptyPage = rootView.findViewById(R.id.custom_task_empty_page);
        emptyPage.setImageResource(R.drawable.ic_no_content);
        emptyPage.setText(getString(R.string.clazz_empty_notice));
    }

    private void initRecyclerView(View rootView) {
        customTaskRecyclerview = rootView.findViewById(R.id.custom_task_recyclerview);
        customTaskRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        customTaskAdapter = new CustomTaskAdapter(new ArrayList<CustomTask>()) {
            @Override
            public void onItemContentClick(int position) {
                // A task without a detail cannot be opened, because the overview needs the detail
                // id.
                CustomTask.Detail detail = customTaskAdapter.getDataList().get(position).getTaskDetail();
                if (detail == null) {
                    return;
                }
                CustomTaskOverviewActivity.start(getActivity(), detail.getId(), currentClazzName);
            }

            @Override
            public void onUrgeHomeworkClick(int position) {
                CustomTask customTask = customTaskAdapter.getDataList().get(position);
                remindCustomTaskById(customTask);
            }
        };
        customTaskRecyclerview.setAdapter(customTaskAdapter);
        customTaskRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                showFloatBlockTipsVisible();
            }
        });
    }

    private void showFloatBlockTipsVisible() {
        RecyclerView.LayoutManager layoutManager = customTaskRecyclerview.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Position 0 or RecyclerView.NO_POSITION (-1) hides the header. Otherwise it shows the top
        // visible item's tip as set in insertPublishTimeTips.
        if (currentPosition <= 0) {
            floatBlockTips.setVisibility(View.INVISIBLE);
        } else {
            floatBlockTips.setVisibility(View.VISIBLE);
            CustomTask customTask = customTaskAdapter.getDataList().get(currentPosition);
            // If that item has no detail, the header keeps its previous text.
            if (customTask.getTaskDetail() != null) {
                floatBlockTips.setText(customTask.getTaskDetail().getPublishTimeTips());
            }
        }
    }

    private void remindCustomTaskById(CustomTask customTask) {
        CustomTask.Detail taskDetail = customTask.getTaskDetail();
        if (taskDetail == null) {
            return;
        }
        // On success only the local status changes and the whole list is redrawn; no reload is
        // requested.
        TeacherHelper2.getInstance().remindCustomTaskById(taskDetail.getId())
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(null) {
                    @Override
                    public void onSuccess() {
                        taskDetail.setStatus(CustomTask.Detail.Status.REMIND.name());
                        customTaskRecyclerview.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        super.onPtrRefreshBegin(ptrFrameLayout);
        page = 1;
        fetchCustomTask();
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        // Only the pull-up load-more gesture is enabled; page 1 reloads come from the event and
        // view-model triggers.
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    /**
     * load more
     */
    @Override
    public void loadMore() {
        // Uses page as left by the last success, so after a failure the same page is requested
        // again.
        fetchCustomTask();
    }

    private void fetchCustomTask() {
        // Captured so the response is applied to the page that was asked for, even if page changes
        // while the request is in flight; with page 3, results are appended and page becomes 4.
        final int requestPage = page;
        TeacherHelper2.getInstance()
                .getCustomTaskByClazzId(currentClazzId, requestPage)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<List<CustomTask>>(null) {
                    @Override
                    public void onSuccess(List<CustomTask> customTaskList) {
                        mPtrFrameLayout.refreshComplete();
                        // The first page clears the list first, and an empty first page shows the
                        // empty view.
                        if (requestPage <= 1) {
                            customTaskAdapter.getDataList().clear();
                            customTaskRecyclerview.getAdapter().notifyDataSetChanged();
                            showEmptyView(customTaskList);
                        }
                        // Set from requestPage rather than incremented, so two overlapping
                        // responses for the same page leave the same next page.
                        page = requestPage + 1;
                        customTaskAdapter.addAll(insertPublishTimeTips(customTaskList));
                        customTaskRecyclerview.getAdapter().notifyDataSetChanged();
                        // More pages are allowed only when this page returned exactly 10 tasks: 10
                        // enables load more, while 7 or 0 disables it.
                        canLoadMore = !(customTaskList.size() != 10);
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        super.onFail(helperError);
                        mPtrFrameLayout.refreshComplete();
                        // The retry button appears only when nothing is listed; a failed load-more
                        // keeps the current items.
                        if (customTaskAdapter.getDataList().size() <= 0) {
                            emptyPage.setVisibility(View.VISIBLE);
                            emptyPage.setButtonText(getString(R.string.try_again));
                            emptyPage.setOnButtonClickListener(v -> fetchCustomTask());
                        }
                    }
                });
    }

    private void showEmptyView(List<CustomTask> customTaskList) {
        if (customTaskList == null || customTaskList.isEmpty()) {
            // The empty result hides any retry button left from an earlier failure.
            emptyPage.hideButton();
            emptyPage.setVisibility(View.VISIBLE);
        } else {
            emptyPage.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private List<CustomTask> insertPublishTimeTips(List<CustomTask> customTaskList) {
        // Null or empty input yields a new empty list, so addAll always gets a list.
        if (customTaskList == null || customTaskList.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0, len = customTaskList.size(); i < len; i++) {
            CustomTask.Detail taskDetail = customTaskList.get(i).getTaskDetail();
            if (taskDetail == null) continue;
            // Scheduled tasks get a pending-publish tip instead of a month; the others get the
            // display month of their ISO 8601 publish time. The tips are written into the given
            // list's detail objects, and that same list is returned.
            if (taskDetail.isScheduleTask()) {
                taskDetail.setPublishTimeTips(getString(R.string.homework_pending_publish));
                continue;
            }
            String publishMonth = AxtDateTimeUtils
                    .getAxtDisplayMonth(getContext(), AxtDateTimeUtils.getDateByISO8601Format(taskDetail.getPublishTime()));
            taskDetail.setPublishTimeTips(publishMonth);
        }
        return customTaskList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_task;
    }
}
