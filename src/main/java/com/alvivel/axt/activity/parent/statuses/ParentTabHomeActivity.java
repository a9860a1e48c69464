/*
 * Sets up the parent home screen as a three-tab container on top of BaseTabHomeActivity. It
 * supplies the tab labels, icons and the three fragments: home, conversations and "my". It also
 * adjusts the title bar for each flag passed to setActivityTitle. The right title button opens
 * unread messages when the "my" fragment is showing, and the contact list otherwise. When a new
 * intent arrives with exactly FLAG_ACTIVITY_CLEAR_TOP, the current fragment is asked to show
 * itself again.
 */
package com.alvivel.axt.activity.parent.statuses;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.ParentConversationFragment;
import com.alvivel.axt.activity.base.BaseTabHomeActivity;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.activity.fragment.ParentHomeFragment;
import com.alvivel.axt.activity.fragment.ParentMyFragment;
import com.alvivel.axt.activity.parent.message.ParentUnreadMessageActivity;
import com.alvivel.axt.im.activity.ParentContactExpandableActivity;

import java.util.Arrays;

/**
 * 家长端 首页
 */

public class ParentTabHomeActivity extends BaseTabHomeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly. For example, CLEAR_TOP combined
        // with SINGLE_TOP gives a different value, so showFragment is not called.
        if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags() && null != currentShowFragment) {
            currentShowFragment.showFragment();
        }
    }

    @Override
    protected void setButtonResource() {
        // Labels and icons are matched by position: position 0 with the home fragment, 1 with
        // conversations, 2 with "my".
        bottomTexts = Arrays.asList(R.string.main_page, R.string.tab_message, R.string.tab_mine);
        bottomIconIds = Arrays.asList(R.drawable.parent_tab_first_selector, R.drawable.parent_tab_second_selector,
                R.drawable.parent_tab_third_selector);
    }

    @Override
    protected AXTBaseFragment initFirstFragment() {
        return new ParentHomeFragment(this);
    }

    @Override
    protected AXTBaseFragment initSecondFragment() {
        return new ParentConversationFragment(this);
    }

    @Override
    protected AXTBaseFragment initThirdFragment() {
        return new ParentMyFragment(this);
    }

    @Override
    protected void setRightTitleClick() {
        if(currentShowFragment instanceof ParentMyFragment){
            Bundle bundle = new Bundle();
            // Message type 3 is passed unchanged under KEY_MESSAGETYPE to
            // ParentUnreadMessageActivity.
            bundle.putInt("KEY_MESSAGETYPE", 3);
            ActivityUtil.jump(this, ParentUnreadMessageActivity.class, bundle);
        }else {
            getActivityJumper().to(ParentContactExpandableActivity.class).jump();
        }
    }

    @Override
    public void setActivityTitle(int flag) {
        super.setActivityTitle(flag);

        // Flag 0 hides the whole title bar and its right button. Flag 1 shows the bar with the add
        // icon, and flag 2 shows it with the message icon. Any other flag leaves what
        // super.setActivityTitle set.
        switch (flag) {
            case 0:
                ViewUtil.setGone(lib_title_right_layout);
                ViewUtil.setGone(lib_title_layout);
                hideTitleProgress();
                break;
            case 1:
                makeRightButtonToIconButton(R.drawable.icon_add_big);
                ViewUtil.setVisible(lib_title_layout);
                hideTitleProgress();
                break;
            case 2:
                makeRightButtonToIconButton(R.drawable.icon_message_green);
                ViewUtil.setVisible(lib_title_layout);
                hideTitleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitleText(String text){
        setTitleMiddleText(text);
    }

    @Override
    protected void processFragmentsVisibility(FragmentTransaction transaction, int bottomChoosedPositon) {
        super.processFragmentsVisibility(transaction, bottomChoosedPositon);
        // Runs after the base class has updated fragment visibility, so the home fragment can set
        // its left title once it is the one showing.
        if (currentShowFragment instanceof ParentHomeFragment) {
            ((ParentHomeFragment) currentShowFragment).setLeftTitle();
        }
    }
}
