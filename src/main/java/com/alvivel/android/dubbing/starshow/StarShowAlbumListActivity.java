/*
 * Shows a paged grid of star-show albums for one activity id, with a pop-up list that filters them
 * by label. onCreate injects routed extras, builds the grid and loads the first page.
 * Pull-to-refresh, load-more and a filter pick all go through getVideoAlbum, which shares the
 * inherited page and noMoreData state. Non-refresh responses also rebuild the filter options from
 * the response meta, and onClick opens or closes the pop-up over them.
 */
package com.alvivel.android.dubbing.starshow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivityStarShowAlbumListBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.StarShowPopItemBean;
import com.alvivel.android.dubbing.starshow.adapter.StarShowListAdapter;
import com.alvivel.android.dubbing.starshow.adapter.StarShowPopAdapter;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.assist.BaseActivityJumper;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@IgnoreLogin
public class StarShowAlbumListActivity extends BaseDubbingTitleCompatActivity<ActivityStarShowAlbumListBinding>
        implements View.OnClickListener {

    /**
     * Filled from the "entityId" extra by the ARouter injector. It is sent as the activity id of
     * each album request and as sourceId on jumps.
     */
    @Autowired(name = "entityId")
    String activityId;

    @Autowired(name = "sourceType")
    String sourceType;

    /**
     * Label key of the picked filter. It stays null until one is chosen and is passed with every
     * album request.
     */
    private String label;
    /**
     * Open flags for the two tabs. Each tab click toggles its own flag, and picking an item or
     * tapping the backdrop clears both.
     */
    private boolean typePopWinShow;
    private boolean levelPopWinShow;

    Alo7RecyclerView mRecyclerView;
    TextView mTvVideoLevel;
    private StarShowPopAdapter mStarShowPopAdapter;
    private StarShowListAdapter mStarShowListAdapter;

    private List<StarShowPopItemBean> mTypeList = new ArrayList<>();
    private List<StarShowPopItemBean> mLevelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before getVideoAlbum below, since the request reads activityId.
        ARouter.getInstance().inject(this);

        mRecyclerView = mBinding.recyclerView;
        mTvVideoLevel = mBinding.tvLevel;

        setStatusBarColor(getResources().getColor(R.color.star_show_primary_color), false);
        setToolbarBackground(R.color.star_show_primary_color);
        setAlo7LeftIcon(R.drawable.ic_back_white);
        setAlo7Title(getString(R.string.hot_dubbing));
        setAlo7TitleColor(getResources().getColor(R.color.white));

        initPtrLayout(R.id.ptr_layout);
        mTvVideoLevel.setOnClickListener(this);
        mBinding.tvType.setOnClickListener(this);
        mBinding.llPop.setOnClickListener(this);

        // The column count comes from a resource and is also passed to the spacing decoration, so
        // the gaps line up with the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.card_number_one_row)));
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(getResources().getInteger(R.integer.card_number_one_row),
                getResources().getDimensionPixelSize(R.dimen.common_item_gap), false, 0);
        mRecyclerView.addItemDecoration(gridSpaceItemDecoration);
        mStarShowListAdapter = new StarShowListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mStarShowListAdapter);
        mStarShowListAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mRecyclerView);
        mRecyclerView.setClipToPadding(false);
        // The first load neither resets page nor counts as a refresh. It therefore uses the
        // inherited starting page and also fills the filter options.
        getVideoAlbum(false, true);
    }

    @Override
    protected ActivityStarShowAlbumListBinding createViewBinding() {
        return ActivityStarShowAlbumListBinding.inflate(getLayoutInflater());
    }

    /**
     * Opens the album screen with the tapped album's id as entityId; getActivityJumper adds the
     * source extras.
     */
    private void onItemClick(View view, RecyclerView.ViewHolder holder, Album data) {
        getActivityJumper()
                .to(StarShowVideoAlbumActivity.class)
                .add("entityId", data.getId())
                .jump();

    }

    /**
     * isPullToRefresh replaces the list and restarts at page 1; otherwise results are appended to
     * what is shown. isShowDialog is passed to the scheduler helper for the loading dialog.
     */
    private void getVideoAlbum(boolean isPullToRefresh, boolean isShowDialog) {
        if (isPullToRefresh) {
            page = 1;
        }
        DubbingHelper
                .getInstance()
                .getStarShowAlbum(
                        activityId, label,
                        page,
                        DEFAULT_PAGING_SIZE
                )
                .compose(RxHelper.rxSchedulerHelper(this, isShowDialog))
                .subscribe(new ResponseObserver<BaseJsonResponse<List<Album>>>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<Album>> baseJsonResponse) {
                        // page advances only on success. After a refresh fetches page 1, the next
                        // load-more asks for page 2, and a failed request is retried at the same
                        // page.
                        page += 1;
                        if (isPullToRefresh) {
                            // Clearing first makes a refresh replace the rows instead of appending
                            // to them.
                            mStarShowListAdapter.clearData();
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                        mStarShowListAdapter.getDataList().addAll(baseJsonResponse.getData());
                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        // A short page ends paging. If fewer than DEFAULT_PAGING_SIZE albums
                        // arrive, noMoreData is set and the end footer is shown; a full page hides
                        // the footer again.
                        if (baseJsonResponse.getData().size() < DEFAULT_PAGING_SIZE) {
                            noMoreData = true;
                            mRecyclerView.showLoadingEndView();
                        } else {
                            noMoreData = false;
                            mRecyclerView.hideLoadingEndView();
                        }
                        // Called on both success and failure, so the pull-to-refresh indicator
                        // stops either way.
                        mPtrFrameLayout.refreshComplete();

                        initSelectorData(baseJsonResponse, isPullToRefresh);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Runs on the first load and on each load-more, but not on a refresh. A filter pick, which
     * refreshes, therefore keeps the current option list and its selection.
     */
    private void initSelectorData(BaseJsonResponse<List<Album>> baseJsonResponse, boolean isPullToRefresh) {
        if (isPullToRefresh) {
            return;
        }
        mTypeList.clear();
        mLevelList.clear();

        mBinding.llSelector.setVisibility(View.VISIBLE);
        // Meta "selfLabelType" is the current label as a map with "name" and "argument", and
        // "labelTypes" is the list of options in the same shape. Either may be missing, and the
        // null checks let the bar show without them.
        Map<String, String> currentType = BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse, "selfLabelType");
        List<Map<String, String>> labelTypesList = BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse, "labelTypes");

        if (currentType != null) {
            mTvVideoLevel.setText(currentType.get("name"));
        }
        if (labelTypesList != null) {
            for (Map<String, String> label : labelTypesList) {
                StarShowPopItemBean bean = new StarShowPopItemBean();
                bean.setKey(label.get("argument"));
                bean.setName(label.get("name"));
                if (currentType != null) {
                    if (bean.getKey().equals(currentType.get("argument"))) {
                        bean.setSelected(true);
                    }
                }
                mLevelList.add(bean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The pop-up adapter and its list are set up lazily, on the first click of any of the
        // three views.
        if (mStarShowPopAdapter == null) {
            mStarShowPopAdapter = new StarShowPopAdapter(new ArrayList<>());
            mBinding.popRecycler.setLayoutManager(new LinearLayoutManager(this));
            mBinding.popRecycler.setAdapter(mStarShowPopAdapter);
            WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mBinding.popRecycler);
            mBinding.popRecycler.setClipToPadding(false);
        }
        // The shared adapter is emptied on every click and refilled below with the tapped tab's
        // list. The backdrop branch adds nothing, so the list is left empty.
        mStarShowPopAdapter.clearData();
        mStarShowPopAdapter.notifyDataSetChanged();
        mStarShowPopAdapter.setOnItemClickListener(this::onPopItemClick);
        if (v.getId() == R.id.tv_type) {
            // Toggling means a second tap on the same tab closes the pop-up. The tab turns white
            // while open, and the other tab is reset to the background color.
            typePopWinShow = !typePopWinShow;
            mBinding.llPop.setVisibility(typePopWinShow ? View.VISIBLE : View.GONE);
            mStarShowPopAdapter.getDataList().addAll(mTypeList);
            mBinding.tvType.setBackgroundColor(
                    getResources().getColor(typePopWinShow ? R.color.white : R.color.alo7_background));
            mTvVideoLevel.setBackgroundColor(getResources().getColor(R.color.alo7_background));
        } else if (v.getId() == R.id.tv_level) {
            levelPopWinShow = !levelPopWinShow;
            mBinding.llPop.setVisibility(levelPopWinShow ? View.VISIBLE : View.GONE);
            mStarShowPopAdapter.getDataList().addAll(mLevelList);
            mTvVideoLevel.setBackgroundColor(getResources().getColor(levelPopWinShow ? R.color.white : R.color.alo7_background));
            mBinding.tvType
                    .setBackgroundColor(getResources().getColor(R.color.alo7_background));
        } else if (v.getId() == R.id.ll_pop) {
            levelPopWinShow = false;
            typePopWinShow = false;
            mBinding.llPop.setVisibility(View.GONE);
            mBinding.tvType.setBackgroundColor(getResources().getColor(R.color.alo7_background));
            mTvVideoLevel.setBackgroundColor(getResources().getColor(R.color.alo7_background));
        }
        mStarShowPopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        getVideoAlbum(true, false);
    }

    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        getVideoAlbum(false, false);
    }

    /**
     * The adapter holds the same bean objects as the option lists, since addAll copies references.
     * The selection set here is therefore still there the next time the pop-up opens.
     */
    public void onPopItemClick(View view, RecyclerView.ViewHolder holder, StarShowPopItemBean data) {
        for (StarShowPopItemBean bean : mStarShowPopAdapter.getDataList()) {
            bean.setSelected(false);
        }
        data.setSelected(true);
        mStarShowPopAdapter.notifyDataSetChanged();

        mBinding.llPop.setVisibility(View.GONE);
        typePopWinShow = false;
        levelPopWinShow = false;

        mTvVideoLevel.setText(data.getName());
        mTvVideoLevel.setBackgroundColor(getResources().getColor(R.color.alo7_background));

        // The picked key becomes the label for the refreshed request, which restarts at page 1 and
        // shows the loading dialog.
        label = data.getKey();
        getVideoAlbum(true, true);
    }

    /**
     * Every jump from this screen, including album clicks, carries sourceId, sourceType and the
     * operation-mode flag, which is always true here.
     */
    @Override
    public BaseActivityJumper getActivityJumper() {
        BaseActivityJumper jumper = super.getActivityJumper();
        jumper.add("sourceId", activityId)
                .add("sourceType", sourceType)
                .add("IS_OPERATION_MODE", isOperationMode());
        return jumper;
    }

    @Override
    protected boolean isOperationMode() {
        return true;
    }

}
