/*
 * Shows a training screen with a header holding an auto-playing banner carousel and a live-session
 * card, above a two-column grid of training albums. onViewCreated sets up pull-to-refresh, builds
 * the grid and header, then fetches. Each fetch sends two independent requests, one for banners
 * plus live entries and one for albums. A pull refresh repeats both with isRefresh true, so old
 * albums are cleared before new ones are added. Banner pages and the live card both route taps
 * through routeNavigateTo, and their impressions and clicks are logged under the page name.
 */
package com.alvivel.axt.training;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CategoryListActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.adapter.TrainingAlbumAdapter;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.GridSpaceItemDecoration;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.training.holder.TrainingBannerViewHolder;
import com.alvivel.axt.training.model.BannerBean;
import com.alvivel.axt.training.model.TrainingAlbum;
import com.alvivel.axt.training.model.TrainingResponse;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.CornerImageView;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.transform.ScaleInTransformer;
import com.zhpan.indicator.IndicatorView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainingFragment extends BaseFragment implements OnListItemClickListener {

    /**
     * Header-aware wrapper; the album rows themselves live in the wrapped TrainingAlbumAdapter.
     */
    Alo7RecyclerAdapter<TrainingAlbumAdapter> mAdapter;
    private CornerImageView ivTeacher;
    private TextView mTvLiveDate;
    private TextView mTvLiveTitle;
    private View mTrainingVideo;
    private View mTrainingLive;
    private TextView mTvLiveVideo;
    private Alo7RecyclerView mAlo7RecyclerView;
    /**
     * Assigned by getHeaderView from the header layout, so it is null until initView has built the
     * header.
     */
    private BannerViewPager<BannerBean> bannerView;
    private IndicatorView indicatorView;

    public static TrainingFragment getInstance() {
        return new TrainingFragment();
    }

    @Override
    public void onViewCreated(View view) {
        initPtrLayout(R.id.ptr_layout);
        // initView must run before fetchData, because the response callbacks write into the
        // adapter and header views it creates.
        initView();
        fetchData(false);
    }

    private void fetchData(boolean isRefresh) {
        // The two requests run independently; only the banner request ends the pull-to-refresh
        // indicator, on success or failure.
        fetchBannerData();
        fetchTrainingData(isRefresh);
    }

    private void fetchTrainingData(boolean isRefresh) {
        TeacherHelper2.getInstance().getTrainingAlbum().compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<List<TrainingAlbum>>(this) {
                    @Override
                    public void onSuccess(List<TrainingAlbum> trainingAlbums) {
                        TrainingAlbumAdapter trainingAlbumAdapter = mAdapter.getWrappedAdapter();
                        // On refresh the old rows are dropped first; for example, 4 shown albums
                        // and a response of 3 give 3 rows, not 7. The first load starts from an
                        // empty list, so appending alone is enough.
                        if (isRefresh) {
                            trainingAlbumAdapter.clearData();
                        }
                        trainingAlbumAdapter.addAll(trainingAlbums);
                        mAdapter.notifyDataSetChanged();
                        // The album heading is hidden whenever the list ends up empty, such as
                        // after a refresh that returned no albums.
                        mTrainingVideo.setVisibility(trainingAlbumAdapter.getDataList().size() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void initView() {
        mAlo7RecyclerView = rootView.findViewById(R.id.recycler_view);
        mAlo7RecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first argument matches the grid's span count of 2.
        mAlo7RecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_15), true, 1));
        TrainingAlbumAdapter adapter = new TrainingAlbumAdapter(new ArrayList<>());
        mAdapter = new Alo7RecyclerAdapter<>(adapter);
        adapter.setOnListItemClickListener(this);
        mAlo7RecyclerView.setAdapter(mAdapter);
        // getHeaderView also assigns bannerView and the other header fields, so it has to run
        // before bannerView is configured below.
        mAlo7RecyclerView.addHeader(getHeaderView());

        // Autoplay turns a page every 3000 ms with an 800 ms scroll; the pager is given this
        // fragment's lifecycle and the indicator from the header, and create() at the end builds
        // it, with pages appearing once refreshData supplies data.
        bannerView.setAutoPlay(true)
                .setScrollDuration(800)
                .setInterval(3000)
                .setIndicatorSliderColor(getResources().getColor(R.color.slider_normal),
                        getResources().getColor(R.color.slider_checked))
                .setIndicatorSlideMode(5)
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_2_5))
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .addPageTransformer(new ScaleInTransformer(0.85f))
                .setOnPageClickListener((view, position) -> pageClicked(position))
                .setIndicatorView(indicatorView)
                .setLifecycleRegistry(getLifecycle())
                .setAdapter(new BaseBannerAdapter<BannerBean>() {
                    @Override
                    public TrainingBannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
                        return new TrainingBannerViewHolder(itemView);
                    }

                    @Override
                    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
                        holder.bindData(data, position, pageSize);
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.layout_banner;
                    }
                }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Logs an impression every time a page becomes selected, so pages revisited by
                // autoplay are logged again; position indexes the banner's current data list.
                logBanner(".banner_impression", null, String.valueOf(bannerView.getData().get(position).getId()));
            }
        }).create();
    }

    private View getHeaderView() {
        // The recycler view is passed only for layout params and the view is not attached here;
        // addHeader attaches it.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_training_header, mAlo7RecyclerView, false);
        bannerView = headerView.findViewById(R.id.view_pager);
        indicatorView = headerView.findViewById(R.id.indicator_view);
        ivTeacher = headerView.findViewById(R.id.iv_teacher);
        mTvLiveTitle = headerView.findViewById(R.id.tv_live_title);
        mTvLiveDate = headerView.findViewById(R.id.tv_live_date);
        mTrainingVideo = headerView.findViewById(R.id.tv_training_video);
        mTrainingLive = headerView.findViewById(R.id.training_live);
        mTvLiveVideo = headerView.findViewById(R.id.tv_live_video);
        // The course-source entry opens CategoryListActivity with no extras.
        headerView.findViewById(R.id.fl_course_source).setOnClickListener(view -> getFragmentJumper().to(CategoryListActivity.class).jump());
        return headerView;
    }

    private void pageClicked(int position) {
        // position indexes the same list that the last refreshData call supplied.
        BannerBean bannerBean = bannerView.getData().get(position);
        routeNavigateTo(bannerBean);
        logBanner(".banner_click", null, String.valueOf(bannerBean.getId()));
    }

    private void routeNavigateTo(BannerBean bannerBean) {
        // A null url ignores the tap.
        String url = bannerBean.getUrl();
        if (url == null) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ActivityJumper.of(getActivity()).to(UniversalWebViewActivity.class)
                    .add("pageTitle", bannerBean.getTitle())
                    .add("sourceUrl", bannerBean.getUrl()).jump();
        } else if (url.startsWith("alo7teacher://")) {
            // The whole URI is handed to ARouter to resolve to a route.
            ARouter.getInstance().build(Uri.parse(url)).navigation(getContext());
        }
    }

    private void fetchBannerData() {
        TeacherHelper2.getInstance().getTraining().compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<TrainingResponse>(this) {
                    @Override
                    public void onSuccess(TrainingResponse trainingResponse) {
                        // The indicator is ended on success here and again in onFail, so this
                        // request ends it on either outcome.
                        mPtrFrameLayout.refreshComplete();
                        // A missing or empty banner list hides the carousel; its previous pages
                        // remain set but are not shown.
                        if (CollectionUtil.isEmpty(trainingResponse.getBanner())) {
                            bannerView.setVisibility(View.GONE);
                        } else {
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.refreshData(trainingResponse.getBanner());
                        }
                        // Live entries are applied whether or not any banners came back.
                        setLiveData(trainingResponse.getLive());
                    }

                    @Override
                    public void onFail(HelperError e) {
                        // Keeps the base observer's error handling and only adds the indicator
                        // reset.
                        super.onFail(e);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // true makes the album request clear the existing rows before adding the new ones.
        fetchData(true);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    private void setLiveData(List<BannerBean> liveList) {
        // With no live entries, both the card and its heading are hidden.
        if (CollectionUtil.isEmpty(liveList)) {
            mTrainingLive.setVisibility(View.GONE);
            mTvLiveVideo.setVisibility(View.GONE);
            return;
        }
        mTrainingLive.setVisibility(View.VISIBLE);
        mTvLiveVideo.setVisibility(View.VISIBLE);
        // Only the first live entry is shown; any later entries are ignored.
        BannerBean bannerBean = liveList.get(0);
        // The pic_teacher drawable shows while the icon loads and replaces it if loading fails.
        Glide.with(ivTeacher).load(bannerBean.getIcon())
                .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.pic_teacher, null))
                .error(ResourcesCompat.getDrawable(getResources(), R.drawable.pic_teacher, null))
                .into(ivTeacher);
        mTvLiveTitle.setText(bannerBean.getTitle());
        mTvLiveDate.setText(AxtDateTimeUtils.standardDateFormat(bannerBean.getStartTime(), bannerBean.getEndTime(), true));
        // Each call replaces the previous listener with one capturing this entry, so a tap opens
        // the entry from the latest fetch.
        mTrainingLive.setOnClickListener(v -> {
            routeNavigateTo(bannerBean);
            logLive(".training_live_click", null, String.valueOf(bannerBean.getId()), bannerBean.getTitle());
        });
        // Logged on every call, so each successful banner fetch that has live entries logs one
        // more impression.
        logLive(".training_live_impression", null, String.valueOf(bannerBean.getId()), bannerBean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training;
    }

    /**
     * The event name is getPageName() followed by the suffix, for example ".banner_click";
     * class_id is added only when non-empty, and every call here passes null, so it is left out.
     */
    private void logBanner(String page_event_suffix, String class_id, String banner_id) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("banner_id", banner_id);
        if (!TextUtils.isEmpty(class_id)) {
            logDataMap.put("class_id", class_id);
        }
        LogCollector.event(getPageName() + page_event_suffix, null, logDataMap);
    }

    /**
     * Same naming as logBanner; the live id and title are always recorded, and class_id is omitted
     * because every caller passes null.
     */
    private void logLive(String page_event_suffix, String class_id, String live_id, String live_title) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("live_id", live_id);
        logDataMap.put("live_title", live_title);
        if (!TextUtils.isEmpty(class_id)) {
            logDataMap.put("class_id", class_id);
        }
        LogCollector.event(getPageName() + page_event_suffix, null, logDataMap);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        TrainingAlbumAdapter trainingAlbumAdapter = mAdapter.getWrappedAdapter();
        List<TrainingAlbum> trainingAlbums = trainingAlbumAdapter.getDataList();

        // the list position includes the header rows
        position -= mAdapter.getHeaderCount();
        // For example, with one header row, list position 3 maps to album index 2.
        TrainingAlbum trainingAlbum = trainingAlbums.get(position);

        // Opens TrainingListActivity with the album's uuid passed as entityId.
        getFragmentJumper().to(TrainingListActivity.class)
                .add("entityId", trainingAlbum.getUuid()).jump();
    }
}
