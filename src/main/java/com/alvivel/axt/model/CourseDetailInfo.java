/*
 * Holds a course-session detail response as JSON models: a CourseInfo for the session, a
 * ClassMember wrapping the student list, and flags for student video readiness and AI report
 * status. Nested types model students, course summary counts, teachers, textbook entries and
 * courses. Each student carries a sort key and an optional remaining-order label. CourseInfo
 * derives display values such as unit names, book names, a deduplicated course list, state icons
 * and type checks against CoursePrimaryInfo's type constants. Several top-level getters check for
 * a null course detail or member wrapper and return false or null instead.
 */
package com.alvivel.axt.model;

import android.content.Context;
import android.text.TextUtils;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class CourseDetailInfo extends BaseJsonModel {

	/**
	 * Compared with courseClassState here, in CourseInfo.getStateRes and in CoursePrimaryInfo; the
	 * match is case-sensitive.
	 */
	public static final String COURSE_STATE_HIDDEN = "HIDDEN";
	/**
	 * Compared case-insensitively with aiReportStatus by shouldShowKp, isNonAOFCOffline and
	 * isAOFCOffline.
	 */
	public static final String NO_RECORD_TASK = "NO_RECORD_TASK";

	/**
	 * Source of every course-level value; when null, isCourseHidden gives false and getCourseType
	 * gives null.
	 */
	private CourseInfo courseClassDetail;
	private ClassMember classMember;
	/**
	 * Of the two readiness flags, only this one feeds needStudentInfo.
	 */
	private boolean isAllStuVideoReady;
	private boolean isAllPresentedStuVideoReady;
	private String aiReportStatus;

	public boolean isAllPresentedStuVideoReady() {
		return isAllPresentedStuVideoReady;
	}

	public void setAllPresentedStuVideoReady(boolean allPresentedStuVideoReady) {
		isAllPresentedStuVideoReady = allPresentedStuVideoReady;
	}

	public CourseInfo getCourseInfo() {
		return courseClassDetail;
	}

	/**
	 * Returns the list held by classMember, or null when no member wrapper is set; null is not
	 * turned into an empty list.
	 */
	public List<StudentInfo> getSutdentList() {
		if (classMember != null) {
			return classMember.students;
		}

		return null;
	}

	public ClassMember getClassMember() {
		return classMember;
	}

	public boolean isCourseHidden() {
		if (null != courseClassDetail) {
			return COURSE_STATE_HIDDEN.equals(courseClassDetail.courseClassState);
		}
		return false;
	}

	public boolean isAllStuVideoReady() {
		return isAllStuVideoReady;
	}

	public String getAiReportStatus() {
		return aiReportStatus;
	}

	public void setAiReportStatus(String aiReportStatus) {
		this.aiReportStatus = aiReportStatus;
	}

	public void setAllStuVideoReady(boolean allStuVideoReady) {
		isAllStuVideoReady = allStuVideoReady;
	}

	public void setClassMember(ClassMember classMember) {
		this.classMember = classMember;
	}

	/**
	 * True when all student videos are ready or the status is exactly "SUCCESS"; for example,
	 * videos not ready and status "success" in lower case gives false.
	 */
	public boolean needStudentInfo() {
		boolean result = isAllStuVideoReady || "SUCCESS".equals(aiReportStatus);
		return result;
	}

	public static class StudentInfo extends BaseJsonModel {

		String studentName;

		String englishName;

		String avatarUrl;

		String studentAssociatedStatus;

		String aiReportUrl;

		Boolean hasAttendedClass;

		private boolean hasAIReportShared;

		private NearingEndOrderInfoBean nearingEndOrderInfo;

		long id;

		long studentId;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		/**
		 * Chooses by the app-wide display setting, not by which name is present, so an empty
		 * English name is returned as it is.
		 */
		public String getStudentName() {
			return AxtApplication.isDisplayStudentEnglishName() ? englishName : studentName;
		}

		public Boolean isHasAttendedClass() {
			return hasAttendedClass;
		}

		public String getAiReportUrl() {
			return aiReportUrl;
		}

		public long getStudentId() {
			return studentId;
		}

		public String getStudentAssociatedStatus() {
			return studentAssociatedStatus;
		}

		/**
		 * Sort key for the student list. A shared report always gives 6, whatever the status.
		 * Unknown statuses give 0 and so sort first. A null status also gives 0.
		 */
		public int getOrder() {
			// Worked values: an ABSENT student with no shared report gets 3; the same student once
			// shared gets 6, which in an ascending sort lands after UNASSOCIATED (5) and before
			// NO_PERMISSION (7).
			if (hasAIReportShared) {
				return 6;
			}
			// defaultString turns a null status into an empty string so the string switch does not
			// throw.
			switch (StringUtils.defaultString(getStudentAssociatedStatus())) {
				case "ASSOCIATED":
					return 2;
				case "ABSENT":
					return 3;
				case "UNRECOGNIZED":
					return 4;
				case "UNASSOCIATED":
					return 5;
				case "NO_PERMISSION":
					return 7;
				default:
					return 0;
			}
		}

		public boolean isHasAIReportShared() {
			return hasAIReportShared;
		}

		public void setHasAIReportShared(boolean hasAIReportShared) {
			this.hasAIReportShared = hasAIReportShared;
		}

		public NearingEndOrderInfoBean getNearingEndOrderInfo() {
			return nearingEndOrderInfo;
		}

		public void setNearingEndOrderInfo(NearingEndOrderInfoBean nearingEndOrderInfo) {
			this.nearingEndOrderInfo = nearingEndOrderInfo;
		}

		/**
		 * A null hasAttendedClass counts as not attended, and a null or empty report URL counts as
		 * no report.
		 */
		public boolean attendedAndReportGenerated() {
			return hasAttendedClass != null && hasAttendedClass && StringUtils.isNotEmpty(aiReportUrl);
		}

		/**
		 * Pairs a product unit (productType), the unit of what remains (endType) and an amount
		 * (size), and turns them into a localised label.
		 */
		public static class NearingEndOrderInfoBean extends BaseJsonModel {

			private final static String UNIT_YEAR = "YEARLY";
			private final static String UNIT_MONTHLY = "MONTHLY";
			private final static String UNIT_HOUR = "HOURLY";
			private final static String TYPE_DAY = "DAY";
			private final static String TYPE_HOUR = "HOUR";

			private String productType;
			private String endType;
			private int size;

			public String getProductType() {
				return productType;
			}

			public void setProductType(String productType) {
				this.productType = productType;
			}

			public String getEndType() {
				return endType;
			}

			public void setEndType(String endType) {
				this.endType = endType;
			}

			public int getSize() {
				return size;
			}

			public void setSize(int size) {
				this.size = size;
			}

			/**
			 * Example: productType "MONTHLY", endType "DAY", size 3 gives month_overplus_day
			 * formatted with 3. HOURLY ignores endType. MONTHLY or YEARLY with any other endType,
			 * and any other productType, fall through to the empty string. All comparisons are
			 * case-sensitive.
			 */
			public String getOrderInfo(Context context) {
				if (UNIT_MONTHLY.equals(productType)) {
					if (TYPE_DAY.equals(endType)) {
						return context.getString(R.string.month_overplus_day, size);
					} else if (TYPE_HOUR.equals(endType)) {
						return context.getString(R.string.month_overplus_hour, size);
					}
				} else if (UNIT_YEAR.equals(productType)) {
					if (TYPE_DAY.equals(endType)) {
						return context.getString(R.string.year_overplus_day, size);
					} else if (TYPE_HOUR.equals(endType)) {
						return context.getString(R.string.year_overplus_hour, size);
					}
				} else if (UNIT_HOUR.equals(productType)) {
					return context.getString(R.string.hour_overplus_hour, size);
				}
				return "";
			}

		}

	}

	/**
	 * Counts of new items and review links, reached through CourseInfo.getCourseSummary, which
	 * returns the courseClassReview field.
	 */
	public static class CourseSummary extends BaseJsonModel {
		int newPhonicCount;
		int newWordCount;
		int newAlphabetCount;
		int newSentenceCount;
		String reviewUrl;
		String keyPointReviewUrl;

		public int getNewAlphabetCount() {
			return newAlphabetCount;
		}

		public int getNewPhonicCount() {
			return newPhonicCount;
		}

		public int getNewSentenceCount() {
			return newSentenceCount;
		}

		public int getNewWordCount() {
			return newWordCount;
		}

		public String getReviewUrl() {
			return reviewUrl;
		}

		public String getKeyPointReviewUrl() {
			return keyPointReviewUrl;
		}

	}

	/**
	 * Wrapper whose list is reached through getSutdentList.
	 */
	public static class ClassMember extends BaseJsonModel {
		List<StudentInfo> students;
	}

	public static class CourseTeacher extends BaseJsonModel {
		String id;
		String name;
		String type;
		String avatarUrl;

		public String getName() {
			return name;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}
	}

	/**
	 * Null when no course detail is present, otherwise the CourseInfo type code.
	 */
	public String getCourseType() {
		if (courseClassDetail == null) {
			return null;
		}
		return courseClassDetail.getType();
	}

	/**
	 * Session data with derived display values; textbook entries drive getUnits, getUnitsName,
	 * getCourses and getBookName.
	 */
	public static class CourseInfo extends BaseJsonModel {
		private int id;
		private int classId;
		private int courseId;
		private String name;
		private boolean offline;
		private String courseClassState;
		private CourseSummary courseClassReview;
		/**
		 * Attendance list kept apart from the ClassMember student list; getStudentList returns
		 * this one.
		 */
		private List<StudentInfo> courseClassAttendanceList;
		private String startDateTime;
		private String endDateTime;
		private boolean hasEnded;
		private int duration;
		/**
		 * Initialised to true, and splits ABC courses between isDoubleTeacherType and
		 * isDoubleTeacherSubType.
		 */
		private boolean hasRecordTask = true;
		private boolean hasAIReportShared;
		private String type;
		private String aiReportStatus;

		private Unit unit;
		private List<BookItem> textBooks;

		private List<CourseTeacher> teachers;

		public String getAiReportStatus() {
			return aiReportStatus;
		}

		public void setAiReportStatus(String aiReportStatus) {
			this.aiReportStatus = aiReportStatus;
		}

		public String getType() {
			return type;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public boolean hasAIReportShared() {
			return hasAIReportShared;
		}

		public int getDuration() {
			return duration;
		}

		public CourseSummary getCourseSummary() {
			return courseClassReview;
		}

		public List<StudentInfo> getStudentList() {
			return courseClassAttendanceList;
		}

		public int getClassId() {
			return classId;
		}

		public int getCourseId() {
			return courseId;
		}

		public void setEndDateTime(String endDateTime) {
			this.endDateTime = endDateTime;
		}

		public String getEndDateTime() {
			return endDateTime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLessonName() {
			return name;
		}

		/**
		 * Prefers the lesson name inside unit, then the unit name, then ""; unit is dereferenced
		 * directly, so it must be non-null.
		 */
		public String getUnitName() {
			if (unit.lesson != null && unit.lesson.name != null) {
				return unit.lesson.name;
			} else if (unit.name != null) {
				return unit.name;
			}
			return "";
		}

		/**
		 * The hidden state wins over the ended flag, so a hidden ended course still gets ic_hide.
		 */
		public int getStateRes() {
			if (COURSE_STATE_HIDDEN.equals(courseClassState)) {
				return R.drawable.ic_hide;
			} else {
				return hasEnded ? R.drawable.ic_finished : R.drawable.ic_in_progress;
			}
		}

		public DateTime getStartTime() {
			return AxtDateTimeUtils.getDateByISO8601Format(startDateTime);
		}

		/**
		 * A null endDateTime gives the current time, whereas CoursePrimaryInfo.getEndTime returns
		 * null in that case.
		 */
		public DateTime getEndTime() {
			return endDateTime == null ? DateTime.now() : AxtDateTimeUtils.getDateByISO8601Format(endDateTime);
		}

		public boolean isFinished() {
			return hasEnded;
		}

		public void setOffline(boolean offline) {
			this.offline = offline;
		}

		public boolean getOffline() {
			return offline;
		}

		public void setStartDateTime(String startDateTime) {
			this.startDateTime = startDateTime;
		}

		public String getStartDateTime() {
			return startDateTime;
		}

		/**
		 * Keeps the units of the textbook entries whose course id matches, in list order and with
		 * duplicates; textBooks must be non-null.
		 */
		public List<Unit> getUnits(long courseId) {
			List<Unit> units = new ArrayList<Unit>();
			for (BookItem bookItem : textBooks) {
				if (bookItem.course.id == courseId) {
					units.add(bookItem.unit);
				}
			}
			return units;
		}

		/**
		 * Example: two units with combination names A and B give "A\nB"; the last index appends ""
		 * so there is no trailing newline. An empty result gives "".
		 */
		public String getUnitsName(long courseId) {
			List<Unit> units = getUnits(courseId);
			if (CollectionUtil.isEmpty(units)) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			int size = units.size();
			for (int i = 0; i < units.size(); i++) {
				sb.append(units.get(i).getCombinationName()).append(size - 1 == i ? "" : "\n");
			}
			return sb.toString();
		}

		/**
		 * Keeps the first entry for each course id in list order; for ids 5, 7, 5 it returns two
		 * courses, 5 then 7.
		 */
		public List<Course> getCourses() {
			List<Course> courses = new ArrayList<Course>();
			Set<Long> usedCourse = new TreeSet<>();
			for (BookItem bookItem : textBooks) {
				if (!usedCourse.contains(bookItem.course.id)) {
					courses.add(bookItem.course);
				}
				usedCourse.add(bookItem.course.id);
			}
			return courses;
		}

		/**
		 * True only for a NO_RECORD_TASK status on an OFFLINE or ABC course, both compared
		 * case-insensitively.
		 */
		public boolean shouldShowKp() {
			return NO_RECORD_TASK.equalsIgnoreCase(aiReportStatus) &&
				(CoursePrimaryInfo.OFFLINE_TYPE.equalsIgnoreCase(type) ||
					CoursePrimaryInfo.DOUBLE_TEACHER_TYPE.equalsIgnoreCase(type));
		}

		/**
		 * For ABC courses exactly one of this and isDoubleTeacherType holds; for other types both
		 * are false.
		 */
		public boolean isDoubleTeacherSubType() {
			return CoursePrimaryInfo.DOUBLE_TEACHER_TYPE.equalsIgnoreCase(type) && !hasRecordTask;
		}

		public boolean isDoubleTeacherType() {
			return CoursePrimaryInfo.DOUBLE_TEACHER_TYPE.equalsIgnoreCase(type) && hasRecordTask;
		}

		/**
		 * Offline with no status, or with NO_RECORD_TASK.
		 */
		public boolean isNonAOFCOffline() {
			return CoursePrimaryInfo.OFFLINE_TYPE.equalsIgnoreCase(type) &&
				(TextUtils.isEmpty(aiReportStatus) || NO_RECORD_TASK.equalsIgnoreCase(aiReportStatus));
		}

		/**
		 * Offline and either hasAOFC or a status that is present and not NO_RECORD_TASK. With
		 * hasAOFC false this is the opposite of isNonAOFCOffline for offline courses; with it
		 * true, both can hold.
		 */
		public boolean isAOFCOffline(boolean hasAOFC) {
			return CoursePrimaryInfo.OFFLINE_TYPE.equalsIgnoreCase(type) && (hasAOFC ||
				(!TextUtils.isEmpty(aiReportStatus) && !NO_RECORD_TASK.equalsIgnoreCase(aiReportStatus)));
		}

		/**
		 * Joins non-empty course names with a separator, skipping null entries, null courses and
		 * empty names. For example, names X, null and Y give X, separator, Y. A null or empty
		 * textBooks gives "".
		 */
		public String getBookName() {
			if (textBooks != null && textBooks.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (BookItem item : textBooks) {
					if (item != null) {
						if (item.course != null) {
							if (!StringUtils.isEmpty(item.course.name)) {
								sb.append(item.course.name);
								sb.append("\uFF0C");
							}
						}
					}
				}
				// Drops the separator left after the last name.
				if (sb.length() > 0 && "\uFF0C".equals(sb.substring(sb.length() - 1))) {
					sb.delete(sb.length() - 1, sb.length());
				}
				return sb.toString();
			}
			return "";
		}

		public List<CourseTeacher> getTeachers() {
			return teachers;
		}

		/**
		 * Null when no unit is present.
		 */
		public String getLessonCover() {
			return unit == null ? null : unit.coverUrl;
		}
	}

	/**
	 * Pairs a unit with its course; package-private and also used by CoursePrimaryInfo.
	 */
	static class BookItem extends BaseJsonModel {
		Unit unit;
		Course course;
	}

	public static class Course extends BaseJsonModel {
		String name;
		long id;
		String coverUrl;
		String textbookType;

		public String getName() {
			return name;
		}

		public long getId() {
			return id;
		}

		/**
		 * Exact, case-sensitive match on textbookType.
		 */
		public boolean isThirdCourse() {
			return "THIRD_PARTY".equals(textbookType);
		}
	}
}
