/*
 * Shows the dubbing entry list: albums in a vertical list, with a strip of column shortcuts
 * inserted as a header once columns arrive. onCreate starts two independent requests. The column
 * request adds the header, while the album request zips special and common albums, merges them and
 * appends them to the inner adapter. The inner adapter sits inside a header-capable wrapper, so
 * click positions include headers and are shifted back before indexing albums. Tapping a video
 * opens its detail screen, a title opens the album's video list, and a column opens
 * ColumnListActivity.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingEntryListAdapter;
import com.alvivel.android.dubbing.databinding.ActivityDubbingEntryBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.view.AlbumItemView;
import com.alvivel.android.dubbing.view.ColumnGroupLayout;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.LinearSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音 入口
 */
@IgnoreLogin public class DubbingEntryActivity extends BaseDubbingTitleCompatActivity<ActivityDubbingEntryBinding>
    implements OnListItemClickListener, AlbumItemView.AlbumItemClickListener {

	private DubbingEntryListAdapter dubbingEntryListAdapter;
    /**
     * The RecyclerView is given this wrapper, not the inner adapter. Its positions therefore count
     * headers first.
     */
    private Alo7RecyclerAdapter<DubbingEntryListAdapter> alo7DubbingEntryAdapter;

	/**
	 * Kept in step with the header count whenever a header is added.
	 */
	private LinearSpaceItemDecoration spaceItemDecoration;

    /**
     * Number of common albums placed ahead of the special ones when merging.
     */
    public static int COMMON_ALBUM_SIZE = 6;

    Alo7RecyclerView dubbingEntryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBarColor();
        dubbingEntryList = mBinding.dubbingEntryList;
        setAlo7Title(R.string.i_dubbing);
		dubbingEntryList.setItemAnimator(null);
		// Created before initAdapter, which attaches it to the list.
		spaceItemDecoration = new LinearSpaceItemDecoration(
				getResources().getDimensionPixelSize(R.dimen.dubbing_entry_item_gap), true);
		initAdapter();
		// Both requests run concurrently and may finish in either order. Each path refreshes the
		// adapter on its own.
		syncColumn();
		getAlbumData();
	}

	@Override
	protected ActivityDubbingEntryBinding createViewBinding() {
		return ActivityDubbingEntryBinding.inflate(getLayoutInflater());
	}

	private void initAdapter() {
		List<Album> albums = new ArrayList<>();
		dubbingEntryListAdapter = new DubbingEntryListAdapter(albums);
        alo7DubbingEntryAdapter = new Alo7RecyclerAdapter<>(dubbingEntryListAdapter);
        dubbingEntryList.setAdapter(alo7DubbingEntryAdapter);
		dubbingEntryListAdapter.setOnListItemClickListener(this);
		dubbingEntryListAdapter.setAlbumItemClickListener(this);
        dubbingEntryList.setLayoutManager(new LinearLayoutManager(this));
        dubbingEntryList.addItemDecoration(spaceItemDecoration);
	}

	private void getAlbumData() {
		// The blocking dialog is hidden on both success and failure.
		showProgressDialogNotCancelable("");
		// zip waits for both replies before merging; an error from either one goes to onFail
		// instead.
		Observable.zip(getSpecialAlbumsObservable(), getCommonAlbumObservable(), this::mergeAlbumList)
				.compose(RxHelper.<List<Album>>rxSchedulerHelper(this, false))
				.subscribe(new ResponseObserver<List<Album>>(this) {
					@Override
					public void onSuccess(List<Album> result) {
						hideProgressDialog();
						// Appends to the inner adapter's own list, after any header already added.
						dubbingEntryListAdapter.getDataList().addAll(result);
						dubbingEntryList.getAdapter().notifyDataSetChanged();
					}

					@Override public void onFail(HelperError e) {
						super.onFail(e);
						hideProgressDialog();
					}
				});
	}

	/**
	 * The first entry of the special list is dropped. If there are more than six common albums,
	 * they are split around the special ones. For example, with 10 common and 2 remaining special
	 * the result is common 1–6, both specials, then common 7–10. With six or fewer common, all
	 * specials come first, then all common.
	 */
	private List<Album> mergeAlbumList(List<Album> specialAlbumList, List<Album> commonAlbumList) {
		List<Album> tmpList = new ArrayList<>();
		List<Album> specialList = Album.getSpecialList(specialAlbumList);
		specialList.remove(0);
		if (commonAlbumList.size() > COMMON_ALBUM_SIZE) {
			tmpList.addAll(commonAlbumList.subList(0, COMMON_ALBUM_SIZE));
			tmpList.addAll(specialList);
			commonAlbumList.subList(0, COMMON_ALBUM_SIZE).clear();
			tmpList.addAll(commonAlbumList);
		} else {
			tmpList.addAll(specialList);
			tmpList.addAll(commonAlbumList);
		}
		return tmpList;
	}

	private Observable<List<Album>> getCommonAlbumObservable() {
		return DubbingHelper.getInstance()
				.getCommonAlbumsWithVideos(DubbingHelper.DEFAULT_ALBUM_SIZE, DubbingHelper.DEFAULT_VIDEO_SIZE, "manual");
	}

	private Observable<List<Album>> getSpecialAlbumsObservable() {
		return DubbingHelper.getInstance().getSpecialAlbumsWithVideos(DubbingHelper.DEFAULT_VIDEO_SIZE, "manual");
	}

	private void syncColumn() {
		DubbingHelper.getInstance().getColumns().compose(RxHelper.<List<Column>>rxSchedulerHelper(this, false))
				.subscribe(new ResponseObserver<List<Column>>(this) {
					@Override
					public void onSuccess(List<Column> result) {
						getColumnSuccess(result);
					}
				});
	}

	/**
	 * Nothing is added for a null or empty column list.
	 */
	public void getColumnSuccess(List<Column> result) {
		if (CollectionUtil.isNotEmpty(result)) {
			ColumnGroupLayout columnGroupLayout = new ColumnGroupLayout(this);
			columnGroupLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			// Each column tap is logged with its name and opens ColumnListActivity with the Column
			// under KEY_COLUMN.
			columnGroupLayout.updateUI(result, column -> {
                LogDataMap logDataMap=new LogDataMap();
                logDataMap.put("title",column.getName());
                LogCollector.event("click", getPageName() + ".menu",logDataMap);
                getActivityJumper().add(ColumnListActivity.KEY_COLUMN, column).to(ColumnListActivity.class).jump();
			});
            // Raised by one before the insert, matching the single header added next.
            spaceItemDecoration.setHeaderCount(dubbingEntryList.getHeaderCount()+1);
            // Index 0 places the column strip above any album rows.
            alo7DubbingEntryAdapter.addHeader(0,columnGroupLayout);
            dubbingEntryList.getAdapter().notifyDataSetChanged();
		}
	}

    @Override public void onAlbumItemClick(Video video, int albumPosition) {
        // A null video is ignored, with no logging and no navigation.
        if (video == null) {
            return;
        }

        LogDataMap logDataMap=new LogDataMap();
        logDataMap.put("video_id", video.getId());
        logDataMap.put("video_nm",video.getName());
        LogCollector.event("click", getPageName() + ".dub_video",logDataMap);
        getActivityJumper().add("entityId", video.getId()).to(DubbingVideoDetailActivity.class).jump();
    }

    @Override public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Removes the headers from the adapter position. For example, with one header, position 3
        // maps to album index 2. The lookup runs for every clicked view, before the id check.
        Album album = dubbingEntryListAdapter.getDataList().get(position - alo7DubbingEntryAdapter.getHeaderCount());
		// Only the album title navigates; clicks on other views in the row do nothing here.
		if (view.getId() == R.id.list_title) {
			if (album == null) {
				return;
			}
            LogDataMap logDataMap=new LogDataMap();
            logDataMap.put("content_id",album.getId());
            logDataMap.put("title",album.getName());
            LogCollector.event("click", getPageName() + ".show_more_collection",logDataMap);
			getActivityJumper().to(AlbumVideoListActivity.class).add("entityId", album.getId()).jump();
		}
	}
}
