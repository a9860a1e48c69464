/*
 * A row view for a task package tree. It inflates one unit layout into itself and exposes its
 * checkbox, icon, name, time and published-days labels. It also links to a parent row and to a
 * list of child rows, both set from outside. The three init methods choose whether the arrow and
 * icon show for a given kind of row. setCheckBoxChecked, setCheckBoxUnchecked and disableCheckBox
 * drive the checkbox state and also swap its drawable and grey or restore the unit name, while
 * getParentViewStatus folds the children's checked states into one tri-state value for the parent.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

import java.util.ArrayList;
import java.util.List;

public class AssignTaskPackageItem extends LinearLayout {

    /**
     * Child rows of this row. The list starts empty and setChildrenView may replace it with the
     * caller's own list object.
     */
    List<AssignTaskPackageItem> childrenView = new ArrayList<>();
    /**
     * Row whose children include this one; it must be set before getParentViewStatus is called.
     */
    AssignTaskPackageItem parentView;
    Object parentTag;
    /**
     * Name text colors saved by disableCheckBox so enableRow can put them back; null at first and
     * again after each restore.
     */
    private ColorStateList unitNameColors;
    Context context;

    /**
     * Tri-state result of getParentViewStatus: all, some or none of the parent's children are
     * checked.
     */
    public enum status{
        SELECTED,
        MIDDLESELECT,
        UNSELECTED;
    }

    View view;
    CheckBox checkBox;
    VisaIconView task_type_icon;
    TextView unit_name;
    TextView expend_time;
    TextView x_days_ago_published;
    ImageView arrow;
    LinearLayout child_item_list;
    LinearLayout rightArea;

    public AssignTaskPackageItem(Context context) {
        this(context, null);
    }

    public AssignTaskPackageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssignTaskPackageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this (third argument true) makes the inflated layout a child of this row,
        // so the lookups below find views inside it.
        view = layoutInflater.inflate(R.layout.list_item_unit, this, true);
        checkBox = (CheckBox) view.findViewById(R.id.choosed_the_unit);
        task_type_icon = (VisaIconView) view.findViewById(R.id.task_type_icon);
        unit_name = (TextView) view.findViewById(R.id.unit_name);
        expend_time = (TextView) view.findViewById(R.id.expend_time);
        x_days_ago_published = (TextView) view.findViewById(R.id.x_days_ago_published);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        child_item_list = (LinearLayout) view.findViewById(R.id.child_item_list);
        rightArea = (LinearLayout) view.findViewById(R.id.right_area);
    }

    /**
     * Gives a row with the arrow shown and no type icon.
     */
    public void init() {
        goneIcon();
        ViewUtil.setVisible(arrow);
    }

    /**
     * Hides only the arrow; the icon keeps whatever visibility the layout gave it.
     */
    public void initForExtend() {
        goneArrow();
    }

    /**
     * Hides the arrow and sets the unit name to 20dip.
     */
    public void initForType() {
        goneArrow();
        getUnitName().setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public VisaIconView getTask_type_icon() {
        return task_type_icon;
    }

    public TextView getUnitName() {
        return unit_name;
    }

    /**
     * @param unitType 对应包下单元的类型
     */
    public void setUnitName(int unitType) {
        // Maps unit type codes 1, 2 and 3 to their string resources; any other code clears the
        // name rather than leaving text from an earlier bind.
        switch (unitType) {
            case 1:
                unit_name.setText(context.getString(R.string.base_listen));
                break;
            case 2:
                unit_name.setText(context.getString(R.string.more_listen));
                break;
            case 3:
                unit_name.setText(context.getString(R.string.more_exercise));
                break;
            default:
                unit_name.setText("");
                break;
        }
    }

    public void setUnitName(String unitName){
        unit_name.setText(unitName);
    }

    public TextView getExpend_time() {
        return expend_time;
    }

    public LinearLayout getRightArea() {
        return rightArea;
    }

    public TextView getX_days_ago_published() {
        return x_days_ago_published;
    }

    public ImageView getArrow() {
        return arrow;
    }

    public void goneArrow() {
        ViewUtil.setGone(arrow);
    }
    public void visiableArrow() {
        ViewUtil.setVisible(arrow);
    }

    public void goneIcon() {
        ViewUtil.setGone(task_type_icon);
    }

    public void gonePublished(){
        ViewUtil.setGone(x_days_ago_published);
    }

    public void visiblePublished(){
        ViewUtil.setVisible(x_days_ago_published);
    }

    public void setPublishedDaysAgo(String text) {x_days_ago_published.setText(text);}

    public void setIconByResource(){

    }

    public void setTaskTypeIcon(int type, String allocationTaskId) {
        task_type_icon.setPgTaskTypeIcon(type, allocationTaskId);
    }


    public Object getParentTag() {
        return parentTag;
    }

    public void setParentTag(Object parentTag) {
        this.parentTag = parentTag;
    }

    /**
     * The listener goes on the child item list area, not on the whole row; a null listener leaves
     * any earlier listener in place.
     */
    public void setClick(final OnClickListener clickListener){
        if (clickListener != null) {
            child_item_list.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    public AssignTaskPackageItem getParentView() {
        return parentView;
    }

    public void setParentView(AssignTaskPackageItem parentView) {
        this.parentView = parentView;
    }

    public List<AssignTaskPackageItem> getChildrenView() {
        return childrenView;
    }

    public void setChildrenView(
        List<AssignTaskPackageItem> childrenView) {
        this.childrenView = childrenView;
    }

    /**
     * Counts checked boxes among the parent's children: with 3 children and 1 checked the result
     * is MIDDLESELECT, and with all 3 checked it is SELECTED. An empty child list gives UNSELECTED
     * because the zero test comes first. Throws NullPointerException if no parent was set.
     */
    public status getParentViewStatus(){
        int childrenNub = parentView.getChildrenView().size();
        int childrenSelectCount = 0;
        for (AssignTaskPackageItem item : parentView.getChildrenView()){
            if (item.getCheckBox().isChecked()){
                childrenSelectCount++;
            }
        }
        if (childrenSelectCount == 0){
            return status.UNSELECTED;
        }else if (childrenSelectCount == childrenNub){
            return status.SELECTED;
        }else {
            return status.MIDDLESELECT;
        }
    }

    /**
     * Greys the checkbox and disables both the checkbox and the icon. The original name colors are
     * saved only on the first call, so calling it twice does not record the grey as the color to
     * restore.
     */
    public void disableCheckBox(){
        checkBox.setButtonDrawable(R.drawable.icon_check_disable);
        checkBox.setEnabled(false);
        task_type_icon.setEnabled(false);
        if (unitNameColors == null) {
            unitNameColors = unit_name.getTextColors();
        }
        unit_name.setTextColor(getResources().getColor(R.color.gray_text_cd));
    }

    /**
     * Undoes the icon and name greying from disableCheckBox; clearing unitNameColors lets a later
     * disable save the colors again.
     */
    private void enableRow() {
        task_type_icon.setEnabled(true);
        if (unitNameColors != null) {
            unit_name.setTextColor(unitNameColors);
            unitNameColors = null;
        }
    }

    /**
     * Enables the box before changing its checked state, and restores the row look set aside by
     * disableCheckBox.
     */
    public void setCheckBoxUnchecked(){
        checkBox.setButtonDrawable(R.drawable.icon_check_gray);
        checkBox.setEnabled(true);
        enableRow();
        checkBox.setChecked(false);
    }

    public void setCheckBoxChecked(){
        checkBox.setButtonDrawable(R.drawable.icon_checked_blue);
        checkBox.setEnabled(true);
        enableRow();
        checkBox.setChecked(true);
    }

    /**
     * Changes only the checked state; the drawable, enabled state and name color stay as they
     * were.
     */
    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }
}
