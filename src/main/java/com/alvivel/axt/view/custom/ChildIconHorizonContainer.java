/*
 * Moves a pager of child avatars one step left or right on the batch marking screen and keeps the
 * hosting BatchMarkingHomeworkActivity in step. Each step first unfocuses the current avatar and
 * records marking state on the activity. If the activity holds results, the activity submits the
 * mark and answers through the @OnEvent handler for that outcome; either outcome moves the pager.
 * Without results the pager moves at once and the loading dialog is shown. After a move, the new
 * avatar is focused, the save button follows its corner icon, and the activity gets the new title
 * and index.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.activity.teacher.homework.BatchMarkingHomeworkActivity;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public class ChildIconHorizonContainer extends PagerContainer {

    private static final String CLICK_LEFT_MARK_SUCC = "CLICK_LEFT_MARK_SUCC";
    private static final String CLICK_LEFT_MARK_FAILED = "CLICK_LEFT_MARK_FAILED";
    private static final String CLICK_RIGHT_MARK_SUCC = "CLICK_RIGHT_MARK_SUCC";
    private static final String CLICK_RIGHT_MARK_FAILED = "CLICK_RIGHT_MARK_FAILED";
    /**
     * Taken from the constructor's context by a cast, so creating this view under any other
     * context throws ClassCastException.
     */
    private BatchMarkingHomeworkActivity activity;

    public ChildIconHorizonContainer(Context context) {
        this(context, null);
    }

    public ChildIconHorizonContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildIconHorizonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (BatchMarkingHomeworkActivity) context;
    }

    @Override
    protected void clickLeft() {
        activity.preventViewMultipleClick(this);
        // Nothing happens on the first page, since there is no item to its left.
        if (mPager.getCurrentItem() != 0 && context instanceof BatchMarkingHomeworkActivity) {
            getCurrentItemView().onUnfocus();
            activity.setMarkedAllExercises();
            // With results present the move waits for the mark outcome, and success and failure
            // both end in clickLeftMarkSucc.
            if (CollectionUtil.isNotEmpty(activity.getHomeworkPackageResultList())) {
                activity.giveMark(this, CLICK_LEFT_MARK_SUCC, CLICK_LEFT_MARK_FAILED);
            } else {
                // Without results the pager moves at once, and the loading dialog is shown after
                // the move.
                clickLeftMarkSucc(null);
                activity.showLoadingDialog();
            }
        }
    }

    @OnEvent(CLICK_LEFT_MARK_SUCC)
    void clickLeftMarkSucc(HomeworkPackageResult result) {
        if (activity.isMarkedAllExercises()) {
            getCurrentItemView().showCornerIcon();
        }
        // Set from the old index before the decrement: leaving item 3 for item 2 passes 3, the
        // same new-index-plus-one value that the right move passes.
        activity.setTitle(mPager.getCurrentItem());
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        getCurrentItemView().onFocus();
        setRightBtnClickable();
        activity.syncHomework(mPager.getCurrentItem(), false);

    }

    @OnEvent(CLICK_LEFT_MARK_FAILED)
    void cickLeftMarkFailed(HelperError helperError) {
        clickLeftMarkSucc(null);
    }

    /**
     * Disables save when the newly focused avatar already shows its corner icon, and enables it
     * otherwise.
     */
    private void setRightBtnClickable() {
        if (getCurrentItemView().isCornerIconVisible()) {
            activity.setSaveDisable();
        } else {
            activity.setSaveEnable();
        }
    }

    @Override
    protected void clickRight() {
        activity.preventViewMultipleClick(this);
        // Nothing happens on the last page, which is bounded by the adapter count.
        if (mPager.getCurrentItem() < mPager.getAdapter().getCount() - 1) {
            getCurrentItemView().onUnfocus();
            activity.setMarkedAllExercises();
            if (CollectionUtil.isNotEmpty(activity.getHomeworkPackageResultList())) {
                activity.giveMark(this, CLICK_RIGHT_MARK_SUCC, CLICK_RIGHT_MARK_FAILED);
            } else {
                clickRightMarkSucc(null);
                activity.showLoadingDialog();
            }
        }
    }

    /**
     * As when moving left, the corner icon goes on the child being left, before the pager moves.
     */
    @OnEvent(CLICK_RIGHT_MARK_SUCC)
    void clickRightMarkSucc(HomeworkPackageResult result) {
        if (activity.isMarkedAllExercises()) {
            getCurrentItemView().showCornerIcon();
        }
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        getCurrentItemView().onFocus();
        setRightBtnClickable();
        // Set after the move, as the new index plus one.
        activity.setTitle(mPager.getCurrentItem() + 1);
        activity.syncHomework(mPager.getCurrentItem(), false);
    }

    @OnEvent(CLICK_RIGHT_MARK_FAILED)
    void cickRightMarkFailed(HelperError helperError) {
        clickRightMarkSucc(null);
    }

    public RoundAvatarWithCornerIcon getCurrentItemView() {
        // Finds the page whose tag equals the current position boxed as an Integer, and returns
        // null if no page carries that tag.
        return (RoundAvatarWithCornerIcon) mPager.findViewWithTag(mPager.getCurrentItem());
    }
}
