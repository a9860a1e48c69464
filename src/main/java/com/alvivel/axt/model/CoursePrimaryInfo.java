/*
 * Summary model of a course session for list display, with display names, timing, hidden or ended
 * state and a type code. It reuses CourseDetailInfo's hidden-state constant and BookItem type. Its
 * type constants are the ones CourseDetailInfo.CourseInfo compares against.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class CoursePrimaryInfo extends BaseJsonModel {

	/**
	 * Type codes compared case-insensitively by the type checks here and in
	 * CourseDetailInfo.CourseInfo.
	 */
	public static final String OFFLINE_TYPE = "OFFLINE";
	public static final String ABSC_TYPE = "ABSC";
	public static final String DOUBLE_TEACHER_TYPE = "ABC";
	public static final String MIXED_TYPE = "MIXED";

	private long courseId;
	private int id;
	private String name;
	private String startDateTime;
	private String endDateTime;
	private boolean hasEnded;
	private String courseClassState;
	private Unit unit;

	private List<CourseDetailInfo.BookItem> textBooks;

	private int duration;
	private String displayCourseName;
	private String displayUnitName;
	private String displayUnitCoverUrl;
	/**
	 * Initialised to true, so an ABC course counts as the sub-type only when this is false.
	 */
	private boolean hasRecordTask = true;
	private String type;

	public long getCourseId() {
		return courseId;
	}

	public String getDisplayUnitName() {
		return displayUnitName;
	}

	public String getDisplayCourseName() {
		return displayCourseName;
	}

	public String getDisplayUnitCoverUrl() {
		return displayUnitCoverUrl;
	}

	public String getType() {
		return type;
	}

	/**
	 * Counts textbook entries, not distinct units; a null or empty list gives 0.
	 */
	public int getUnitCount() {
		if (CollectionUtil.isEmpty(textBooks)) {
			return 0;
		}
		return textBooks.size();
	}

	public boolean isDoubleTeacherSubType() {
		return DOUBLE_TEACHER_TYPE.equalsIgnoreCase(type) && !hasRecordTask;
	}

	public DateTime getStartTime() {
		return AxtDateTimeUtils.getDateByISO8601Format(startDateTime);
	}

	/**
	 * Returns null when endDateTime is null, where CourseInfo.getEndTime falls back to the current
	 * time.
	 */
	public DateTime getEndTime() {
		return endDateTime == null ? null : AxtDateTimeUtils.getDateByISO8601Format(endDateTime);
	}

	public int getId() {
		return id;
	}

	public String getCourseName() {
		return name;
	}

	/**
	 * Same fallback as CourseInfo.getUnitName: lesson name, then unit name, then ""; unit must be
	 * non-null.
	 */
	public String getUnitName() {
		if (unit.lesson != null && unit.lesson.name != null) {
			return unit.lesson.name;
		} else if (unit.name != null) {
			return unit.name;
		}
		return "";
	}

	public int getCourseDuration() {
		return duration;
	}

	public boolean isFinished() {
		return hasEnded;
	}

	public boolean isHidden() {
		return CourseDetailInfo.COURSE_STATE_HIDDEN.equals(courseClassState);
	}

	/**
	 * The hidden state wins over the ended flag.
	 */
	public int getStateRes() {
		if (CourseDetailInfo.COURSE_STATE_HIDDEN.equals(courseClassState)) {
			return R.drawable.ic_hide;
		} else {
			return hasEnded ? R.drawable.ic_finished : R.drawable.ic_in_progress;
		}
	}

}
