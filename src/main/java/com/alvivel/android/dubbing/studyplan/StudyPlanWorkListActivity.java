/*
 * Lists the current user's study plan works one page at a time, with the operation UI on. Share
 * and detail actions point at the study plan share and detail screens.
 */
package com.alvivel.android.dubbing.studyplan;

import android.app.Activity;

import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.UserInfoTool;

import io.reactivex.Observable;

import java.util.List;

public class StudyPlanWorkListActivity extends DubbingWorkListActivity {

    @Override
    protected Observable<BaseJsonResponse<List<Work>>> createWorkListRetrieveObservable() {
        // The sourceId extra picks which study plan's works are fetched; if the starting intent
        // lacks it, null is passed on to the request.
        String sourceId = getIntent().getStringExtra("sourceId");

        // The request is keyed by the signed-in user's passport id, the source id, and the base
        // class's current page and page size.
        return DubbingHelper.getInstance()
                          .getStudyPlanWorks(UserInfoTool.getPassportId(), sourceId, page, DEFAULT_PAGING_SIZE);
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StudyPlanWorkShareActivity.class;
    }

    @Override
    protected Class<? extends Activity> getWorkDetailClass() {
      return StudyPlanWorkDetailActivity.class;
    }
}
