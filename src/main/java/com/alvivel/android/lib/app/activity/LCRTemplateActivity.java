/*
 * Hosts left, center and right panes in a SlidingMenu that onCreate builds and sets as the whole
 * content view. Toggles come from direct calls or from bus TOGGLE events caught by the inner
 * subscriber. Each toggle moves the SlidingMenu and then onLCRToggle posts whether a menu will
 * open or close. The center pane can instead host another activity.
 */
package com.alvivel.android.lib.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.android.lib.view.SlidingMenu;

public abstract class LCRTemplateActivity extends BaseFrameActivity implements ILCRActivity {

    SlidingMenu slidingMenu;

    ViewGroup leftContainer;

    ViewGroup rightContainer;

    /**
     * Read only when onCreate builds the SlidingMenu, so a subclass must change it before calling
     * super.onCreate.
     */
    protected int leftMainViewWith = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this, this.leftMainViewWith);
        setContentView(slidingMenu, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        slidingMenu.setCanSliding(true, false);
        // Registered after slidingMenu exists, since bus TOGGLE events call straight into it.
        CommonApplication.getEventBus().register(new ToggleMenuSubscriber(this));
    }


    @Override
    public void toggleLeftMenu(EventFrom eventFrom) {
        slidingMenu.showLeftView();
        onLCRToggle(Event.TOGGLE_LEFT, eventFrom);
    }

    @Override
    public void toggleRightMenu(EventFrom eventFrom) {
        slidingMenu.showRightView();
        onLCRToggle(Event.TOGGLE_RIGHT, eventFrom);
    }

    public void setLeftContent(View view) {
        slidingMenu.setLeftView(view);
    }

    public void setCenterContent(View view) {
        slidingMenu.setCenterView(view);
    }

    public void setRightContent(View view) {
        slidingMenu.setRightView(view);
    }

    public void setCenterContentActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        setCenterContentActivity(activityClass, bundle, false);
    }

    public void setCenterContentActivity(Class<? extends Activity> activityClass, Bundle bundle, boolean firstCome) {
        this.loadActivity(activityClass, slidingMenu.getCenterContainer(), bundle, firstCome);
    }

    /**
     * From the toggle methods this runs after the SlidingMenu has moved: with the menu open,
     * TOGGLE_LEFT posts MENU_WILL_BE_CLOSED and MENU_WILL_BE_OPENED posts nothing; with it closed,
     * or for MENU_WILL_CLOSE_TO_OPEN in any state, MENU_WILL_BE_OPENED is posted.
     */
    @Override
    public void onLCRToggle(Event event, EventFrom eventFrom) {
        // Broadcast whether a menu is about to close or open
        if (!slidingMenu.isMenuClosed() && Event.MENU_WILL_CLOSE_TO_OPEN != event) {
            if (Event.MENU_WILL_BE_OPENED != event) {
                CommonApplication.getEventBus().post(Event.MENU_WILL_BE_CLOSED);
            }
        } else {
            CommonApplication.getEventBus().post(Event.MENU_WILL_BE_OPENED);
        }
    }


    public class ToggleMenuSubscriber extends SelfUnregisterSubscriber {
        protected ToggleMenuSubscriber(LCRTemplateActivity activity) {
            super(activity);
        }

        @SuppressWarnings("unused")
        public void onEvent(Event event) {
            // The holder can give null, and then the event is dropped.
            LCRTemplateActivity activity = (LCRTemplateActivity) lifeHolder.get();
            if (event == null || activity == null) return;
            if (event.targetActivity != null && !event.targetActivity.isInstance(activity)) return;

            // Only the two TOGGLE values act, so MENU_WILL_BE_* events posted by onLCRToggle come
            // back here without starting another toggle.
            if (event == Event.TOGGLE_LEFT) {
                activity.toggleLeftMenu(EventFrom.EVENT_TRIGGER);
            } else if (event == Event.TOGGLE_RIGHT) {
                activity.toggleRightMenu(EventFrom.EVENT_TRIGGER);
            }
        }
    }

}
