/*
 * Turns a class work item into request bodies for creating, updating, fetching and deleting it on
 * the server for a given class. Successful results are mirrored into local managers before they
 * are dispatched to listeners. Create sends its request without a callback, while fetch, update
 * and delete save or remove local rows in their callbacks and then dispatch. Scores travel as a
 * map from passport id to score, built by getPassportIdScoreMap.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.ClazzWorkManager;
import com.alvivel.axt.manager.ManagerFactory;
import com.alvivel.axt.manager.WorkScoreManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.WorkScore;
import com.alvivel.axt.service.HelperInnerCallback;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ClazzWorkHelper extends AxtBaseHelper {

  public void createClazzWork(final ClazzWork clazzWork, Clazz clazz) {
    Map<String, Object> params = new HashMap<>();
    params.put("take_time", clazzWork.getTakeTime());
    params.put("work_name", clazzWork.getWorkName());
    // Content is left out of the create body when empty, whereas updateClazzWork always puts it,
    // even when it is null.
    if (StringUtils.isNotEmpty(clazzWork.getContent())) {
      params.put("content", clazzWork.getContent());
    }
    params.put("work_type", clazzWork.getWorkType());
    params.put("sms_sent", clazzWork.isSendWorkSMS());

    // Built from the work's own score list; when the work has no scores an empty map is sent.
    params.put("scores", getPassportIdScoreMap(clazzWork));
    // No callback is passed, so this helper stores nothing locally and dispatches nothing of its
    // own on creation.
    sendRequest(getApiService().createClazzWork("~", clazz.getId(), params));
  }

  public void getClazzWorkById(final ClazzWork clazzWork, final Clazz clazz) {
    sendRequest(
        getApiService().getClazzWorkById("~", clazz.getId(), clazzWork.getId()),
        new HelperInnerCallback<ClazzWork>() {
          @Override
          public void call(final ClazzWork clazzWork) {
            ManagerFactory.getInstance(ClazzWorkManager.class).createOrUpdate(clazzWork);
            // Scores are narrowed to the class's current students before they are saved, so the
            // stored and dispatched work carries only those. The work row is saved before its
            // scores.
            clazzWork.setClazzWorkScores(
                clazzWork.getAllScoresOfCurrentStudents(clazz.getId()));
            WorkScoreManager.getInstance().createOrUpdateList(clazzWork.getClazzWorkScores());
            dispatch(clazzWork);
          }
        });
  }

  public void deleteClazzWorkById(final ClazzWork clazzWork, Clazz clazz) {
    sendRequest(
        getApiService().deleteClazzWorkById("~", clazz.getId(), clazzWork.getId()),
        new HelperInnerCallback<DataMap>() {
          @Override
          public void call(final DataMap dataMap) {
            // Local deletion runs only once the server has answered. It removes the work together
            // with its scores and comments, using the id of the argument passed in, not anything
            // read from the response.
            ClazzWorkManager.getInstance().deleteWithWorkScoreAndComment(clazzWork.getId());
            dispatch(dataMap);
          }
        });
  }

  public void updateClazzWork(final ClazzWork clazzWork, Clazz clazz) {
    Map<String, Object> params = new HashMap<>();
    params.put("take_time", clazzWork.getTakeTime());
    params.put("work_name", clazzWork.getWorkName());
    params.put("content", clazzWork.getContent());
    params.put("work_type", clazzWork.getWorkType());
    params.put("scores", getPassportIdScoreMap(clazzWork));
    params.put("sms_sent", clazzWork.isSendWorkSMS());

    sendRequest(getApiService().updateClazzWork("~", clazz.getId(), clazzWork.getId(), params),
        new HelperInnerCallback<ClazzWork>() {
          @Override
          public void call(ClazzWork clazzWork) {
            // Only the work row is saved here; unlike getClazzWorkById, the returned scores are
            // not narrowed or stored separately.
            ManagerFactory.getInstance(ClazzWorkManager.class).createOrUpdate(clazzWork);
            dispatch(clazzWork);
          }
        });
  }

  /**
   * Entries that share a passport id overwrite one another, so a duplicate keeps the last score.
   * Returns an empty map, never null, when the work has no scores.
   */
  private Map<String, Float> getPassportIdScoreMap(final ClazzWork clazzWork) {
    Map<String, Float> scoreMap = new HashMap<>();
    if (CollectionUtils.isNotEmpty(clazzWork.getClazzWorkScores())) {
      for (WorkScore workScore : clazzWork.getClazzWorkScores()) {
        scoreMap.put(workScore.getPassportId(), workScore.getScore());
      }
    }
    return scoreMap;
  }

}
