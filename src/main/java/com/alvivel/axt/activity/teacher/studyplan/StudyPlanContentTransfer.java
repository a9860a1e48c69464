/*
 * Acts as an invisible routing step for a study-plan task: it reads the task's ids and display
 * fields from its arguments, asks the server for the task detail that fits the task type, and then
 * opens the matching player, web view or detail screen. The static start methods build the
 * argument bundle and swap this fragment into a container, and onCreate runs transferData, which
 * checks the ids and calls one fetch method. Each fetch callback reads the fields transferData
 * filled in and uses isFromTaskDetail and the task's publish status to choose between the content
 * screen and StudyPlanTaskDetailActivity. Every failure hides the loading dialog; a 404 or error
 * code "40001" also shows an invalid-resource dialog.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForCommonMedia;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForDubbing;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForHomeWork;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForKejian;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForLibraryBook;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForMedia;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForUrl;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailPreview;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.mediacontent.audio.activity.AudioActivity;
import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.alvivel.axt.mediacontent.video.ContentVideoActivity;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.mediacontent.video.dubbing.Dubbing;
import com.alvivel.axt.mediacontent.video.dubbing.DubbingVideoActivity;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.aofc.AOFCResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.service.teacher.TeacherHelper3;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import java.util.List;
import java.util.UUID;

/**
 * Fragment with no visible content: its only job is to run one detail request and start another
 * activity from the result.
 */
public class StudyPlanContentTransfer extends BaseFragment {
	
	/**
	 * Argument key for the publish date; the other argument keys are written inline and must match
	 * the strings transferData reads.
	 */
	private static final String PUBLISH_DATE = "publish_date";
	/**
	 * Ids copied from the arguments by transferData and sent, unchanged, to the detail requests
	 * and to StudyPlanTaskDetailActivity.
	 */
	private String clazzId;
	private String planTaskId;
	private String clazzTeachPlanTaskId;
	private String publishDate;
	private String clazzType;

	/**
	 * Display values that are only passed on to StudyPlanTaskDetailActivity; when all three, plus
	 * publishDate, are empty, isFromTaskDetail returns true.
	 */
	private String planName;
	private String clazzName;
	private String courseName;
	/**
	 * Set only when the host is a MainFrameActivity, otherwise null; most fetch methods pass it to
	 * RxHelper.rxSchedulerHelper.
	 */
	private MainFrameActivity activity;

	/**
	 * When true, isFromTaskDetail returns true, so the content opens even for a released task.
	 */
	private boolean forcePreview = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_study_plan_content_transfer;
	}

	@Override
	public boolean shouldAutoHandlePageTrans() {
		return false;
	}

	/**
	 * Nothing to bind: all work starts from onCreate, before this callback runs.
	 */
	@Override
	public void onViewCreated(View view) {
		// no-op
	}
	
	/**
	 * Packs every routing value into the arguments under the keys transferData reads, so the keys
	 * here and there must match.
	 */
	private static StudyPlanContentTransfer createInstance(int taskType, String studyPlanTaskId, String clazzTeachPlanTaskId, String clazzId,
			String clazzType, String planName, String clazzName, String courseName, String publishDate, String pageParam, boolean forcePreview) {
		StudyPlanContentTransfer fragment = new StudyPlanContentTransfer();
		Bundle args = new Bundle();
		args.putInt("KEY_STUDY_PLAN_TASK_TYPE", taskType);
		args.putString("KEY_STUDY_PLAN_TASK_ID", studyPlanTaskId);
		args.putString("KEY_CLAZZ_TEACH_PLAN_TASK_ID", clazzTeachPlanTaskId);
		args.putString("KEY_CLAZZ_ID", clazzId);
		args.putString("KEY_CLAZZ_TYPE", clazzType);
		args.putString("STUDY_PLAN_TITLE", planName);
		args.putString("KEY_CLAZZ_NAME", clazzName);
		args.putString("KEY_COURSE_NAME", courseName);
		args.putString(PUBLISH_DATE, publishDate);
		args.putString("KEY_PAGE_NAME", pageParam);
		args.putBoolean("KEY_FORCE_PREVIEW", forcePreview);
		fragment.setArguments(args);
		// forcePreview is also written to the arguments, so an instance rebuilt from its arguments
		// keeps the same value when transferData reads it back.
		fragment.forcePreview = forcePreview;
		return fragment;
	}

	/**
	 * Opens from the task list with forcePreview false; when a name or the date is non-empty, a
	 * released task goes to the detail screen instead of its content.
	 */
	public static void startFromTaskList(FragmentActivity context, int containerResId, int taskType, String studyPlanTaskId, String clazzTeachPlanTaskId, String clazzId,
			String clazzType, String planName, String clazzName, String courseName, String publishDate, String pageParam) {
		StudyPlanContentTransfer fragment = createInstance(taskType, studyPlanTaskId, clazzTeachPlanTaskId, clazzId, clazzType, planName, clazzName, courseName, publishDate,
				pageParam, false);
		// commitAllowingStateLoss lets the swap happen even after the activity has saved its
		// state; if the process is restored, the transaction can be lost.
		context.getSupportFragmentManager().beginTransaction().replace(containerResId, fragment).commitAllowingStateLoss();
	}

	/**
	 * Same as startFromTaskList but with forcePreview true, so the task's content always opens
	 * whatever its publish status.
	 */
	public static void startFromTaskList4Preview(FragmentActivity context, int containerResId, int taskType, String studyPlanTaskId, String clazzTeachPlanTaskId, String clazzId,
			String clazzType, String planName, String clazzName, String courseName, String publishDate, String pageParam) {
		StudyPlanContentTransfer fragment = createInstance(taskType, studyPlanTaskId, clazzTeachPlanTaskId, clazzId, clazzType, planName, clazzName, courseName, publishDate,
				pageParam, true);
		context.getSupportFragmentManager().beginTransaction().replace(containerResId, fragment).commitAllowingStateLoss();
	}

	/**
	 * Builds the arguments by hand and leaves out the names, date and force flag. Those fields
	 * stay null, so isFromTaskDetail returns true and the content always opens directly.
	 */
	public static void startFromTaskDetail(FragmentActivity context, int containerResId, int taskType, String studyPlanTaskId, String clazzTeachPlanTaskId, String clazzId,
			String clazzType, String pageParam) {
		StudyPlanContentTransfer fragment = new StudyPlanContentTransfer();
		Bundle args = new Bundle();
		args.putInt("KEY_STUDY_PLAN_TASK_TYPE", taskType);
		args.putString("KEY_STUDY_PLAN_TASK_ID", studyPlanTaskId);
		args.putString("KEY_CLAZZ_TEACH_PLAN_TASK_ID", clazzTeachPlanTaskId);
		args.putString("KEY_CLAZZ_ID", clazzId);
		args.putString("KEY_CLAZZ_TYPE", clazzType);
		args.putString("KEY_PAGE_NAME", pageParam);
		fragment.setArguments(args);
		context.getSupportFragmentManager().beginTransaction().replace(containerResId, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onAttach has already run at this point in the fragment lifecycle, so activity is set
		// before the requests start; a recreated fragment runs the request again.
		transferData();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Hosts of any other type leave activity null and do not fail here.
		if (context instanceof MainFrameActivity) {
			activity = (MainFrameActivity) context;
		}
	}

	private void transferData() {
		// Without arguments nothing happens and the fragment stays blank.
		if (getArguments() != null) {
			// The -1 default makes a missing task type fail the check below.
			int taskType = getArguments().getInt("KEY_STUDY_PLAN_TASK_TYPE", -1);
			planTaskId = getArguments().getString("KEY_STUDY_PLAN_TASK_ID");
			clazzTeachPlanTaskId = getArguments().getString("KEY_CLAZZ_TEACH_PLAN_TASK_ID");
			clazzId = getArguments().getString("KEY_CLAZZ_ID");
			clazzType = getArguments().getString("KEY_CLAZZ_TYPE");
			// forcePreview is read before the early return, but only the fetch methods use it.
			forcePreview = getArguments().getBoolean("KEY_FORCE_PREVIEW", false);
			// If the type, plan task id or class id is missing, the method returns quietly: no
			// request is sent and no screen opens.
			if (taskType < 0 || TextUtils.isEmpty(planTaskId) || TextUtils.isEmpty(clazzId)) {
				return;
			}
			planName = getArguments().getString("STUDY_PLAN_TITLE");
			clazzName = getArguments().getString("KEY_CLAZZ_NAME");
			courseName = getArguments().getString("KEY_COURSE_NAME");
			publishDate = getArguments().getString(PUBLISH_DATE);
			String pageName = getArguments().getString("KEY_PAGE_NAME");
			// Several task types share one fetch method. For example, TYPE_MOLISTEN, TYPE_PHONICS
			// and TYPE_TALES_OF_CHINA all go to fetchAudio, and both homework types go to
			// fetchHomeWorkV3.
			switch (taskType) {
				case TaskType.TYPE_REVIEW_KEJIAN:
					fetchKejian();
					break;
				case TaskType.TYPE_LIBRARYBOOK:
					fetchLibraryBook();
					break;
				case TaskType.TYPE_HAWAII:
				case TaskType.TYPE_VIDEO_THEATRE:
					fetchContentVideo();
					break;
				case TaskType.TYPE_HOMEWORK:
				case TaskType.TYPE_ORAL_HOMEWORK:
					fetchHomeWorkV3();
					break;
				case TaskType.TYPE_MOLISTEN:
				case TaskType.TYPE_PHONICS:
				case TaskType.TYPE_TALES_OF_CHINA:
					fetchAudio();
					break;
				case TaskType.TYPE_DUBBING:
					fetchDubbing();
					break;
				case TaskType.TYPE_VIDEO_FULL:
					fetchFullVideoUrl();
					break;
				case TaskType.TYPE_PREVIEW:
					fetchPreview(pageName);
					break;
				case TaskType.TYPE_COMMON_VIDEO:
					fetchCommonVideo();
					break;
				case TaskType.TYPE_COMMON_AUDIO:
					fetchCommonAudio();
					break;
				default:
					// A task type this build does not handle leads to an update check instead of
					// any navigation.
					UpgradeController.checkUpdateWhenUsingUnsupportedFeature(getActivity());
			}
		}
	}

	/**
	 * Requests the common-media detail, the same call fetchCommonVideo makes, and passes the fixed
	 * "extraData" string as a request argument.
	 */
	private void fetchCommonAudio() {
		TeacherHelper2.getInstance().getStudyPlanDetailForCommonMedia(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForCommonMedia>(this) {
					@Override
					public void onSuccess(TaskDetailForCommonMedia taskDetailForCommonMedia) {
						// Routing rule shared by every fetch callback: from task detail, open the
						// content; otherwise a released task opens the detail screen and an
						// unreleased one opens the content.
						if (isFromTaskDetail()) {
							jumpToCommonAudioActivity(taskDetailForCommonMedia);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForCommonMedia.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToCommonAudioActivity(taskDetailForCommonMedia);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						// Hides the loading dialog on every failure, before any error dialog or
						// the observer's default handling.
						StudyPlanContentTransfer.this.hideLoadingDialog();
						// A 404 or "40001" is fully handled by the invalid-resource dialog, so the
						// empty branch skips the default handling; any other error goes to the
						// superclass.
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Builds one album whose cover, name and module type come from the first resource, then adds
	 * every resource's media item in list order. With resources A, B and C, the album is titled
	 * after A, holds A, B and C, and playback starts at A's entity id.
	 */
	private void jumpToCommonAudioActivity(TaskDetailForCommonMedia model) {
		List<TaskDetailForCommonMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForCommonMedia.Resource firstMedia = resources.get(0);
		MediaItem mPreferredMediaItem = firstMedia.getMediaItem();
		MediaAlbum albumInfo = new MediaAlbum();
		albumInfo.setCover(mPreferredMediaItem.getCover());
		albumInfo.setName(mPreferredMediaItem.getName());
		albumInfo.setModuleType(mPreferredMediaItem.getModuleType());
		for (TaskDetailForCommonMedia.Resource resource : resources) {
			albumInfo.addMediaItem(resource.getMediaItem());
		}
		AudioActivity.start(getActivity(), albumInfo, firstMedia.getEntityId());
	}

	/**
	 * Success goes to fetchCommonVideoSuccess, which picks the screen from the media's module
	 * type.
	 */
	private void fetchCommonVideo() {
		TeacherHelper2.getInstance().getStudyPlanDetailForCommonMedia(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForCommonMedia>(this) {
					@Override
					public void onSuccess(TaskDetailForCommonMedia taskDetailForCommonMedia) {
						fetchCommonVideoSuccess(taskDetailForCommonMedia);
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Only the first resource's module type decides the screen; the routing rule is then applied
	 * inside each case.
	 */
	private void fetchCommonVideoSuccess(TaskDetailForCommonMedia model) {
		List<TaskDetailForCommonMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForCommonMedia.Resource resource = resources.get(0);

		MediaItem mediaItem = resource.getMediaItem();
		String moduleType = mediaItem.getModuleType();
		switch (moduleType) {
			// "default" plays the media URL as is.
			case "default":
				if (isFromTaskDetail()) {
					jumpToCommonFullScreenVideoActivity(model);
				} else {
					if (TaskDetail.PUBLISH_STATUS_RELEASE == model.publishStatus) {
						jumpToStudyPlanDetail();
					} else {
						jumpToCommonFullScreenVideoActivity(model);
					}
				}
				break;
			// "library" also plays in the video player, but with the access token added to the
			// URL.
			case "library":
				if (isFromTaskDetail()) {
					jumpToCommonLibraryBookDetailActivity(model);
				} else {
					if (TaskDetail.PUBLISH_STATUS_RELEASE == model.publishStatus) {
						jumpToStudyPlanDetail();
					} else {
						jumpToCommonLibraryBookDetailActivity(model);
					}
				}
				break;
			// "theater" opens the content-video screen with a one-item album.
			case "theater":
				if (isFromTaskDetail()) {
					jumpToCommonContentVideoActivity(model);
				} else {
					if (TaskDetail.PUBLISH_STATUS_RELEASE == model.publishStatus) {
						jumpToStudyPlanDetail();
					} else {
						jumpToCommonContentVideoActivity(model);
					}
				}
				break;
			// Any other module type opens nothing.
			default:
				break;
		}
	}

	/**
	 * Plays the first resource's URL directly; an empty URL means nothing opens.
	 */
	private void jumpToCommonFullScreenVideoActivity(TaskDetailForCommonMedia model) {
		List<TaskDetailForCommonMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForCommonMedia.Resource resource = resources.get(0);
		MediaItem mediaItem = resource.getMediaItem();
		String url = mediaItem.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		VideoPlayActivity.start(getActivity(), url);
	}

	/**
	 * Adds the saved access token as a "token" query parameter, which appendQueryParameter
	 * encodes. A URL ending in "?id=7" becomes "?id=7&token=…", and that URL goes to the video
	 * player.
	 */
	private void jumpToCommonLibraryBookDetailActivity(TaskDetailForCommonMedia model) {
		List<TaskDetailForCommonMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForCommonMedia.Resource resource = resources.get(0);
		MediaItem mpmMediaItem = resource.getMediaItem();
		String url = mpmMediaItem.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String savedAccessToken = JWTHandler.getSavedAccessToken();
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("token", savedAccessToken);
		VideoPlayActivity.start(getActivity(), builder.build().toString());
	}

	/**
	 * Unlike the common audio path, the album here holds only the first resource's media item.
	 */
	private void jumpToCommonContentVideoActivity(TaskDetailForCommonMedia model) {
		List<TaskDetailForCommonMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForCommonMedia.Resource taskDetailResource = resources.get(0);
		MediaItem mPreferredMediaItem = taskDetailResource.getMediaItem();
		MediaAlbum albumInfo = new MediaAlbum();
		albumInfo.setCover(mPreferredMediaItem.getCover());
		albumInfo.setName(mPreferredMediaItem.getName());
		albumInfo.setModuleType(mPreferredMediaItem.getModuleType());
		albumInfo.addMediaItem(mPreferredMediaItem);
		ContentVideoActivity.start(getActivity(), albumInfo);
	}

	/**
	 * Homework detail through the older helper, keyed by plan task id and class id. Its routing
	 * matches fetchHomeWorkV3.
	 */
	private void fetchHomeWork() {

		TeacherHelper2.getInstance().getStudyPlanDetailForHomeWork(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForHomeWork>(this) {
					@Override
					public void onSuccess(TaskDetailForHomeWork taskDetailForHomeWork) {
						// A null detail or an empty resource list ends the callback with no
						// navigation, and the loading dialog is left to the observer.
						if (taskDetailForHomeWork == null || taskDetailForHomeWork.getResources().isEmpty()) {
							return;
						}

						if (isFromTaskDetail()) {
							jumpToHomeWorkAnswerSheetActivity(taskDetailForHomeWork.getResources().get(0).getUrl());
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForHomeWork.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToHomeWorkAnswerSheetActivity(taskDetailForHomeWork.getResources().get(0).getUrl());
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Homework detail keyed by the class teach-plan task id, with "studentSubmissions" as the
	 * include argument. It passes the fragment, not activity, to the scheduler helper and uses
	 * ResponseObserver rather than AOFCResponseObserver.
	 */
	private void fetchHomeWorkV3() {

		TeacherHelper3.getInstance().getStudyPlanDetailV3(clazzTeachPlanTaskId, "studentSubmissions")
				.compose(RxHelper.rxSchedulerHelper(this, true))
				.subscribe(new ResponseObserver<TaskDetailForHomeWork>(this) {
					@Override
					public void onSuccess(TaskDetailForHomeWork taskDetailForHomeWork) {
						// Null or empty results open nothing; otherwise the first resource's URL
						// is used.
						if (taskDetailForHomeWork == null || taskDetailForHomeWork.getResources().isEmpty()) {
							return;
						}

						if (isFromTaskDetail()) {
							jumpToHomeWorkAnswerSheetActivity(taskDetailForHomeWork.getResources().get(0).getUrl());
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForHomeWork.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToHomeWorkAnswerSheetActivity(taskDetailForHomeWork.getResources().get(0).getUrl());
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * An empty URL opens nothing. Otherwise the URL gets the token through generateUrlWithToken
	 * and opens in immersive web-view mode.
	 */
	private void jumpToHomeWorkAnswerSheetActivity(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		ActivityJumper.of(getActivity()).to(HomeWorkAnswerSheetActivity.class)
				.add("sourceUrl", HomeWorkAnswerSheetActivity.generateUrlWithToken(url))
				.add("webview_host_immersive_mode", true)
				.jump();
	}

	/**
	 * Preview detail request; pageParam is captured only to become the web page title.
	 */
	private void fetchPreview(String pageParam) {
		TeacherHelper2.getInstance().getStudyPlanDetailPreview(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailPreview>(this) {
					@Override
					public void onSuccess(TaskDetailPreview taskDetailPreview) {
						// Null or empty results open nothing; otherwise the first resource's URL
						// goes to the web view.
						if (taskDetailPreview == null || taskDetailPreview.getResources().isEmpty()) {
							return;
						}

						if (isFromTaskDetail()) {
							jumpToWebView(taskDetailPreview.getResources().get(0).getUrl(), pageParam);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailPreview.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToWebView(taskDetailPreview.getResources().get(0).getUrl(), pageParam);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Opens the universal web view with pageParam as the title and the URL as given, with no token
	 * added.
	 */
	private void jumpToWebView(String url, String pageParam) {
		ActivityJumper.of(getActivity()).to(UniversalWebViewActivity.class)
				.add("pageTitle", pageParam)
				.add("sourceUrl", url)
				.jump();
	}

	/**
	 * True when forcePreview is set, or when plan name, class name, course name and publish date
	 * are all empty. For example, startFromTaskDetail passes none of them, so the result is true;
	 * startFromTaskList with planName "Unit 1" gives false unless forcePreview is set.
	 */
	private boolean isFromTaskDetail() {
		return forcePreview || (TextUtils.isEmpty(planName) && TextUtils.isEmpty(clazzName) && TextUtils
				.isEmpty(courseName) && TextUtils.isEmpty(publishDate));
	}

	/**
	 * Dubbing detail request; success follows the shared routing rule into
	 * jumpToDubbingVideoActivity.
	 */
	private void fetchDubbing() {
		TeacherHelper2.getInstance().getStudyPlanDetailForDubbing(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForDubbing>(this) {
					@Override
					public void onSuccess(TaskDetailForDubbing taskDetailForDubbing) {
						if (isFromTaskDetail()) {
							jumpToDubbingVideoActivity(taskDetailForDubbing);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForDubbing.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToDubbingVideoActivity(taskDetailForDubbing);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Uses only the first resource; if it has no dubbing video, nothing opens.
	 */
	private void jumpToDubbingVideoActivity(TaskDetailForDubbing taskDetailForDubbing) {
		List<TaskDetailForDubbing.Resource> resources = taskDetailForDubbing.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForDubbing.Resource taskDetailResource = resources.get(0);
		Dubbing dubbingVideo = taskDetailResource.getDubbingVideo();
		if (dubbingVideo == null) {
			return;
		}
		DubbingVideoActivity.start(getActivity(), dubbingVideo);
	}

	/**
	 * Uses the same media-detail request as fetchContentVideo; the two differ only in the screen
	 * they open.
	 */
	private void fetchAudio() {
		TeacherHelper2.getInstance().getStudyPlanDetailForMedia(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForMedia>(this) {
					@Override
					public void onSuccess(TaskDetailForMedia taskDetailForMedia) {
						if (isFromTaskDetail()) {
							jumpToAudioActivity(taskDetailForMedia);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForMedia.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToAudioActivity(taskDetailForMedia);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Passes the first resource's prepared album as is and starts playback at that resource's
	 * entity id; a missing album opens nothing.
	 */
	private void jumpToAudioActivity(TaskDetailForMedia model) {
		List<TaskDetailForMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForMedia.Resource taskDetailResource = resources.get(0);
		MediaAlbum albumInfo = taskDetailResource.getMediaAlbum();
		if (albumInfo == null) {
			return;
		}
		AudioActivity.start(getActivity(), albumInfo, taskDetailResource.getEntityId());
	}

	/**
	 * Handles the video-theatre and TYPE_HAWAII task types through the shared media-detail
	 * request.
	 */
	private void fetchContentVideo() {
		TeacherHelper2.getInstance().getStudyPlanDetailForMedia(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForMedia>(this) {
					@Override
					public void onSuccess(TaskDetailForMedia taskDetailForMedia) {
						if (isFromTaskDetail()) {
							jumpToContentVideoActivity(taskDetailForMedia);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForMedia.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToContentVideoActivity(taskDetailForMedia);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Opens the content-video screen with the first resource's album; a missing album opens
	 * nothing.
	 */
	private void jumpToContentVideoActivity(TaskDetailForMedia model) {
		List<TaskDetailForMedia.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForMedia.Resource taskDetailResource = resources.get(0);
		MediaAlbum albumInfo = taskDetailResource.getMediaAlbum();
		if (albumInfo == null) {
			return;
		}
		ContentVideoActivity.start(getActivity(), albumInfo);
	}

	/**
	 * URL-detail request for full-length videos.
	 */
	private void fetchFullVideoUrl() {
		TeacherHelper2.getInstance().getStudyPlanDetailForUrl(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForUrl>(this) {
					@Override
					public void onSuccess(TaskDetailForUrl taskDetailForUrl) {
						if (isFromTaskDetail()) {
							jumpToFullScreenVideoActivity(taskDetailForUrl);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForUrl.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToFullScreenVideoActivity(taskDetailForUrl);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Plays the first resource's URL in the full-screen player; an empty URL opens nothing.
	 */
	private void jumpToFullScreenVideoActivity(TaskDetailForUrl model) {
		List<TaskDetailForUrl.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForUrl.Resource resource = resources.get(0);
		String url = resource.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		VideoPlayActivity.start(getActivity(), url);
	}

	/**
	 * Library-book detail request; success follows the shared routing rule.
	 */
	private void fetchLibraryBook() {
		TeacherHelper2.getInstance().getStudyPlanDetailForLibraryBook(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForLibraryBook>(this) {
					@Override
					public void onSuccess(TaskDetailForLibraryBook taskDetailForLibraryBook) {
						if (isFromTaskDetail()) {
							jumpToLibraryBookDetailActivity(taskDetailForLibraryBook);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForLibraryBook.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToLibraryBookDetailActivity(taskDetailForLibraryBook);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Adds the saved access token as a "token" query parameter to the first resource's URL, then
	 * opens LibraryBookDetailActivity; an empty URL opens nothing.
	 */
	private void jumpToLibraryBookDetailActivity(TaskDetailForLibraryBook taskDetailForLibraryBook) {
		List<TaskDetailForLibraryBook.Resource> resources = taskDetailForLibraryBook.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForLibraryBook.Resource resource = resources.get(0);
		String url = resource.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String savedAccessToken = JWTHandler.getSavedAccessToken();
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("token", savedAccessToken);
		ActivityJumper.of(getActivity()).to(LibraryBookDetailActivity.class).add("sourceUrl", builder.build().toString()).jump();
	}

	/**
	 * Courseware (Kejian) detail request; opening the content needs a second, permission request
	 * in jumpToTamicPreviewActivity.
	 */
	private void fetchKejian() {
		TeacherHelper2.getInstance().getStudyPlanDetailForKejian(planTaskId, clazzId, "extraData", clazzType)
				.compose(RxHelper.rxSchedulerHelper(activity, true))
				.subscribe(new AOFCResponseObserver<TaskDetailForKejian>(this) {
					@Override
					public void onSuccess(TaskDetailForKejian taskDetailForKejian) {
						if (isFromTaskDetail()) {
							jumpToTamicPreviewActivity(taskDetailForKejian);
						} else {
							if (TaskDetail.PUBLISH_STATUS_RELEASE == taskDetailForKejian.publishStatus) {
								jumpToStudyPlanDetail();
							} else {
								jumpToTamicPreviewActivity(taskDetailForKejian);
							}
						}
					}

					@Override
					public void onFail(HelperError helperError) {
						StudyPlanContentTransfer.this.hideLoadingDialog();
						if (handledHelperError(helperError)) {
						} else {
							super.onFail(helperError);
						}
					}
				});
	}

	/**
	 * Before opening, asks whether the class may use the first resource's units. The scheduler
	 * flag is false here, unlike in the detail requests, and failures fall to the ResponseObserver
	 * default because onFail is not overridden.
	 */
	private void jumpToTamicPreviewActivity(TaskDetailForKejian model) {
		List<TaskDetailForKejian.Resource> resources = model.getResources();
		if (resources == null || resources.isEmpty()) {
			return;
		}
		TaskDetailForKejian.Resource resource = resources.get(0);
		TeacherHelper2.getInstance().getCoursewarePermission(clazzId, resource.getUnitIds())
				.compose(RxHelper.rxSchedulerHelper(this, false))
				.subscribe(new ResponseObserver<Boolean>(this) {
					@Override
					public void onSuccess(Boolean granted) {
						// A grant opens the Tamic preview with the generated URL; a refusal shows
						// a toast asking the user to contact an admin for permission, and nothing
						// opens.
						if (granted) {
							ActivityJumper.of(StudyPlanContentTransfer.this.getActivity())
									.to(TamicPreviewActivity.class)
									.add("sourceUrl", generateTamicUrl(resource.getUrl(), clazzId, planTaskId)).jump();
						} else {
							DialogUtil.showToast(StudyPlanContentTransfer.this.getString(R.string.contact_admin_grant_permission));
						}
					}
				});
	}

	/**
	 * Starts from the base URL in the tamic_url string resource and adds fixed player flags, then
	 * the class and plan-task context. The parameters hide the fields of the same name, and the
	 * caller passes those fields in.
	 */
	private String generateTamicUrl(String url, String clazzId, String planTaskId) {
		Uri uri = Uri.parse(AxtApplication.getContext().getString(R.string.tamic_url));
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("channel", "alo7-mobile-teacher");
		builder.appendQueryParameter("fetchDataUrl", url);
		builder.appendQueryParameter("token", JWTHandler.getSavedAccessToken());
		builder.appendQueryParameter("noClickStart", "true");
		builder.appendQueryParameter("mediaPlayerType", "h5");
		builder.appendQueryParameter("action", "study_plan");
		builder.appendQueryParameter("btnTips", "false");
		builder.appendQueryParameter("btnNavi", "true");
		builder.appendQueryParameter("judgeAvailableMethods", "false");
		builder.appendQueryParameter("context[clazzId]", clazzId);
		builder.appendQueryParameter("context[teachPlanTaskId]", planTaskId);
		// A new random UUID each time, so two calls never produce the same platform id.
		builder.appendQueryParameter("context[platformUuId]", UUID.randomUUID().toString());
		builder.appendQueryParameter("context[platformVersion]", AppUtil.getAppVersionName(AxtApplication.getContext()));
		UserV2 currentUser = AxtApplication.getCurrentUser();
		// context[userId] carries the user's mobile phone number. With no current user, all three
		// user parameters are empty strings rather than left out.
		builder.appendQueryParameter("context[userId]", currentUser == null ? "" : currentUser.getMobilePhone());
		builder.appendQueryParameter("context[userUuid]", currentUser == null ? "" : currentUser.getUuid());
		builder.appendQueryParameter("context[userName]", currentUser == null ? "" : currentUser.getName());
		// Chinese locale gives "zh_cn"; any other locale gives "en_us".
		builder.appendQueryParameter("lang", AxtUtil.isChineseLanguageEnv() ? "zh_cn" : "en_us");
		// The current time in milliseconds makes each generated URL different.
		builder.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
		return builder.build().toString();
	}

	/**
	 * Reached only when isFromTaskDetail is false and the task is released, so at least one name
	 * or the date is non-empty here.
	 */
	private void jumpToStudyPlanDetail() {
		StudyPlanTaskDetailActivity.start(getActivity(), planName, clazzName, courseName, publishDate, planTaskId, clazzTeachPlanTaskId, clazzId, clazzType);
	}

	/**
	 * Returns true only for errors it has already shown to the user; a null error returns false.
	 */
	private boolean handledHelperError(HelperError error) {
		if (error == null) {
			return false;
		}
		// 接口返回404或40001
		if (404 == error.getHTTPCode() || "40001".equals(error.getErrorCode())) {
			showInvalidResourceDialog();
			return true;
		}
		return false;
	}

	/**
	 * Shows an invalid-resource dialog with an icon and one neutral confirm button; the fragment
	 * itself does not navigate anywhere.
	 */
	private void showInvalidResourceDialog() {
		new Alo7Dialog(getContext()).withIcon(R.drawable.pic_popup_book)
				.withContent(getString(R.string.study_plan_resource_invalid_hint))
				.withNeutral(getString(R.string.confirm))
				.show();
	}
}
