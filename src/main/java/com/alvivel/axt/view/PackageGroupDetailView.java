/*
 * Shows a HomeWork's package groups in the inflated main_list. For each group it adds a header
 * view with the type icon and display name. It then adds one row per package with the package
 * name, a finish count, and either an average-score text or a rating bar. The package rows go into
 * the outer list right after their header. loadPackageGroupList is the entry point; it stores the
 * ScrollView that the per-group layout step reads.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.alvivel.axt.utils.AxtUtil;

import java.util.List;

public class PackageGroupDetailView extends AxtLinearLayout {
    LinearLayout packageGroupList;

    private Context context;
    private ScrollView scrollView;
    private int screenHeight;
    /**
     * A static shared by all instances and 0 until assigned elsewhere; loadPackageList passes it
     * to AxtUtil.setViewToBottum.
     */
    public static int MORE_HEIGHT;

    public PackageGroupDetailView(@NonNull Context context) {
        this(context, null);
    }

    public PackageGroupDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackageGroupDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.package_group_layout, this, true);
        packageGroupList = (LinearLayout) findViewById(R.id.main_list);
        // Measured once at construction and later passed to AxtUtil.setViewToBottum.
        this.screenHeight = AxtUtil.getScreenHeight(context);
    }

    public void loadPackageGroupList(HomeWork homeWork, final ScrollView scrollView) {
        // Stored before any rows are built, because loadPackageList reads this field.
        this.scrollView = scrollView;
        // Clears earlier content so that calling this again rebuilds the list instead of adding to
        // it.
        packageGroupList.removeAllViews();
        if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroups())) {
            for (int i = 0; i < homeWork.getHomeworkPackageGroups().size(); i++) {
                View packageGroupView = View.inflate(context, R.layout.list_item_package_group_for_parent, null);
                HomeworkPackageGroup homeworkPackageGroup = homeWork.getHomeworkPackageGroups().get(i);
                packageGroupList.addView(packageGroupView);
                VisaIconView typeIcon = (VisaIconView) packageGroupView.findViewById(R.id.type_icon);
                TextView packageGroupName = (TextView) packageGroupView.findViewById(R.id.package_group_name);
                LinearLayout subPackageList = (LinearLayout) packageGroupView.findViewById(R.id.sub_list);
                homeworkPackageGroup.setTypeIconAndDisplayName(typeIcon, packageGroupName);
                // A null package list from the group would throw in loadPackageList, which calls
                // size() on it.
                loadPackageList(subPackageList, homeworkPackageGroup.getHomeworkPackages());
            }
        }
    }

    private void loadPackageList(LinearLayout subPackageList, List<HomeworkPackage> homeworkPackages) {
        // This clears the header's sub_list, but package rows are added to packageGroupList by
        // loadClazzHomeworkDetailList.
        subPackageList.removeAllViews();
        for (int j = 0; j < homeworkPackages.size(); j++) {
            HomeworkPackage homeworkPackage = homeworkPackages.get(j);
            HomeworkPackageInfo homeworkPackageInfo = homeworkPackage.getHomeworkPackageInfo();
            Float averageScore = null;
            int finishCount = 0;
            // A package without info keeps a null average and a finish count of 0. The rows then
            // show a hidden score or a zero rating.
            if (homeworkPackageInfo != null) {
                averageScore = (homeworkPackageInfo.getAverageScore() == null) ? null : homeworkPackageInfo.getAverageScore();
                finishCount = homeworkPackageInfo.getFinishCount();
            }
            loadClazzHomeworkDetailList(homeworkPackage, averageScore, finishCount);
        }
        // Runs once per group, after that group's rows are added, with the screen height, the
        // stored ScrollView, MORE_HEIGHT and 50.
        AxtUtil.setViewToBottum(subPackageList, this, screenHeight, scrollView, MORE_HEIGHT, 50);
    }

    private void loadClazzHomeworkDetailList(HomeworkPackage homeworkPackage, Float averageScore, int finishCount) {
        View contentView = View.inflate(context, R.layout.package_list_item_view_for_clazz_homework, null);
        // Packages with a hidden exercise get a flat colour background; all others get the
        // white_bkg drawable.
        contentView.setBackground(homeworkPackage.hasHiddenExercise() ? new ColorDrawable(ContextCompat.getColor(getContext(), R.color.hidden_exercise_bg))
                : ContextCompat.getDrawable(getContext(), R.drawable.white_bkg));
        packageGroupList.addView(contentView);
        TextView packageName = (TextView) contentView.findViewById(R.id.package_name);
        TextView packageScore = (TextView) contentView.findViewById(R.id.package_score);
        TextView finishCountTv = (TextView) contentView.findViewById(R.id.done_count_in_clazz_content);
        CustomRatingBar rateBar = (CustomRatingBar) contentView.findViewById(R.id.package_rating_score);
        packageName.setText(homeworkPackage.getName());
        finishCountTv.setText(String.format(context.getString(R.string.finish_member_count), finishCount));
        // Subjective packages show a numeric score and hide the rating bar; all other packages
        // hide the score text.
        if (homeworkPackage.isSubjective()) {
            ViewUtil.setGone(rateBar);
            ViewUtil.setVisible(packageScore);
            if (averageScore == null) {
                // INVISIBLE rather than GONE, so the score's space stays in the row when there is
                // no average.
                ViewUtil.setInVisible(packageScore);
            }
            else {
                packageScore.setText(String.format(context.getString(R.string.score_is_x), averageScore));
            }
        }
        else {
            ViewUtil.setGone(packageScore);
            // Story-time and flash-card packages keep the rating bar's space but show no stars.
            if (homeworkPackage.isStoryTime() || homeworkPackage.isFlashCard()) {
                ViewUtil.setInVisible(rateBar);
            }
            else {
                ViewUtil.setVisible(rateBar);
                // A zero finish count shows 0 even if an average exists. For example, finishCount
                // 0 with average 4.5 rates 0.
                if (0 == finishCount || averageScore == null) {
                    rateBar.setRating(0, false);
                }
                else {
                    rateBar.setRating(averageScore);
                }
            }
        }
    }
}
