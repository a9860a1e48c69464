/*
 * Keeps locally stored class status rows for a passport. It loads them by passport id, class id or
 * payload type, attaches the work, record or homework each one points to, and groups them into
 * date-keyed sections for display. Reads and deletes go through ORMLite query and delete builders
 * on the status table. Load paths call setObjectToClazzStatus and then drop, and in one path
 * delete, statuses whose object stayed null. Grouping sorts by updatedAt, buckets statuses by
 * month or day, and copies the buckets into a PositionHashMap built with a newest-first key
 * comparator.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.manager.ClazzRecordManager;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.dto.ClazzWithStatus;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.PositionHashMap;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class ClazzStatusManager extends BaseManager<ClazzStatus, String> {

	/**
	 * A far-future key that compares before every real month or day key under the descending
	 * comparator in sortByDateTime. It holds scheduled homework, draft records and the upcoming
	 * online lesson.
	 */
	public static final DateTime TOP_SECTION_KEY = new DateTime(2999, 1, 1, 0, 0, 0);
	/**
	 * A single placeholder shared by every caller; getTopInfo overwrites its sort time each call,
	 * so lists holding it from earlier calls see the latest student's join date.
	 */
	private static ClazzStatus topInfo = null;

	protected ClazzStatusManager(Class<ClazzStatus> clazz) throws SQLException {
		super(clazz);
	}

	public static ClazzStatusManager getInstance() {
		return BaseManager.getInstance();
	}

	/**
	 * Returns a new list of the statuses whose item type equals itemType; StringUtils.equals
	 * treats two nulls as equal, so a null itemType keeps statuses with no item type. Empty input
	 * gives an empty list.
	 */
	public List getFilteredItems(List<ClazzStatus> clazzStatusList, final String itemType){
		List<ClazzStatus> clazzStatuses = new ArrayList<ClazzStatus>() ;
		if (CollectionUtils.isNotEmpty(clazzStatusList)){
			clazzStatuses = LambdaUtil.filter(clazzStatusList, new Predicate<ClazzStatus>() {
				@Override
				public boolean apply(ClazzStatus input) {
					return StringUtils.equals(itemType, input.getItemType());
				}
			});
		}
		return clazzStatuses;
	}

	/**
	 * Returns the newest status of the passport by sort_time, or null when no row matches. A null
	 * payloadType applies no type filter, and SQLException is rethrown unchecked.
	 */
	public ClazzStatus getLastByPid(String pid, String payloadType) {
		try {
			QueryBuilder<ClazzStatus, String> queryBuilder = queryBuilder();
			Where<ClazzStatus, String> where = queryBuilder.where().eq("passport_id", pid);
			if (payloadType != null) {
				where.and();
				where.eq("payload_type", payloadType);
			}
			// Descending sort_time with limit 1 leaves only the latest row.
			queryBuilder.orderBy("sort_time", false).limit(1L);
			List<ClazzStatus> clazzStatuses = queryBuilder.query();
			if (clazzStatuses.isEmpty()){
				return null;
			}else {
				return clazzStatuses.get(0);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Supplies, in this order, the class records, class works and homeworks carried by the given
	 * statuses as the related entity lists for BaseManager.
	 */
	@Override
	protected List<List<? extends Persistable>> getRelatedEntities(List<ClazzStatus> clazzStatuses) {
		List<List<? extends Persistable>> relatedList = Lists.newArrayList();
		relatedList.add(ClazzStatus.filterClazzRecords(clazzStatuses));
		relatedList.add(ClazzStatus.filterClazzWorks(clazzStatuses));
		relatedList.add(ClazzStatus.filterHomeWorks(clazzStatuses));
		return relatedList;
	}

	public List<ClazzStatus> getClazzStatusFromDB(Student student) {
		// A limit of 0 means no limit, since pagingQueryByPassportId applies the limit only when
		// it is above 0.
		return getClazzStatusFromDB(student, 0);
	}

	/**
	 * A null student gives an empty list. Reading also prunes the table: any status whose object
	 * cannot be loaded is deleted by removeClazzStatusWithEmptyObject.
	 */
	public List<ClazzStatus> getClazzStatusFromDB(Student student, long limit) {
		List<ClazzStatus> clazzStatuses = new ArrayList<ClazzStatus>();
		if (student != null) {
			clazzStatuses = pagingQueryByPassportId(student.getId(), limit);
			setObjectToClazzStatus(clazzStatuses);
		}

		return removeClazzStatusWithEmptyObject(clazzStatuses);
	}

	/**
	 * Attaches the referenced object to each status by typeId and returns the same list instance.
	 * Statuses of other types, or whose target is missing, are left without an object for later
	 * filtering.
	 */
	private List<ClazzStatus> setObjectToClazzStatus(List<ClazzStatus> clazzStatuses) {
		ClazzWorkManager clazzWorkManager = ClazzWorkManager.getInstance();
		TeacherManager teacherManager = TeacherManager.getInstance();
		WorkScoreManager workScoreManager = WorkScoreManager.getInstance();
		ClazzRecordManager clazzRecordManager = ClazzRecordManager.getInstance();
		HomeWorkManager homeWorkManager = HomeWorkManager.getInstance();
		FavResourceManager favResourceManager = FavResourceManager.getInstance();
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				switch (clazzStatus.getTypeId()) {
					case ClazzStatus.TYPE_CLAZZ_WORK:
						// The work is looked up by class, item and passport. A missing work leaves
						// the status without an object.
						ClazzWork clazzWork = clazzWorkManager.getClazzWorkById(clazzStatus.getClazzId(), clazzStatus.getItemId(), clazzStatus.getPassportId());
						if (clazzWork == null) {
							break;
						}
						Teacher teacher = teacherManager.queryForId(clazzWork.getTeacherId());
						// The work score is loaded only when the work has a parent work score id.
						if (StringUtils.isNotEmpty(clazzWork.getParentWorkScoreId())){
							clazzWork.setWorkScore(workScoreManager.getWorkScoreByClazzIdAndWorkIdAndPassportId(clazzWork.getClazzId(),clazzWork.getId(),clazzStatus.getPassportId()));
						}
						clazzWork.setTeacher(teacher);
						clazzStatus.setObject(clazzWork);
						break;
					case ClazzStatus.TYPE_CLAZZ_RECORD:
						ClazzRecord clazzRecord = null;
						// A failing read deletes the record row by item id and leaves clazzRecord
						// null, so the status ends up with a null object and is dropped
						// downstream.
						try {
							clazzRecord = clazzRecordManager.queryForId(clazzStatus.getItemId());
						} catch (Exception ex) {
							ex.printStackTrace();
							clazzRecordManager.deleteById(clazzStatus.getItemId());
						}
						if (clazzRecord != null) {
							// Favourite resources are fetched only when ids are present;
							// attendance is fetched for every record found.
							if (CollectionUtils.isNotEmpty(clazzRecord.getFavResourceIds())) {
								clazzRecord.setFavResources(favResourceManager.queryForIds(clazzRecord.getFavResourceIds()));
							}
							clazzRecord.setClazzAttendences(AttendenceRecordManager.getInstance().getAttendenceListByRecordId(clazzRecord.getId()));
						}
						// Set even when null, replacing any object the status already carried.
						clazzStatus.setObject(clazzRecord);
						break;
					case ClazzStatus.TYPE_HOME_WORK:
						// A missing homework leaves the status's object unchanged.
						HomeWork homeWork = homeWorkManager.querySampleForId(clazzStatus.getPassportId(), clazzStatus.getItemId());
						if (homeWork != null) {
							Teacher homeWorkTeacher = teacherManager.queryForId(homeWork.getTeacherId());
							homeWork.setTeacher(homeWorkTeacher);
							clazzStatus.setObject(homeWork);
						}
						break;
					default:
						break;
				}
			}
		}

		return clazzStatuses;
	}

	/**
	 * Keeps statuses that have an object and deletes the others from the database by id. The
	 * result is a new list, and the deletion cannot be undone by the caller.
	 */
	private List<ClazzStatus> removeClazzStatusWithEmptyObject(List<ClazzStatus> clazzStatuses) {
		List<ClazzStatus> preparedClazzStatuses = new ArrayList<ClazzStatus>();

		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				if (clazzStatus.getObject() != null) {
					preparedClazzStatuses.add(clazzStatus);
				} else {
					deleteById(clazzStatus.getId());
				}
			}
		}

		return preparedClazzStatuses;
	}

	/**
	 * Creates the TopInfo marker once, then sets its sort time to the student's join date on every
	 * call; a null student throws NullPointerException.
	 */
	public ClazzStatus getTopInfo(Student student) {
		if (topInfo == null) {
			topInfo = new ClazzStatus();
			topInfo.setItemType("TopInfo");
		}

		topInfo.setSortTime(student.getJoinDate());

		return topInfo;
	}

	/**
	 * Returns the passport's rows newest sort_time first; a limit of 0 or less returns every row.
	 */
	public List<ClazzStatus> pagingQueryByPassportId(String passportId, long limit) {
		try {
			QueryBuilder<ClazzStatus, String> queryBuilder = queryBuilder();
			queryBuilder.where().eq("passport_id", passportId);
			queryBuilder.orderBy("sort_time", false);
			if(limit > 0) {
				queryBuilder.limit(limit);
			}
			return queryBuilder.query();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Returns the number of rows deleted; a null payloadType deletes every status of the passport.
	 */
	public int deleteByPassportIdByStatusType(String passportId, String payloadType) {
		try {
			DeleteBuilder<ClazzStatus, String> deleteBuilder = runtimeDao.deleteBuilder();
			Where<ClazzStatus, String> where = deleteBuilder.where();
			where.eq("passport_id", passportId);
			if (payloadType != null) {
				where.and();
				where.eq("payload_type", payloadType);
			}
			PreparedDelete<ClazzStatus> preparedDelete = deleteBuilder.prepare();
			return runtimeDao.delete(preparedDelete);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Deletes only rows matching both the item id and the payload type; the deleted count is
	 * discarded.
	 */
	public void deleteClazzStatus(String payloadType, String itemId) {
		try {
			DeleteBuilder<ClazzStatus, String> deleteBuilder = runtimeDao.deleteBuilder();
			deleteBuilder.where().eq("item_id", itemId).and().eq("payload_type", payloadType);
			PreparedDelete<ClazzStatus> preparedDelete = deleteBuilder.prepare();
			runtimeDao.delete(preparedDelete);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteClazzStatusByPidAndClazzId(String pid, String clazzId) {
		try {
			DeleteBuilder<ClazzStatus, String> deleteBuilder = runtimeDao.deleteBuilder();
			// Both the passport and the class must match.
			deleteBuilder.where().eq("passport_id", pid).and().eq("clazz_id", clazzId);
			PreparedDelete<ClazzStatus> preparedDelete = deleteBuilder.prepare();
			runtimeDao.delete(preparedDelete);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Mutates and returns the given list, so it must be modifiable. Calling it twice adds the
	 * shared topInfo twice; removeTopInfo strips entries whose isTopInfo is true.
	 */
	public List<ClazzStatus> sortClazzStatusesWithTopInfo(List<ClazzStatus> clazzStatuses, Student loginStudent) {
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			clazzStatuses.add(getTopInfo(loginStudent));
			// Only a non-empty list is sorted; an empty one just gains the single top entry.
			sortClazzStatuesBySortTime((clazzStatuses));
		} else {
			clazzStatuses.add(getTopInfo(loginStudent));
		}

		return clazzStatuses;
	}

	/**
	 * Sorts in place, newest first. It compares the dates AxtDateTimeUtils.getDateWithTime builds
	 * from each sort time, with arguments swapped for descending order.
	 */
	public List<ClazzStatus> sortClazzStatuesBySortTime(List<ClazzStatus> clazzStatuses) {
		Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
			@Override
			public int compare(ClazzStatus clazzStatus1, ClazzStatus clazzStatus2) {
				return AxtDateTimeUtils.getDateWithTime(clazzStatus2.getSortTime()).compareTo(AxtDateTimeUtils.getDateWithTime(clazzStatus1.getSortTime()));
			}
		});

		return clazzStatuses;
	}

	public void removeTopInfo(List<ClazzStatus> clazzStatuses) {
		// Removing through the iterator avoids ConcurrentModificationException while looping.
		Iterator<ClazzStatus> statusIterator = clazzStatuses.iterator();
		while (statusIterator.hasNext()) {
			if (statusIterator.next().isTopInfo()) {
				statusIterator.remove();
			}
		}
	}

	/**
	 * Unlike removeClazzStatusWithEmptyObject, nothing is deleted. The filtered view from
	 * Collections2.filter is copied into a new ArrayList, so the result does not track the input.
	 */
	public List<ClazzStatus> filterClazzStatusWithEmptyObject(List<ClazzStatus> clazzStatuses) {
		List<ClazzStatus> preparedClazzStatuses = new ArrayList<ClazzStatus>();

		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			preparedClazzStatuses = Lists.newArrayList(Collections2.filter(clazzStatuses, new Predicate<ClazzStatus>() {
				@Override
				public boolean apply(ClazzStatus clazzStatus) {
					return clazzStatus.getObject() != null;
				}
			}));
		}

		return preparedClazzStatuses;
	}

	/**
	 * A non-empty payload_type filters on both fields; otherwise every status of the passport is
	 * read. Objects are attached and the list is sorted newest first, but statuses without an
	 * object are kept.
	 */
	public List<ClazzStatus> getAllClazzStatusAfterGetMoreClazzStatus(String passportId, String payload_type) {
		List<ClazzStatus> clazzStatusList=null;
		if (StringUtils.isNotEmpty(payload_type)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("payload_type", payload_type);
			map.put("passport_id", passportId);
			clazzStatusList = queryForFieldValues(map);
		} else {
			clazzStatusList = queryAllEqualField("passport_id", passportId);
		}

		setObjectToClazzStatus(clazzStatusList);

		return sortClazzStatuesBySortTime(clazzStatusList);
	}

	public PositionHashMap<DateTime, List<ClazzStatus>> getClassifiedClazzStatuses(List<ClazzStatus> clazzStatuses) {
		// Starts from an empty HashMap so no earlier buckets are merged.
		return getClassifiedClazzStatuses(clazzStatuses, new HashMap<DateTime, List<ClazzStatus>>());
	}

	/**
	 * A caller-supplied resultMap is mutated and merged with new buckets. Input is first sorted by
	 * updatedAt, but sortByDateTime later re-sorts each bucket by sort time.
	 */
	public PositionHashMap<DateTime, List<ClazzStatus>> getClassifiedClazzStatuses(List<ClazzStatus> clazzStatuses, Map<DateTime, List<ClazzStatus>> resultMap) {
		sortByUpdateDateTime(clazzStatuses);
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				DateTime classifiedDateTime;

				// scheduled homework and draft clazz records go to the top section
				if (clazzStatus.getTypeId() == ClazzStatus.TYPE_HOME_WORK && clazzStatus.getObject() != null
						&& ((HomeWork) clazzStatus.getObject()).isScheduledHomework()) {
					classifiedDateTime = TOP_SECTION_KEY;
				} else if (clazzStatus.getTypeId() == ClazzStatus.TYPE_CLAZZ_RECORD
						&& clazzStatus.getObject() != null
						&& ((ClazzRecord) clazzStatus.getObject()).isDraft()) {
					classifiedDateTime = TOP_SECTION_KEY;
				} else {
					// Statuses whose sort time falls in the same month share one bucket key.
					classifiedDateTime = clazzStatus.getSortTimeYearMonth();
				}

				putClazzStatusToResultMap(resultMap, clazzStatus, classifiedDateTime);
			}
		}

		return sortByDateTime(resultMap);
	}

	/**
	 * 按天分段显示
	 */
	public PositionHashMap<DateTime, List<ClazzStatus>> getClassifiedClazzStatusesOfDay(List<ClazzStatus> clazzStatuses) {
		Map<DateTime, List<ClazzStatus>> clazzStatusesWithOnlineClazz = new HashMap<DateTime, List<ClazzStatus>>();
		sortByUpdateDateTime(clazzStatuses);
		ClazzStatus currentOnlineClazzStatus = null;
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				// Only the first AzjVideoLesson status, in updatedAt order, whose start time is
				// after now is held back. Later upcoming lessons go into day buckets, and the cast
				// assumes an azj status carries an AzjVideoLesson.
				if (currentOnlineClazzStatus == null && clazzStatus.isAzj() && AxtDateTimeUtils.isAfterNow(((AzjVideoLesson) clazzStatus.getObject()).getStartTime())) {
					currentOnlineClazzStatus = clazzStatus;
				} else {
					putClazzStatusToResultMap(clazzStatusesWithOnlineClazz, clazzStatus, clazzStatus.getSortTimeYearMonthDay());
				}
			}
		}

		if (currentOnlineClazzStatus != null) {
			// Added after the loop, so the top bucket holds just this one status.
			putClazzStatusToResultMap(clazzStatusesWithOnlineClazz, currentOnlineClazzStatus, TOP_SECTION_KEY);
		}

		return sortByDateTime(clazzStatusesWithOnlineClazz);
	}

	private void putClazzStatusToResultMap(Map<DateTime, List<ClazzStatus>> resultMap, ClazzStatus clazzStatus, DateTime key) {
		// An existing key mapped to null gets a fresh single-element list instead of a null add.
		if (resultMap.containsKey(key)) {
			List<ClazzStatus> yearMonthDayStatuses = resultMap.get(key);
			if (yearMonthDayStatuses == null) {
				resultMap.put(key, Lists.newArrayList(clazzStatus));
			} else {
				yearMonthDayStatuses.add(clazzStatus);
			}
		} else {
			resultMap.put(key, Lists.newArrayList(clazzStatus));
		}
	}

	private PositionHashMap<DateTime, List<ClazzStatus>> sortByDateTime(Map<DateTime, List<ClazzStatus>> resultMap) {
		// The descending comparator puts TOP_SECTION_KEY before all real month or day keys.
		PositionHashMap<DateTime, List<ClazzStatus>> sortMap = new PositionHashMap<DateTime, List<ClazzStatus>>(new Comparator<DateTime>() {
			@Override
			public int compare(DateTime lhs, DateTime rhs) {
				return rhs.compareTo(lhs);
			}
		});
		sortMap.putAll(resultMap);

		for (Map.Entry<DateTime, List<ClazzStatus>> entry : sortMap.entrySet()) {
			if (entry.getKey().equals(TOP_SECTION_KEY)) {
				// setValue is needed because sortTopStatuses returns a new list rather than
				// sorting in place.
				entry.setValue(sortTopStatuses(entry.getValue()));
			} else {
				sortBySortDateTime(entry.getValue());
			}

		}

		return sortMap;
	}

	/**
	 * Sorts in place, newest sort time first; a null sort time throws NullPointerException.
	 */
	public void sortBySortDateTime(List<ClazzStatus> clazzStatuses) {
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
				@Override
				public int compare(ClazzStatus lhs, ClazzStatus rhs) {
					return rhs.getSortTime().compareTo(lhs.getSortTime());
				}
			});
		}
	}

	/**
	 * Returns records then homeworks, each newest first. For example, homework h1, record r1 and
	 * homework h2 become r1 followed by h1 and h2 in sort-time order. Statuses of other types are
	 * dropped, and meeting any azj status returns the input list unchanged.
	 */
	public List<ClazzStatus> sortTopStatuses(List<ClazzStatus> topClazzStatuses) {
		List<ClazzStatus> recordList = Lists.newArrayList();
		List<ClazzStatus> homeWorkList = Lists.newArrayList();

		if (CollectionUtils.isNotEmpty(topClazzStatuses)) {
			for (ClazzStatus clazzStatus : topClazzStatuses) {
				if (clazzStatus.isHomeWork()) {
					homeWorkList.add(clazzStatus);
				} else if (clazzStatus.isClazzRecord()) {
					recordList.add(clazzStatus);
				} else if (clazzStatus.isAzj()) {
					return topClazzStatuses;
				}
			}
		}

		sortBySortDateTime(recordList);
		sortBySortDateTime(homeWorkList);

		recordList.addAll(homeWorkList);

		return recordList;
	}

	/**
	 * Sorts in place by updatedAt strings, compared lexicographically in descending order, with
	 * nulls last. For example, a null value and "b" give "b" first.
	 */
	public List<ClazzStatus> sortByUpdateDateTime(List<ClazzStatus> clazzStatuses) {
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
				@Override
				public int compare(ClazzStatus lhs, ClazzStatus rhs) {
					String lhsUpdatedAt = lhs.getUpdatedAt();
					String rhsUpdatedAt = rhs.getUpdatedAt();
					if (lhsUpdatedAt == null && rhsUpdatedAt == null) {
						return 0;
					}
					if (lhsUpdatedAt != null && rhsUpdatedAt != null) {
						return rhsUpdatedAt.compareTo(lhsUpdatedAt);
					}
					return lhsUpdatedAt == null ? 1 : -1;
				}
			});
		}

		return clazzStatuses;
	}

	/**
	 * The mirror of sortByUpdateDateTime: ascending order with nulls first.
	 */
	public List<ClazzStatus> reverseSortByUpdateDateTime(List<ClazzStatus> clazzStatuses) {
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			Collections.sort(clazzStatuses, new Comparator<ClazzStatus>() {
				@Override
				public int compare(ClazzStatus lhs, ClazzStatus rhs) {
					String lhsUpdatedAt = lhs.getUpdatedAt();
					String rhsUpdatedAt = rhs.getUpdatedAt();
					if (lhsUpdatedAt == null && rhsUpdatedAt == null) {
						return 0;
					}
					if (lhsUpdatedAt != null && rhsUpdatedAt != null) {
						return lhsUpdatedAt.compareTo(rhsUpdatedAt);
					}
					return lhsUpdatedAt == null ? -1 : 1;
				}
			});
		}

		return clazzStatuses;
	}

	/**
	 * Statuses without an object are dropped, not deleted, and the rest are saved with cascade.
	 * Students, when present, are linked to the class and then saved. Only the saved statuses are
	 * returned.
	 */
	public List<ClazzStatus> storeClazzWithStatuses(String clazzId, ClazzWithStatus clazzWithStatus) {
		List<ClazzStatus> clazzStatuses = filterClazzStatusWithEmptyObject(clazzWithStatus.getClazzStatuses());
		createOrUpdateListCascade(clazzStatuses);

		List<Student> students = clazzWithStatus.getStudents();
		if (CollectionUtils.isNotEmpty(students)) {
			ClazzStudentManager.getInstance().createByClazzWithStudents(clazzId, students);
			StudentManager.getInstance().createOrUpdateList(students);
		}

		return clazzStatuses;
	}

	public List<ClazzStatus> getClazzStatusesByClazzId(String clazzId) {
		// Objects are attached and statuses lacking one are filtered out without touching the
		// database.
		List<ClazzStatus> clazzStatuses = queryForEq("clazz_id", clazzId);
		setObjectToClazzStatus(clazzStatuses);
		List<ClazzStatus> filterClazzStatuses = filterClazzStatusWithEmptyObject(clazzStatuses);
		return filterClazzStatuses;
	}


	/**
	 * 过滤掉草稿状态的课堂记录
	 */
	public List<ClazzStatus> filterDraftClazzRecordStatus(List<ClazzStatus> clazzStatuses) {
		// Builds a new list of the statuses that are not draft class records; input order is kept.
		List<ClazzStatus> clazzStatusList = Lists.newArrayList();
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				if (!clazzStatus.isDraftClazzRecord()) {
					clazzStatusList.add(clazzStatus);
				}
			}
		}
		return clazzStatusList;
	}

    public List<ClazzStatus> getClazzStatusesByPid(String pid) {
        // Same flow as getClazzStatusesByClazzId, keyed by passport id.
        List<ClazzStatus> clazzStatuses = queryForEq("passport_id", pid);
        setObjectToClazzStatus(clazzStatuses);
        List<ClazzStatus> filteredClazzStatus = filterClazzStatusWithEmptyObject(clazzStatuses);
        return filteredClazzStatus;
    }

	/**
	 * Returns the first class record status whose item id equals the record's id, or null if none
	 * matches; a null clazzRecord throws once a record status is reached.
	 */
	public ClazzStatus getMatchingClazzStatusForClazzRecord(List<ClazzStatus> clazzStatuses, ClazzRecord clazzRecord) {
		if (CollectionUtils.isNotEmpty(clazzStatuses)) {
			for (ClazzStatus clazzStatus : clazzStatuses) {
				if (clazzStatus.isClazzRecord() && StringUtils.equals(clazzStatus.getItemId(), clazzRecord.getId())) {
					return clazzStatus;
				}
			}
		}
		return null;
	}
}
