/*
 * Shows a past evaluation of a video lesson read-only, reusing the AzjBaseEvaluateActivity screen.
 * initView hides the submit button and freezes the rating bar, text field and tags. initData then
 * finds the lesson's feedback, taken from the lesson or else looked up by id in local storage. It
 * fills the stars, remark, tip and selected tags from that feedback.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AzjFeedBackManager;
import com.alvivel.axt.ext.app.data.local.AzjFeedbackTagManager;
import com.alvivel.axt.im.util.TagsUtil;
import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.alvivel.axt.view.AzjEvaluationTagAdapter;

import java.util.List;

public class AzjHistoryEvaluateActivityAzj extends AzjBaseEvaluateActivity {

    private int ratingNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ViewUtil.setGone(submitEvaluation);
        courseGradeRatingBar.setIsIndicator(true);
        evaluations.setFocusable(false);
        evaluationTag.setEnabled(false);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(getString(R.string.my_evaluate));
    }

    @Override
    protected void initData() {
        super.initData();
        // Feedback found by id is stored back on the lesson so later reads skip the lookup; if
        // neither source has it, the fields stay unfilled.
        AzjFeedBack azjFeedBack = azjVideoLesson.getAzjFeedBack();
        if (azjFeedBack == null) {
            azjFeedBack = AzjFeedBackManager.getInstance().queryForId(azjVideoLesson.getAwjFeedbackId());
            azjVideoLesson.setAzjFeedBack(azjFeedBack);
        }
        if (azjFeedBack == null) {
            return;
        }
        setBackTagSelectedState(azjFeedBack);
        if (azjFeedBack.getScore() != null) {
            // The score is divided by 20 into whole stars with integer division: 80 gives 4, 59
            // gives 2. With a null score, ratingNum keeps its current value, which is 0 on first
            // use.
            ratingNum = azjFeedBack.getScore().intValue() / 20;
        }
        setCourseGradeRatingBar(ratingNum);
        evaluations.setText(azjFeedBack.getRemarkText());
        // A tip is shown only for one star or more; n stars reads entry n-1, so 4 stars reads
        // index 3.
        if (ratingNum - 1 >= 0) {
            evaluateTip.setText(TagsUtil.EVALUATION_TIPS.get(ratingNum - 1));
        }

    }

    private void setBackTagSelectedState(AzjFeedBack azjFeedBack) {
        // With no tag ids the tag area is left as it was and no lookup is made.
        if (CollectionUtils.isEmpty(azjFeedBack.getAwjFeedbackTagIds())) {
            return;
        }
        List<AzjFeedbackTag> azjFeedbackTags =
                AzjFeedbackTagManager.getInstance().queryForIds(azjFeedBack.getAwjFeedbackTagIds());
        // The tag area is made visible only when the ids resolve to stored tags, and every tag
        // shown is marked selected.
        if (CollectionUtils.isNotEmpty(azjFeedbackTags)) {
            ViewUtil.setVisible(evaluationLabelLn);
            AzjEvaluationTagAdapter Adapter = new AzjEvaluationTagAdapter(azjFeedbackTags, evaluationTag);
            evaluationTag.setAdapter(Adapter);
            Adapter.setAllSelected();
        }
    }
}
