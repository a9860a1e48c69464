/*
 * Study plan preview screen that shares through StudyPlanWorkShareActivity. After an upload
 * succeeds, it posts a gold reward event on the default EventBus before the base class's own
 * success handling runs.
 */
package com.alvivel.android.dubbing.studyplan;

import android.app.Activity;

import com.alvivel.android.commonlib.event.StudyPlanTaskGoldEvent;
import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.model.BaseJsonResponse;

import org.greenrobot.eventbus.EventBus;

public class StudyPlanWorkPreviewActivity extends DubbingWorkPreviewActivity {

    @Override
    protected boolean isOperationUI() {
        return true;
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StudyPlanWorkShareActivity.class;
    }

    @Override
    public void afterNotifyUploadSuccess(BaseJsonResponse<Work> workBaseJsonResponse) {
        // Posting comes first, so subscribers learn of the reward before the base class's
        // follow-up runs.
        postStudyPlanTaskGoldEvent(workBaseJsonResponse);
        super.afterNotifyUploadSuccess(workBaseJsonResponse);
    }

    private void postStudyPlanTaskGoldEvent(BaseJsonResponse<Work> workBaseJsonResponse) {
        // A missing gold entry in the response meta gives null and stops here.
        Double value = (Double) BaseJsonResponse.retrieveValueFromMeta(workBaseJsonResponse, "gold");
        if (value == null) {
            return;
        }
        // intValue truncates, so 2.7 gives 2, while 0.5 gives 0 and is dropped by the next check
        // along with negatives.
        int goldValue = value.intValue();

        if (goldValue <= 0) {
            return;
        }

        EventBus.getDefault().post(new StudyPlanTaskGoldEvent(1, goldValue));
    }

}
