/*
 * Shows a class's records as a paged list in which ClazzRecordHeader items, one per formatted
 * publish date, are placed among the records. A sticky title above the list tracks the header of
 * the section being scrolled. fetchRemoteData(true) reloads from page 1 and fetchRemoteData(false)
 * asks for the next page. Both run the response through a map step that inserts headers, then
 * append it to clazzRecordList, the list the inner adapter was built with and the scroll listener
 * indexes by position. firstHeaderPosition, set in the map step, tells the scroll listener whether
 * any header exists. Reloads come from pull-to-refresh, a REFRESH_CLAZZ_RECORD loading state, a
 * RecordChangeEvent and a data-changed result from the record detail screen.
 */
package com.alvivel.axt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.record.TeacherClazzRecordDetailActivity;
import com.alvivel.axt.adapter.ClazzRecordListAdapter;
import com.alvivel.axt.event.RecordChangeEvent;
import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordHeader;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClazzRecordFragment extends BaseFragment implements ClazzRecordListAdapter.OnRecordClickListener {


    /**
     * Request code for the record detail screen; onActivityResult reloads only when this code
     * returns together with RESPONSE_CODE_DATA_CHANGED.
     */
    public static final int REQUEST_VIEW_CLAZZ_RECORD = 8;
    /**
     * Holds records and header items together in display order; the same instance is given to
     * ClazzRecordListAdapter, and layout-manager positions are used directly as indexes into it.
     */
    private List<ClazzRecordV2> clazzRecordList = new ArrayList<>();
    private ClazzRecordListAdapter clazzStatusAdapter;
    /**
     * Wraps the inner adapter; list changes are reported through this wrapper with
     * notifyDataSetChanged or its notifyWrapped methods.
     */
    private Alo7RecyclerAdapter<ClazzRecordListAdapter> clazzStatusOuterAdapter;
    private Alo7RecyclerView clazzRecordRV;
    private DefaultPage defaultPage;
    private String currentClazzId;
    private String currentClazzName;
    TextView stickyHeaderInLayout;
    /**
     * -1 while there is nothing to show, 0 once a page with data has passed the map step; the
     * scroll listener keeps the sticky title hidden while it is negative.
     */
    private int firstHeaderPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clazz_record;
    }

    public static ClazzRecordFragment newInstance(String clazzId, String clazzName) {
        ClazzRecordFragment fragment = new ClazzRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        bundle.putString("KEY_CLAZZ_NAME", clazzName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentClazzId = getArguments().getString("KEY_CLAZZ_ID");
            currentClazzName = getArguments().getString("KEY_CLAZZ_NAME");
        }
        // Registered here and unregistered in onDestroy, so onRecordChanged receives events from
        // onCreate until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view) {
        if (currentClazzId == null) {
            return;
        }
        initView();
        // LiveData delivers the current state when the observer becomes active, so a
        // REFRESH_CLAZZ_RECORD already set also reloads right after the first load started in
        // initView.
        ViewModelProviders.of(requireActivity()).get(ClazzDetailLoadingViewModel.class).getLoadingState().observe(this, state -> {
            // 1: the clazz record list should be refreshed
            if (state != ClazzDetailLoadingViewModel.REFRESH_CLAZZ_RECORD) {
                return;
            }
            page = 1;
            fetchRemoteData(true);
        });
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        page = 1;
        fetchRemoteData(true);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void loadMore() {
        fetchRemoteData(false);
    }

    private void initView() {
        clazzRecordRV = rootView.findViewById(R.id.clazz_record_recycler_view);
        defaultPage = rootView.findViewById(R.id.clazz_record_default_page);
        stickyHeaderInLayout = rootView.findViewById(R.id.section_title);
        stickyHeaderInLayout.setVisibility(View.GONE);
        defaultPage.setText(getString(R.string.clazz_empty_notice));
        initPtrLayout(R.id.clazz_record_ptr_layout);
        clazzStatusAdapter = new ClazzRecordListAdapter(clazzRecordList, this, getFragmentJumper());
        clazzStatusOuterAdapter = new Alo7RecyclerAdapter<>(clazzStatusAdapter);
        clazzStatusAdapter.setOnItemClickListener(this);

        clazzRecordRV.setHasFixedSize(true);
        clazzRecordRV.setLayoutManager(new LinearLayoutManager(getContext()));
        clazzRecordRV.setAdapter(clazzStatusOuterAdapter);
        clazzRecordRV.setLoadingEndView(R.layout.no_more_footer);

        clazzRecordRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // No header in the list means there is no section to name, so the sticky title
                // stays hidden.
                if (firstHeaderPosition < 0) {
                    stickyHeaderInLayout.setVisibility(View.GONE);
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) clazzRecordRV.getLayoutManager();
                if (layoutManager == null) {
                    stickyHeaderInLayout.setVisibility(View.GONE);
                    return;
                }
                int fistVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (fistVisibleItemPosition < 0) {
                    return;
                }
                View firstVisibleView = layoutManager.findViewByPosition(fistVisibleItemPosition);
                // When the header at position 0 is the first visible row and sits exactly at the
                // top edge, the real header is fully on screen and a sticky copy would repeat it;
                // every other case shows the sticky title.
                if (firstHeaderPosition == fistVisibleItemPosition && firstVisibleView != null && firstVisibleView.getTop() == 0) {
                    stickyHeaderInLayout.setVisibility(View.GONE);
                } else {
                    stickyHeaderInLayout.setVisibility(View.VISIBLE);
                    ClazzRecordV2 clazzRecordV2 = clazzRecordList.get(fistVisibleItemPosition);
                    if (clazzRecordV2 instanceof ClazzRecordHeader) {
                        stickyHeaderInLayout.setText(((ClazzRecordHeader) clazzRecordV2).getHeaderDisplayText());
                    } else {
                        // For a record row the title comes from the nearest header above it, and
                        // the text is only reset when it differs. Example: with [header A, r1, r2,
                        // header B, r3] and r3 at the top, the search returns 3 and the title
                        // reads B.
                        int headerPosition = findPreviousHeaderPosition(fistVisibleItemPosition);
                        if (headerPosition < 0 || headerPosition >= clazzRecordList.size()) {
                            return;
                        }
                        ClazzRecordV2 headerItem = clazzRecordList.get(headerPosition);
                        if (headerItem instanceof ClazzRecordHeader) {
                            ClazzRecordHeader clazzRecordHeader = (ClazzRecordHeader) headerItem;
                            String oldHeader = clazzRecordHeader.getHeaderDisplayText();
                            if (oldHeader != null && !oldHeader.equals(stickyHeaderInLayout.getText().toString())) {
                                stickyHeaderInLayout.setText(clazzRecordHeader.getHeaderDisplayText());
                            }
                        }
                    }
                }
            }
        });
        // The first load runs here, after the adapters exist, because the success handler writes
        // into them.
        page = 1;
        fetchRemoteData(true);
    }

    private void fetchRemoteData(boolean showLoading) {
        // true restarts at page 1; false advances page before the request, and onFail steps it
        // back. Example: with page 2 shown, loadMore requests page 3, and a failure leaves page at
        // 2 again.
        page = showLoading ? 1 : page + 1;
        TeacherHelper2.getInstance().getClazzRecords(currentClazzId, page)
                .compose(RxHelper.rxSchedulerHelper(this, true, false))
                // inserts a header item before each new publish-date group
                .map(new Function<List<ClazzRecordV2>, List<ClazzRecordV2>>() {
                    @Override
                    public List<ClazzRecordV2> apply(List<ClazzRecordV2> clazzRecordV2s) throws Exception {
                        List<ClazzRecordV2> clazzRecordHeaders = new ArrayList<>();
                        // An empty response on a reload, or while nothing is listed yet, yields an
                        // empty list. An empty next page while rows exist falls through and
                        // returns an empty list with firstHeaderPosition set to 0.
                        if (CollectionUtil.isEmpty(clazzRecordV2s) && (showLoading || CollectionUtil.isEmpty(clazzRecordList))) {
                            firstHeaderPosition = -1;
                            return clazzRecordHeaders;
                        }
                        firstHeaderPosition = 0;
                        String preHeader = null;
                        // When continuing a loaded list, the date of its last record seeds
                        // preHeader, so a new page whose first records share that date gets no
                        // repeated header.
                        if (!showLoading && CollectionUtil.isNotEmpty(clazzRecordList)) {
                            ClazzRecordV2 lastRecord = clazzRecordList.get(clazzRecordList.size() - 1);
                            preHeader = lastRecord.getFormattedPublishAt(lastRecord.getPublishedAt());
                        }
                        for (int index = 0; index < clazzRecordV2s.size(); index++) {
                            ClazzRecordV2 clazzRecordV2 = clazzRecordV2s.get(index);
                            String header = clazzRecordV2.getFormattedPublishAt(clazzRecordV2.getPublishedAt());
                            // A record with a null formatted date gets no header and stays in the
                            // current section. Example: dates A, A, B with preHeader A give r1,
                            // r2, header B, r3.
                            if (header != null && !header.equals(preHeader)) {
                                preHeader = header;
                                ClazzRecordHeader clazzRecordHeader = ClazzRecordHeader.create(header);
                                clazzRecordHeaders.add(clazzRecordHeader);
                            }
                            clazzRecordHeaders.add(clazzRecordV2);
                        }
                        return clazzRecordHeaders;
                    }
                })
                .subscribe(new ResponseObserver<List<ClazzRecordV2>>(this) {
                    @Override
                    public void onSuccess(List<ClazzRecordV2> clazzRecordV2s) {
                        if (showLoading) {
                            clazzRecordList.clear();
                            clazzStatusOuterAdapter.notifyDataSetChanged();
                        }
                        if (CollectionUtil.isNotEmpty(clazzRecordList) || CollectionUtil.isNotEmpty(clazzRecordV2s)) {
                            // The size counts inserted headers too, so 8 records spanning 2 dates
                            // count as 10 and keep loading more enabled.
                            canLoadMore = clazzRecordV2s.size() >= 10;
                            defaultPage.setVisibility(View.GONE);
                            clazzRecordList.addAll(clazzRecordV2s);
                            // The start index is the old length: with 12 items listed and 5
                            // appended, items 12 to 16 are reported as inserted.
                            clazzStatusOuterAdapter.notifyWrappedItemRangeInserted(clazzRecordList.size() - clazzRecordV2s.size(), clazzRecordV2s.size());
                            if (canLoadMore) {
                                clazzRecordRV.hideLoadingEndView();
                            } else {
                                clazzRecordRV.showLoadingEndView();
                            }
                        } else {
                            // Nothing listed and nothing received: paging stops, the end footer is
                            // hidden and the empty page appears without a retry button.
                            canLoadMore = false;
                            clazzRecordRV.hideLoadingEndView();
                            defaultPage.hideButton();
                            defaultPage.setVisibility(View.VISIBLE);
                        }
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        if (!showLoading) {
                            // Undoes the increment made at the start of fetchRemoteData so the
                            // next loadMore asks for the same page again.
                            page--;
                        }
                        mPtrFrameLayout.refreshComplete();
                        // A retry button appears only when no items are shown, and the retry is a
                        // full reload from page 1.
                        if (clazzStatusAdapter.getDataList().size() <= 0) {
                            defaultPage.setVisibility(View.VISIBLE);
                            defaultPage.setButtonText(getString(R.string.try_again));
                            defaultPage.setOnButtonClickListener(v -> fetchRemoteData(true));
                        }
                    }
                });
    }

    /**
     * Scans backward from position, inclusive, and returns the first header index found. It
     * returns -1 for an empty list, a negative position or no header at or before position.
     */
    private int findPreviousHeaderPosition(int position) {
        if (CollectionUtil.isEmpty(clazzRecordList) || position < 0) {
            return -1;
        }
        for (; position >= 0; position--) {
            ClazzRecordV2 clazzV2 = clazzRecordList.get(position);
            if (clazzV2 instanceof ClazzRecordHeader) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Opens the detail screen with the class id, the class name and the record id; the request
     * code lets onActivityResult reload when the record changed there. onCommentClick routes here
     * too.
     */
    @Override
    public void onItemClick(View rootView, RecyclerView.ViewHolder itemHolder, ClazzRecordV2 instance) {
        ViewUtil.preventViewMultipleClick(rootView, 1000);
        getFragmentJumper().to(TeacherClazzRecordDetailActivity.class)
                .requestCode(REQUEST_VIEW_CLAZZ_RECORD)
                .add("KEY_CLAZZ_ID", currentClazzId)
                .add("KEY_CLAZZ_NAME", currentClazzName)
                .add("KEY_CLAZZ_RECORD_ID", instance.getId())
                .jump();
    }

    /**
     * Delivered on the main thread, so the reload runs on the UI thread that the adapter and views
     * are used from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordChanged(RecordChangeEvent event) {
        fetchRemoteData(true);
    }

    @Override
    public void onLikeClick(View rootView, RecyclerView.ViewHolder itemHolder, ClazzRecordV2 instance) {
        ViewUtil.preventViewMultipleClick(rootView, 1000);
        // Liking runs as a Completable with no activity host. On success the record is marked
        // liked in place and only its row is redrawn, found by indexOf, so a record no longer in
        // the list (after a reload, say) redraws nothing.
        TeacherHelper2.getInstance()
                .likeClazzRecord(instance.getId())
                .compose(RxHelper.rxCompletableSchedulerHelper((IActivityHost)null, false))
                .subscribe(new EmptyResponseObserver(null) {
                    @Override
                    public void onSuccess() {
                        instance.selfLiked();
                        int position = clazzRecordList.indexOf(instance);
                        if (position > -1) {
                            clazzStatusOuterAdapter.notifyWrappedItemChanged(position);
                        }
                    }
                });
    }

    @Override
    public void onCommentClick(View rootView, RecyclerView.ViewHolder itemHolder, ClazzRecordV2 instance) {
        onItemClick(rootView, itemHolder, instance);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a data-changed result from the detail screen reloads, and that case returns without
        // calling super; every other result is passed up.
        if (resultCode == MainFrameActivity.RESPONSE_CODE_DATA_CHANGED && requestCode == REQUEST_VIEW_CLAZZ_RECORD) {
            fetchRemoteData(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
