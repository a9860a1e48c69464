/*
 * Loads a column's albums page by page and shows them in a two-column grid. Albums are clicked
 * through to a video or work list screen depending on album type. The column ID arrives through
 * fragment arguments set by newInstance and is read in onCreate. It is then used by fetchColumn,
 * which runs on view creation, on pull-to-refresh and on load-more. All results go into one list
 * shared with the adapter, and paging state (page, canLoadMore) and the refresh layout are
 * inherited from BaseSupportFragment.
 */
package com.alvivel.android.dubbing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.dubbing.adapter.DubbingAlbumListAdapter;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the albums of a column in a grid.
 */
public class ColumnFragment extends BaseSupportFragment implements OnListItemClickListener {

    private static final String ARG_COLUMN_ID = "column_id";
    /**
     * Stays null when the fragment was created without arguments. In that case it is passed as
     * null to the album request.
     */
    private String columnId;
    private static final int SPAN_SIZE = 2;
    Alo7RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter. fetchColumn mutates it in place and then
     * notifies the adapter, so it must not be replaced.
     */
    private List<Album> mAlbumList = new ArrayList<>();

    public ColumnFragment() {
    }

    public static ColumnFragment newInstance(String columnId) {
        ColumnFragment fragment = new ColumnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_ID, columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only newInstance stores this key, so a fragment built by the public constructor alone
        // keeps a null column ID.
        if (getArguments() != null) {
            columnId = getArguments().getString(ARG_COLUMN_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column;
    }

    @Override
    public void onViewCreated(View view) {
        recyclerView = view.findViewById(R.id.dubbing_album_list);
        initPtrLayout(R.id.ptr_layout);
        // SPAN_SIZE is shared by the grid manager and the spacing decoration so that the gaps
        // match the two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_SIZE));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(SPAN_SIZE, getResources().getDimensionPixelSize(R.dimen.common_item_gap), false, 0));
        DubbingAlbumListAdapter adapter = new DubbingAlbumListAdapter(mAlbumList);
        adapter.setOnListItemClickListener(this);
        // getAdapter later returns this wrapper, so the change notifications in fetchColumn are
        // sent through it.
        recyclerView.setAdapter(new Alo7RecyclerAdapter<>(adapter));
        fetchColumn(true);
    }

    /**
     * A refresh requests page 0, but page and the old items are reset only on success. A failed
     * refresh therefore keeps the current list and the page that follows it.
     */
    private void fetchColumn(final boolean refresh) {
        // The page number is only read here and changed on success. After a refresh that returns
        // items, page goes 0 → 1, so the next loadMore asks for page 1.
        DubbingHelper.getInstance().getAlbumList(columnId, refresh ? 0 : page, DEFAULT_PAGING_SIZE)
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<List<Album>>(this) {
                    @Override
                    public void onSuccess(List<Album> albums) {
                        if (refresh) {
                            page = 0;
                            mAlbumList.clear();
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        // An empty or null response leaves page unchanged and ends loading more.
                        if (CollectionUtil.isNotEmpty(albums)) {
                            page++;
                            // A page shorter than DEFAULT_PAGING_SIZE is taken as the last page
                            // and stops further loading.
                            canLoadMore = albums.size() >= DEFAULT_PAGING_SIZE;
                            mAlbumList.addAll(albums);
                            // The insert range starts at the old size. For example, with 20 items
                            // held and 20 arriving, the size becomes 40, so the call notifies
                            // positions 20 through 39.
                            recyclerView.getAdapter().notifyItemRangeInserted(mAlbumList.size() - albums.size(), albums.size());
                        } else {
                            canLoadMore = false;
                        }
                        // Called on success and on failure, so the pull-to-refresh indicator stops
                        // in both cases.
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onFail(HelperError e) {
                        super.onFail(e);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The throttle is applied before any check, so it takes effect even when the click is then
        // ignored.
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Guards against a position outside the list, such as RecyclerView's -1 for a holder no
        // longer bound.
        if (position < 0 || position >= mAlbumList.size()) {
            return;
        }
        Album album = mAlbumList.get(position);
        // A switch on a null String throws NullPointerException, so null and empty types are
        // filtered out first.
        if(TextUtils.isEmpty(album.getType())) {
            return;
        }
        // Only "video" and "work" lead anywhere; any other type is ignored. Both pass the album ID
        // under the same "entityId" extra.
        switch (album.getType()) {
            case "video":
                getFragmentJumper().to(AlbumVideoListActivity.class).add("entityId", album.getId()).jump();
                break;
            case "work":
                getFragmentJumper().to(DubbingShowListActivity.class).add("entityId", album.getId()).jump();
                break;
        }
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh requests page 0 again. The current items stay in place until the
        // response succeeds.
        fetchColumn(true);
    }

    @Override
    public void loadMore() {
        // Requests the page stored in page. This is the next one after the last successful load.
        fetchColumn(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
