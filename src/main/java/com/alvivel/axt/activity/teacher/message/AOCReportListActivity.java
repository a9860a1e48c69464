/*
 * Lists periodic reports in pages of PAGE_SIZE, with pull-down to reload, pull-up to load the next
 * page, and a report page opened when a row is tapped. Both fetch paths run on the schedulers from
 * RxObservableUtil and register their subscription in disposableBag. They change
 * aocPeriodicReports in place and then notify the wrapper adapter, and hideLoading ends the pull
 * animation and the loading dialog on success and on error. currentPageNum records the last page
 * added and changes only when a fetch succeeds. Tapping a row marks it read before opening it, and
 * returning from any started activity redraws the list.
 */
package com.alvivel.axt.activity.teacher.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivityAocReportListBinding;
import com.alvivel.axt.manager.AOCPeriodicReportManager;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReport;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HttpExceptionHandler;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxObservableUtil;
import com.alvivel.axt.view.pulltorefresh.PtrBaseActivity;
import com.google.common.collect.Lists;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AOCReportListActivity extends PtrBaseActivity implements OnListItemClickListener, PtrHandler2 {

    private static final int PAGE_SIZE = 20;
    private static final int FIRST_PAGE_NUM = 1;

    /**
     * Rows in display order. This list is changed in place rather than replaced, and a change
     * shows only after the wrapper adapter is notified.
     */
    private List<AOCPeriodicReport> aocPeriodicReports = Lists.newArrayList();
    private Alo7RecyclerAdapter<AOCReportMessageAdapter> aocReportWrapperAdapter;
    /**
     * Number of the last page added to the list. It goes back to FIRST_PAGE_NUM after each
     * successful refresh.
     */
    private int currentPageNum = FIRST_PAGE_NUM;

    private ActivityAocReportListBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAocReportListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ptr_layout);
        initPtrLayout(R.id.ptr_layout);

        binding.aocMessageList.setLayoutManager(new LinearLayoutManager(this));
        binding.aocMessageList.setHasFixedSize(true);

        AOCReportMessageAdapter adapter = new AOCReportMessageAdapter(aocPeriodicReports, this);
        aocReportWrapperAdapter = new Alo7RecyclerAdapter<>(adapter);
        binding.aocMessageList.setAdapter(aocReportWrapperAdapter);

        mPtrFrameLayout.setPtrHandler(this);
        // BOTH lets this handler receive both pull-down refresh calls and pull-up load-more calls.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);

        refreshAOCReports();
    }

    private void refreshAOCReports() {
        showLoadingDialog();
        AOFCHelper.getInstance().getAOCPeriodicReports(FIRST_PAGE_NUM, PAGE_SIZE)
                .compose(RxObservableUtil.observableApplySchedulers())
                .subscribe(new Observer<List<AOCPeriodicReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableBag.add(d);
                    }

                    @Override
                    public void onNext(List<AOCPeriodicReport> reports) {
                        // A refresh restarts paging: the list is cleared and refilled with page 1,
                        // so the next load-more asks for page 2.
                        currentPageNum = FIRST_PAGE_NUM;
                        aocPeriodicReports.clear();
                        aocPeriodicReports.addAll(AOCPeriodicReport.Companion.sortByReportId(reports));
                        aocReportWrapperAdapter.notifyWrappedDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        AOCReportListActivity.this.toastNetworkError(HttpExceptionHandler.convertBaas4THelperError(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadMoreAOCReports() {
        showLoadingDialog();
        // Asks for the page after the last one added, for example page 3 when currentPageNum is 2.
        AOFCHelper.getInstance().getAOCPeriodicReports(currentPageNum + 1, PAGE_SIZE)
                .compose(RxObservableUtil.observableApplySchedulers())
                .subscribe(new Observer<List<AOCPeriodicReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableBag.add(d);
                    }

                    @Override
                    public void onNext(List<AOCPeriodicReport> reports) {
                        // currentPageNum changes only here, on success. After an error it stays
                        // the same, so the next pull-up asks for the same page again.
                        currentPageNum++;
                        // Each fetched page is sorted on its own, so rows stay grouped by page
                        // rather than sorted across the whole list.
                        List<AOCPeriodicReport> sortedReports = AOCPeriodicReport.Companion.sortByReportId(reports);
                        aocPeriodicReports.addAll(sortedReports);
                        aocReportWrapperAdapter.notifyWrappedDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        AOCReportListActivity.this.toastNetworkError(HttpExceptionHandler.convertBaas4THelperError(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // position comes from the adapter's click handler, which drops taps that have no valid
        // adapter position.
        AOCPeriodicReport aocPeriodicReport = aocPeriodicReports.get(position);
        // The row is marked read in memory, which hides its red dot, and is passed to the manager
        // to record it as read.
        aocPeriodicReport.setRead(true);
        AOCPeriodicReportManager.getInstance().updateReportToRead(aocPeriodicReport);

        // The report page is opened by passing the report's URL as the sourceUrl extra.
        getActivityJumper()
                .to(AOCReportActivity.class)
                .add("sourceUrl", aocPeriodicReport.getReportUrl())
                .requestCode(11)
                .jump();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        // Pull-down is allowed only when the library's default check says the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshAOCReports();
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        loadMoreAOCReports();
    }

    private void hideLoading() {
        mPtrFrameLayout.refreshComplete();
        hideLoadingDialog();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the rows whatever the request and result codes are, so a row marked read before
        // its report opened has lost its red dot on return.
        aocReportWrapperAdapter.notifyWrappedDataSetChanged();
    }
}
