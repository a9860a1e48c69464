/*
 * Builds a tabbed screen with one pager page per column fetched from the server, shown through
 * ColumnPagerAdapter. At most five columns get tabs. The title bar's right text switches to
 * DubbingEntryActivity and closes this screen. Page-begin logging records the first selected tab's
 * name, and a tab listener logs later selections.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.ColumnPagerAdapter;
import com.alvivel.android.dubbing.databinding.ActivityDubbingCenterBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音中心
 */
@IgnoreLogin public class DubbingCenterActivity extends BaseDubbingTitleCompatActivity<ActivityDubbingCenterBinding> {

    /**
     * Columns past this count are dropped from the tabs.
     */
    private static final int MAX_COLUMN_SIZE = 5;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBarColor();
        setAlo7Title(R.string.dubbing_center_title);
        setAlo7RightText(R.string.back_to_old_version);
        setAlo7RightContainerClick(new View.OnClickListener() {
            // finish after the jump, so pressing back from the entry screen does not return here.
            @Override public void onClick(View v) {
                getActivityJumper().to(DubbingEntryActivity.class).jump();
                LogCollector.event(getPageName()+".go_to_old_click",null);
                finish();
            }
        });
        fetchColumn();
    }

    @Override protected ActivityDubbingCenterBinding createViewBinding() {
        return ActivityDubbingCenterBinding.inflate(getLayoutInflater());
    }

    private void fetchColumn() {
        // The tab strip is the root view of an included layout binding.
        final TabLayout tabLayout = mBinding.columnTitleTabLayout.getRoot();
        DubbingHelper.getInstance().getColumns().compose(RxHelper.<List<Column>>rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<Column>>(this) {

                    @Override public void onSuccess(final List<Column> result) {
                        // A null or empty reply leaves the pager without an adapter and the tab
                        // strip empty.
                        if (CollectionUtil.isNotEmpty(result)) {
                            List<Column> displayColumns = new ArrayList<>();
                            // For example, 8 columns give 5 tabs: indices 0–4 of the reply.
                            if (result.size() > MAX_COLUMN_SIZE) {
                                displayColumns.addAll(result.subList(0, MAX_COLUMN_SIZE));
                            }else {
                                displayColumns.addAll(result);
                            }
                            mBinding.columnViewPager.setAdapter(new ColumnPagerAdapter(getSupportFragmentManager(), displayColumns));
                            // Builds the tabs from the pager adapter's pages and keeps tab
                            // selection and swiping in sync.
                            tabLayout.setupWithViewPager(mBinding.columnViewPager);
                            // Indexes the full reply with a tab position. This is valid because
                            // displayColumns is a prefix of result, so tab i and result.get(i) are
                            // the same column.
                            logBeginCollect(result.get(tabLayout.getSelectedTabPosition()).getName());
                            // Added after setupWithViewPager, so the tab selected during setup is
                            // not logged as a click.
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override public void onTabSelected(TabLayout.Tab tab) {
                                    logTabClick(result.get(tab.getPosition()));
                                }

                                // Leaving a tab or tapping the current one is not logged.
                                @Override public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Logs "page.begin" for this page, with the column name under "tab_name".
     */
    private void logBeginCollect(String columnName){
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("tab_name",columnName);
        LogCollector.event("page.begin",getPageName(),logDataMap);
    }

    /**
     * The event is named after the page with ".tab_click" appended, and the column name is the
     * value.
     */
    private void logTabClick(Column choosenColumn){
        LogCollector.event(getPageName()+".tab_click",choosenColumn.getName());
    }
}
