package com.alvivel.axt.activity.parent.statuses;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.im.view.ClazzStatusAdapter;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.HomeworkListenableInfo;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.ClazzStatusHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.PositionHashMap;
import com.alvivel.axt.view.PullToRefreshView;
import com.alvivel.axt.view.custom.HeaderListView;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 家长端 班级动态
 */

public class ParentClazzStatusActivity extends MainFrameActivity {
    @InjectView(R.id.parent_clazz_status_list)
    HeaderListView headerListView;
    @InjectView(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;
    @InjectView(R.id.empty_bg_layout)
    LinearLayout emptyBgLayout;

    /**
     * True from a pull-down until the class list reply arrives. It makes that reply fetch statuses
     * bounded by the current newest and oldest items instead of reloading from scratch.
     */
    boolean isHeaderRefresh;
    private ClazzStatusAdapter clazzStatusAdapter;
    private PositionHashMap<DateTime, List<ClazzStatus>> classifiedClazzStatuses = new PositionHashMap<>();
    private Student currentStudent;
    private ClazzStatus newestClazzStatus;
    private ClazzStatus oldestClazzStatus;
    private List<ClazzStatus> clazzStatuses;

    public static final String GET_CHILD_CLAZZ_LIST = "GET_CHILD_CLAZZ_LIST";
    public static final String GET_CHILD_CLAZZ_LIST_LOCAL = "GET_CHILD_CLAZZ_LIST_LOCAL";

    private static final String GET_LISTENABLE_INFOS = "GET_LISTENABLE_INFOS";

    public static final String GET_CLAZZ_STATUS = "GET_CLAZZ_STATUS";
    public static final String GET_CLAZZ_STATUS_LOCAL = "GET_CLAZZ_STATUS_LOCAL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_parent_clazz_status);

        headerListView.getListView().setDivider(null);
        // A transparent cache colour hint stops the list background turning solid while it
        // scrolls.
        headerListView.getListView().setCacheColorHint(0);
        // The adapter must exist before any reply handler runs, because updateUI calls it
        // unguarded.
        setHeaderListViewDis();
        getClazzsByStudent();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        lib_title_middle_text.setText(getString(R.string.homework_clazzwork));
    }

    private void setHeaderListViewDis() {
        setHeaderAndFooterRefreshView();

        clazzStatusAdapter = new ClazzStatusAdapter(this, false);
        clazzStatusAdapter.setData(currentStudent, classifiedClazzStatuses);
        clazzStatusAdapter.notifyDataSetChanged();
        headerListView.setAdapter(clazzStatusAdapter);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        currentStudent = getModelFromIntent(Student.class);
    }

    private void setHeaderAndFooterRefreshView() {
        ViewUtil.setVisible(pullToRefreshView);
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                isHeaderRefresh = true;
                getClazzsByStudent();
            }
        });
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // A footer pull asks only for items older than the current oldest one.
                loadMore(null, oldestClazzStatus, true);
            }
        });
    }

    private void loadMore(ClazzStatus after, ClazzStatus before, boolean isRefresh) {
        HelperCenter.get(ClazzStatusHelper.class, this, GET_CLAZZ_STATUS)
                .getClazzStatuses(currentStudent, after, before, isRefresh);
    }

    /**
     * 获取孩子的班级列表(远程和本地)
     */
    private void getClazzsByStudent() {
        ParentHelper localClazzListHelper = getHelper(GET_CHILD_CLAZZ_LIST_LOCAL, ParentHelper.class);
        // Remote and local class lists are requested under separate keys, so each reply reaches
        // its own handler.
        loadClazzList();
        localClazzListHelper.getChildLocalClazzList(currentStudent.getPassportId());
    }


    private void loadClazzList() {
        getHelper(GET_CHILD_CLAZZ_LIST, ParentHelper.class).getChildClazzList(currentStudent.getPassportId());
    }

    @OnEvent(GET_CHILD_CLAZZ_LIST_LOCAL)
    public void setGetChildClazzListLocal(List<Clazz> localClazzes) {
        // The cached statuses are only drawn when the child has cached classes.
        if (!CollectionUtils.isEmpty(localClazzes)) {
            loadLocalClazzStatus();
        }
    }
    @OnEvent(GET_CHILD_CLAZZ_LIST)
    public void setGetChildClazzList(List<Clazz> clazzes) {
        // When the child has no classes, only the spinner and the pull-down are stopped. The list
        // keeps whatever it already shows.
        if (CollectionUtils.isEmpty(clazzes)) {
            hideProgressDialog();
            pullToRefreshView.onHeaderRefreshComplete();
            isHeaderRefresh = false;
        } else {
            if (isHeaderRefresh) {
                // A pull-down refresh fetches around the items already shown; any other class list
                // reply does a full, unbounded load.
                loadMore(newestClazzStatus, oldestClazzStatus, false);
                isHeaderRefresh = false;
            } else {
                loadMore(null, null, false);
            }
        }
    }

    private void displayNoClazzStatus() {
        ViewUtil.setGone(pullToRefreshView);
        ViewUtil.setVisible(emptyBgLayout);
    }

    private void loadLocalClazzStatus() {
        HelperCenter.get(ClazzStatusHelper.class, this, GET_CLAZZ_STATUS_LOCAL)
                .getLocalClazzStatuses(currentStudent);
    }

    @OnEvent(GET_CLAZZ_STATUS)
    public void getParentClazzStatus(List<ClazzStatus> clazzStatuses, ClazzStatus afterClazzStatus, ClazzStatus beforeClazzStatus) {
        // Both indicators are completed because this reply may answer either a pull-down or a
        // footer pull.
        pullToRefreshView.onHeaderRefreshComplete();
        pullToRefreshView.onFooterRefreshComplete();
        // The listenable info reply merges into this.clazzStatuses, which is replaced just below.
        // The merge therefore targets the new list only when that reply arrives after this handler
        // returns.
        syncListenableInfos(ClazzStatus.getHomeworkIdsByClazzStatusList(clazzStatuses));
        updateClazzStatusUi(clazzStatuses, afterClazzStatus, beforeClazzStatus);
        hideProgressDialog();
    }

    private void syncListenableInfos(List<String> homeworkIds) {
        if (CollectionUtils.isNotEmpty(homeworkIds)) {
            HelperCenter.get(ParentHelper.class, this, GET_LISTENABLE_INFOS)
                    .getHomeworkListenableInfosList(currentStudent.getPassportId(), homeworkIds);
        }
    }

    @OnEvent(GET_LISTENABLE_INFOS)
    public void setGetListenableInfos(List<HomeworkListenableInfo> homeworkListenableInfos) {
        if (CollectionUtils.isNotEmpty(homeworkListenableInfos)) {
            // An empty reply leaves the statuses and the UI untouched.
            this.clazzStatuses = ClazzStatus.setListenableToClazzStatus(clazzStatuses, homeworkListenableInfos);
            updateUI();
        }
    }

    @OnEvent(GET_CLAZZ_STATUS_LOCAL)
    public void getParentClazzStatusLocal(List<ClazzStatus> clazzStatuses, ClazzStatus afterClazzStatus, ClazzStatus beforeClazzStatus) {
        // Cached results neither complete the refresh indicators nor request listenable info.
        updateClazzStatusUi(clazzStatuses, afterClazzStatus, beforeClazzStatus);
    }

    private void updateClazzStatusUi(List<ClazzStatus> clazzStatusList, ClazzStatus afterClazzStatus, ClazzStatus beforeClazzStatus) {
        this.clazzStatuses = clazzStatusList;
        // These come from the reply as given and become the bounds for the next pull-down and
        // footer loads.
        this.newestClazzStatus = afterClazzStatus;
        this.oldestClazzStatus = beforeClazzStatus;

        updateUI();
        // An empty result hides the whole pull-to-refresh view, so pulling is unavailable until a
        // later non-empty reply shows it again.
        if (CollectionUtils.isEmpty(clazzStatusList)) {
            displayNoClazzStatus();
        } else {
            ViewUtil.setGone(emptyBgLayout);
            ViewUtil.setVisible(pullToRefreshView);
        }
    }

    private void updateUI() {
        // A null or empty list yields a fresh empty map, so the adapter clears instead of keeping
        // stale groups.
        if (CollectionUtils.isEmpty(this.clazzStatuses)) {
            classifiedClazzStatuses = new PositionHashMap<>();
        } else {
            classifiedClazzStatuses = ClazzStatusManager.getInstance().getClassifiedClazzStatuses(this.clazzStatuses);
        }

        clazzStatusAdapter.setData(currentStudent, classifiedClazzStatuses);
        clazzStatusAdapter.notifyDataSetChanged();
    }
}
