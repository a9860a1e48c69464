/*
 * A course tile built on ChooseItemView. It is sized from the screen width, outlined in blue when
 * selected, and carries a delete button, a count badge and the Course it shows. The constructors
 * differ: the context-only ones size the tile and may add long-press deletion, while the
 * AttributeSet one keeps the layout as the parent inflated it.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.utils.AxtImageUtil;

public class ChooseCourseItemView extends com.alvivel.axt.view.ChooseItemView {
    /**
     * Tiles per screen width. A 1080px screen gives tiles 135px wide and, by the integer steps
     * 1080/8*4/3, 180px tall. The field is static and not final, so changing it affects every tile
     * created afterwards.
     */
    public static int DEFUALT_COUNT = 8;

    private Course course;
    private int selectNub;

    public ChooseCourseItemView(Context context) {
        this(context, false);
    }

    public ChooseCourseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseCourseItemView(final Context context, boolean isForChooseCourseList) {
        super(context);
        adjustSize(ScreenUtil.getScreenWidth() / DEFUALT_COUNT,ScreenUtil.getScreenWidth()/DEFUALT_COUNT*4/3);
        // A long press asks for confirmation, then passes the pressed view to the delete listener,
        // so setDeleteClicker must have been called first or confirming throws
        // NullPointerException. The dialog shows only when the context is an Activity, but the
        // press is consumed either way.
        if (isForChooseCourseList) {
            container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (getContext() instanceof Activity) {
                        DialogUtil.showAlertWithConfirmAndCancel(getContext(), context.getString(R.string.confirm_to_delete_the_course), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDeleteClicker.onClick(v);
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    public void adjustSize(float width,float height){
        // The image gets the exact size. The label takes the same width, with 10px top and bottom
        // margins, and the image gets 2dp of padding on each side.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams((int) width, (int) height);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams((int)width, LayoutParams.WRAP_CONTENT);
        textParam.setMargins(0, 10, 0, 10);
        getAvatar().setLayoutParams(imageLayoutParams);
        getAvatar().setPadding(UnitUtil.dip2px(2), UnitUtil.dip2px(2), UnitUtil.dip2px(2), UnitUtil.dip2px(2));
        getTextView().setLayoutParams(textParam);
        getTextView().setGravity(Gravity.CENTER);
        invalidate();
    }

    /**
     * Checks both the container and the tile, since ChooseView.setPopItemSelected marks the tile
     * itself as selected.
     */
    @Override
    public void setSelectedColor() {
        if (container.isSelected() || this.isSelected()) {
            textView.setTextColor(getResources().getColor(R.color.text_blue_for_choose_course));
            avatar.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_view_1dp_blue_bound));
        } else {
            textView.setTextColor(getResources().getColor(R.color.homework_text_gray));
            avatar.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void loadImage(String url){
        AxtImageUtil.loadCourseIconToImageView(url, avatar);
    }

    public void setCanLongPress(boolean canLongPress) {
    }

    /**
     * Disables the tile while its delete button shows; goneDelete reverses both.
     */
    public void visibleDelete() {
        setEnabled(false);
        deleteBtn.setVisibility(VISIBLE);
    }

    public void goneDelete() {
        setEnabled(true);
        deleteBtn.setVisibility(GONE);
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void goneSelectCount(){
        selectCount.setVisibility(GONE);
    }

    public void visiableSelectCount(){
        selectCount.setVisibility(VISIBLE);
    }

    /**
     * The count text is set even when the badge is hidden, so zero or a negative value still
     * writes its number.
     */
    public void setSelectCount(int count){
        if (count > 0){
            visiableSelectCount();
        }else {
            goneSelectCount();
        }
        selectCount.setText(String.valueOf(count));
    }

    public int getSelectNub() {
        return selectNub;
    }

    /**
     * Stores the number and updates the badge in one step.
     */
    public void setSelectNub(int selectNub) {
        this.selectNub = selectNub;
        setSelectCount(selectNub);
    }

}
