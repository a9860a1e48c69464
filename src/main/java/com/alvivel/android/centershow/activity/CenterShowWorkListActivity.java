/*
 * Shows the signed-in user's own dance works as a pull-to-refresh, paged list, where each row
 * opens the work's show page. onCreate sets up the list, its adapter and its divider, then starts
 * a refresh. onPtrRefreshBegin resets the page counter and calls loadMore, which fetches one page
 * and either replaces or extends the adapter's items. The shared page counter advances only after
 * a successful load, and that success also sets noMoreData.
 */
package com.alvivel.android.centershow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityCenterShowWorkListBinding;
import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.view.RecycleViewDivider;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.util.ASDateTimeUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.view.recyclerview.CommonAdapter;
import com.alvivel.android.utils.common.UnitUtil;
import com.bumptech.glide.Glide;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CenterShowWorkListActivity extends BaseViewBindingActivity<ActivityCenterShowWorkListBinding> {

	private CommonAdapter<WorkUnit> adapter;

	@Override
	protected ActivityCenterShowWorkListBinding createViewBinding() {
		return ActivityCenterShowWorkListBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBarColor();
		setAlo7Title(R.string.my_dance_work);

		// The refresh layout set up here becomes mPtrFrameLayout, which the next line colours and
		// both network callbacks stop with refreshComplete.
		initPtrLayout(R.id.work_list_ptr_layout);

		mPtrFrameLayout.setBackgroundColor(getResources().getColor(HalloweenConfig.getMyCenterShowWorksBg()));

		RecycleViewDivider divider =
				new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, UnitUtil.dip2px(0.5f),
									   getResources().getColor(HalloweenConfig.getDividerColor()));

		mBinding.recyclerView.addItemDecoration(divider);
		// The row binder runs each time a row is bound, so every view it touches is set from the
		// current item.
		adapter = new CommonAdapter<WorkUnit>(R.layout.dance_work_item, (holder, position, item) -> {

			ImageView coverView = (ImageView) holder.get(R.id.video_cover);
			Glide.with(this).load(item.getCover()).placeholder(R.drawable.center_show_work_placeholder).into(coverView);

			View content = holder.get(R.id.extra_info);
			// INVISIBLE rather than GONE keeps the row height the same whether or not the
			// forbidden overlay shows.
			content.setVisibility(item.isForbidden() ? View.VISIBLE : View.INVISIBLE);

			CenterShowVideoUnit video = item.getVideo();
			if (video != null) {
				TextView videoNameView = (TextView) holder.get(R.id.video_name);
				videoNameView.setText(video.getName());
			}

			TextView likeCountView = (TextView) holder.get(R.id.work_like_count);
			likeCountView.setText(getString(R.string.praise_count, String.valueOf(item.getPraiseCount())));

			TextView videoTime = (TextView) holder.get(R.id.video_time);
			videoTime.setText(ASDateTimeUtil.standardDateFormat(this, item.getCreateTime(), false));

			holder.itemView.setOnClickListener(v -> {
				// The clicked WorkUnit goes to the show page as an extra, and the source-page
				// marker tells that page it was opened from this list.
				getActivityJumper().to(HotWorkShowActivity.class).add("WITCH_PAGE", "WORK_LIST")
						.add("WORK_SHOW_UNIT", item)
						.jump();
			});
		});

		mBinding.recyclerView.setAdapter(adapter);

		WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mBinding.recyclerView);
		// With clipping off, rows can scroll through the inset padding applied by the line above
		// instead of being cut off at it.
		mBinding.recyclerView.setClipToPadding(false);

		// This must come after setAdapter, because the success callback of loadMore writes into
		// adapter.
		autoRefresh();

	}

	@Override
	public void onPtrRefreshBegin(PtrFrameLayout frame) {
		page = 1;
		loadMore();
	}

	/**
	 * Fetches the current page; both success and failure call refreshComplete so the
	 * pull-to-refresh indicator never stays stuck.
	 */
	@Override
	public void loadMore() {
		CenterShowHelper.getInstance()
						.getWorkList(page, DEFAULT_PAGING_SIZE)
						.compose(RxHelper.rxSchedulerHelper(this, false))
						.subscribe(new ResponseObserver<List<WorkUnit>>(this) {
							@Override
							public void onSuccess(List<WorkUnit> workUnits) {

								// Page 1 comes from a refresh, so its items go through addItems,
								// and later pages are appended.
								if (page == 1) {
									adapter.addItems(workUnits);
								} else {
									adapter.appendItems(workUnits);
								}
								// The list is full only if it holds at least page × page-size
								// items. With a page size of 20, after page 2 it needs 40; 35
								// items sets noMoreData.
								noMoreData = adapter.getItemCount() < page * DEFAULT_PAGING_SIZE;
								mPtrFrameLayout.refreshComplete();
								// This runs only on success, so after a failure the next loadMore
								// asks for the same page again.
								page++;
							}

							@Override
							public void onFail(HelperError helperError) {
								super.onFail(helperError);
								mPtrFrameLayout.refreshComplete();
							}
						});
	}

}
