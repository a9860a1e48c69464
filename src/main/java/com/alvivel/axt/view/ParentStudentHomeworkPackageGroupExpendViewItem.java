/*
 * Parent-side variant of the student homework package item. Its init shows no package data and
 * only calls the base item's gonePageScore and goneDoneCount.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.axt.model.HomeworkPackage;

public class ParentStudentHomeworkPackageGroupExpendViewItem extends StudentHomeworkPackageGroupExpendViewBaseItem {

    public ParentStudentHomeworkPackageGroupExpendViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentStudentHomeworkPackageGroupExpendViewItem(Context context) {
        super(context);
    }
    

    @Override
    public void init(HomeworkPackage homeworkPackage) {

        // The homeworkPackage argument is not read.
        gonePageScore();
        goneDoneCount();

    }

}
