/*
 * Runs a sign-in campaign screen: a header showing the user, progress toward the required days and
 * action buttons, above a paged grid of popular works. After onCreate builds the grid and header,
 * getSignActivity fetches the campaign and, on success, fills the header and then calls
 * getSignWork for works, so works load only after the campaign loads. Pull-to-refresh and each
 * published-work event rerun that chain as a refresh, while load-more calls getSignWork alone with
 * the shared page counter. Header views are looked up once in getHeaderView and rewritten by every
 * campaign response. Adapter callbacks handle likes and item taps, and most actions log an event
 * tagged with the campaign id.
 */
package com.alvivel.android.dubbing.sign;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.databinding.ActivityDubbingSignBinding;
import com.alvivel.android.dubbing.event.DubbingWorkPublished;
import com.alvivel.android.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.adapter.DubbingSignAdapter;
import com.alvivel.android.dubbing.view.DubbingSignProgressBar;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.ASDateTimeUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.AudioGridItem;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.AvatarViewCreator;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler for the adapter's like and item callbacks, so both arrive here
 * with grid positions that include header rows.
 */
public class DubbingSignActivity extends BaseViewBindingActivity<ActivityDubbingSignBinding> implements DubbingSignAdapter.OnHotWorksViewClick {
    /**
     * Intent key under which the formatted campaign date range is passed to SignIntroduceActivity.
     */
    public static final String DUBBING_SIGN_DATE = "dubbing_sign_date";
    /**
     * Campaign id sent with every request, jump and log event on this screen.
     */
    @Autowired(name = "entityId")
    String activityId = "";

    Alo7RecyclerView mRecyclerView;
    Alo7Toolbar mTitleLayout;
    private DubbingSignAdapter mAdapter;
    private View headerView;
    private DubbingSignProgressBar mProgressBar;
    private TextView mTvSignDay;
    /**
     * Latest campaign state, null until the first successful campaign fetch and replaced by each
     * later one.
     */
    private PunchActivity mPunchActivity;
    private TextView mTvSignDes;
    private Button mButtonSign;
    private ImageView mIvRanking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView = mBinding.recyclerView;
        mTitleLayout = mBinding.dummyTitleLayout;
        // Registration lasts until onDestroy unregisters, so published-work events reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTransparentStatusBar();
        setAppbarVisibility(View.GONE);
        initPtrLayout(R.id.ptr_layout);
        // The same column count drives both the layout manager and the spacing decoration, keeping
        // gaps aligned with columns.
        int spanCount = getResources().getInteger(R.integer.card_number_one_row);
        // Reads the id straight from the intent, replacing whatever the injector stored just
        // above.
        activityId = getIntent().getStringExtra("entityId");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.common_item_gap), true, 1));
        // The recycler holds a wrapper around mAdapter; data changes go into mAdapter's list, but
        // notifications must go to the wrapper.
        mRecyclerView.setAdapter(getAlo7Adapter());
        // getHeaderView also fills headerView and the header view fields, so it must run before
        // the toolbar setup below and before any campaign response arrives.
        mRecyclerView.addHeader(getHeaderView());

        mTitleLayout.setupWithHeader(headerView.findViewById(R.id.iv_header));
        mTitleLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DubbingSignActivity.this.onBackPressed();
            }
        });
        mTitleLayout.setTitle(getString(R.string.dubbing_sign));
        // The first load is not a refresh, so works are requested with the inherited page value
        // and the list is not cleared.
        getSignActivity(true, false);
        logBegin(activityId);
    }

    @Override
    protected ActivityDubbingSignBinding createViewBinding() {
        return ActivityDubbingSignBinding.inflate(getLayoutInflater());
    }

    /**
     * Builds the data adapter, stores it in mAdapter for later list access, and returns the
     * wrapper the recycler actually uses.
     */
    private RecyclerView.Adapter getAlo7Adapter() {
        mAdapter = new DubbingSignAdapter(new ArrayList<>());
        mAdapter.setOnHotWorksViewClick(this);
        return new Alo7RecyclerAdapter<>(mAdapter);
    }

    /**
     * Paging state: a refresh requests page 1, and page restarts there and advances only after a
     * successful response. A failed load-more therefore retries the same page, and a failed
     * refresh keeps the page that follows the list shown.
     */
    private void getSignWork(boolean showLoading, final boolean isRefresh) {
        DubbingHelper.getInstance().getSignPopularWorks(activityId, isRefresh ? 1 : page, DEFAULT_PAGING_SIZE).compose(RxHelper.rxSchedulerHelper(DubbingSignActivity.this, showLoading)).subscribe(new ResponseObserver<List<Work>>(this) {
            @Override
            public void onSuccess(List<Work> response) {
                // Clearing happens only on success, so a failed refresh leaves the current works
                // on screen.
                if (isRefresh) {
                    page = 1;
                    mAdapter.clearData();
                }

                // After a refresh the counter ends at 2, so the next load-more asks for the second
                // page.
                page++;
                mAdapter.getDataList().addAll(response);
                // Notifies through the recycler's wrapper adapter rather than mAdapter, since the
                // wrapper is what the grid displays.
                mRecyclerView.getAdapter().notifyDataSetChanged();

                // A response shorter than DEFAULT_PAGING_SIZE, including an empty one, marks the
                // end; a full page keeps load-more open.
                noMoreData = response.size() < DEFAULT_PAGING_SIZE;

                if (noMoreData) {
                    mRecyclerView.showLoadingEndView();
                } else {
                    mRecyclerView.hideLoadingEndView();
                }
                // Stops whichever indicator is running, pull-to-refresh or load-more.
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onFail(HelperError error) {
                super.onFail(error);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Its own request never shows a loading indicator; showLoading and isRefresh are only
     * forwarded to the works request made after success.
     */
    private void getSignActivity(boolean showLoading, final boolean isRefresh) {
        DubbingHelper.getInstance().getSignActivity(activityId).compose(RxHelper.rxSchedulerHelper(DubbingSignActivity.this, false)).subscribe(new ResponseObserver<PunchActivity>(this) {
            @Override
            public void onSuccess(PunchActivity punchActivity) {
                mPunchActivity = punchActivity;
                // The maximum is set before progress so the progress value is measured against the
                // new required-day count.
                mProgressBar.setMax(punchActivity.getNeedPunchDays());
                // Replaced on every response, so a tap uses the album id and end state from the
                // latest fetch.
                mIvRanking.setOnClickListener(v -> {
                    jumpToRanking(punchActivity.getAlbumId(), punchActivity.isActivityEnd());
                });
                mProgressBar.setProgress(punchActivity.getUserPunchDays(), punchActivity.isActivityEnd(), punchActivity.isHasPunch());
                mProgressBar.setEndDay(punchActivity.getNeedPunchDays());
                mTvSignDay.setText(getSignDay(punchActivity.getUserPunchDays()));
                setButtonStatus(punchActivity);
                // Both dates are formatted once per response and captured by the description click
                // handler below.
                final String startTime = ASDateTimeUtil.formatISO2DateTime(punchActivity.getStartTime(),
                        getString(R.string.yyyy_MM_dd_format));
                final String endTime = ASDateTimeUtil.formatISO2DateTime(punchActivity.getEndTime(),
                        getString(R.string.yyyy_MM_dd_format));
                mTvSignDes.setOnClickListener(v -> {
                    getActivityJumper().add(DUBBING_SIGN_DATE, startTime + "——" + endTime).to(SignIntroduceActivity.class).jump();
                    logSignDescClick();
                });
                // Logs completion as equality of user and required days, so a user who has done
                // every required day is logged as completed.
                logSign(".to_dub_impression", activityId, punchActivity.isHasPunch(), punchActivity.getUserPunchDays() == punchActivity.getNeedPunchDays(), punchActivity.isActivityEnd());
                // Works are requested only here, so a failed campaign fetch also skips the works
                // reload and just stops the refresh indicator.
                getSignWork(showLoading, isRefresh);
            }

            @Override
            public void onFail(HelperError error) {
                // Stopping the indicator here matters because the chained works request, which
                // also stops it, never starts.
                super.onFail(error);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An ended campaign disables the button and relabels it; otherwise a tap opens the album's
     * video list in operation mode with this campaign as the source.
     */
    private void setButtonStatus(PunchActivity punchActivity) {
        if (punchActivity.isActivityEnd()) {
            mButtonSign.setEnabled(false);
            mButtonSign.setText(getString(R.string.activity_end));
        } else {
            mButtonSign.setOnClickListener(v -> {
                getActivityJumper()
                        .add("entityId", String.valueOf(punchActivity.getAlbumId()))
                        .add("sourceId", activityId)
                        .add("sourceType", "ACTIVITY")
                        .add("IS_OPERATION_MODE", true)
                        .to(AlbumVideoListActivity.class).jump();
                // The end flag is passed as false because this listener is only attached while the
                // campaign is running.
                logSign(".to_dub_click", activityId, punchActivity.isHasPunch(), punchActivity.getUserPunchDays() == punchActivity.getNeedPunchDays(), false);
            });
        }
    }

    /**
     * Shows a toast only when the user has not yet signed today and the work came from a campaign;
     * with 7 days needed and 6 done the difference is 1, so the completion message shows instead
     * of the daily one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDubbingChangeEvent(DubbingWorkPublished event) {
        if (mPunchActivity != null && !mPunchActivity.isHasPunch()) {
            if ("ACTIVITY".equals(event.getSourceType())) {
                if (mPunchActivity.getNeedPunchDays() - mPunchActivity.getUserPunchDays() == 1) {
                    ToastUtil.showToast(getResources().getString(R.string.dubbing_sign_complete));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.dubbing_signed_today));
                }
            }
        }
        // Refetches campaign and works as a refresh for every event, whatever its source, so the
        // header and grid reflect the new work.
        getSignActivity(false, true);
    }

    /**
     * Formats the day count into the template and colors and enlarges the first occurrence of its
     * digits; for day 12 the span covers the two characters of "12".
     */
    private SpannableStringBuilder getSignDay(int day) {
        final String signDay = getString(R.string.dubbing_sign_day, day);
        SpannableStringBuilder builder = new SpannableStringBuilder(signDay);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sign_day_text_color));
        int startIndex = signDay.indexOf(String.valueOf(day));
        int endIndex = startIndex + String.valueOf(day).length();
        // Exclusive-inclusive spans stretch to cover text inserted right after the number but not
        // before it.
        builder.setSpan(redSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getResources()
                .getDimensionPixelSize(R.dimen.dp_25)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * Inflates the header against the recycler without attaching it, fills name and avatar from
     * the stored user info, and keeps references to the views that campaign responses update
     * later.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dubbing_sign, mRecyclerView, false);
        mProgressBar = headerView.findViewById(R.id.dubbing_sign_progress_bar);
        mTvSignDay = headerView.findViewById(R.id.tv_sign_day);
        TextView textViewName = headerView.findViewById(R.id.tv_name);

        AvatarView avatarView = headerView.findViewById(R.id.avatar_view);
        textViewName.setText(getString(R.string.dubbing_name,UserInfoTool.getDisplayName()));
        AvatarViewCreator.create()
                .setAvatarUrl(UserInfoTool.getAvatarUrl())
                .setAvatarDefaultDrawable(UserInfoTool.getStudentDefaultAvatarResourceId(UserInfoTool.getGender()))
                .setDecorationUrl(UserInfoTool.getAvatarBox())
                .attachAvatarView(avatarView);

        mButtonSign = headerView.findViewById(R.id.btn_sign);
        mTvSignDes = headerView.findViewById(R.id.tv_activity_description);
        mIvRanking = headerView.findViewById(R.id.iv_ranking);
        // The my-works button needs no campaign data, so its listener is set here instead of in
        // the campaign callback.
        headerView.findViewById(R.id.iv_my_work).setOnClickListener(v -> {
            jumpToWorkActivity();
            logClickMyWork();
        });
        return headerView;
    }

    /**
     * Opens the ranking screen for this campaign and album, passing whether the campaign has
     * ended, then logs the tap.
     */
    private void jumpToRanking(int albumId, boolean activityEnd) {
        getActivityJumper()
                .add("entityId", activityId)
                .add("KEY_DUBBING_ALBUM_ID", String.valueOf(albumId))
                .add("KEY_IS_DUBBING_ACTIVITY_END", activityEnd)
                .to(DubbingSignRankingActivity.class).jump();
        logRankClick();
    }

    /**
     * Opens the user's works list filtered to this campaign as source, using the operation UI but
     * not operation mode.
     */
    private void jumpToWorkActivity() {
        getActivityJumper()
                .add("sourceId", activityId)
                .add("sourceType", "ACTIVITY")
                .add("IS_OPERATION_MODE", false)
                .add("IS_OPERATION_UI", true)
                .to(DubbingWorkListActivity.class).jump();
    }

    /**
     * A pull reruns the whole chain, campaign then works, with refresh semantics and no loading
     * dialog.
     */
    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        getSignActivity(false, true);
    }

    /**
     * Load-more fetches only the next page of works; the campaign header is not reloaded.
     */
    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        getSignWork(false, false);
    }

    @Override
    public void onLikeWorkClicked(AudioGridItem audioGridItem, int position) {
        // Grid positions count header rows, so with one header, position 1 maps to work 0.
        final Work currentWork = mAdapter.getDataList().get(position - mRecyclerView.getHeaderCount());
        // An already-liked work is left alone and no request is sent.
        if (currentWork.isHasLiked()) {
            return;
        }
        DubbingHelper.getInstance().likeDubbingWork(currentWork.getId()).compose(
                RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BaseJsonResponse>(this) {
            @Override
            public void onSuccess(BaseJsonResponse aVoid) {
                // The work is marked liked and its like count raised by one locally, without
                // refetching it. Posted as sticky so screens subscribing later still receive the
                // update.
                currentWork.setHasLiked(true);
                currentWork.setLikeCount(currentWork.getLikeCount() + 1);
                EventBus.getDefault().postSticky(new WorkUpdateEvent(currentWork));
                // Updates the tapped grid item directly instead of rebinding the list.
                audioGridItem.setHasLikedWork(true, R.drawable.home_icon_love_1,
                        R.drawable.home_icon_love_2, R.color.center_show_orange);
                audioGridItem.setLikeCount(currentWork.getLikeCount());
            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Uses the same header offset as the like handler to map the tapped position to a work.
        Work work = mAdapter.getDataList().get(position - mRecyclerView.getHeaderCount());
        // Passes the whole work object along with the campaign as source and whether the campaign
        // has ended.
        getActivityJumper().to(DubbingWorkDetailActivity.class).add("key_work", work)
                .add("from", 1)
                .add("sourceId", activityId)
                .add("sourceType", "ACTIVITY")
                .add("IS_OPERATION_MODE", false)
                .add("IS_OPERATION_UI", true)
                .add("KEY_IS_DUBBING_ACTIVITY_END", mPunchActivity.isActivityEnd())
                .jump();
        logItemClick(work.getSourceId());
    }

    /**
     * Records the tapped work's source id under the activity_id key.
     */
    private void logItemClick(final String workSourceId) {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", workSourceId);
        LogCollector.event(getPageName() + ".popular_dub_click", null, map);
    }

    private void logBegin(final String activityId) {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".page_begin", null, map);
    }

    /**
     * Chooses one state by precedence: ended beats completed, and completed beats today's sign
     * status, so an ended campaign logs activity_end even when all days are done.
     */
    private void logSign(final String suffix, final String activityId, boolean hasPunch,
                         boolean isSignComplete, boolean isEnd) {
        String state = isEnd ? "activity_end"
                : isSignComplete ? "completed"
                : hasPunch ? "today_yes" : "today_not";
        LogDataMap map = new LogDataMap();
        map.put("activity_id", activityId);
        LogCollector.event(getPageName() + suffix, state, map);

    }

    /**
     * Logs a tap on the my-works button with the campaign id.
     */
    private void logClickMyWork() {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".my_works_click", null, map);
    }

    /**
     * Logs a tap on the campaign description with the campaign id.
     */
    private void logSignDescClick() {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".description_click", null, map);
    }

    /**
     * Logs a tap on the ranking icon with the campaign id.
     */
    private void logRankClick() {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", activityId);
        LogCollector.event(getPageName() + ".rank_click", null, map);
    }
}
