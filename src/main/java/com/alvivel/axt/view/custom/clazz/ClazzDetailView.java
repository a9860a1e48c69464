/*
 * A scrolling panel that inflates a class-detail layout into itself and fills it from a Clazz on
 * each updateView call. It shows the name, code and date range, then the course name and its
 * category when present. It also shows the teaching description, or a placeholder string when that
 * is empty.
 */
package com.alvivel.axt.view.custom.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.view.ViewHelper;

public class ClazzDetailView extends ScrollView {

    public ClazzDetailView(Context context) {
        this(context, null);
    }

    public ClazzDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClazzDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.clazz_detail_view, this);
    }

    public void updateView(Clazz clazz) {
        ViewHelper.setText(this, R.id.clazz_name, clazz.getDisplayName());
        ViewHelper.setText(this, R.id.clazz_code, clazz.getCode());
        ViewHelper.setText(this, R.id.clazz_date, clazz.getClazzDateScope());

        Course course = clazz.getCourse();

        // With no course, or a course without a category, those text views keep whatever they last
        // showed, since nothing clears them.
        if (course != null) {
            ViewHelper.setText(this, R.id.clazz_course, course.getName());

            Category category = course.getCategory();
            if (category != null) {
                ViewHelper.setText(this, R.id.clazz_course_category, category.getName());
            }
        }

        String teachingDesc = clazz.getTeachingDesc();
        // When Validator.isEmpty reports the description empty, the placeholder string resource is
        // shown instead.
        teachingDesc = Validator.isEmpty(teachingDesc) ?
                ViewHelper.getString(this, R.string.clazz_info_uninput) : teachingDesc;

        ViewHelper.setText(this, R.id.clazz_descrep, teachingDesc);
    }

}
