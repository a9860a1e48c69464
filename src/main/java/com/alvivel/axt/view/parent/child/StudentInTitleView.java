/*
 * Frame layout that shows a student's avatar and name side by side. The constructor inflates the
 * layout into itself and keeps references to the avatar and name views. init then fills them from
 * a Student.
 */
package com.alvivel.axt.view.parent.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.ImageUtil;

public class StudentInTitleView extends FrameLayout {

    ImageView studentAvator;
    TextView studentName;
    View view;

    public StudentInTitleView(Context context) {
        this(context, null);
    }

    public StudentInTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentInTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With this as the root, View.inflate attaches the layout and returns this view, so the
        // finds below search the inflated children.
        view = View.inflate(context, R.layout.student_info_horizontal_layout, this);
        studentAvator = (ImageView) view.findViewById(R.id.student_avater);
        studentName = (TextView) view.findViewById(R.id.student_name);
    }

    public void init(Student student) {
        // A null student is ignored and the avatar and name keep whatever they showed before.
        if (student != null) {
            ImageUtil.loadToImageView(student.getMinPhoto(), studentAvator);
            studentName.setText(student.getDisplayName());
        }
    }

}
