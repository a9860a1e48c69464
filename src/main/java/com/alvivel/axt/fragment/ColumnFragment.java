/*
 * Shows a two-column grid of dubbing albums for one column id, loaded page by page from
 * DubbingHelper and appended to albumList. newInstance packs the launch values into a Bundle and
 * onCreate unpacks them. onCreate has to run before onViewCreated, because onViewCreated hands
 * businessUpperIds to the adapter and then starts the first refresh. Pull-to-refresh and load-more
 * both go through fetchColumn. Tapping an album opens that album's video list and forwards the
 * stored class, daka and activity values.
 */
package com.alvivel.axt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.daka.DakaAddContentActivity;
import com.alvivel.axt.activity.teacher.daka.DakaDubbingAlbumVideoListActivity;
import com.alvivel.axt.adapter.DubbingAlbumListAdapter;
import com.alvivel.axt.model.DubbingAlbumResponse;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.recyclerview.GridSpaceItemDecoration;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.utils.RxHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColumnFragment extends BaseFragment implements OnListItemClickListener {
    private static final int SPAN_SIZE = 2;
    private String columnId;
    Alo7RecyclerView recyclerView;
    /**
     * Passed to the adapter in onViewCreated; afterwards it is only changed in place with clear
     * and addAll, so the adapter and this fragment work on the same list.
     */
    private List<DubbingAlbumResponse.DubbingAlbum> albumList = new ArrayList<>();
    List<DakaBusiness> dakaBusinessSet;

    private String dakaDays;
    private String clazzId;
    private String activityUuid;
    private List<Integer> businessUpperIds;
    private List<String> videoIds = new ArrayList<>();
    private static final String ARG_COLUMN_ID = "column_id";
    private static final String ARG_DAKA_BUSSINESS_SET = "dakaBusinessSet";
    private static final String ARG_DAKA_DAYS = "daka_days";
    private static final String ARG_CLAZZ_ID = "clazz_id";
    private static final String ARG_ACTIVITY_UUID = "activity_uuid";
    private static final String ARG_SELECTED_VIDEO = "selected_video";
    private static final String ARG_BUSINESS_UPPER_ID_LIST = "business_upper_id_list";

    /**
     * Both lists are cast to Serializable, so callers must pass a list type that implements
     * Serializable, such as ArrayList; any other list fails here with a ClassCastException.
     */
    public static ColumnFragment newInstance(String column_id,
                                             List<DakaBusiness> dakaBusinessSet,
                                             String dakaDays,
                                             String clazzId,
                                             String activityUuid,
                                             List<Integer> businessUpperIds,
                                             List<String> videoIds) {
        ColumnFragment fragment = new ColumnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_ID, column_id);
        args.putSerializable(ARG_DAKA_BUSSINESS_SET, (Serializable) dakaBusinessSet);
        args.putString(ARG_DAKA_DAYS, dakaDays);
        args.putString(ARG_CLAZZ_ID, clazzId);
        args.putString(ARG_ACTIVITY_UUID, activityUuid);
        args.putSerializable(ARG_BUSINESS_UPPER_ID_LIST, (Serializable) businessUpperIds);
        // Stored under the literal key "videoIds", which onCreate reads back with the same literal
        // rather than a constant.
        args.putSerializable("videoIds", (Serializable) videoIds);
        fragment.setArguments(args);
        return fragment;
    }

    public ColumnFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so columnId stays null and is sent
        // as-is to getAlbumList.
        if (getArguments() != null) {
            columnId = getArguments().getString(ARG_COLUMN_ID);
            // Unchecked casts: getSerializable returns whatever newInstance stored, and that can
            // be null.
            dakaBusinessSet = (List<DakaBusiness>) getArguments().getSerializable(ARG_DAKA_BUSSINESS_SET);
            dakaDays = getArguments().getString(ARG_DAKA_DAYS);
            clazzId = getArguments().getString(ARG_CLAZZ_ID);
            activityUuid = getArguments().getString(ARG_ACTIVITY_UUID);
            businessUpperIds = (List<Integer>) getArguments().getSerializable(ARG_BUSINESS_UPPER_ID_LIST);
            videoIds = (List<String>) getArguments().getSerializable("videoIds");
        }
    }

    @Override
    public void onViewCreated(View view) {
        recyclerView = view.findViewById(R.id.dubbing_album_list);
        initPtrLayout(R.id.ptr_layout);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_SIZE);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a gap of the common_item_gap dimension between cells across the SPAN_SIZE columns.
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(SPAN_SIZE, getResources().getDimensionPixelSize(R.dimen.common_item_gap), false, 0);
        recyclerView.addItemDecoration(itemDecoration);
        DubbingAlbumListAdapter adapter = new DubbingAlbumListAdapter(albumList, businessUpperIds);
        adapter.setOnListItemClickListener(this);
        // The list adapter is wrapped, so the notify calls in fetchColumn go through
        // recyclerView.getAdapter(), which is this wrapper.
        recyclerView.setAdapter(new Alo7RecyclerAdapter(adapter));
        recyclerView.setLoadingEndView(R.layout.no_more_footer);
        // The first load is a refresh, so it requests page 0.
        fetchColumn(true);
    }

    /**
     * A refresh requests page 0 and resets page only on success; a load-more reuses the current
     * page, which onSuccess advanced after the last non-empty result.
     */
    private void fetchColumn(final boolean refresh) {
        DubbingHelper.getInstance().getAlbumList(columnId, refresh ? 0 : page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<DubbingAlbumResponse>(this) {
                    @Override
                    public void onSuccess(DubbingAlbumResponse dubbingAlbumResponse) {
                        // Clearing and notifying first means the range insert below is counted
                        // from an empty list.
                        if (refresh) {
                            page = 0;
                            albumList.clear();
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        if (CollectionUtil.isNotEmpty(dubbingAlbumResponse.getData())) {
                            // Example: if a refresh returns a full page of DEFAULT_PAGING_SIZE
                            // items, page becomes 1, canLoadMore is true and the next load-more
                            // asks for page 1. A shorter batch sets canLoadMore to false and shows
                            // the end footer.
                            page++;
                            canLoadMore = dubbingAlbumResponse.getData().size() >= DEFAULT_PAGING_SIZE;
                            albumList.addAll(dubbingAlbumResponse.getData());
                            // The insert starts at the old size. With 20 items already shown and
                            // 10 new ones, the size becomes 30 and the range is 10 items starting
                            // at 20.
                            recyclerView.getAdapter().notifyItemRangeInserted(albumList.size() - dubbingAlbumResponse.getData().size(), dubbingAlbumResponse.getData().size());
                            if (canLoadMore) {
                                recyclerView.hideLoadingEndView();
                            } else {
                                recyclerView.showLoadingEndView();
                            }
                        } else {
                            // An empty batch ends paging without advancing page; after a refresh
                            // the list also stays cleared.
                            canLoadMore = false;
                            recyclerView.showLoadingEndView();
                        }
                        if (mPtrFrameLayout != null) {
                            mPtrFrameLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onFail(HelperError error) {
                        super.onFail(error);
                        mPtrFrameLayout.refreshComplete();
                    }
                });

    }

    /**
     * Left empty; paging is started from onPtrLoadMoreBegin.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores repeat taps on the same view for 1000 ms.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Drops positions outside the current list, for example -1, or an index past the end after
        // a refresh has cleared the list.
        if (position < 0 || position >= albumList.size()) {
            return;
        }
        FragmentActivity activity = getActivity();
        DubbingAlbumResponse.DubbingAlbum album = albumList.get(position);
        Intent intent = new Intent(getContext(), DakaDubbingAlbumVideoListActivity.class);
        // The selected video ids come from the host activity's field, not from this fragment's
        // videoIds argument, and are forwarded only when the host is a DakaAddContentActivity.
        if (activity instanceof DakaAddContentActivity) {
            intent.putExtra("videoIds", (Serializable) ((DakaAddContentActivity) activity).videoIds);
        }
        // The album id is sent as a string.
        intent.putExtra("albumId", String.valueOf(album.getId()));
        intent.putExtra("dakaBusinessSet", (Serializable) dakaBusinessSet);
        intent.putExtra("dakaDays", dakaDays);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("activityUuid", activityUuid);
        startActivity(intent);
    }

    @Override
    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.LOAD_MORE;
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // A pull refresh asks for page 0 again, and the list is replaced only when that request
        // succeeds.
        fetchColumn(true);
    }

    @Override
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        super.onPtrLoadMoreBegin(frame);
        // Load-more asks for the current page, which the last non-empty success already advanced.
        fetchColumn(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
