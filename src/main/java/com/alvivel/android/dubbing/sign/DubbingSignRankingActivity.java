/*
 * Shows the ranking for one sign-up activity, whose id arrives as the "entityId" intent extra. The
 * screen has a header with the current user's avatar, name and own work, followed by the ranked
 * works list. onCreate builds the header first, because setSelfRank writes into the header views
 * that getHeaderView stores in fields, and only then starts fetchData. Each successful fetch
 * refreshes the header summary and appends the ranked works; an empty result shows a placeholder
 * page below the header. Tapping a row or the user's own card opens the work detail page, and the
 * header button either shares the user's work or opens the album to record one, logging which was
 * chosen.
 */
package com.alvivel.android.dubbing.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.databinding.ActivityDubbingSignRankingBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.adapter.DubbingSignRankAdapter;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.dubbing.util.DubbingWorkShareUtil;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.AvatarViewCreator;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class DubbingSignRankingActivity extends BaseViewBindingActivity<ActivityDubbingSignRankingBinding>
        implements OnListItemClickListener {
    private DubbingSignRankAdapter mAdapter;
    private TextView mTvWorkName;
    private TextView mTvThumbCount;
    private TextView mTvRank;
    private Button mBtnShare;
    private View mCardView;
    /**
     * Ranking activity id from the intent, used for the fetch, for every log event and as
     * "sourceId" in both jumps.
     */
    private String activityId;
    /**
     * Header inflated by getHeaderView, also given to the toolbar through setupWithHeader.
     */
    private View headerView;
    /**
     * Placeholder page added as a second header only while the ranking list is empty.
     */
    private View defaultPage;

    Alo7RecyclerView mRecyclerView;
    Alo7Toolbar mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = mBinding.recyclerView;
        mTitleLayout = mBinding.dummyTitleLayout;
        setTransparentStatusBar();
        setAppbarVisibility(View.GONE);

        initPtrLayout(R.id.ptr_layout);
        activityId = getIntent().getStringExtra("entityId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DubbingSignRankAdapter(new ArrayList<>());
        mAdapter.setOnListItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // getHeaderView must run before fetchData and setupWithHeader, since it assigns headerView
        // and the text and button fields that setSelfRank fills.
        mRecyclerView.addHeader(getHeaderView());
        mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        mTitleLayout.setTitle(getString(R.string.ranking));
        mTitleLayout.setNavigationOnClickListener(view -> onBackPressed());
        mTitleLayout.setupWithHeader(headerView);
        // The first load shows progress and does not clear, as the list starts empty.
        fetchData(false, true);
        defaultPage = LayoutInflater.from(this).inflate(R.layout.dubbing_sign_default_page,mRecyclerView,false);

    }

    @Override
    protected ActivityDubbingSignRankingBinding createViewBinding() {
        return ActivityDubbingSignRankingBinding.inflate(getLayoutInflater());
    }

    /**
     * isRefresh clears the current rows before appending, and isNeedShowProgress is passed to the
     * scheduler helper. Success and failure both end the pull-to-refresh state.
     */
    private void fetchData(boolean isRefresh, boolean isNeedShowProgress) {
        DubbingHelper.getInstance()
                .getSignRanking(activityId)
                .compose(RxHelper.rxSchedulerHelper(DubbingSignRankingActivity.this, isNeedShowProgress))
                .subscribe(new ResponseObserver<DubbingSignRanking>(this) {
                    @Override
                    public void onSuccess(DubbingSignRanking dubbingSignRanking) {
                        mPtrFrameLayout.refreshComplete();
                        setSelfRank(dubbingSignRanking.getSelf());
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        // Rows are added straight into the adapter's list, so the notify on the
                        // next line is what redraws them.
                        mAdapter.getDataList().addAll(dubbingSignRanking.getRank());
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        if (CollectionUtil.isEmpty(mAdapter.getDataList())) {
                            // A header count of 1 means only the user header is present, so the
                            // placeholder is added once and repeated empty refreshes do not stack
                            // it.
                            if (mRecyclerView.getHeaderCount() == 1) {
                                mRecyclerView.addHeader(defaultPage);
                            }
                            mRecyclerView.hideLoadingEndView();
                        } else {
                            mRecyclerView.removeHeader(defaultPage);
                            mRecyclerView.showLoadingEndView();
                        }
                    }

                    @Override
                    public void onFail(HelperError helperError) {
                        // On failure the list and header keep whatever the last successful fetch
                        // left.
                        super.onFail(helperError);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * A null self means the user has no work in this activity, so the button leads to recording
     * instead of sharing.
     */
    private void setSelfRank(Work self) {
        logBegin(activityId, self != null);
        if (self == null) {
            mTvThumbCount.setText(getString(R.string.no_sign_work));
            mBtnShare.setText(getString(R.string.sign_now));
            mTvRank.setText(getString(R.string.no_sign_rank));
            mTvWorkName.setVisibility(View.GONE);
            // Clears a card listener that an earlier fetch with a work may have set, so the card
            // stops opening a detail page.
            mCardView.setOnClickListener(null);
            mBtnShare.setOnClickListener(view -> {
                logRecordOrShare(activityId, false);
                jumpToDubbing();
            });
        } else {
            // Position 0 shows the no-rank text, above 100 shows the over-100 text, and 1 to 100
            // shows the number, e.g. 7 gives "7". A negative position reaches the last branch and
            // shows "-".
            if (self.getPosition() == 0) {
                mTvRank.setText(getString(R.string.no_sign_rank));
            } else if (self.getPosition() > 100) {
                mTvRank.setText(getString(R.string.over_100));
            } else {
                mTvRank.setText(getString(R.string.dubbing_sign_rank, self.getPosition() > 0 ? String.valueOf(self.getPosition()) : "-"));
            }
            mBtnShare.setText(getString(R.string.share_get_thumb));
            mBtnShare.setOnClickListener(view -> {
                logRecordOrShare(activityId, true);
                shareWorks(self);
            });
            mTvWorkName.setVisibility(View.VISIBLE);
            mTvWorkName.setText(getString(R.string.dubbing_work_name, self.getTitle()));
            mTvThumbCount.setText(getString(R.string.dubbing_sign_like_count, self.getLikeCount()));
            mCardView.setOnClickListener(view -> jumpToDubbingWork(self));
        }
    }

    private void jumpToDubbing() {
        // String.valueOf turns a missing album id extra into the text "null".
        getActivityJumper().add("entityId", String.valueOf(getIntent().getStringExtra("KEY_DUBBING_ALBUM_ID")))
                .add("sourceId", activityId)
                .add("sourceType", "ACTIVITY")
                .add("IS_OPERATION_MODE", true)
                .to(AlbumVideoListActivity.class)
                .jump();
    }

    private void shareWorks(Work work) {
        DubbingWorkShareUtil.shareCommonDubbingWork(this, work.getId(), work.getTitle(), work.getCoverUrl(), activityId);
    }

    /**
     * A pull refresh reloads with no progress dialog and replaces the list instead of appending.
     */
    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        fetchData(true, false);
    }

    /**
     * Inflates the header, keeps its views in fields for setSelfRank, and fills the avatar and
     * name from UserInfoTool. The share button is hidden when the "KEY_IS_DUBBING_ACTIVITY_END"
     * extra is true, and it defaults to shown.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dubbing_sign_ranking, mRecyclerView, false);
        AvatarView avatarView = headerView.findViewById(R.id.avatar_view);
        TextView tvUserName = headerView.findViewById(R.id.tv_username);
        mTvWorkName = headerView.findViewById(R.id.tv_work_name);
        mTvThumbCount = headerView.findViewById(R.id.tv_thumb_count);
        mTvRank = headerView.findViewById(R.id.tv_rank);
        mBtnShare = headerView.findViewById(R.id.btn_share);
        mCardView = headerView.findViewById(R.id.card_view_item);

        AvatarViewCreator
                .create()
                .setAvatarUrl(UserInfoTool.getAvatarUrl())
                .setAvatarDefaultDrawable(UserInfoTool.getStudentDefaultAvatarResourceId(UserInfoTool.getGender()))
                .setDecorationUrl(UserInfoTool.getAvatarBox())
                .attachAvatarView(avatarView);

        tvUserName.setText(UserInfoTool.getDisplayName());
        boolean isDubbingActivityEnd = getIntent().getBooleanExtra("KEY_IS_DUBBING_ACTIVITY_END", false);
        mBtnShare.setVisibility(isDubbingActivityEnd ? View.GONE : View.VISIBLE);
        return headerView;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The click position counts header views, so the header count is subtracted. With only the
        // user header, a tap at position 1 maps to row 0.
        Work work = mAdapter.getDataList().get(position - mRecyclerView.getHeaderCount());
        jumpToDubbingWork(work);
    }

    /**
     * Passes the whole Work to the detail page, along with this activity as the source.
     */
    private void jumpToDubbingWork(Work work) {
        getActivityJumper().to(DubbingWorkDetailActivity.class)
                .add("key_work", work)
                .add("from", 1)
                .add("IS_OPERATION_MODE", false)
                .add("IS_OPERATION_UI", true)
                .add("sourceId", activityId)
                .add("sourceType", "ACTIVITY")
                .jump();
    }

    /**
     * Runs from setSelfRank, so each successful fetch, refreshes included, logs a page_begin event
     * marked has_works or no_works.
     */
    private void logBegin(String activityId, boolean hasWork) {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".page_begin", hasWork ? "has_works" : "no_works", dataMap);
    }

    /**
     * Logs the header button tap as to_share or to_dub, with the activity id.
     */
    private void logRecordOrShare(String activityId, boolean share) {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".to_click", share ? "to_share" : "to_dub", dataMap);
    }
}
