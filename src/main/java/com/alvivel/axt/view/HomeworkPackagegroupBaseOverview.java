/*
 * Abstract base for layouts that show an overview of a student's homework package group result.
 * Subclasses implement init to fill themselves from a StudentHomeworkPackageGroupResultVO, and
 * they can keep the related result in the protected homeworkPackageGroupResult field.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.dto.StudentHomeworkPackageGroupResultVO;

public abstract class HomeworkPackagegroupBaseOverview extends AxtLinearLayout {
    protected HomeworkPackageGroupResult homeworkPackageGroupResult;
    public HomeworkPackagegroupBaseOverview(Context context) {
        super(context);
    }

    public HomeworkPackagegroupBaseOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkPackagegroupBaseOverview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void init(StudentHomeworkPackageGroupResultVO studentHomeworkPackageGroupResultVO);
}
