/*
 * Renders one homework package group row with a type icon, optional group name, course unit name,
 * a finished-count text and a gray arrow. Two boolean layout attributes decide at construction
 * whether the count and the arrow start visible. init then fills the texts from a
 * HomeworkPackageGroupWithFinishCount and always shows the arrow. For a publish row it replaces
 * the count with a not-published label and makes the arrow invisible.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.HomeworkPackageGroupWithFinishCount;

public class HomeworkPackageGroupItemView extends LinearLayout {

    protected VisaIconView typeIcon;
    protected TextView packageUnitName;
    protected TextView unitName;
    protected TextView doneCount;
    protected ImageView rightGrayArrow;
    private Context context;

    public HomeworkPackageGroupItemView(Context context) {
        this(context, null);
    }

    public HomeworkPackageGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.widget_right_gray_arrow_homework_item, this);
        typeIcon = (VisaIconView) findViewById(R.id.type_icon);
        packageUnitName = (TextView) findViewById(R.id.package_group_name);
        unitName = (TextView) findViewById(R.id.unit_name);
        doneCount = (TextView) findViewById(R.id.done_count_in_clazz_content);
        rightGrayArrow = (ImageView) findViewById(R.id.right_grey_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeworkPackageGroupItemView);

        // Styleable index 1 drives the done-count text and index 0 the arrow. Each defaults to
        // false and can only switch its view to visible, never hide it.
        boolean resultVisiableAttr = typedArray.getBoolean(1, false);
        if (resultVisiableAttr) {
            ViewUtil.setVisible(doneCount);
        }

        boolean arrowViewAttr = typedArray.getBoolean(0, false);
        if (arrowViewAttr) {
            ViewUtil.setVisible(rightGrayArrow);
        }
        typedArray.recycle();
    }

    public void init(HomeworkPackageGroupWithFinishCount homeworkPackageGroupWithFinishCount, boolean publish) {
        // The finish count becomes a string and is the single argument to the finish_member_count
        // format; a count of 5 is passed as "5".
        setDoneCount(String.valueOf(homeworkPackageGroupWithFinishCount.getFinishCount()));
        homeworkPackageGroupWithFinishCount.getHomeworkPackageGroup().setTaskTypeIcon(typeIcon);
        // An empty group name hides packageUnitName instead of leaving blank text. The non-empty
        // branch only sets text and does not change visibility.
        if (Validator.isEmpty(homeworkPackageGroupWithFinishCount.getHomeworkPackageGroup().getPackageGroupName())) {
            ViewUtil.setGone(packageUnitName);
        } else {
            setPackageUnitName(homeworkPackageGroupWithFinishCount.getHomeworkPackageGroup().getPackageGroupName());
        }
        // The group's course unit must be non-null here, because its display name is read without
        // a check.
        setUnitName(homeworkPackageGroupWithFinishCount.getHomeworkPackageGroup().getCourseUnit().getDisplayName());
        // The arrow is shown first, and the publish branch then overrides both the done text and
        // the arrow. It uses INVISIBLE, so the row keeps the arrow's space.
        setVisibaleArrow(true);
        if (publish) {
            doneCount.setText(context.getString(R.string.not_published));
            ViewUtil.setInVisible(rightGrayArrow);
        }
    }

    private void setDoneCount(String count) {
        doneCount.setText(String.format(context.getString(R.string.finish_member_count), count));
    }

    private void setPackageUnitName(String name) {
        packageUnitName.setText(name);
    }

    private void setUnitName(String name) {
        unitName.setText(name);
    }

    private void setVisibaleArrow(boolean visiable) {
        if (visiable) {
            ViewUtil.setVisible(rightGrayArrow);
        } else {
            ViewUtil.setGone(rightGrayArrow);
        }
    }
}
