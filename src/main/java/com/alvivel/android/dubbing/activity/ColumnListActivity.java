/*
 * Shows the videos of one column, passed in the launching intent, as a paged grid with a drop-down
 * that changes the sort order. onCreate builds the grid and reads the column. It then starts with
 * the "manual" sort and loads the first page. loadMore and a sort change both go through
 * fetchVideos, which sends the column id, the current sortType and the inherited page counter.
 * refreshUI then replaces or extends videoList and hands it to the adapter. Tapping a card opens
 * the video detail screen with the video id.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.BaseTitleDubbingLoadMoreActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingVideoGridAdapter;
import com.alvivel.android.dubbing.databinding.ActivityColumnListBinding;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.util.ASViewUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@IgnoreLogin
public class ColumnListActivity extends BaseTitleDubbingLoadMoreActivity<ActivityColumnListBinding> implements OnItemClickListener<Video> {

	/**
	 * Extra key under which the caller must put a Serializable Column. Without it the screen gets
	 * no title and nothing is fetched.
	 */
	public static final String KEY_COLUMN = "KEY_COLUMN";
	private DubbingVideoGridAdapter gridVideoListAdapter;
	/**
	 * Starts empty and is passed to the adapter at construction. refreshUI may swap in a new list,
	 * which is why it also calls setData.
	 */
	private List<Video> videoList = new ArrayList<>();
	private Column column;
	/**
	 * Holds one of the keys in setFilter's strList. It is null until a column has been read.
	 */
	private String sortType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBarColor();
		initRecyclerView();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			column = (Column) bundle.getSerializable(KEY_COLUMN);
			if (column != null) {
				setAlo7Title(column.getName());
				// Matches the first drop-down entry, so picking "manual" again causes no refetch.
				sortType = "manual";
				fetchVideos();
			}
		}
	}

	@Override
	protected ActivityColumnListBinding createViewBinding() {
		return ActivityColumnListBinding.inflate(getLayoutInflater());
	}

    private void initRecyclerView() {
		// The card count per row is a resource integer, so it can differ by device configuration.
		// The grid span, image width and spacing all use it.
		int numPerRow = getResources().getInteger(R.integer.card_number_one_row);
		GridLayoutManager layoutManager = new GridLayoutManager(this, numPerRow);
		mBinding.columnGridRecyclerview.setLayoutManager(layoutManager);
        // Each card image width is derived from the per-row count, the outer horizontal margin and
        // the item padding.
        gridVideoListAdapter =
            new DubbingVideoGridAdapter(videoList,
                ASViewUtil.getCommonImageWidth(numPerRow,
                    getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                    getResources().getDimensionPixelSize(R.dimen.dubbing_column_item_padding)));
        gridVideoListAdapter.setOnItemClickListener(this);
		mBinding.columnGridRecyclerview.setAdapter(gridVideoListAdapter);
		mBinding.columnGridRecyclerview.setNestedScrollingEnabled(false);
		mBinding.ptrLayout.setPtrHandler(this);
		setFilter();
		// Footer shown once the list has no more pages to load.
		mBinding.columnGridRecyclerview.setLoadingEndView(R.layout.no_more_footer);
		mBinding.columnGridRecyclerview.addItemDecoration(new GridSpaceItemDecoration(numPerRow,
				getResources().getDimensionPixelSize(R.dimen.dubbing_column_item_padding), false, 0));
        // Any position equal to videoList.size() is the footer after the last video, so it takes
        // the whole row. For example, with 3 per row and 7 videos, position 7 spans 3 and
        // positions 0–6 span 1. The field is read on every call, so this follows a replaced list.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                return position == videoList.size() ? layoutManager.getSpanCount() : 1;
            }
        });
	}

	@Override
	public void loadMore() {
		fetchVideos();
	}

	private void setFilter() {
		List<DropBean> dropBeanList = new ArrayList<>();
		dropBeanList.add(new DropBean(getString(R.string.manual)));
		dropBeanList.add(new DropBean(getString(R.string.newest)));
		dropBeanList.add(new DropBean(getString(R.string.hot)));
		// Indices match dropBeanList one to one, so drop-down position 1 ("newest") sends
		// "releasedTime".
		List<String> strList = Lists.newArrayList("manual", "releasedTime", "hot");
		mBinding.menuView.setData(dropBeanList);
		mBinding.menuView.setOnDropItemSelectListener(new DropDownButton.OnDropItemSelectListener() {
			@Override
			public void onDropItemSelect(int position) {
				String selectSortType = strList.get(position);
				// Reselecting the current sort does nothing. A new sort resets page to 0 and
				// clears noMoreData, so the reply replaces the list instead of being appended.
				if (!StringUtils.equals(sortType, selectSortType)) {
					page = 0;
					sortType = selectSortType;
					noMoreData = false;
					fetchVideos();
				}
			}
		});
	}

	public void fetchVideos() {
		// Needs column to be non-null, which onCreate ensures before the first call.
		DubbingHelper.getInstance().getVideos(column.getId(), sortType, page)
				.compose(RxHelper.<List<Video>>rxSchedulerHelper(this, true))
				.subscribe(new ResponseObserver<List<Video>>(this) {
					@Override
					public void onSuccess(List<Video> result) {
						// page == 0 is what decides between replacing and appending.
						refreshUI(result, page == 0);
					}

					@Override
					public void onFail(HelperError e) {
						super.onFail(e);
						// On failure only the pull-to-refresh indicator is stopped; the shown list
						// is left as it was.
						mBinding.ptrLayout.refreshComplete();
					}
				});
	}

	private void refreshUI(List<Video> result, boolean clear) {
        // The indicator is stopped for empty replies too.
        mBinding.ptrLayout.refreshComplete();
		if (CollectionUtil.isNotEmpty(result)) {
            if (clear) {
                // The first page's result list itself becomes videoList, so later pages are
                // appended into that same list object.
                videoList = result;
            } else {
                videoList.addAll(result);
            }
            // The whole accumulated list is passed, not just the new page.
            Video.getSortedVideos(videoList);
            gridVideoListAdapter.setData(videoList);
            mBinding.columnGridRecyclerview.getAdapter().notifyDataSetChanged();
            // Footer visibility is judged from the size of this page alone, not from the total.
            updateLoadingEndViewVisibility(result.size(), mBinding.columnGridRecyclerview);
		} else {
			// A null or empty page hides the footer and keeps the videos already shown.
			hideLoadingEndView(mBinding.columnGridRecyclerview);
		}
	}

    /**
     * The detail screen receives the video id under "entityId".
     */
    @Override public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Video entity) {
        getActivityJumper().add("entityId", entity.getId()).to(DubbingVideoDetailActivity.class).jump();
    }

}
