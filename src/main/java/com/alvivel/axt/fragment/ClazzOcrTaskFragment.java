/*
 * Shows a class's OCR task list in a vertical list. The list is fetched by the class id passed in
 * through the newInstance arguments, and a floating label names the publish month of the first
 * visible task. Each reload path sets page to 1 and calls fetchOcrTask: view creation,
 * pull-to-refresh, a REFRESH_OCR_TASK state from the activity-scoped loading view model, a
 * non-null class from the class info view model, and return from the task web page. fetchOcrTask's
 * success handler clears the rows when page is at most 1 and then appends the results. loadMore
 * calls fetchOcrTask without touching page. A failure while no rows are shown turns the empty page
 * into a retry button.
 */
package com.alvivel.axt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.adapter.OcrTaskListAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.OnItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.OcrTask;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.teacher.viewmodel.ClazzInfoViewModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ClazzOcrTaskFragment extends BaseFragment implements OnItemClickListener<OcrTask> {

    private Alo7RecyclerView ocrTaskRecyclerview;
    private DefaultPage emptyPage;
    private String currentClazzId;
    private OcrTaskListAdapter ocrTaskListAdapter;
    private TextView floatBlockTips;
    /**
     * Request code sent with the web-page jump in onItemClick; onActivityResult reloads the list
     * whenever this code comes back, whatever the result code.
     */
    private static final int REQUEST_UPDATE_OCR_TASK = 2;


    /**
     * Stores the class id under KEY_CLAZZ_ID, the key onCreate reads back; a fragment made without
     * it stays blank because onViewCreated returns early.
     */
    public static ClazzOcrTaskFragment newInstance(String clazzId) {
        ClazzOcrTaskFragment fragment = new ClazzOcrTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocr_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentClazzId = getArguments().getString("KEY_CLAZZ_ID");
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Without a class id nothing is set up, so the views, adapter and pull-to-refresh layout
        // stay unset and no request is made.
        if (currentClazzId == null) {
            return;
        }

        initPtrLayout(R.id.ocr_task_ptr_layout);
        page = 1;
        initView();
        initRecyclerView(view);
        fetchOcrTask(true);
        ViewModelProviders.of(requireActivity()).get(ClazzDetailLoadingViewModel.class).getLoadingState().observe(this, integer -> {
            // 4: the OCR task list should be refreshed
            if (integer != ClazzDetailLoadingViewModel.REFRESH_OCR_TASK) {
                return;
            }
            page = 1;
            fetchOcrTask(false);
        });
        // LiveData hands a newly active observer the latest value, so if the class is already
        // loaded this fires right after registration and fetches again beside the first fetch
        // above.
        ViewModelProviders.of(requireActivity()).get(ClazzInfoViewModel.class).getClazz().observe(this, clazzV2 -> {
            if (clazzV2 == null) {
                return;
            }
            page = 1;
            fetchOcrTask(false);
        });
    }

    private void initView() {
        floatBlockTips = rootView.findViewById(R.id.ocr_task_float_block_tips);
        emptyPage = rootView.findViewById(R.id.ocr_task_empty_page);
        emptyPage.setImageResource(R.drawable.ic_no_content);
        emptyPage.setText(getString(R.string.clazz_empty_notice));
    }

    private void initRecyclerView(View view) {
        ocrTaskRecyclerview = view.findViewById(R.id.ocr_task_recyclerview);
        ocrTaskRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ocrTaskListAdapter = new OcrTaskListAdapter(new ArrayList<>());
        ocrTaskListAdapter.setOnItemClickListener(this);
        ocrTaskRecyclerview.setAdapter(ocrTaskListAdapter);
        ocrTaskRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ClazzOcrTaskFragment.this.showFloatBlockTipsVisible();
            }
        });
    }

    @Override
    public void onItemClick(View rootView, RecyclerView.ViewHolder itemHolder, OcrTask instance) {
        if (instance == null) {
            return;
        }
        // Opens the task's URL in the web view for a result, so closing that page triggers the
        // reload in onActivityResult.
        getFragmentJumper().
                add("sourceUrl", instance.getUrl()).
                requestCode(REQUEST_UPDATE_OCR_TASK).
                to(UniversalWebViewActivity.class).
                jump();
    }

    /**
     * Reads the first visible row from the layout manager: at position 0, or -1 when nothing is
     * visible, the label is hidden. Past 0 it shows that task's publish month, parsed from its ISO
     * 8601 publishedAt, or the pending-publish text for an unpublished task. Example: with the
     * third task at the top, position 2 is looked up in the adapter's data list.
     */
    private void showFloatBlockTipsVisible() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ocrTaskRecyclerview.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > 0) {
            floatBlockTips.setVisibility(View.VISIBLE);
            OcrTask ocrTask = ocrTaskListAdapter.getDataList().get(firstVisibleItemPosition);
            if (ocrTask != null) {
                floatBlockTips.setText(ocrTask.getHasPublished() ? AxtDateTimeUtils.getAxtDisplayMonth(getContext(), AxtDateTimeUtils.getDateByISO8601Format(ocrTask.getPublishedAt())) : getString(R.string.homework_pending_publish));
            }
        } else {
            floatBlockTips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        page = 1;
        fetchOcrTask(false);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void loadMore() {
        fetchOcrTask(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE_OCR_TASK) {
            page = 1;
            fetchOcrTask(false);
        }
    }

    /**
     * showLoading only decides whether RxHelper shows a loading indicator; the request carries
     * just the class id, so page only decides whether the old rows are cleared on success.
     */
    private void fetchOcrTask(boolean showLoading) {
        TeacherHelper2.getInstance().getOcrTaskListByClazzId(currentClazzId)
                .compose(RxHelper.rxSchedulerHelper(this, showLoading))
                .subscribe(new ResponseObserver<List<OcrTask>>(null) {
                    @Override
                    public void onSuccess(List<OcrTask> ocrTaskList) {
                        // Ends the pull-to-refresh animation whatever the outcome, here as in
                        // onFail.
                        mPtrFrameLayout.refreshComplete();
                        if (page <= 1) {
                            ocrTaskListAdapter.getDataList().clear();
                            ocrTaskRecyclerview.getAdapter().notifyDataSetChanged();
                        }
                        if (ocrTaskList.size() > 0) {
                            ocrTaskListAdapter.addAll(ocrTaskList);
                            ocrTaskRecyclerview.getAdapter().notifyDataSetChanged();
                        }
                        // A response of 10 or more tasks keeps loadMore enabled; 7 tasks, for
                        // example, turn it off.
                        ClazzOcrTaskFragment.this.canLoadMore = ocrTaskList.size() >= 10;
                        showEmptyView(ocrTaskList);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                        // The retry button only appears when no rows are showing; with earlier
                        // rows still listed, a failure leaves them as they are.
                        if (ocrTaskListAdapter.getDataList().size() <= 0) {
                            emptyPage.setVisibility(View.VISIBLE);
                            emptyPage.setButtonText(getString(R.string.try_again));
                            emptyPage.setOnButtonClickListener(v -> fetchOcrTask(true));
                        }
                    }
                });
    }

    /**
     * Judges by this response alone: null or empty shows the empty page and hides any retry button
     * a previous failure added; any data hides the empty page and makes the pull-to-refresh layout
     * visible.
     */
    private void showEmptyView(List<OcrTask> ocrTaskList) {
        if (ocrTaskList == null || ocrTaskList.isEmpty()) {
            emptyPage.hideButton();
            emptyPage.setVisibility(View.VISIBLE);
        } else {
            emptyPage.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }
}
