/*
 * Shows a class's stage assessments as a list grouped under month headings, with pull-to-refresh,
 * paging and an empty or error page. The class identity arrives through the arguments bundle that
 * newInstance builds. onResume, pull-to-refresh and a refresh signal from an activity-wide loading
 * ViewModel each reset the page counter to 1 and call fetchHomeworks, while loadMore continues
 * from the counter left by the last successful page. Each accepted response is appended to
 * allResults, and the whole list is regrouped by creation month and handed to the adapter. Tapping
 * an item opens the detail screen and records a click event.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.CreateDakaActivity;
import com.alvivel.axt.activity.teacher.stagetest.StageAssessmentDetailActivity;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.adapter.StageAssessmentAdapter;
import com.alvivel.axt.service.teacher.TeacherHelper1;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StageAssessmentFragment extends BaseFragment implements StageAssessmentAdapter.OnItemClickListener {
    private static final String TAG = "StageAssessmentFrag";

    private RecyclerView mRecyclerView;
    private DefaultPage mDefaultPage;
    private StageAssessmentAdapter mAdapter;
    private String clazzId;
    private String clazzName;
    private String clazzType;
    /**
     * Items requested per page; a page that returns exactly this many items is taken to mean more
     * may follow.
     */
    private int pageSize = 20;
    private boolean isClazzFinished;
    
    // 用于下拉刷新和加载更多的完整结果集
    private final List<StageAssessmentInfo.StageAssessmentSummary> allResults = new ArrayList<>();

    @Override
    public void onViewCreated(View view) {
        Bundle bundle = getArguments();
        // Setup, including the views and the ViewModel observer, runs only when arguments are
        // present.
        if (bundle == null) {
            return;
        }
        
        // These keys must match the ones written by newInstance; a missing string key yields null,
        // and a null or empty class id makes onResume show the empty page instead of fetching.
        clazzId = bundle.getString("KEY_CLAZZ_ID");
        clazzName = bundle.getString("KEY_CLAZZ_NAME");
        clazzType = bundle.getString("KEY_CLAZZ_TYPE");
        isClazzFinished = bundle.getBoolean("KEY_CLAZZ_FINISHED");
        
        initPtrLayout(R.id.stage_ptr_layout);
        initViews(view);
        observerLoadingState();
    }

    private void observerLoadingState() {
        // The ViewModel is scoped to the host activity, so a refresh request posted elsewhere in
        // that activity reaches this fragment; observing with the view lifecycle owner stops
        // delivery once this fragment's view is destroyed.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(requireActivity());
        ClazzDetailLoadingViewModel viewModel = viewModelProvider.get(ClazzDetailLoadingViewModel.class);
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), state -> {
            switch (state) {
                // Only this state triggers a reload; any other state value is ignored.
                case ClazzDetailLoadingViewModel.REFRESH_CLAZZ_STAGE_ASSESSMENT:
                    // 初始化加载阶段测评数据
                    page = 1;
                    fetchHomeworks(clazzId);
                    break;
            }
        });
    }

    private void initViews(View view) {
        // 初始化错误/无数据页面
        mDefaultPage = view.findViewById(R.id.clazz_stage_assessment_empty_page);
        mDefaultPage.setText(getString(R.string.clazz_empty_notice));

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StageAssessmentAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    
        // 添加分隔符
        mRecyclerView.addItemDecoration(
            new CreateDakaActivity.SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_12)
            )
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, for example after returning from the detail
        // screen.
        if (!TextUtils.isEmpty(clazzId)) {
            // 重置页码
            page = 1;
            fetchHomeworks(clazzId);
        } else {
            showEmptyState();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static StageAssessmentFragment newInstance(String clazzId, String clazzName, String clazzType, boolean isClazzFinished) {
        StageAssessmentFragment fragment = new StageAssessmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        bundle.putString("KEY_CLAZZ_NAME", clazzName);
        bundle.putString("KEY_CLAZZ_TYPE", clazzType);
        bundle.putBoolean("KEY_CLAZZ_FINISHED", isClazzFinished);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // 下拉刷新，重置页码
        page = 1;
        fetchHomeworks(clazzId);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        // Selects the load-more mode of the pull-to-refresh layout.
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void loadMore() {
        // The page is not reset here, so this requests the page number left by the last successful
        // response, e.g. page 3 after pages 1 and 2 loaded.
        fetchHomeworks(clazzId);
    }

    private void fetchHomeworks(String clazzId) {
        // The page is captured when the request is sent so the callback knows which page it is
        // answering even if page changes meanwhile.
        final int requestPage = page;
        TeacherHelper1.getInstance()
                .getStageAssessmentByClazz(clazzId, page, pageSize)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(
                        response -> {
                            mPtrFrameLayout.refreshComplete();
                            
                            // Drops a later-page response if the page counter moved since the
                            // request was sent, for instance because a refresh reset it to 1;
                            // first-page responses are always applied.
                            if (requestPage > 1 && requestPage != page) {
                                return;
                            }

                            // 加载首页时清空已有数据
                            if (requestPage <= 1) {
                                mAdapter.clearData();
                                allResults.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            
                            if (response.isSuccess() && response.getData() != null) {
                                List<StageAssessmentInfo.StageAssessmentSummary> results = response.getData();
                                
                                if (results.isEmpty() && requestPage <= 1) {
                                    showEmptyState();
                                } else {
                                    hideEmptyState();
                                    
                                    // The full accumulated list is regrouped, not only the new
                                    // page, because a page may add items under a month heading
                                    // already shown.
                                    allResults.addAll(results);
                                    mAdapter.clearData();
                                    List<Object> groupedData = groupAssessmentsByDate(allResults);
                                    mAdapter.setGroupedData(groupedData);
                                    
                                    // Page is set to one past the answered page. With pageSize 20,
                                    // a page of 20 items allows another load, while a page of 13
                                    // ends paging.
                                    page = requestPage + 1;
                                    canLoadMore = results.size() == pageSize;
                                }
                            } else {
                                // 处理空数据或异常情况
                                if (requestPage <= 1) {
                                    showEmptyState();
                                }
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "获取阶段测评列表失败: " + throwable.getMessage());
                            mPtrFrameLayout.refreshComplete();
                            // The error page with its retry button appears only when nothing is
                            // listed; otherwise the loaded items stay and only the refresh
                            // indicator is stopped.
                            if(mAdapter.getItemCount()<=0){
                                showErrorState();
                            }
                        }
                );
    }
    
    /**
     * 按时间分组阶段测评
     */
    private List<Object> groupAssessmentsByDate(List<StageAssessmentInfo.StageAssessmentSummary> assessments) {
        List<Object> groupedData = new ArrayList<>();
        // A LinkedHashMap keeps groups in the order their keys first appear, and items with the
        // same key merge under that first heading even when not adjacent: keys A, B, A give header
        // A with items 1 and 3, then header B with item 2.
        Map<String, List<StageAssessmentInfo.StageAssessmentSummary>> groupedMap = new LinkedHashMap<>();
        
        // 先将测评按月份分组
        for (StageAssessmentInfo.StageAssessmentSummary assessment : assessments) {
            String monthKey = getDateGroupKey(assessment.getCreatedAt());
            if (!groupedMap.containsKey(monthKey)) {
                groupedMap.put(monthKey, new ArrayList<>());
            }
            groupedMap.get(monthKey).add(assessment);
        }
        
        // 构建分组数据结构(包含日期标题和测评项)
        for (Map.Entry<String, List<StageAssessmentInfo.StageAssessmentSummary>> entry : groupedMap.entrySet()) {
            // Each group becomes a DateHeader followed by its items, so the adapter receives one
            // flat list mixing headers and summaries.
            DateHeader header = new DateHeader(entry.getKey());
            groupedData.add(header);
            groupedData.addAll(entry.getValue());
        }
        
        return groupedData;
    }
    
    /**
     * 获取日期分组的key
     */
    private String getDateGroupKey(String dateString) {
        try {
            SimpleDateFormat inputFormat;
            SimpleDateFormat outputFormat;
            
            // Null or empty timestamps go to the unknown-time group without parsing.
            if (TextUtils.isEmpty(dateString)) {
                return getString(R.string.stage_assessment_unknown_time);
            }
            
            // A '+' or 'Z' selects the pattern with an ISO offset (XXX); any other string is
            // parsed as local time without an offset.
            if (dateString.contains("+") || dateString.contains("Z")) {
                // 带时区的格式
                inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
            } else {
                // 不带时区的格式
                inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            }
            
            // The heading pattern comes from a string resource, so its format follows the app's
            // localisation.
            outputFormat = new SimpleDateFormat(getString(R.string.stage_assessment_time_yyyy_mm), Locale.getDefault());
            
            Date date = inputFormat.parse(dateString);
            return date != null ? outputFormat.format(date) : getString(R.string.stage_assessment_unknown_time);
        } catch (Exception e) {
            Log.e(TAG, "解析日期失败: " + e.getMessage());
            // 尝试提取月份
            try {
                // Fallback when parsing fails: the characters at indices 5 and 6 are read as the
                // month number, so "07" becomes "7月"; a non-numeric slice or a string shorter than
                // seven characters yields the unknown-time label.
                if (dateString.length() >= 7) {
                    String month = dateString.substring(5, 7);
                    return Integer.parseInt(month) + "月";
                }
            } catch (Exception ex) {
                // 忽略扩展解析错误
            }
            return getString(R.string.stage_assessment_unknown_time);
        }
    }

    private void showEmptyState() {
        mDefaultPage.setVisibility(View.VISIBLE);
        // Hides the retry button that showErrorState may have shown.
        mDefaultPage.hideButton();
        mDefaultPage.setText(getString(R.string.clazz_empty_notice));
    }
    
    private void showErrorState() {
        mDefaultPage.setVisibility(View.VISIBLE);
        mDefaultPage.setButtonText(getString(R.string.stage_assessment_load_try_again));
        mDefaultPage.setText(getString(R.string.stage_assessment_network_error));
        // Retry refetches with the current page value, which is not reset here.
        mDefaultPage.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clazzId)) {
                    fetchHomeworks(clazzId);
                }
            }
        });
    }

    private void hideEmptyState() {
        mDefaultPage.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clazz_stage_assessment;
    }

    @Override
    public void onItemClick(StageAssessmentInfo.StageAssessmentSummary item) {
        // The ids are converted to strings before being added to the jump.
        getFragmentJumper().to(StageAssessmentDetailActivity.class)
                .add("KEY_CLAZZ_NAME", clazzName)
                .add("assessment_id", String.valueOf(item.getId()))
                .add("class_id", String.valueOf(item.getClazzId()))
                .jump();
        // The click is logged after the jump is requested.
        collectAssessmentClick(String.valueOf(item.getId()));
    }
    
    private void collectAssessmentClick(String stageAssessmentId) {
        LogDataMap map = new LogDataMap();
        map.put("homework_id", stageAssessmentId);

        // An empty or OFFLINE class type logs the id as class_id, ONLINE logs it as azj_class_id,
        // and any other type logs no class id at all.
        if (!TextUtils.isEmpty(clazzType) && !"OFFLINE".equalsIgnoreCase(clazzType)) {
            if ("ONLINE".equalsIgnoreCase(clazzType)) {
                map.put("azj_class_id", clazzId);
            }
        } else {
            map.put("class_id", clazzId);
        }

        LogCollector.event(getPageName() + "_STAGE_ASSESSMENT_CLICK", null, map);
    }
    

    /**
     * Heading marker placed before each month group in the list given to the adapter; dateText
     * holds the group key, which may be the unknown-time label.
     */
    public static class DateHeader {
        private String dateText;
        
        public DateHeader(String dateText) {
            this.dateText = dateText;
        }
        
        public String getDateText() {
            return dateText;
        }
    }
}
