/*
 * Class-evaluation screen built on the base evaluation activity. It fetches feedback tags, shows
 * negative tags for ratings of three stars or fewer and positive tags above that, and sends the
 * grade, chosen tag ids and text through AzjHelper. Replies arrive as events tagged with the
 * strings passed to HelperCenter. On success it shows a toast, sets RESULT_OK and finishes; on
 * failure it calls the global error handler.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import android.widget.RatingBar;

import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AzjFeedbackTagManager;
import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.azj.AzjHelper;
import com.alvivel.axt.view.AzjEvaluationTagAdapter;
import com.google.common.collect.Lists;

import java.util.List;

public class AzjClassEvaluateActivity extends AzjBaseEvaluateActivity {

    private List<String> tagIds = Lists.newArrayList();
    private String currentTagType = "negative";
    public static final int EVALUATE_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here because the base class implements the listener but never registers it.
        courseGradeRatingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.class_evaluate);
    }

    @Override
    protected void loadRemoteData() {
        HelperCenter.get(AzjHelper.class, this, GET_FEEDBACK_TAG).getFeedbackTags();
        this.showProgressDialog();
    }

    @OnEvent(GET_FEEDBACK_TAG)
    public void loadFeedbackTags(List<AzjFeedbackTag> feedbackTags) {
        this.hideProgressDialog();
        // Replaces the initial empty map. Ratings chosen before this reply arrives look up an
        // empty map.
        feedbackTagTypeMaps = AzjFeedbackTagManager.getInstance().filterFeedbackTagType(feedbackTags);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        super.onRatingChanged(ratingBar, rating, fromUser);
        // The threshold matches the three-star rule in changeSubmitState. currentTagType records
        // which list the adapter now shows, so submitData resolves selected positions against that
        // same list.
        if (ratingBar.getRating() <= 3) {
            setFeedbackTag(feedbackTagTypeMaps.get("negative"));
            currentTagType = "negative";
        } else {
            setFeedbackTag(feedbackTagTypeMaps.get("positive"));
            currentTagType = "positive";
        }

        evaluationTag.onChanged();
    }

    protected void setFeedbackTag(final List<AzjFeedbackTag> azjFeedbackTags) {
        final List<AzjFeedbackTag> afList = CollectionUtils.isEmpty(azjFeedbackTags) ? Lists.<AzjFeedbackTag>newArrayList() : azjFeedbackTags;
        final AzjEvaluationTagAdapter evaluationTagAdapter = new AzjEvaluationTagAdapter(afList, evaluationTag);
        evaluationTag.setAdapter(evaluationTagAdapter);
    }

    @OnClick(R.id.submit_evaluation)
    public void submitEvaluationOnClick() {
        submitData();
    }

    private void submitData() {
        // Cleared at the start of each submit, so a retry after an error sends only the current
        // selection.
        tagIds.clear();
        AzjFeedbackTagManager azjFeedbackTagManager = AzjFeedbackTagManager.getInstance();
        // rating stars are converted to a 0-100 grade
        int grade = (int) (courseGradeRatingBar.getRating() * 20.0F);
        List<AzjFeedbackTag> selectTagList = "negative".equals(currentTagType)
                ? feedbackTagTypeMaps.get("negative")
                : feedbackTagTypeMaps.get("positive");

        tagIds.addAll(azjFeedbackTagManager.getTagIdsFromFeedbackTagsByPosition(selectTagList, Lists.newArrayList(evaluationTag.getSelectedList())));

        AzjHelper helper = HelperCenter.get(AzjHelper.class, this, BACK_FEEDBACK_TAG);
        // Sends the grade (4 stars gives 80) and the tag ids as the list's toString form, such as
        // [a, b] for two ids.
        helper.sendFeedBack(azjVideoLesson.getId(), passportId, grade, tagIds.toString(), evaluations.getText().toString());
        // Failures are routed to feedbackSubmitError through this event tag.
        helper.setErrorCallbackEvent(BACK_FEEDBACK_TAG_ERROR);
        this.showProgressDialog();
    }

    @OnEvent(BACK_FEEDBACK_TAG)
    private void feedback(AzjFeedBack azjFeedBack) {
        hideProgressDialog();
        DialogUtil.showToast(getString(R.string.submit_success_tip));
        // RESULT_OK tells a screen that started this one for a result that the feedback was
        // accepted.
        setResult(RESULT_OK);
        finish();
    }
    @OnEvent(BACK_FEEDBACK_TAG_ERROR)
    private void feedbackSubmitError(HelperError helperError){
        hideProgressDialog();
        globalErrorHandler(helperError);
    }
}
