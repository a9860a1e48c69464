/*
 * Loads one page of class records for a clazz. It sends the page size, an optional last record id
 * and the request type as a parameter map. On a first load it first deletes every stored record of
 * that clazz. Each returned record is then saved together with its favourite resources and fans,
 * its publishing teacher, and any comments. The server's list is dispatched as received.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.ClazzRecordManager;
import com.alvivel.axt.ext.app.data.local.CommentManager;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.service.HelperInnerCallback;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ParentClazzRecordHelper extends AxtBaseHelper {
    public void getClazzRecords(final String clazzId, String lastRecordId,
                                final Integer pageSize, Integer requestType, final boolean isFirstTime) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("per_page", pageSize);
        // A null lastRecordId leaves out "last_clazzroom_record_id", so the request carries no
        // paging anchor.
        if (lastRecordId != null) {
            params.put("last_clazzroom_record_id", lastRecordId);
        }
        params.put("request_type", requestType);

        sendRequest(getApiService().getParentClazzRecords("~", clazzId, params), new HelperInnerCallback<List<ClazzRecord>>() {

            @Override
            public void call(List<ClazzRecord> clazzRecords) {
                ClazzRecordManager clazzRecordManager = ClazzRecordManager.getInstance();
                TeacherManager teacherManager = TeacherManager.getInstance();
                CommentManager commentManager = CommentManager.getInstance();
                if(isFirstTime) {
                    // Deleting before saving means that after a first load the clazz keeps only
                    // this page's records; later pages are added on top.
                    clazzRecordManager.deleteAllEqualField("clazz_id", clazzId);
                }
                for (ClazzRecord clazzRecord : clazzRecords) {
                    clazzRecordManager.createOrUpdate(clazzRecord);
                    clazzRecordManager.saveRecordRelatedFavResourceAndFan(clazzRecord);
                    // The publishing teacher is saved once per record, so a teacher who appears on
                    // several records is written again each time.
                    teacherManager.createOrUpdate(clazzRecord.getPublishTeacher());
                    // Comments are saved only when present, keyed by the record's own clazz id.
                    if (CollectionUtils.isNotEmpty(clazzRecord.getComments())) {
                        commentManager.createOrUpdateComments(clazzRecord.getComments(), clazzRecord.getClazzId());
                    }
                }

                // The dispatched list is the server response itself, not a re-read from local
                // storage.
                dispatch(clazzRecords);
            }
        });
    }

}
