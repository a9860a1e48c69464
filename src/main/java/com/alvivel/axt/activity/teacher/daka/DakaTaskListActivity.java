/*
 * Lists the tasks of one check-in activity for a class. onCreate reads the activity uuid and the
 * class id and name from the Intent, then fetches the activity. The success callback appends its
 * task entries and builds the adapter from the class details plus the start time and uuid in the
 * response.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.DakaTaskListAdapter;
import com.alvivel.axt.model.DakaTaskResponse;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表页面
 */
public class DakaTaskListActivity extends MainFrameActivity {
    private RecyclerView rvDakaTask;
    private DakaTaskListAdapter taskListAdapter;
    /**
     * Passed to the adapter as the same instance once the response arrives.
     */
    private List<DakaTaskResponse.ActivityInfo> tasks= new ArrayList<>();
    private String dakaUuid, classId, className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_task_list);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_daka_task_list);
        setAlo7Title(R.string.daka_task_list);
        rvDakaTask = findViewById(R.id.rv_daka_task_list);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the Intent must carry these extras.
        dakaUuid = bundle.getString("KEY_DAKA_ACTIVITY_UUID");
        classId = bundle.getString("KEY_CLAZZ_ID");
        className = bundle.getString("KEY_CLAZZ_NAME");
        getDakaTask(dakaUuid);
    }

    private void getDakaTask(String uuid) {
        // A single request with no paging; this is the only place the list is filled.
        TeacherHelper2.getInstance().getDakaTask(uuid)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<DakaTaskResponse>(this) {
                    @Override
                    public void onSuccess(DakaTaskResponse response) {
                        String dakaDate = response.getDakaTask().getStartTime();
                        // This local shadows the field, so the adapter gets the uuid from the
                        // response rather than the one from the Intent.
                        String dakaUuid = response.getDakaTask().getUuid();
                        List<DakaTaskResponse.ActivityInfo> items = response.getDakaTask().getActivityInfo();
                        tasks.addAll(items);
                        // The adapter and layout manager are created only after data arrives, so
                        // the RecyclerView has no adapter until then.
                        taskListAdapter = new DakaTaskListAdapter(
                                DakaTaskListActivity.this, classId, className, dakaDate, dakaUuid, tasks);
                        rvDakaTask.setLayoutManager(new LinearLayoutManager(DakaTaskListActivity.this,
                                LinearLayoutManager.VERTICAL, false));
                        rvDakaTask.setAdapter(taskListAdapter);
                    }

                    @Override
                    public void onFail(HelperError e) {
                        // Failures get only the base handling, and the list stays empty.
                        super.onFail(e);
                    }
                });
    }

}
