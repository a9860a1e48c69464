/*
 * Lists the students of a class for a course in a paged, pull-to-refresh list. onCreate binds the
 * recycler view, reads the class and course ids from the intent, and loads the first page through
 * TeacherHelper2. It also sets an info icon that opens an explanatory dialog. Refresh and
 * load-more both call fetchStudentData, which uses the page counter and noMoreData flag inherited
 * from the base activity. Page views and icon clicks are logged with the class id.
 */
package com.alvivel.axt.teacher;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.adapter.StudentListAdapter;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class StudentListActivity extends BaseAppCompatActivity {

    @BindView(R.id.recycler_view)
    Alo7RecyclerView mAlo7RecyclerView;

    private Alo7RecyclerAdapter<StudentListAdapter> mAdapter;
    private String courseId;
    private String clazzId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // Binding must follow setContentView and come before mAlo7RecyclerView is used below.
        ButterKnife.bind(this);
        initPtrLayout(R.id.ptr_layout);

        setTitleMiddleText(getString(R.string.student_list));
        courseId = getIntent().getStringExtra("KEY_COURSE_ID");
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        mAlo7RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        StudentListAdapter adapter = new StudentListAdapter(new ArrayList<>());
        mAdapter = new Alo7RecyclerAdapter<>(adapter);
        mAlo7RecyclerView.setAdapter(mAdapter);
        // The first page loads with the loading indicator shown and nothing cleared.
        fetchStudentData(false, true);

        makeRightButtonToIconButton(R.drawable.ic_about);
        // The right title icon opens the tip dialog and logs the click.
        lib_title_right_icon.setOnClickListener(
                (View view) -> {
                    showTipDialog();
                    collectClick(".instruction_click", clazzId);
                });
        // The page start is logged through collectClick, so it carries only the class id.
        collectClick(".page_begin", clazzId);
    }

    private void collectClick(String event, String clazzId) {
        LogDataMap map = new LogDataMap();
        map.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + event, null, map);
    }


    private void showTipDialog() {
        new Alo7Dialog(this)
                .withTitle(getString(R.string.lesson_task_notice_title))
                .withIcon(R.drawable.ic_popup_notice)
                .withContent(getString(R.string.student_list_dialog_content))
                .withNeutral(getString(R.string.got_it))
                .show();
    }

    private void fetchStudentData(boolean isRefresh, boolean showLoading) {
        // Both ids are sent with the current page and DEFAULT_PAGING_SIZE.
        TeacherHelper2.getInstance().getStudentList(clazzId, courseId, page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, showLoading))
                .subscribe(new ResponseObserver<Paging<ClazzStudent>>(this){
                    @Override
                    public void onSuccess(Paging<ClazzStudent> paging) {
                        mPtrFrameLayout.refreshComplete();
                        // The counter advances before the list is updated. A short page, for
                        // example 7 results for a size of 20, sets noMoreData.
                        page++;
                        noMoreData = paging.getResult().size() < DEFAULT_PAGING_SIZE;
                        StudentListAdapter adapter = mAdapter.getWrappedAdapter();
                        // A refresh clears the old students first; load-more appends.
                        if (isRefresh) {
                            adapter.clearData();
                        }
                        // Results are added straight to the wrapped adapter's data list, and the
                        // whole list is redrawn afterwards.
                        adapter.getDataList().addAll(paging.getResult());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HelperError e) {
                        super.onFail(e);
                        // The refresh indicator stops on failure as well.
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
     * Note the order: clazzId comes before courseId here. Each is written under its own extra key,
     * which onCreate reads back.
     */
    public static void start(BaseAppCompatActivity activity, String clazzId, String courseId) {
        activity.getActivityJumper().to(StudentListActivity.class)
                .add("KEY_COURSE_ID", courseId)
                .add("KEY_CLAZZ_ID", clazzId)
                .jump();
    }
}
