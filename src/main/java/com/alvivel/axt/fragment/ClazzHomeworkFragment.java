/*
 * Shows the homework of one class as a paged list with pull-to-refresh and load-more, plus a
 * floating label with the publish tip of the first visible row. fetchPractice is the single
 * loader: it requests the current page, clears the list on a first-page response, stamps each new
 * item's label through insertPublishTimeTips and advances the shared page counter. Reloads come
 * from the initial view, a pull, a posted HomeworkPublishedEvent, two activity-scoped view models
 * and activity results; each sets page to 1 before calling fetchPractice. Row callbacks open a
 * detail screen, send a reminder, or recall unpublished homework after a confirmation dialog.
 */
package com.alvivel.axt.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.activity.teacher.homework.HomeworkPublishOnTimeDetailActivity;
import com.alvivel.axt.activity.teacher.homework.TeacherClazzHomeworkActivity;
import com.alvivel.axt.adapter.ClazzHomeworkAdapter;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.HomeworkV2;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.teacher.viewmodel.ClazzInfoViewModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.DefaultPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClazzHomeworkFragment extends BaseFragment {
    /**
     * Request codes used when opening detail screens: 1 for scheduled homework and 20 for the
     * rest. onActivityResult reloads when either screen returns RESPONSE_CODE_DATA_CHANGED.
     */
    private static final int REQUEST_VIEW_HOMEWORK = 20;
    private static final int INTENT_REQ_CODE_PUBLISH = 1;
    private Alo7RecyclerView practiceRecyclerview;
    private DefaultPage emptyPage;
    private TextView floatBlockTips;
    private ClazzHomeworkAdapter clazzDetailPracticeAdapter;
    private String currentClazzId;

    /**
     * Stores the class id under the key that onCreate reads back.
     */
    public static ClazzHomeworkFragment newInstance(final String clazzId) {

        ClazzHomeworkFragment clazzHomeworkFragment = new ClazzHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        clazzHomeworkFragment.setArguments(bundle);
        return clazzHomeworkFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentClazzId = getArguments().getString("KEY_CLAZZ_ID");
        }

        // Registered for the fragment's whole lifetime, matching the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeworkPublished(HomeworkPublishedEvent homeworkPublishedEvent) {
        // Setting page to 1 first makes fetchPractice replace the rows instead of appending to
        // them.
        page = 1;
        fetchPractice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clazz_homework;
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        if (currentClazzId == null) {
            return;
        }
        initPtrLayout(R.id.homework_ptr_layout);
        // page is reset here rather than in onCreate, so a recreated view starts again from the
        // first page.
        page = 1;
        initView();
        initRecyclerView(rootView);
        fetchPractice();

        // Both view models are scoped to the activity, so the same activity can drive reloads
        // here: a REFRESH_HOMEWORK loading state or any non-null class value reloads from page 1.
        ViewModelProviders.of(requireActivity()).get(ClazzDetailLoadingViewModel.class).getLoadingState()
                .observe(getViewLifecycleOwner(), integer -> {
                    switch (integer) {
                        case ClazzDetailLoadingViewModel.REFRESH_HOMEWORK:
                            page = 1;
                            fetchPractice();
                            break;
                        default:
                    }
                });

        ViewModelProviders.of(requireActivity()).get(ClazzInfoViewModel.class).getClazz()
                .observe(getViewLifecycleOwner(), v -> {
                    // Null class values are skipped so they do not start a request.
                    if (v == null) {
                        return;
                    }
                    page = 1;
                    fetchPractice();
                });
    }

    /**
     * Reloads from page 1 only when a screen opened with either request code reports a data
     * change; all other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == INTENT_REQ_CODE_PUBLISH || requestCode == REQUEST_VIEW_HOMEWORK)
                && resultCode == MainFrameActivity.RESPONSE_CODE_DATA_CHANGED) {
            page = 1;
            fetchPractice();
        }
    }

    private void initView() {
        // floatBlockTips is the floating label that showFloatBlockTipsVisible updates while the
        // list scrolls.
        floatBlockTips = rootView.findViewById(R.id.homework_float_block_tips);
        emptyPage = rootView.findViewById(R.id.homework_empty_page);
        emptyPage.setImageResource(R.drawable.ic_no_content);
        emptyPage.setText(getString(R.string.clazz_empty_notice));
    }

    private void initRecyclerView(View rootView) {
        practiceRecyclerview = rootView.findViewById(R.id.homework_recyclerview);
        practiceRecyclerview.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with its own empty list and gets rows only through fetchPractice. Its
        // callbacks receive an adapter position and read the item from the adapter's data list.
        clazzDetailPracticeAdapter =
                new ClazzHomeworkAdapter(new ArrayList<>()) {
                    @Override
                    public void onItemContentClick(int position) {
                        HomeworkV2 homeworkV2 = clazzDetailPracticeAdapter.getDataList().get(position);
                        // Homework flagged as older than a year cannot be opened; a toast is shown
                        // instead.
                        if (homeworkV2.isOneYearAgo()) {
                            ToastUtil.showToast(getString(R.string.homewor_over_one_year));
                            return;
                        }
                        // Scheduled homework opens the on-time publish detail under the publish
                        // request code, so a data-changed result from it reloads the list just as
                        // a new publish does.
                        if (homeworkV2.isScheduleHomework()) {
                            FragmentJumper.of(ClazzHomeworkFragment.this.getActivity(), ClazzHomeworkFragment.this)
                                    .add("KEY_CLAZZ_ID", homeworkV2.getClazzId())
                                    .add("KEY_HOMEWORK_ID", homeworkV2.getId())
                                    .requestCode(INTENT_REQ_CODE_PUBLISH)
                                    .to(HomeworkPublishOnTimeDetailActivity.class)
                                    .jump();
                            return;
                        }
                        FragmentJumper.of(ClazzHomeworkFragment.this.getActivity(), ClazzHomeworkFragment.this)
                                .add("KEY_CLAZZ_ID", homeworkV2.getClazzId())
                                .add("KEY_HOMEWORK_ID", homeworkV2.getId())
                                .requestCode(REQUEST_VIEW_HOMEWORK)
                                .to(TeacherClazzHomeworkActivity.class)
                                .jump();
                    }

                    @Override
                    public void onUrgeHomeworkClick(int position) {
                        HomeworkV2 homeworkV2 = clazzDetailPracticeAdapter.getDataList().get(position);
                        // The same one-year rule as opening applies: old homework cannot be urged.
                        if (homeworkV2.isOneYearAgo()) {
                            ToastUtil.showToast(getString(R.string.homewor_over_one_year));
                            return;
                        }
                        remindHomework(homeworkV2);
                    }

                    @Override
                    public void onRecallHomeworkClick(final int position) {
                        // The item is captured before the dialog opens, so the removal on success
                        // targets this object even if positions change in the meantime.
                        HomeworkV2 homeworkV2 = clazzDetailPracticeAdapter.getDataList().get(position);
                        DialogUtil.showAlert(ClazzHomeworkFragment.this.getContext(), "",
                                getString(R.string.confirm_to_recall_homework), getString(R.string.cancel),
                                getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialogInterface, final int i) {
                                        dialogInterface.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialogInterface, final int i) {
                                        // Recall deletes the homework by id; on success only the
                                        // local row is removed and no reload is requested.
                                        TeacherHelper2.getInstance()
                                                .deleteUnpublishedHomework(homeworkV2.getId())
                                                .compose(
                                                        RxHelper.rxCompletableSchedulerHelper(ClazzHomeworkFragment.this, false))
                                                .subscribe(new EmptyResponseObserver(ClazzHomeworkFragment.this) {
                                                    @Override
                                                    public void onSuccess() {
                                                        ToastUtil.showToast(getString(R.string.recall_success));
                                                        clazzDetailPracticeAdapter.removeFromDataList(homeworkV2);
                                                        practiceRecyclerview.getAdapter().notifyDataSetChanged();
                                                        if (practiceRecyclerview.getAdapter().getItemCount() <= 0) {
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
                };

        practiceRecyclerview.setAdapter(clazzDetailPracticeAdapter);
        // Recomputes the floating label on every scroll step.
        practiceRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                showFloatBlockTipsVisible();
            }
        });
    }

    /**
     * Shows the tip of the first visible row once the list is scrolled past its first item.
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when no row is
     * visible, so both that and position 0 hide the label; INVISIBLE keeps its layout space. For
     * example, with row 3 at the top the label shows the tip that insertPublishTimeTips stored on
     * item 3. The cast holds because initRecyclerView installs a LinearLayoutManager.
     */
    private void showFloatBlockTipsVisible() {
        RecyclerView.LayoutManager layoutManager = practiceRecyclerview.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (firstVisibleItem <= 0) {
            floatBlockTips.setVisibility(View.INVISIBLE);
        } else {
            floatBlockTips.setVisibility(View.VISIBLE);
            HomeworkV2 showInfo = clazzDetailPracticeAdapter.getDataList().get(firstVisibleItem);
            floatBlockTips.setText(showInfo.getPublishTimeTips());
        }
    }

    /**
     * Sends a reminder for one homework with the subscribe-dialog flag on. On success the item's
     * remind flag is cleared locally and the list is redrawn; failures go to the base observer's
     * handling because onFail is not overridden.
     */
    private void remindHomework(HomeworkV2 homeworkV2) {
        TeacherHelper2.getInstance()
                .remindHomework(homeworkV2.getId())
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(
                        new EmptyResponseObserver(this) {
                            @Override
                            public void onSuccess() {
                                homeworkV2.setNeedRemind(false);
                                practiceRecyclerview.getAdapter().notifyDataSetChanged();
                            }
                        });
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh resets to the first page, so the old rows are cleared when the response
        // arrives.
        super.onPtrRefreshBegin(frame);
        page = 1;
        fetchPractice();
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void loadMore() {
        fetchPractice();
    }

    /**
     * Loads the page held in page for the current class. The page is copied into requestPage when
     * the request starts, so the response is judged by the page it actually asked for even if a
     * refresh resets page meanwhile. On success page becomes requestPage plus one; for example, a
     * response to page 2 leaves page at 3.
     */
    private void fetchPractice() {
        final int requestPage = page;
        TeacherHelper2.getInstance()
                .getHomeWorks(currentClazzId, requestPage)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(
                        new ResponseObserver<List<HomeworkV2>>(null) {
                            @Override
                            public void onSuccess(List<HomeworkV2> homeworkV2List) {
                                mPtrFrameLayout.refreshComplete();
                                // The requested page is 1 only for the first page of a reload, so
                                // this clears the old rows and decides the empty view from this
                                // response alone; later pages never hide or show it.
                                if (requestPage <= 1) {
                                    clazzDetailPracticeAdapter.getDataList().clear();
                                    practiceRecyclerview.getAdapter().notifyDataSetChanged();
                                    showEmptyView(homeworkV2List);
                                }

                                page = requestPage + 1;
                                // Labels are set on the response items in place before they are
                                // added; a null or empty response adds nothing.
                                List<HomeworkV2> dataList = insertPublishTimeTips(homeworkV2List);
                                clazzDetailPracticeAdapter.addAll(dataList);
                                practiceRecyclerview.getAdapter().notifyDataSetChanged();
                                // Only a full page of 10 items leaves load-more enabled; a
                                // response of 7, for example, ends paging.
                                canLoadMore = homeworkV2List.size() == 10;
                            }

                            @Override
                            public void onFail(HelperError helperError) {
                                super.onFail(helperError);
                                mPtrFrameLayout.refreshComplete();
                                // On failure with nothing listed, the empty page offers a retry.
                                // The retry refetches the same page, since page only advances on
                                // success.
                                if (practiceRecyclerview.getAdapter().getItemCount() <= 0) {
                                    emptyPage.setVisibility(View.VISIBLE);
                                    emptyPage.setButtonText(getString(R.string.try_again));
                                    emptyPage.setOnButtonClickListener(view -> fetchPractice());
                                }
                            }
                        });
    }

    private void showEmptyView(List<HomeworkV2> homeworkV2List) {
        // An empty or null result shows the empty page and hides any retry button a failure may
        // have set. Otherwise the empty page is hidden and the pull layout made visible.
        if (homeworkV2List == null || homeworkV2List.isEmpty()) {
            emptyPage.hideButton();
            emptyPage.setVisibility(View.VISIBLE);
        } else {
            emptyPage.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stamps each item with the label that the floating tip shows and returns the same list, or a
     * new empty list for null or empty input. Scheduled homework gets the pending-publish text;
     * other homework gets a display month that AxtDateTimeUtils derives from its ISO 8601 publish
     * time.
     */
    private List<HomeworkV2> insertPublishTimeTips(List<HomeworkV2> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return new ArrayList<>();
        }

        String preMonthTips;
        for (int i = 0, size = dataList.size(); i < size; i++) {
            HomeworkV2 homeworkV2 = dataList.get(i);
            // Scheduled items skip the date parsing entirely.
            if (homeworkV2.isScheduleHomework()) {
                homeworkV2.setPublishTimeTips(getString(R.string.homework_pending_publish));

                continue;
            }

            preMonthTips = AxtDateTimeUtils.getAxtDisplayMonth(getContext(),
                    AxtDateTimeUtils.getDateByISO8601Format(homeworkV2.getPublishTime()));
            homeworkV2.setPublishTimeTips(preMonthTips);
        }
        return dataList;
    }
}
