/*
 * Collapsible list of course units, showing each unit's name with its finish and correct rates as
 * percentages. setData merges the class's units with per-unit homework results into private value
 * objects. updateUI sorts them by name, writes the first into the fixed first row and inflates one
 * row for each of the rest into a container. The expand switch only flips isExpanded and calls
 * invalidate; onDraw then shows or hides that container and swaps the arrow icon, so a state
 * change reaches the screen on the next draw.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.CourseUnitViewBinding;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CourseUnitView extends LinearLayout {
    /**
     * Starts collapsed, so all rows after the first are hidden on the first draw.
     */
    private boolean isExpanded = false;

    private CourseUnitViewBinding binding;

    public CourseUnitView(Context context) {
        this(context, null);
    }

    public CourseUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseUnitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = CourseUnitViewBinding.inflate(LayoutInflater.from(context), this, true);
        // A layout skips onDraw unless told it draws, and onDraw applies the expanded state.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when the view is inflated from XML, so the switch gets its
        // click handler only in that case.
        super.onFinishInflate();
        binding.expandSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchExpandedState();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setVisibility with an unchanged value does nothing, so repeated draws in the same state
        // do not keep requesting layout.
        if (isExpanded) {
            binding.courseUnitViewContainer.setVisibility(View.VISIBLE);
            binding.expandSwitchIcon.setImageResource(R.drawable.arrow_grey_up);
        } else {
            binding.courseUnitViewContainer.setVisibility(View.GONE);
            binding.expandSwitchIcon.setImageResource(R.drawable.arrow_grey_down);
        }
    }

    public void switchExpandedState() {
        if (isExpanded) {
            setUnExpanded();
        } else {
            setExpanded();
        }
    }

    public void setExpanded() {
        isExpanded = true;
        invalidate();
    }

    public void setUnExpanded() {
        isExpanded = false;
        invalidate();
    }

    public void setCourseNameOfCourseUnitView(String courseName) {
        // Wraps the name in ASCII parentheses, e.g. "Book 1" becomes "(Book 1)".
        binding.courseNameSub.setText("(" + courseName + ")");
    }

    /**
     * Results go first and units second, matching transformToVO's parameter order.
     */
    public void setData(List<CourseUnit> courseUnitList, List<HomeworkPackageGroupResult> groupResults) {

        updateUI(transformToVO(groupResults, courseUnitList));
    }

    private List<CourseUnitVO> transformToVO(List<HomeworkPackageGroupResult> homeworkPackageGroupResults,
                                             List<CourseUnit> courseUnitOfClazz) {
        List<CourseUnitVO> courseUnitVOs = Lists.newArrayList();

        // With no results, each class unit gets an entry with its own name and both rates at 0. If
        // both lists are empty, the list is empty and updateUI changes nothing.
        if (CollectionUtil.isEmpty(homeworkPackageGroupResults)) {
            if (CollectionUtil.isNotEmpty(courseUnitOfClazz)) {
                for (CourseUnit courseUnit : courseUnitOfClazz) {
                    CourseUnitVO courseUnitVO = new CourseUnitVO();
                    courseUnitVO.courseUnitName = courseUnit.getUnitFullName();
                    courseUnitVOs.add(courseUnitVO);
                }
            }
        } else {
            if (CollectionUtil.isNotEmpty(courseUnitOfClazz)) {
                for (CourseUnit courseUnit : courseUnitOfClazz) {
                    CourseUnitVO courseUnitVO = new CourseUnitVO();
                    // Scans the results for one whose unit id equals this unit's id;
                    // StringUtils.equals treats two nulls as equal. Each miss writes the unit's
                    // own name, and a hit overwrites name and rates from the result and stops. For
                    // units A and B with a result only for B, A shows 0% under its own name and B
                    // shows the result's rates.
                    for (HomeworkPackageGroupResult homeworkPackageGroupResult : homeworkPackageGroupResults) {
                        if (StringUtils.equals(courseUnit.getId(), homeworkPackageGroupResult.getUnitId())) {
                            courseUnitVO.setCourseUnitVOByUnitResult(homeworkPackageGroupResult, courseUnitOfClazz);
                            break;
                        } else {
                            courseUnitVO.courseUnitName = courseUnit.getUnitFullName();
                        }
                    }
                    courseUnitVOs.add(courseUnitVO);
                }
            } else {
                // Without class units, each result gets an entry, and its name comes from the
                // result given the empty or null unit list.
                for (HomeworkPackageGroupResult homeworkPackageGroupResult : homeworkPackageGroupResults) {
                    CourseUnitVO courseUnitVO = new CourseUnitVO();
                    courseUnitVO.setCourseUnitVOByUnitResult(homeworkPackageGroupResult, courseUnitOfClazz);
                    courseUnitVOs.add(courseUnitVO);
                }
            }
        }
        return courseUnitVOs;
    }

    /**
     * Rates are shown as whole numbers with a percent sign, e.g. 85 becomes "85%".
     */
    private void setRowView(RelativeLayout relativeLayout, CourseUnitVO courseUnitVO) {
        ((TextView) (relativeLayout.findViewById(R.id.course_unit_name))).setText(courseUnitVO.courseUnitName);
        ((TextView) (relativeLayout.findViewById(R.id.finish_rate))).setText(courseUnitVO.finishRate + "%");
        ((TextView) (relativeLayout.findViewById(R.id.correct_rate))).setText(courseUnitVO.correctRate + "%");
    }

    public void updateUI(List<CourseUnitVO> courseUnitVOs) {
        // An empty or null list returns early, leaving the rows from any earlier call in place.
        if (CollectionUtil.isEmpty(courseUnitVOs)) {
            return;
        }
        // String.compareTo orders by character code and is case-sensitive, so "Unit 10" sorts
        // before "Unit 2".
        List<CourseUnitVO> sortedList = LambdaUtil.toSortedList(courseUnitVOs, new Comparator<CourseUnitVO>() {
            @Override
            public int compare(CourseUnitVO o1, CourseUnitVO o2) {
                return o1.courseUnitName.compareTo(o2.courseUnitName);
            }
        });
        CourseUnitVO theFirstCourseUnitVO = sortedList.get(0);
        setRowView(binding.firstCourseUnitView.getRoot(), theFirstCourseUnitVO);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The switch appears only when there are rows to hide, that is, with two or more units.
        binding.expandSwitch.setVisibility(sortedList.size() > 1 ? VISIBLE : GONE);
        // Clearing first keeps repeated updateUI calls from stacking rows.
        binding.courseUnitViewContainer.removeAllViews();
        for (int i = 1; i < sortedList.size(); i++) {
            CourseUnitVO courseUnitVO = sortedList.get(i);
            // The row is inflated with no parent, so its root layout attributes are not applied,
            // and addView gives it the container's default parameters.
            RelativeLayout newUnitRow = (RelativeLayout) inflater.inflate(R.layout.course_unit_row_view, null);
            setRowView(newUnitRow, courseUnitVO);
            binding.courseUnitViewContainer.addView(newUnitRow);
        }
    }


    /**
     * Display record for one unit; the rates default to 0, so a unit without a matching result
     * shows "0%".
     */
    private static class CourseUnitVO {
        int    finishRate  = 0;
        int    correctRate = 0;
        String courseUnitName;

        private void setCourseUnitVOByUnitResult(HomeworkPackageGroupResult homeworkPackageGroupResult, List<CourseUnit> courseUnitOfClazz) {
            finishRate = homeworkPackageGroupResult.getFinishRate();
            // The correct rate is filled from the result's score.
            correctRate = homeworkPackageGroupResult.getScore();
            courseUnitName = homeworkPackageGroupResult.getUnitFullName(courseUnitOfClazz);
        }

    }


}
