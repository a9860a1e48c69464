/*
 * Lists courses as item views inside a ChooseView container, followed by one trailing "add course"
 * item. The two-argument constructor hides the bottom layout, clears the background and shows the
 * container's parent. setCoursesIntoView rebuilds the whole list, and setItemSelected keeps one
 * course selected across the container's children. getLastItem and getItem read children back by
 * position, so they depend on that trailing item.
 */
package com.alvivel.axt.view.custom.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.view.ChooseCourseItemView;
import com.alvivel.axt.view.ChooseView;

import java.util.List;

public class SelectCourseView extends ChooseView {

    /**
     * Calls super directly instead of the two-argument constructor, so the setup there does not
     * run for this path.
     */
    public SelectCourseView(Context context) {
        super(context, null);
    }

    public SelectCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GoneBottomLayout();
        setBKG(R.color.transparent);
        visiablestudentsContainerParentLayout();
    }

    /**
     * Every child is cast to ChooseCourseItemView, so the container must hold only those; the "add
     * course" item is found by comparing its text with the string resource, and tapping it changes
     * no selection.
     */
    public static void setItemSelected(ChooseCourseItemView selectedCourseItemView, ViewGroup parentContainer) {

        int itemCountInContainer = parentContainer.getChildCount();
        if (!selectedCourseItemView.getTextView().getText().equals(AxtApplication.getContext().getString(R.string.add_course))) {
            // All children are cleared first, including the chosen one, and then only the chosen
            // one is marked, so exactly one ends up selected.
            for (int index = 0; index < itemCountInContainer; index++) {
                ChooseCourseItemView child = (ChooseCourseItemView) parentContainer.getChildAt(index);
                child.setSelected(false);
                child.setSelectedColor();
            }
            selectedCourseItemView.setSelected(true);
            selectedCourseItemView.setSelectedColor();
        }
    }

    public void setCoursesIntoView(Context context, List<Course> courses) {
        ViewGroup container = getContainerLayout();
        container.removeAllViews();

        for (int index = 0; index < courses.size(); index++) {
            ChooseCourseItemView chooseCourseItemView;
            // Only the first course uses the one-argument constructor; with three courses, indexes
            // 1 and 2 get the flag true.
            if (index != 0) {
                chooseCourseItemView = new ChooseCourseItemView(context, true);
            } else {
                chooseCourseItemView = new ChooseCourseItemView(context);
            }
            chooseCourseItemView.setCourse(courses.get(index));
            chooseCourseItemView.setName(courses.get(index).getName());
            chooseCourseItemView.loadImage(courses.get(index).getIconUrl());
            chooseCourseItemView.setTextViewColor(getResources().getColor(R.color.black));
            container.addView(chooseCourseItemView);
            invalidate();
        }

        // Appended even when the list is empty, so the container always ends with this item.
        ChooseCourseItemView chooseCourseItemView = new ChooseCourseItemView(context);

        chooseCourseItemView.setName(AxtApplication.getContext().getString(R.string.add_course));
        chooseCourseItemView.getAvatar().setImageResource(R.drawable.icon_add_gray_big);
        chooseCourseItemView.setTextViewColor(getResources().getColor(R.color.black));
        container.addView(chooseCourseItemView);
    }

    // The last child is the "add course" item, so the last course sits one before it
    public ChooseCourseItemView getLastItem() {
        // With three courses there are four children, giving index 2; with no courses the index is
        // -1 and ViewGroup.getChildAt returns null.
        return getItem(getContainerLayout().getChildCount() - 2);
    }

    /**
     * Index childCount - 1 is the "add course" item; ViewGroup.getChildAt returns null outside 0
     * to childCount - 1.
     */
    public ChooseCourseItemView getItem(int index) {
        return (ChooseCourseItemView) getContainerLayout().getChildAt(index);
    }
}
