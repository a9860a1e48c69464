package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.ClazzWithStatus;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.AxtBaseHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentClazzStautusHelper extends AxtBaseHelper {
	/**
	 * Fetches class statuses for a time window and keeps the local read flags. It stores the
	 * result, then dispatches the student's statuses sorted and filled back to two weeks ago.
	 */
	public void getClazzStatusByTime(final String passportId, String startTime, String endTime, String status, String links,
			final Student student) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("start_time", startTime);
		params.put("end_time", endTime);
		params.put("status_type", status);
		params.put("links", links);
		sendRequest(getApiService().getClazzStatusByTime("~", passportId, params),
				new HelperInnerCallback<ClazzWithStatus>() {
					@Override
					public void call(ClazzWithStatus clazzWithStatus) {
						ClazzStatusManager statusManager = ClazzStatusManager.getInstance();
						// 处理掉GSON用遗留的对象导致的clazzStatus == ""
						List<ClazzStatus> clazzStatuses = statusManager.filterClazzStatusWithEmptyObject(clazzWithStatus
								.getClazzStatuses());
						clazzWithStatus.setClazzStatuses(clazzStatuses);
						clazzWithStatus.preparedToInsertDB(student);
						// 更新状态，设置“已读”标识
						for (int i = 0; i < clazzStatuses.size(); i++) {
							ClazzStatus clazzStatus = statusManager.queryForId(clazzStatuses.get(i).getId());
							if (clazzStatus != null) {
								clazzStatuses.get(i).setEnterHomeworkDetail(clazzStatus.isEnterHomeworkDetail());
								clazzStatuses.get(i).setListenedVoice(clazzStatus.isListenedVoice());
							}
						}
						statusManager.createOrUpdateListCascade(clazzStatuses);
						// Reads back from the database instead of using the response, so statuses
						// stored by earlier fetches for this student are included.
						List<ClazzStatus> myClazzStatus = statusManager.getClazzStatusesByPid(student.getPassportId());
						statusManager.sortByUpdateDateTime(myClazzStatus);
						// 把状态填充到两周以前的时间
						ParentClazzStautusHelper.this.dispatch(ClazzStatus.inflateStatusByStartTime(myClazzStatus,
								AxtDateTimeUtils.getTwoWeeksAgo()));
					}
				});
	}
}
