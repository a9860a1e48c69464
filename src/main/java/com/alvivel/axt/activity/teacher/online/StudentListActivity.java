/*
 * Lists the students of one class for one course as a paged, pull-to-refresh list. onCreate reads
 * the class and course ids from the intent, attaches the wrapped student adapter and requests the
 * first page. Later pages and refreshes come from the pull-to-refresh callbacks, and every load
 * goes through fetchStudentData with the shared page counter. A toolbar info icon opens an
 * explanatory dialog, and both page entry and that tap are logged with the class id.
 */
package com.alvivel.axt.activity.teacher.online;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.adapter.StudentListAdapter;
import com.alvivel.axt.databinding.ActivityStudentListBinding;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class StudentListActivity extends BaseAppCompatActivity {
    private Alo7RecyclerAdapter<StudentListAdapter> mAdapter;
    private ActivityStudentListBinding binding;

    /**
     * Both ids are read from the intent and sent with every student request.
     */
    private String courseId;
    private String clazzId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_student_list);
        initPtrLayout(R.id.ptr_layout);
        setAlo7Title(getString(R.string.student_list));

        Intent intent = getIntent();
        courseId = intent.getStringExtra("KEY_COURSE_ID");
        clazzId = intent.getStringExtra("KEY_CLAZZ_ID");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StudentListAdapter studentListAdapter = new StudentListAdapter(new ArrayList<ClazzStudent>());
        mAdapter = new Alo7RecyclerAdapter<>(studentListAdapter);
        binding.recyclerView.setAdapter(mAdapter);

        // First load appends without clearing and shows the progress dialog.
        fetchStudentData(false, true);

        setTitleRightIcon(R.drawable.ic_about);
        titleRightIcon.setOnClickListener(v -> {
            showTipDialog();
            collectClick(".instruction_click", clazzId);
        });

        // Page entry goes through the same helper as clicks, so it carries only the class id and
        // no business_type tag.
        collectClick(".page_begin", clazzId);
    }

    private void collectClick(String eventSuffix, String clazzId) {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + eventSuffix, null, dataMap);
    }

    private void showTipDialog() {

        new Alo7Dialog(this)
                .withTitle(getString(R.string.lesson_task_notice_title))
                .withIcon(R.drawable.ic_popup_notice)
                .withContent(getString(R.string.student_list_dialog_content))
                .withNeutral(getString(R.string.got_it))
                .show();
    }

    /**
     * true clears the list before appending (refresh); false appends (first load and load-more).
     */
    private void fetchStudentData(final boolean isRefreshOrLoadMore, boolean showProgressDialog) {
        TeacherHelper2.getInstance().getStudentList(clazzId, courseId, page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, showProgressDialog))
                .subscribe(new ResponseObserver<Paging<ClazzStudent>>(this) {
                    @Override
                    public void onSuccess(Paging<ClazzStudent> paging) {
                        mPtrFrameLayout.refreshComplete();
                        // The counter moves forward before the data is applied, but still only on
                        // success, so a failed request leaves it unchanged.
                        page++;
                        // A short page ends paging: if the page size were 20 and 5 students came
                        // back, noMoreData becomes true.
                        noMoreData = paging.getResult().size() < DEFAULT_PAGING_SIZE;
                        StudentListAdapter wrappedAdapter = mAdapter.getWrappedAdapter();
                        if (isRefreshOrLoadMore) {
                            wrappedAdapter.clearData();
                        }
                        // Appends directly into the wrapped adapter's data list, so the wrapper
                        // must be notified afterwards to redraw.
                        wrappedAdapter.getDataList().addAll(paging.getResult());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                    }
                });

    }


    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        fetchStudentData(false, false);
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        fetchStudentData(true, false);
    }


    /**
     * The class id comes before the course id in the parameters; each is stored under the key that
     * onCreate reads back.
     */
    public static void start(BaseAppCompatActivity activity, String clazzId,String courseId) {
        activity.getActivityJumper().to(StudentListActivity.class)
                .add("KEY_COURSE_ID",courseId)
                .add("KEY_CLAZZ_ID", clazzId).jump();
    }
}
