/*
 * A collapsible chooser bar. A bottom strip toggles a horizontal scroll row of items. While the
 * row is hidden, a formatted chosen-name label shows instead, and the arrow drawable flips to
 * match. Callers add items through getContainerLayout, and setPopItemSelected marks one of them
 * selected among its siblings.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ChooseView extends LinearLayout {


    /**
     * 容器布局
     */
    private LinearLayout containerLayout;
    /**
     * Public so callers can reach the toggle strip directly; GoneBottomLayout hides it.
     */
    public LinearLayout containerBottomLayout;
    private TextView chooseName;
    private ImageView arrow;
    private HorizontalScrollView containerParentLayout;
    private Context context;
    private View LayoutView;

    public ChooseView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_clazz_work_choose_student, this);
        LayoutView = findViewById(R.id.choose_student_layout);
        containerParentLayout = (HorizontalScrollView) findViewById(R.id.student_container_parent_layout);
        containerLayout = (LinearLayout) findViewById(R.id.student_container_layout);
        containerBottomLayout = (LinearLayout) findViewById(R.id.student_container_bottom_layout);
        chooseName = (TextView) findViewById(R.id.choosed_student_name);
        arrow = (ImageView) findViewById(R.id.choose_student_arrow);

        // Tapping the strip switches between the two states, judged by the scroll row's current
        // visibility.
        containerBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isContainerLayoutVisibale()) {
                    goneStudentsContainerParentLayout();
                }else {
                    visiablestudentsContainerParentLayout();
                }
            }
        });
    }

    /**
     * 设置点击item样式
     */
    public static void setPopItemSelected(ChooseItemView v, ViewGroup container) {
        // Every child of container must be a ChooseItemView, or the cast throws
        // ClassCastException. All children are cleared first so that only v ends up selected, and
        // this still holds when v was already selected.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ChooseItemView child = (ChooseItemView) container.getChildAt(i);
            child.setSelected(false);
            child.setSelectedColor();
        }
        v.setSelected(true);
        v.setSelectedColor();
    }

    public void GoneBottomLayout() {
        containerBottomLayout.setVisibility(GONE);
    }

    /**
     * Applies one background resource to both the scroll row and the outer layout.
     */
    public void setBKG(int res) {
        containerParentLayout.setBackgroundResource(res);
        LayoutView.setBackgroundResource(res);
    }

    public boolean isContainerLayoutVisibale() {
        return containerParentLayout.getVisibility() == VISIBLE;
    }

    /**
     * 隐藏pop
     */
    public void goneStudentsContainerParentLayout() {
        arrow.setBackgroundResource(R.drawable.icon_down_arrow_white);
        chooseName.setVisibility(VISIBLE);
        containerParentLayout.setVisibility(GONE);
    }

    /**
     * Inverse of goneStudentsContainerParentLayout: shows the row, hides the name label and points
     * the arrow up.
     */
    public void visiablestudentsContainerParentLayout() {
        containerParentLayout.setVisibility(VISIBLE);
        chooseName.setVisibility(GONE);
        arrow.setBackgroundResource(R.drawable.icon_up_arrow_white);
    }

    /**
     * The string resource should hold one format slot to receive name; if it has none,
     * String.format ignores the extra argument.
     */
    protected void setChooseName(String name) {
        String choose = String.format(context.getString(R.string.choose_child_name), name);
        chooseName.setText(choose);
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }
}
