/*
 * Lists the works of one class as a paged list of ClazzWorkV2 items from TeacherHelper2, and loads
 * the class itself so that a tapped work can open its detail screen. fetchData requests the class
 * and a page of works side by side. A pull refresh, an activity-scoped view model signal, a
 * GradeChangeEvent on EventBus and a RESULT_OK from the detail screen all reload from page 1.
 * onCreate starts fetching before onViewCreated creates mAdapter and defaultPage, and the response
 * callbacks use both of them.
 */
package com.alvivel.axt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazzwork.TeacherClazzWorkDetailActivity;
import com.alvivel.axt.adapter.ClazzWorkAdapter;
import com.alvivel.axt.event.GradeChangeEvent;
import com.alvivel.axt.recyclerview.OnItemClickListener;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.viewmodel.ClazzDetailLoadingViewModel;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.DefaultPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeFragment extends BaseFragment implements OnItemClickListener<ClazzWorkV2> {
    private static final String KEY_CLAZZ_ID = "KEY_CLAZZ_ID";
    private DefaultPage defaultPage;
    private ClazzWorkAdapter mAdapter;
    /**
     * Stays null without arguments, and then fetchData and onViewCreated both return early.
     */
    private String currentClazzId;

    /**
     * Set only when getClazzById succeeds; while it is null, item taps do nothing.
     */
    private ClazzV2 currentClazz;

    public GradeFragment() {
    }

    public static GradeFragment newInstance(String clazzId) {
        GradeFragment fragment = new GradeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CLAZZ_ID, clazzId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentClazzId = getArguments().getString(KEY_CLAZZ_ID);
        }
        // Work pages here start at 1.
        page = 1;
        fetchData(false, true);
        // EventBus registration lasts from onCreate to the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void fetchData(boolean isRefresh, boolean showLoading) {
        if (currentClazzId == null) {
            return;
        }
        // A refresh goes back to page 1; otherwise the current page is kept.
        page = isRefresh ? 1 : page;
        // Works and class detail are requested at the same time, and only the works request can
        // show the loading indicator.
        getClazzWorks(isRefresh, showLoading);
        TeacherHelper2.getInstance().getClazzById(currentClazzId)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<ClazzV2>(this) {
                    @Override
                    public void onSuccess(ClazzV2 clazz) {
                        currentClazz = clazz;
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        // A failed class load shows the retry page only when no works are listed
                        // yet.
                        if (mAdapter.getDataList().size() <= 0) {
                            defaultPage.setVisibility(View.VISIBLE);
                            defaultPage.setButtonText(getString(R.string.try_again));
                            // Retry runs a full refresh with the loading indicator.
                            defaultPage.setOnButtonClickListener(view -> fetchData(true, true));
                        }
                    }
                });
    }

    private void getClazzWorks(boolean isRefresh, boolean showLoading) {
        TeacherHelper2.getInstance().getClazzWorks(currentClazzId, page)
                .compose(RxHelper.rxSchedulerHelper(this, showLoading))
                .subscribe(new ResponseObserver<List<ClazzWorkV2>>(this) {
                    @Override
                    public void onSuccess(List<ClazzWorkV2> clazzWorkV2s) {
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        // A full page is taken to be 10 items: 10 results keep load-more on, while
                        // 7 turn it off.
                        canLoadMore = clazzWorkV2s.size() == 10;
                        // The page advances even after an empty batch, so the next load-more asks
                        // for the page after it.
                        page++;
                        mAdapter.addAll(clazzWorkV2s);
                        // Redraws the whole list, because a refresh may just have cleared it.
                        mAdapter.notifyDataSetChanged();
                        // An empty list shows the default page as a plain notice without its
                        // button.
                        defaultPage.setVisibility(mAdapter.getDataList().size() != 0 ? View.GONE : View.VISIBLE);
                        defaultPage.hideButton();
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                        if (mAdapter.getDataList().size() <= 0) {
                            defaultPage.setVisibility(View.VISIBLE);
                            defaultPage.setButtonText(getString(R.string.try_again));
                            defaultPage.setOnButtonClickListener(view -> fetchData(true, true));
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view) {
        if (currentClazzId == null) {
            return;
        }
        initPtrLayout(R.id.clazz_record_ptr_layout);
        mAdapter = new ClazzWorkAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        defaultPage = (DefaultPage) view.findViewById(R.id.clazz_record_default_page);
        defaultPage.setText(getString(R.string.clazz_empty_notice));
        recyclerView.setAdapter(mAdapter);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_page_margin);
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.setClipToPadding(false);
        // The view model is scoped to the activity, so other screens of that activity can post
        // states to it; only REFRESH_CLAZZ_WORK causes a reload here.
        ClazzDetailLoadingViewModel loadingViewModel = ViewModelProviders.of(requireActivity())
                .get(ClazzDetailLoadingViewModel.class);
        loadingViewModel.getLoadingState().observe(this, state -> {
            if (state.intValue() != ClazzDetailLoadingViewModel.REFRESH_CLAZZ_WORK) {
                return;
            }

            page = 1;
            fetchData(true, true);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clazz_work;
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        fetchData(true, false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ClazzWorkV2 clazzWorkV2) {
        if (currentClazz == null) {
            return;
        }
        // Request code 32 is the one onActivityResult checks to reload after the detail screen
        // returns RESULT_OK.
        getFragmentJumper().to(TeacherClazzWorkDetailActivity.class)
                .requestCode(32)
                .add("KEY_CLAZZ", currentClazz)
                .add("KEY_CLAZZ_WORK", clazzWorkV2)
                .jump();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkChangeEvent(GradeChangeEvent event) {
        // Delivered on the main thread, and it reloads from page 1 without the loading indicator.
        fetchData(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 32) {
            fetchData(true, false);
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);

        // Load-more fetches only the next page of works and does not reload the class.
        getClazzWorks(false, false);
    }
}
