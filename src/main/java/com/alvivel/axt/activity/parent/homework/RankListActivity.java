/*
 * Shows a parent how their child ranks on one homework: a medal, a ranking sentence, finish and
 * correct rates, and the top three students. handleBundleData pulls the HomeWork and Student from
 * the launching intent and keeps the child's first result. onCreate then collects the three rank
 * item views and calls displayInfo, which needs those fields already set. With no result the
 * screen falls back to a not-finished medal and zero rates; otherwise the result's rank picks the
 * medal and text. The title bar's right button opens RankingRulesActivity.
 */
package com.alvivel.axt.activity.parent.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar;
import com.alvivel.axt.view.parent.homework.RankItemView;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class RankListActivity extends MainFrameActivity {

    /**
     * These are the rank numbers that the result's getRank value is matched against; any other
     * value counts as outside the top three.
     */
    private static final int FIRST_RANK = 1;
    private static final int SECOND_RANK = 2;
    private static final int THIRD_RANK = 3;
    private HomeWork currentHomework;
    private Student currentStudent;
    private HomeWorkResult currentChildHomeworkResult;

    @InjectView(R.id.first_rank_item)
    RankItemView firstRankItem;
    @InjectView(R.id.second_rank_item)
    RankItemView secondRankItem;
    @InjectView(R.id.third_rank_item)
    RankItemView thirdRankItem;
    @InjectView(R.id.finish_and_correct_rating_bar)
    FinishRatingCorrectRatingBar finishRatingCorrectRatingBar;
    @InjectView(R.id.rank_list_text)
    TextView rankListText;
    @InjectView(R.id.my_rank)
    TextView myRank;
    @InjectView(R.id.my_rank_layout)
    RelativeLayout myRankLayout;
    @InjectView(R.id.place_holder)
    View placeHolder;
    @InjectView(R.id.medal_image)
    ImageView medalImage;

    /**
     * Ordered so index 0 shows rank 1, index 1 rank 2 and index 2 rank 3, matching the i + 1
     * lookup in setTop3Students.
     */
    private List<RankItemView> rankItemViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_rank_list);
        rankItemViews = Lists.newArrayList(firstRankItem, secondRankItem, thirdRankItem);
        displayInfo();
    }

    @Override
    protected void handleBundleData() {
        Bundle bundle = getIntent().getExtras();
        currentHomework = (HomeWork) bundle.getSerializable("KEY_HOMEWORK");
        // Only the first entry is treated as the child's result; when the list has none,
        // currentChildHomeworkResult stays null and displayInfo shows the not-finished state.
        if (CollectionUtils.isNotEmpty(currentHomework.getMyHomeWorkResults())) {
            currentChildHomeworkResult = currentHomework.getMyHomeWorkResults().get(0);
        }
        currentStudent = getModelFromIntent(Student.class);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_right_text.setText(R.string.rules);
        lib_title_middle_text.setText(R.string.rank_list_activity_name);
        enableRightLayout();
    }

    @OnClick(R.id.lib_title_right_layout)
    void jumpToRuleActivity(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(RankingRulesActivity.class).jump();
    }

    private void displayInfo() {
        if (currentChildHomeworkResult != null) {
            setCorrectRate();
            setCompleteRate();
            setRankMedalAndText();
        } else {
            rankListText.setText(R.string.not_finish_come_on);
            medalImage.setImageResource(R.drawable.not_finished_medal);
            setDefault();
        }
        // The medal is made visible after both branches, since each one has just chosen its image.
        ViewUtil.setVisible(medalImage);
        setTop3Students();
    }

    private void setCompleteRate() {
        finishRatingCorrectRatingBar.setFinishRate(currentChildHomeworkResult.getFinishRate());
    }

    private void setCorrectRate() {
        finishRatingCorrectRatingBar.setCorrectRate(currentChildHomeworkResult.getAvgScore());
    }

    /**
     * Only a finished result gets a rank medal. Example: rank 2 fills the second-rank sentence
     * with the student's display name and shows the second-rank medal. Rank 7 falls to default,
     * which shows the placeholder and the my-rank layout with "7". An unfinished result gets the
     * not-finished text, although displayInfo has already drawn its rates.
     */
    private void setRankMedalAndText() {
        if (currentChildHomeworkResult.isFinished()) {
            switch (currentChildHomeworkResult.getRank()) {
                case FIRST_RANK:
                    rankListText.setText(String.format(getString(R.string.child_is_in_first_rank), currentStudent.getDisplayName()));
                    medalImage.setImageResource(R.drawable.first_rank_medal);
                    break;
                case SECOND_RANK:
                    rankListText.setText(String.format(getString(R.string.child_is_in_second_rank), currentStudent.getDisplayName()));
                    medalImage.setImageResource(R.drawable.second_rank_medal);
                    break;
                case THIRD_RANK:
                    rankListText.setText(String.format(getString(R.string.child_is_in_third_rank), currentStudent.getDisplayName()));
                    medalImage.setImageResource(R.drawable.third_rank_medal);
                    break;
                default:
                    rankListText.setText(R.string.finish_not_in_top_3);
                    ViewUtil.setVisible(placeHolder);
                    medalImage.setImageResource(R.drawable.finished_not_in_top3_medal);
                    myRank.setText(String.valueOf(currentChildHomeworkResult.getRank()));
                    ViewUtil.setVisible(myRankLayout);
                    break;
            }
        } else {
            rankListText.setText(R.string.not_finish_come_on);
            medalImage.setImageResource(R.drawable.not_finished_medal);
        }
    }

    private void setDefault() {
        finishRatingCorrectRatingBar.setFinishRate(0);
        finishRatingCorrectRatingBar.setCorrectRate(0);
    }

    private void setTop3Students() {
        // Expects at most three entries, keyed 1, 2 and 3, one for each rank view. Example: the
        // map {1: A, 2: B} has size 2, so views 0 and 1 get A and B and the third view keeps its
        // current content.
        Map<Integer, Student> rankWithStudent = currentHomework.getTop3Students();
        for (int i = 0; i < rankWithStudent.size(); i++) {
            rankItemViews.get(i).setDisplayModel(rankWithStudent.get(i + 1));
        }
    }
}
