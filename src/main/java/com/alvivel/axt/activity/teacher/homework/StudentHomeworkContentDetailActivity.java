/*
 * Shows a teacher one student's result for one class homework and lets the teacher add that result
 * as a favourite. onCreate reads the homework, class and student ids from the intent extras, fills
 * the student header and calls syncHomework. The request's answer arrives through the
 * GET_HOMEWORK_SUCC event in setGetHomeworkSucc. That handler stores the homework, picks the
 * student's result and calls displayHomework, which fills the rate, score and package views and
 * then sets up the favourite button. A successful mark or a favourite sets a flag, and finish then
 * opens the class homework screen instead of simply closing.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.manager.ExtendUnitManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.FavResourceHelper;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.PackageGroupDetailView;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StudentHomeworkContentDetailActivity extends MainFrameActivity {
	/**
	 * Request code checked in onActivityResult; RESULT_OK under this code means the student was
	 * marked, and the data is reloaded.
	 */
	private static final int GIVE_MARK = 128;
	public static final String GET_HOMEWORK_SUCC = "GET_HOMEWORK_SUCC";

	private String homeworkId;
	private String clazzId;

	@BindView(R.id.student_round_icon)
	RoundAvatarWithCornerIcon studentRoundIcon;
	@BindView(R.id.student_name)
	TextView studentName;
	@BindView(R.id.finish_view)
	FinishRateAndScoreView finishView;
	@BindView(R.id.score_view)
	FinishRateAndScoreView scoreView;
	@BindView(R.id.first_rate)
	FinishRateAndScoreView mFirstRate;
	@BindView(R.id.student_package_group_detail_view)
	PackageGroupDetailView studentPackageGroupDetailView;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;

	HomeWorkResult homeWorkResult;
	HomeWork homeWork;
	Student student;
	/**
	 * Set after a successful mark; like isFaved, it makes finish open the class homework screen.
	 */
	boolean isMarked = false;
	boolean isFaved;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_homework_content_detail);
		ButterKnife.bind(this);
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the screen stays empty: no ids are read and no request is sent.
		if(bundle == null) {
			return;
		}

		homeworkId = bundle.getString("KEY_HOMEWORK_ID", "");
		clazzId = bundle.getString("KEY_CLAZZ_ID", "");
		String studentId = bundle.getString("KEY_STUDENT_ID", "");
		// If no student is found, the header stays blank, and the passport id used for matching
		// later falls back to an empty string.
		student = StudentManager.getInstance().getByPid(studentId);
		if(student != null) {
			studentRoundIcon.setRoundAvatar(student.getDisplayAvatarUrl()).setStudentVipIcon(student);
			studentName.setText(student.getDisplayName());
		}

		syncHomework();
	}

	/**
	 * Expects homeWork to be set. If homeWorkResult holds no result for this student, only the fav
	 * button state is set.
	 */
	private void displayHomework() {
		if(homeWorkResult == null) {
			setFavButtonStatus();
			return;
		}
		finishView.setFinishRateAndScore(homeWorkResult.getFinishRate());
		scoreView.setFinishRateAndScore(homeWorkResult.getAvgScore());
		mFirstRate.setFinishRateAndScore(homeWorkResult.getFirstFinishScore());

		// Results are merged into homeWork before the package list loads, so the list shows the
		// student's results rather than bare packages.
		HomeWorkResult.setHomeworkPackageInfoIntoHomeworkPackage(homeWork, homeWorkResult);
		homeWork.setHomeworkExtendUnits(ExtendUnitManager.getInstance().setResultForExtendUnits(homeWork.getHomeworkExtendUnits(), homeWorkResult.getHomeworkExtendUnitResults()));
		studentPackageGroupDetailView.loadPackageGroupList(homeWork, scrollView);

		setFavButtonStatus();
	}

	@Override
	protected void setTopTitleBar() {
		lib_title_middle_text.setText(R.string.homework_detail);
		// The fav icon starts enabled; setFavButtonStatus later hides it, disables it or gives it
		// a listener once the result is known.
		makeRightButtonToIconButton(R.drawable.button_fav);
		lib_title_right_icon.setEnabled(true);
	}

	private void setFavButtonStatus() {
		// The button is hidden when this student has no result, the result is unfinished, or the
		// global class-ended flag is set.
		if(homeWorkResult == null || !homeWorkResult.isFinished() || AxtUtil.IS_CLAZZ_END) {
			ViewUtil.setInVisible(lib_title_right_layout);
			return;
		}
		// Existing fav resources mean this result is already a favourite, so the button stays
		// visible but inert.
		if(CollectionUtils.isNotEmpty(homeWorkResult.getFavResources())) {
			disableFavButton();
			return;
		}
		enableFavButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preventViewMultipleClick(v);
				// isFaved is set before the request is sent, so finish redirects whatever the
				// request's outcome.
				setFaved();
				getHelper("FAV_SUCC", FavResourceHelper.class).teacherCreateFav("HomeworkResult", homeWorkResult.getId());
				// The success toast shows at once, without waiting for the FAV_SUCC event.
				AxtDialogUtil.showCustomToastWithImage(getString(R.string.fav_succ), R.drawable.icon_goodtoast_white);
				disableFavButton();
			}
		});
	}

	private void setFaved() {
		isFaved = true;
	}

	private void syncHomework() {
		// The include list asks for the related records that displayHomework and
		// setFavButtonStatus read, among them homework_results and fav_resources.
		getHelper(GET_HOMEWORK_SUCC, HomeworkHelper.class).getClazzHomeworkById(clazzId, homeworkId, null, "students,courses,homework_units,homework_package_groups,homework_packages,homework_results,homework_package_group_results,homework_package_results,fav_resources");
		// The progress dialog is hidden again in setGetHomeworkSucc.
		showProgressDialogCancelByTimeout("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
				case GIVE_MARK:
					isMarked = true;
					// The reload fetches the new score, and setGetHomeworkSucc then picks up the
					// updated result.
					syncHomework();
					break;
			}
		}
	}

	@OnEvent(GET_HOMEWORK_SUCC)
	public void setGetHomeworkSucc(HomeWork homeWork) {
		hideProgressDialog();
		// A null homework leaves any earlier data on screen; the dialog is already hidden.
		if(homeWork == null) {
			return;
		}
		this.homeWork = homeWork;
		if(this.homeWork.containSubjectiveHomeworkPackage()) {
			// The first-finish rate is hidden for homework that contains a subjective package.
			mFirstRate.setVisibility(View.GONE);
		}
		List<HomeWorkResult> homeWorkResults = this.homeWork.getHomeworkResults();
		if(CollectionUtils.isNotEmpty(homeWorkResults)) {
			String studentPassportId = student == null ? "" : student.getPassportId();
			// The first result whose passport id equals the student's wins. If none matches,
			// homeWorkResult keeps its earlier value, which is null on the first load.
			for(HomeWorkResult homeWorkResult : homeWorkResults) {
				if(StringUtils.equals(studentPassportId, homeWorkResult.getPassportId())) {
					this.homeWorkResult = homeWorkResult;
					break;
				}
			}
			displayHomework();
			return;
		}

		// Even with no results, displayHomework runs so that the fav button state is still set.
		displayHomework();
	}

	private void enableFavButton(final View.OnClickListener listener) {
		lib_title_right_icon.setEnabled(true);
		lib_title_right_icon.setClickable(true);
		lib_title_right_icon.setOnClickListener(listener);
	}

	private void disableFavButton() {
		lib_title_right_icon.setEnabled(false);
		lib_title_right_icon.setClickable(false);
		lib_title_right_icon.setOnClickListener(null);
	}

	@Override
	public void finish() {
		// Only after a mark or a favourite, and only with loaded homework, is the class homework
		// screen opened with that homework and its class id; otherwise the activity closes
		// normally.
		if(isMarked || isFaved) {
			if(homeWork != null) {
				getActivityJumper().to(TeacherClazzHomeworkActivity.class).add("KEY_HOMEWORK", homeWork).add("KEY_CLAZZ_ID", homeWork.getClazzId()).jump(true);
			} else {
				super.finish();
			}
		} else {
			super.finish();
		}
	}
}
