/*
 * Lets a teacher mark homework for several students, one student at a time. Students come from
 * passport ids in the intent and appear as avatars in a view pager. For the student at a given
 * index, syncHomework finds that student's result and requests the homework packages. The packages
 * arrive through the GET_HOMEWORK_TOBE_MARKED event and are shown in the package list view. Saving
 * sends homeworkPackageResultList to a marking helper chosen by AxtConfigUtil.hasV3(). The
 * BATCH_MARK_SCORE event then reloads the current student. If a save happened, finish opens the
 * list screen named by FROM_WHERE.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityMarkingHomeworkBatchBinding;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelperRefactorV1;
import com.alvivel.axt.service.teacher.TeacherHelper3RefactorV1;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BatchMarkingHomeworkActivity extends MainFrameActivity {
	/**
	 * Event name that routes the package request's response to setGetHomeworkTobeMarked.
	 */
	public static final String GET_HOMEWORK_TOBE_MARKED = "GET_HOMEWORK_TOBE_MARKED";

	/**
	 * Event name that routes a successful save to setBatchMarkScore.
	 */
	public static final String BATCH_MARK_SCORE = "BATCH_MARK_SCORE";
	public static final String BATCH_MARK_SCORE_HAS_MASKED = "BATCH_MARK_SCORE_HAS_MASKED";
	public static final String FROM_WHERE = "FROM_WHERE";

//	服务于批改作业
	public static final String KEY_IS_MAKED = "KEY_IS_MARKED";
	public static final int FROM_CLAZZ_HOMEWORK_CONTENT_DETAIL = 1;//班级作业汇总学生作业列表界面
	public static final int FROM_TEACHER_CLAZZ_HOMEWORK_ACTIVITY = 2;//老师班级作业列表布置新作业界面

	private ActivityMarkingHomeworkBatchBinding binding;
	private List<StudentV2> students;
	private HomeWorkResult homeWorkResult;
	/**
	 * Holds one avatar per student, in the same order as students, and the pager adapter serves
	 * these views directly.
	 */
	private List<RoundAvatarWithCornerIcon> iconViews = Lists.newArrayList();
	/**
	 * Recomputed on every save by setMarkedAllExercises. When true, save is disabled, and after
	 * the save succeeds the current avatar shows its corner icon.
	 */
	private boolean markedAllExercises = false;
	/**
	 * The package results sent on save. An empty list stops the save and shows a toast instead.
	 */
	private List<HomeworkPackageResult> homeworkPackageResultList = new ArrayList<>();

	private String homeworkId;
	private List<HomeWorkResult> homeWorkResults = new ArrayList<>();
	private int fromWhere;
//得分后如果退出返回相应列表，为true ; 单纯退出则为false
	private boolean hasMarked = false;
	private String clazzId;
//	给学生得分时需要此字段
	private HomeWork homeWork;

//	获取学生passportId
	private List<String> passportIds = Lists.newArrayList();

	/**
	 * ViewPager.setPageMargin takes pixels, so this is a 45 px gap between avatar pages.
	 */
	private static final int PAGE_MARGIN = 45;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityMarkingHomeworkBatchBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		DisplayForAPI35Util.setActivityTopMarginForCamera(this);
		DisplayForAPI35Util.setActivityBottomMargin(this,R.id.layout);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.passportIds = extras.getStringArrayList("KEY_PASSPORT_IDS");
			clazzId = extras.getString("KEY_CLAZZ_ID");
			homeworkId = extras.getString("KEY_HOMEWORK_ID");
			homeWork = (HomeWork)extras.getSerializable("KEY_HOMEWORK");
			homeWorkResults = homeWork.getHomeworkResults();
			// When KEY_HOMEWORK_ID is missing or blank, the id falls back to the serialized
			// homework's own id.
			if(StringUtils.isBlank(homeworkId))
				homeworkId = homeWork.getId();
		}

		// The order returned here sets the avatar order and the index that syncHomework and the
		// pager use.
		this.students = StudentManagerV2.getInstance().queryStudentByPassportIds(passportIds);

		initViews();
		initViewPager();
		// Loads the first student with a progress dialog. The title is 1-based, so index 0 shows
		// as "1/n".
		syncHomework(0, true);
		setTitle(1);

		setOnTouchListener(binding.layout);

		setOnTouchListener(binding.pagerContainer);

		setOnTouchListener(titleRightLayout);
		// The save button in the title bar triggers giveScore.
		titleRightLayout.setOnClickListener(this::giveScore);

	}

	private void initViews() {
		for (int index = 0; index < students.size(); index++) {
			RoundAvatarWithCornerIcon studentView = new RoundAvatarWithCornerIcon<StudentV2>(this);
			studentView.setDisplayModel(students.get(index));
			// The tag records the student's position in students.
			studentView.setTag(index);
			iconViews.add(studentView);
		}

	}

	public void setSaveDisable() {
		titleRightLayout.setEnabled(false);
	}

	public void setSaveEnable() {
		titleRightLayout.setEnabled(true);
	}

	@Override
	protected void handleBundleData() {
		// getInt returns 0 when FROM_WHERE is absent, and 0 falls to the plain finish branch.
		fromWhere = getIntent().getExtras().getInt(FROM_WHERE);
	}

	@Override
	protected void setTopTitleBar() {
		ViewUtil.setVisible(titleRightLayout);
		setRightTitle(R.string.save);
		setAlo7Title(R.string.mark_homework);

	}

	public void syncHomework(int currentIndex, boolean showProgress) {

		StudentV2 student = students.get(currentIndex);
		// The result is matched to the student by passport id and is kept for the next save.
		homeWorkResult = HomeWorkResult.getHomeworkResultByPid(homeWorkResults, student.getPassportId());
		// The v3 request needs only the homework id and passport id; the older helper also takes
		// clazzId and a true flag.
		if (AxtConfigUtil.hasV3()) {
			HelperCenter.get(TeacherHelper3RefactorV1.class, this, GET_HOMEWORK_TOBE_MARKED).getSpecifiedChildHomeworkDetail(homeworkId, student.getPassportId());
		} else {
			HelperCenter.get(HomeworkHelper.class, this, GET_HOMEWORK_TOBE_MARKED).getSpecifiedChildHomeworkDetail(clazzId, homeworkId, student.getPassportId(), true);
		}
		// Reloads after a save pass false, so no extra dialog covers the toast.
		if (showProgress)
			showProgressDialogCancelByTimeout("");
	}


	/**
	 * Shows the student's packages and hides the save button when nothing is left to mark.
	 */
	@OnEvent(GET_HOMEWORK_TOBE_MARKED)
	public void setGetHomeworkTobeMarked(List<HomeworkPackage> homeworkPackageList) {
		hideLoadingDialog();
		binding.viewForPackageListInHomework.loadPackageListInBatchMark(clazzId, this, homeworkPackageList);
		// Save stays hidden unless some package has a non-empty submission that is not yet marked.
		// For example, packages that are all marked or all empty hide it, while one submitted
		// unmarked package shows it, and an empty list hides it.
		boolean setTitleInvisible = true;
		for (HomeworkPackage homeworkPackage : homeworkPackageList) {
			HomeworkPackageResult homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
			if (homeworkPackageResult != null && !homeworkPackageResult.isEmptyCommit()) {
				if (!homeworkPackageResult.isPackageMarked()) {
					setTitleInvisible = false;
				}
			}
		}

		if (setTitleInvisible) {
			ViewUtil.setInVisible(titleRightLayout);
		} else {
			ViewUtil.setVisible(titleRightLayout);
		}
	}


	public void giveScore(View view) {
		// Taps are throttled for 2000 ms so one press sends one save.
		ViewUtil.preventViewMultipleClick(view, 2000);
		boolean isAbcShown = AxtConfigUtil.hasV3();

		// Runs before the empty check so markedAllExercises reflects the list view at this save.
		// When everything is marked, save is disabled.
		setMarkedAllExercises();
		if (markedAllExercises) {
			setSaveDisable();
		}
        // Nothing chosen for scoring: only a toast is shown and no request is sent.
        if (CollectionUtil.isEmpty(homeworkPackageResultList)) {
            DialogUtil.showToast(getString(R.string.give_score));
        } else {
			if (isAbcShown) {
				// The v3 helper takes the whole result object; the older helper takes clazzId and
				// the result's id.
				HelperCenter.get(HomeworkHelperRefactorV1.class, this, BATCH_MARK_SCORE).markHomeworkPackage(homeWorkResult, homeworkPackageResultList);
			} else {
				HelperCenter.get(HomeworkHelper.class, this, BATCH_MARK_SCORE).markHomeworkPackage(clazzId, homeWorkResult.getId(), homeworkPackageResultList);
			}
			showProgressDialogCancelByTimeout("");
        }
	}

	public boolean checkAllExercisesBeenMarked() {
		return binding.viewForPackageListInHomework.setScoredHomeworkPackageList(homeworkPackageResultList);
	}

	/**
	 * Sends the same marking request as giveScore, but lets the caller pick the receiver and event
	 * names. The error event is set only when it is non-blank. Unlike giveScore, it skips the
	 * empty-list check and the all-marked update.
	 */
	public void giveMark(Object object, String successEvent, String errorEvent) {
		boolean isAbcShown = AxtConfigUtil.hasV3();
		if (isAbcShown) {
			HomeworkHelperRefactorV1 homeworkHelper = HelperCenter.get(HomeworkHelperRefactorV1.class, object, successEvent);
			if (StringUtils.isNotBlank(errorEvent)) {
				homeworkHelper.setErrorCallbackEvent(errorEvent);
			}
			homeworkHelper.markHomeworkPackage(homeWorkResult, homeworkPackageResultList);
		} else {
			HomeworkHelper homeworkHelper = HelperCenter.get(HomeworkHelper.class, object, successEvent);
			if (StringUtils.isNotBlank(errorEvent)) {
				homeworkHelper.setErrorCallbackEvent(errorEvent);
			}
			homeworkHelper.markHomeworkPackage(clazzId, homeWorkResult.getId(), homeworkPackageResultList);
		}


		showProgressDialogCancelByTimeout("");
	}

	@OnEvent(BATCH_MARK_SCORE)
	public void setBatchMarkScore(HomeworkPackageResult homeworkPackageResult) {
        // Makes finish navigate back to the originating list instead of just closing.
        hasMarked = true;

		DialogUtil.showToast(getString(R.string.saved_succ));
		// Refocuses the current avatar, and adds the corner icon only when this save covered all
		// exercises.
		binding.pagerContainer.getCurrentItemView().onFocus();
		if (markedAllExercises) {
			binding.pagerContainer.getCurrentItemView().showCornerIcon();
		}

		// Reloads the student on the pager's current page without a progress dialog.
		syncHomework(binding.pagerContainer.getViewPager().getCurrentItem(), false);

	}

	private void initViewPager() {
		ViewPager viewPager = binding.pagerContainer.getViewPager();
		viewPager.setAdapter(new StudentIconViewAdapter());
		// Keeps every avatar page attached, so the prebuilt views in iconViews are not removed and
		// re-added while swiping.
		viewPager.setOffscreenPageLimit(students.size());
		viewPager.setPageMargin(PAGE_MARGIN);
		// With clipping off, neighbouring avatars can draw outside their page bounds next to the
		// current one.
		viewPager.setClipChildren(false);
	}

	@Override
	public void setTitle(int currentPage) {
		// For example, page 2 of 5 students gives "2/5", which is passed through Html.fromHtml.
		String title = StringUtils.join(currentPage, "/", students.size());
		binding.title.setText(Html.fromHtml(title));
	}

	class StudentIconViewAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RoundAvatarWithCornerIcon studentView = iconViews.get(position);
			studentView.setBackgroundColor(getColorByResId(R.color.transparent));
			container.addView(studentView);
			// Only position 0 is focused here, matching the first student loaded in onCreate.
			if (position == 0) {
				studentView.onFocus();
			}
			return studentView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return iconViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page's key object is its own avatar view, so identity comparison is enough.
			return view == o;
		}
	}


	public boolean isMarkedAllExercises() {
		return markedAllExercises;
	}

	public void setMarkedAllExercises() {
		this.markedAllExercises = checkAllExercisesBeenMarked();
	}


	public List<HomeworkPackageResult> getHomeworkPackageResultList() {
		return homeworkPackageResultList;
	}


	public void setHomeworkPackageResultList(List<HomeworkPackageResult> homeworkPackageResultList) {
		this.homeworkPackageResultList = homeworkPackageResultList;
	}

	private void showMask() {
		// The mask is shown at most once, because the flag is stored in AxtConfiguration under
		// BATCH_MARK_SCORE_HAS_MASKED.
		if (!AxtConfiguration.get(getShowMaskKey(), false)) {
			AxtUtil.showMask(this, R.layout.batch_mark_homework_mask);
			AxtConfiguration.put(getShowMaskKey(), true);
		}
	}

	private String getShowMaskKey() {
		return BATCH_MARK_SCORE_HAS_MASKED;
	}

	@Override
	public void finish() {
        // After a save, the originating list is opened with jump(true). The class homework detail
        // screen also gets KEY_IS_MAKED, whose value is "KEY_IS_MARKED", set to true. Without a
        // save, or for an unknown origin, the screen just finishes.
        if (hasMarked) {
            switch(fromWhere){
                case FROM_CLAZZ_HOMEWORK_CONTENT_DETAIL:
                    getActivityJumper().to(ClazzHomeworkContentDetailActivity.class)
                            .add("KEY_CLAZZ_ID", clazzId)
                            .add(KEY_IS_MAKED, true)
                            .add("KEY_HOMEWORK_ID", homeworkId)
                            .jump(true);
                    break;
                case FROM_TEACHER_CLAZZ_HOMEWORK_ACTIVITY:
                    getActivityJumper().to(TeacherClazzHomeworkActivity.class)
                            .add("KEY_CLAZZ_ID", clazzId)
                            .add("KEY_HOMEWORK", homeWork)
                            .jump(true);
                    break;
                default:
                    super.finish();
                	break;
            }
        } else{
            super.finish();
        }
	}
}
