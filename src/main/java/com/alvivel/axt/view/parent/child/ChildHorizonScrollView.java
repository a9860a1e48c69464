/*
 * Shows a horizontal strip of student avatars, each one third of the screen wide, and lets the
 * user pick one student as the chosen one. setData pads the list with an invisible placeholder at
 * each end, builds one item per entry and tracks a window of four adjacent items in
 * displayItemViews. The second or third slot of that window holds the chosen item. Clicking an
 * edge slot shifts the window by one item, animates scrollX by one column and reinstalls the slot
 * listeners. Touches are consumed, so the strip moves only through these animations, and each new
 * selection is reported through SyncCurrentStudentClazzStatus.
 */
package com.alvivel.axt.view.parent.child;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChildHorizonScrollView extends HorizontalScrollView {

    /**
     * setData ignores lists smaller than this. With the two placeholders added, at least four
     * items then exist, which initDisplayedItemViews needs to fill its four slots.
     */
    private static final int STUDENT_COUNT_AT_LEAST = 2;
    /**
     * Size of the slot window: slots 0 and 3 scroll the strip, slots 1 and 2 only select.
     */
    private static final int MAX_DISPLAY_STUDENT_COUNT = 4;
    /**
     * Slots that can hold the chosen item: slot 1 when setChosenView gets middleAsChosen true,
     * slot 2 when it gets false.
     */
    private static final int LEFT_ITEM_INDEX = 1;
    private static final int RIGHT_ITEM_INDEX = 2;

    /**
     * Property animated by ObjectAnimator, so the animation drives setScrollX on the scrolled
     * view.
     */
    private static final String SCROLL_X_PROPERTY = "scrollX";

    private static final int SCROLL_DURATION = 500;

    private Context context;
    /**
     * One third of the screen width in pixels, used both as item width and as scroll step. Every
     * constructor call rewrites it, and all instances share it. Example: a 1080 px screen gives
     * 360.
     */
    private static int COLUMN_WIDTH;

    private List<Student> allStudents;
    private LinkedList<RoundIconWithReddotAndCornerIcon> displayItemViews = Lists.newLinkedList();
    private ArrayList<RoundIconWithReddotAndCornerIcon> views = Lists.newArrayList();

    /**
     * Target scroll offset in pixels. It is only changed in steps and animated to, never read back
     * from the view.
     */
    private int CURRENT_X = 0;

    /**
     * Inflating with this view as root returns the root, so this field refers to this same object.
     */
    private HorizontalScrollView view;

    LinearLayout viewContainer;

    /**
     * Item in slot 1 or 2 of the window; its tag holds the chosen Student.
     */
    private RoundIconWithReddotAndCornerIcon chosenView;

    /**
     * Passport ids given to the placeholder students padded onto each end of the list.
     */
    private static final String MOCKED_FIRST_STUDENT_ID = "-1";

    private static final String MOCKED_LAST_STUDENT_ID = "-2";

    public ChildHorizonScrollView(Context context) {
        this(context, null);
    }

    public ChildHorizonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildHorizonScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        COLUMN_WIDTH = AxtUtil.getScreenWidth(context) / 3;
        view =
                (ChildHorizonScrollView) LayoutInflater.from(context).inflate(
                        R.layout.four_child_avatar_horizontal_scroll_view, this);
        // Returning true consumes every touch, so the user cannot drag the strip; only
        // scrollSmoothly moves it.
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        viewContainer = (LinearLayout) view.findViewById(R.id.view_container);
    }

    public void goneViewContainer() {
        ViewUtil.setGone(viewContainer);
    }

    public void visibleViewContainer() {
        ViewUtil.setVisible(viewContainer);
    }

    /**
     * Rebuilds the strip only for a non-null list of at least two students. Smaller input leaves
     * the current items and selection untouched.
     */
    public void setData(List<Student> allStudent,
            SyncCurrentStudentClazzStatus syncCurrentStudentClazzStatus) {
        if (CollectionUtils.isNotEmpty(allStudent)
                && allStudent.size() >= STUDENT_COUNT_AT_LEAST) {
            initAllStudent(allStudent);
            initViews(syncCurrentStudentClazzStatus);
        }
    }

    public boolean isViewContainerVisible() {
        return viewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Only resets the stored target; nothing scrolls until the next animation. Call it before
     * setData to start again from the left, because initViews adds to this value instead of
     * setting it.
     */
    public void resetCurrentX() {
        CURRENT_X = 0;
    }

    public Student getChosenStudent() {
        // Returns null until a setData call with enough students has chosen an item.
        return getChosenView() != null ? (Student) getChosenView().getTag() : null;
    }

    public RoundIconWithReddotAndCornerIcon getChosenView() {
        return chosenView;
    }

    /**
     * Clears the old items and creates one item per padded entry, tagged with its student. It then
     * sets the window to the first four items, selects slot 1 and scrolls half a column. Example:
     * three students with a 360 px column give five items; the window holds items 0 to 3, item 1
     * (the first real student) is chosen, and the strip animates to scrollX 180 in 100 ms.
     */
    private void initViews(
            final SyncCurrentStudentClazzStatus syncCurrentStudentClazzStatus) {
        views.clear();
        ViewUtil.setVisible(viewContainer);
        viewContainer.removeAllViews();
        if (CollectionUtils.isNotEmpty(allStudents)) {
            for (int i = 0; i < allStudents.size(); i++) {
                final Student student = allStudents.get(i);
                final RoundIconWithReddotAndCornerIcon currentView = new RoundIconWithReddotAndCornerIcon(
                        context);
                AbsListView.LayoutParams viewLayoutParam = new AbsListView.LayoutParams(
                        COLUMN_WIDTH, LayoutParams.WRAP_CONTENT);
                currentView.setLayoutParams(viewLayoutParam);

                displayStudent(student, currentView);
                currentView.setTag(student);
                views.add(currentView);
                viewContainer.addView(currentView);
            }

            initDisplayedItemViews();
            setItemViewsClickListener(syncCurrentStudentClazzStatus);

            // 第一次初始化设置默认选中的学生
            setChosenView(true, syncCurrentStudentClazzStatus);
            // 移动一下宽度
            CURRENT_X += COLUMN_WIDTH / 2;
            scrollSmoothly(100);
        }
    }

    /**
     * Fills the window with the first four items. views must hold at least four, which setData's
     * size check ensures through the two placeholders.
     */
    private void initDisplayedItemViews() {
        displayItemViews.clear();
        for (int i = 0; i < MAX_DISPLAY_STUDENT_COUNT; i++) {
            displayItemViews.add(views.get(i));
        }

    }

    /**
     * Attaches listeners by slot: slot 0 shifts the window left, slot 3 shifts it right, and slots
     * 1 and 2 only select themselves. It must run again after each shift, because the same item
     * then sits in a different slot.
     */
    private void setItemViewsClickListener(
            final SyncCurrentStudentClazzStatus syncCurrentStudentClazzStatus) {
        for (int i = 0; i < displayItemViews.size(); i++) {
            // 不要抽出去，必须在for循环内new Listener，否则只会有一个监听生效
            final RoundIconWithReddotAndCornerIcon currentView = displayItemViews.get(i);
            switch (i) {
            case 0:
                currentView
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ViewUtil.preventViewMultipleClick(v, 1000);
                                // Position in the full list. The placeholder at index 0 makes
                                // canScroll false, so the window never moves past the first item.
                                int index = views.indexOf(currentView);
                                if (canScroll(index)) {
                                    RoundIconWithReddotAndCornerIcon leftViewToBeDisplayed = views
                                            .get(index - 1);
                                    // Dropping the right end and prepending the left neighbour
                                    // keeps four slots. The clicked item moves from slot 0 to slot
                                    // 1, which setChosenView(true) then selects. Example: window
                                    // 1..4 becomes 0..3, and scrollX drops by one column.
                                    displayItemViews.removeLast();
                                    displayItemViews.addFirst(leftViewToBeDisplayed);
                                    CURRENT_X -= COLUMN_WIDTH;
                                    scrollSmoothly(SCROLL_DURATION);

                                    setChosenView(true, syncCurrentStudentClazzStatus);
                                    setItemViewsClickListener(syncCurrentStudentClazzStatus);
                                }

                            }
                        });
                break;
            case LEFT_ITEM_INDEX:
                // 设置ChooseView，并回调同步当前学生
                currentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewUtil.preventViewMultipleClick(v, 1000);
                        setChosenView(true, syncCurrentStudentClazzStatus);
                    }
                });
                break;
            case RIGHT_ITEM_INDEX:
                currentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewUtil.preventViewMultipleClick(v, 1000);
                        // Selects slot 2 without moving the window.
                        setChosenView(false, syncCurrentStudentClazzStatus);
                    }
                });
                break;
            case 3:
                currentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewUtil.preventViewMultipleClick(v, 1000);
                        // An index equal to the last position, the trailing placeholder, stops the
                        // shift.
                        int index = views.indexOf(currentView);
                        if (canScroll(index)) {
                            RoundIconWithReddotAndCornerIcon rightViewToBeDisplayed = views
                                    .get(index + 1);
                            // Mirror of slot 0: the clicked item moves from slot 3 to slot 2,
                            // which setChosenView(false) selects. Example: with five items, window
                            // 0..3 becomes 1..4 and scrollX grows by one column.
                            displayItemViews.removeFirst();
                            displayItemViews.addLast(rightViewToBeDisplayed);
                            CURRENT_X += COLUMN_WIDTH;
                            scrollSmoothly(SCROLL_DURATION);

                            setChosenView(false, syncCurrentStudentClazzStatus);
                            setItemViewsClickListener(syncCurrentStudentClazzStatus);
                        }

                    }
                });
                break;
            default:
            }

        }
    }

    /**
     * Marks slot 1 (middleAsChosen true) or slot 2 (false) as chosen and every other slot as
     * unchosen; items outside the window are not touched. The callback then runs even if the
     * window is empty, passing whatever chosenView held before.
     */
    private void setChosenView(boolean middleAsChosen,
            SyncCurrentStudentClazzStatus syncCurrentStudentClazzStatus) {
        if (CollectionUtils.isNotEmpty(displayItemViews)) {
            for (int i = 0; i < displayItemViews.size(); i++) {
                RoundIconWithReddotAndCornerIcon view = displayItemViews.get(i);
                if (middleAsChosen && i == LEFT_ITEM_INDEX || !middleAsChosen
                        && i == RIGHT_ITEM_INDEX) {
                    view.setChoosed();
                    chosenView = view;
                } else {
                    view.setUnchoosed();
                }
            }
        }
        syncCurrentStudentClazzStatus.syncStudentStatus(getChosenStudent());
    }

    /**
     * Placeholders are hidden and never filled with data, so they keep their column width and pad
     * both ends.
     */
    private void displayStudent(Student student, RoundIconWithReddotAndCornerIcon currentView) {
        if (isMockedStudent(student)) {
            ViewUtil.setInVisible(currentView);
        } else {
            currentView.display(student);
            ViewUtil.setVisible(currentView);
        }
    }

    /**
     * Works on a copy, so the caller's list is not modified. n students become n + 2 entries, with
     * placeholders at index 0 and n + 1.
     */
    private void initAllStudent(List<Student> allStudent) {
        allStudents = Lists.newLinkedList(allStudent);
        Student firstMockedStudent = new Student();
        firstMockedStudent.setPassportId(MOCKED_FIRST_STUDENT_ID);
        Student lastMockedStudent = new Student();
        lastMockedStudent.setPassportId(MOCKED_LAST_STUDENT_ID);

        ((LinkedList<Student>) allStudents).addFirst(firstMockedStudent);
        ((LinkedList<Student>) allStudents).addLast(lastMockedStudent);
    }

    /**
     * 当用户点击了查看之前、之后的学生
     */
    private void scrollSmoothly(int scrollDuration) {
        // Animates from the current scrollX to CURRENT_X over the given duration.
        ObjectAnimator oa = ObjectAnimator.ofInt(view, SCROLL_X_PROPERTY, CURRENT_X);
        oa.setDuration(scrollDuration);
        oa.start();
    }

    private boolean isMockedStudent(Student student) {
        return student.getId() == MOCKED_FIRST_STUDENT_ID
                || student.getId() == MOCKED_LAST_STUDENT_ID;
    }

    private boolean canScroll(int index) {
        // False only for the two padding positions, the first and the last index.
        return index != 0 && index != views.size() - 1;
    }

    /**
     * Returns the live list, including the placeholder items at both ends.
     */
    public List<RoundIconWithReddotAndCornerIcon> getStudentItemViews() {
        return views;
    }

    /**
     * Receives the student of the newly chosen item on each selection, including the default
     * selection made by setData.
     */
    public interface SyncCurrentStudentClazzStatus {
        void syncStudentStatus(Student currentStudent);
    }

}
