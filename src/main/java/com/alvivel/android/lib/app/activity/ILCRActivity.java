/*
 * Contract for an activity with left, center and right panes that toggles either side menu and
 * reports each toggle, tagged with its source.
 */
package com.alvivel.android.lib.app.activity;

public interface ILCRActivity {
    void toggleLeftMenu(EventFrom eventFrom);

    void toggleRightMenu(EventFrom eventFrom);

    void onLCRToggle(Event event, EventFrom eventFrom);

    enum Event {
        TOGGLE_LEFT, TOGGLE_RIGHT, MENU_WILL_BE_OPENED, MENU_WILL_BE_CLOSED, MENU_WILL_CLOSE_TO_OPEN;
        /**
         * When set, the subscriber in LCRTemplateActivity ignores the event for activities not of
         * this class.
         */
        public Class<? extends ILCRActivity> targetActivity;
    }

    /**
     * Who post the event 
     *
     */
    enum EventFrom {
        EVENT_TRIGGER, USER_SCROLL
    }
}
