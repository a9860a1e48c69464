/*
 * Previews a work the user has just published: its video plays at the top, and below it a grid of
 * other videos can be picked to record. The WorkPublishResult arrives as an intent extra. When it
 * is present, the work's video is prepared and the grid is filled from the result's video list.
 * The top view shows a preparing state until downloadVideoSuccess or failedDownloadVideo ends it.
 * The top view's callbacks drive liking, sharing, re-recording and replay. Each of these reads the
 * shared, nullable fields mWorkPublishResult, workUnit and mWorkUri, so each checks those fields
 * for null first.
 */
package com.alvivel.android.centershow.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.adapter.CenterShowVideoListAdapter;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityCenterShowWorkPreviewBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.model.WorkPublishResult;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.model.WorkUri;
import com.alvivel.android.centershow.share.CenterShowShare;
import com.alvivel.android.centershow.share.ShareData;
import com.alvivel.android.centershow.util.CenterShowASConfigUtil;
import com.alvivel.android.centershow.view.CenterShowEntryTopView;
import com.alvivel.android.centershow.view.CenterShowVideoPlayView;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.GridSpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnListItemClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CenterShowWorkPreviewActivity extends BaseVideoPlayActivity<ActivityCenterShowWorkPreviewBinding>
		implements OnListItemClickListener, CenterShowEntryTopView.OnViewAllClickListener,
				   CenterShowVideoPlayView.OnVideoStartPlayClickListener, CenterShowShare.IShareData {

	private RecyclerView mRecyclerView;
	private CenterShowVideoListAdapter mAdapter;
	private CenterShowEntryTopView mCenterShowEntryTopView;
	/**
	 * This is null when the activity was started without the publish-result extra. The like and
	 * record paths check it before use.
	 */
	@Nullable
	WorkPublishResult mWorkPublishResult;
	@Nullable
	private WorkUnit workUnit;
	@Nullable
	private WorkUri mWorkUri;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCenterShowEntryTopView = mBinding.centerShowTop;
		mRecyclerView = mBinding.rvCenterShowList;

		setNullBackground();
		// initView creates mAdapter, so it has to run before the block below fills mAdapter's data
		// list.
		initView();

		mBinding.llOthersVideo.setBackgroundResource(HalloweenConfig.getOthersVideoListBackground());

		mWorkPublishResult = (WorkPublishResult)getIntent().getSerializableExtra("key_work_publish_result");

		mBinding.tvChangeVideo.setTextColor(HalloweenConfig.getChangeVideoTextColor());

		if (mWorkPublishResult != null) {
			workUnit = mWorkPublishResult.getWork();
			checkStorage(mWorkPublishResult.getWork());
			mCenterShowEntryTopView.startPreparing(true);
			mAdapter.getDataList().addAll(mWorkPublishResult.getVideoList());
			// The RecyclerView holds the Alo7RecyclerAdapter wrapper, not mAdapter, so the
			// notification goes through getAdapter().
			mRecyclerView.getAdapter().notifyDataSetChanged();

			mCenterShowEntryTopView.setAuthor(mWorkPublishResult.getWork());
		}

		config();
	}

	@Override
	protected ActivityCenterShowWorkPreviewBinding createViewBinding() {
		return ActivityCenterShowWorkPreviewBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void onPause() {
		if (mCenterShowEntryTopView.isPlaying()) {
			mCenterShowEntryTopView.pause();
		}
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		mCenterShowEntryTopView.releasePlayer();
		super.onDestroy();
	}

	private void initView() {
		setAlo7Title(R.string.my_center_show);

		setLightStatusBarColor();

		initPtrLayout(R.id.ptr_center_show_entry);
		// The top view is told the user has works but not to show the view-all control, which is
		// why onAllWorksClickListener does nothing.
		mCenterShowEntryTopView.setHaveWorks(true);
		mCenterShowEntryTopView.showAllWorks(false);
		mCenterShowEntryTopView.showLightEffect(true);
		mCenterShowEntryTopView.setOnViewAllClickListener(this);
		mCenterShowEntryTopView.setOnVideoStartClickListener(this);
		int gridNumber = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, gridNumber));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(gridNumber, getResources().getDimensionPixelSize(
				com.alvivel.android.library.R.dimen.common_item_gap_big), false, 0));
		mAdapter = new CenterShowVideoListAdapter(new ArrayList<>(), 1);
		mRecyclerView.setAdapter(new Alo7RecyclerAdapter<>(mAdapter));
		mRecyclerView.setNestedScrollingEnabled(false);
		mAdapter.setOnListItemClickListener(this);

		WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mRecyclerView);
		mRecyclerView.setClipToPadding(false);

	}

	private void config() {
		CenterShowASConfigUtil.setSingDanceRecorded();
	}

	@Override
	protected PtrFrameLayout.Mode getMode() {
		return PtrFrameLayout.Mode.REFRESH;
	}

	@Override
	protected void downloadVideoSuccess(WorkUri videoUri) {
		mWorkUri = videoUri;
		mCenterShowEntryTopView.setVideoUri(videoUri);
		mCenterShowEntryTopView.startPlay();
		mCenterShowEntryTopView.startPreparing(false);
	}

	@Override
	protected void failedDownloadVideo() {
		mCenterShowEntryTopView.setInvalidWork(true);
		mCenterShowEntryTopView.startPreparing(false);
	}

	@Override
	public void onAllWorksClickListener(View v) {
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
		// position indexes mAdapter's own data list, and the chosen video opens the recording
		// screen.
		CenterShowVideoUnit videoUnit = mAdapter.getDataList().get(position);
		getActivityJumper().to(CenterShowRecordingActivity.class)
				.addParcelable("key_video_unit", videoUnit)
				.jump();
	}

	/**
	 * Sends a like for the work's id, parsed from its string form with Long.valueOf, and updates
	 * the top view from the server's new count.
	 */
	private void likeWork(WorkUnit workUnit) {
		CenterShowHelper.getInstance().addPraise(Long.valueOf(workUnit.getId()))
				.compose(RxHelper.rxSchedulerHelper(this, true))
				.subscribe(new ResponseObserver<BaseJsonResponse>(this) {
					@Override
					public void onSuccess(BaseJsonResponse response) {
						// The cast needs the meta count to be boxed as a Double, or it throws. A
						// count of 12.0 shows as 12 likes.
						double currentPraiseCount = (double)response.getMeta().get("count");
						CenterShowWorkPreviewActivity.this.mCenterShowEntryTopView.setLikeCount(
								(int)currentPraiseCount);
						CenterShowWorkPreviewActivity.this.mCenterShowEntryTopView.setHasLikedWork(true);
						// Marking the work as praised makes onWorksLikeClickListener skip further
						// requests. mWorkPublishResult is non-null here because that listener only
						// calls likeWork after checking it.
						CenterShowWorkPreviewActivity.this.mWorkPublishResult.getWork().setPraised(true);
					}

					@Override
					public void onFail(HelperError error) {
						// A repeat-like error shows its own toast and returns early, so the
						// default failure handling in super.onFail is skipped.
						if ("resource.repeat.praise".equals(error.getErrorCode())) {
							ToastUtil.showToast(
									CenterShowWorkPreviewActivity.this.getString(R.string.like_repeat));
							return;
						}
						super.onFail(error);
					}
				});
	}

	@Override
	public void onRecordButtonClickListener(String toast) {

		// Re-recording uses the published work's own video, and nothing happens if that video is
		// missing.
		if (mWorkPublishResult != null && mWorkPublishResult.getWork().getVideo() != null) {
			getActivityJumper().to(CenterShowRecordingActivity.class)
					.addParcelable("key_video_unit", mWorkPublishResult.getWork().getVideo())
					.jump();
		}
	}

	@Override
	public void onWorksLikeClickListener() {
		if (mWorkPublishResult != null && !mWorkPublishResult.getWork().isPraised()) {
			likeWork(mWorkPublishResult.getWork());
		}
		// The like event is logged on every click, including when no request is sent.
		CenterShowLogCollector.praise(getPageName());
	}

	@Override
	public void onShareButtonClickListener(View v) {
		CenterShowShare.getInstance().share(this, simplePlatformActionListener);
	}

	/**
	 * Share content comes from workUnit plus the current user's name and avatar. If workUnit is
	 * null, an empty ShareData is returned.
	 */
	@Override
	public ShareData getShareData() {
		ShareData shareData = new ShareData();
		if (workUnit != null) {
			shareData.setWorkId(workUnit.getId());
			shareData.setShareImageExtra(
					getResources().getString(R.string.center_show_share_img_extra_own));
			if (workUnit.getVideo() != null) {
				shareData.setShareImageTiTle(workUnit.getVideo().getName());
			}
			shareData.setShareName(UserInfoTool.getEnglishName());
			shareData.setAvatarUrl(UserInfoTool.getAvatarUrl());
			shareData.setShareUrl(workUnit.getUrl());
			shareData.setShareImageUrl(workUnit.getCover());
		}
		return shareData;
	}

	@Override
	public void shareState(CenterShowShare.ShareState state) {
		// The progress dialog shows only in the PREPARE state, and every other state hides it.
		if (state == CenterShowShare.ShareState.PREPARE) {
			showProgressDialog();
		} else {
			hideProgressDialog();
		}
	}



	/**
	 * Logs the share by platform name for the two WeChat targets and QQ. Other platforms, or a
	 * null workUnit, log nothing.
	 */
	SimpleShareEngineListener simplePlatformActionListener = new SimpleShareEngineListener() {
		@Override
		public void onTrigger(Platform platform) {
			if (workUnit != null) {
				if (platform.getName().equals("wechatSession")) {
					CenterShowLogCollector.shareWechat(getPageName(), workUnit.getId(), workUnit.getUserId());
				} else if (platform.getName().equals("qq")) {
					CenterShowLogCollector.shareQQ(getPageName(), workUnit.getId(), workUnit.getUserId());
				} else if (platform.getName().equals("wechatMoment")) {
					CenterShowLogCollector.shareMoments(getPageName(), workUnit.getId(), workUnit.getUserId());
				}
			}
		}
	};

	@Override
	public void onVideoStartClick() {
		if (mWorkUri != null) {
			mCenterShowEntryTopView.setVideoUri(mWorkUri);
			mCenterShowEntryTopView.startPlay();
		} else {
			if (workUnit == null) {
				mCenterShowEntryTopView.setInvalidWork(true);
			} else {
				checkStorage(workUnit);
				mCenterShowEntryTopView.startPreparing(true);
			}
		}
	}

	@Override
	public Context getContext() {
		return this;
	}
}
