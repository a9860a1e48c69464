package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.view.BottomTabClickerCallback;
import com.alvivel.axt.view.BottomTabView;

import java.util.Arrays;
import java.util.List;

/**
 * Home with three tabs under the title bar. Subclasses give the three fragments and the right
 * title button's action; tapping a tab shows its fragment, hides the other two and sets the title
 * for that tab.
 */
public abstract class BaseTabHomeActivity extends MainFrameActivity implements BottomTabClickerCallback {

    /**
     * Tab texts and icons, index-aligned with the first, second and third fragments.
     */
    protected List<Integer> bottomTexts;
    protected List<Integer> bottomIconIds;
    protected AXTBaseFragment fragment1;
    protected AXTBaseFragment fragment2;
    protected AXTBaseFragment fragment3;
    protected AXTBaseFragment currentShowFragment;
    private BottomTabView tabBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tab_home);
        setButtonResource();
        fragment1 = initFirstFragment();
        fragment2 = initSecondFragment();
        fragment3 = initThirdFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_home_content, fragment1, "tab_home_fragment1")
                    .add(R.id.tab_home_content, fragment2, "tab_home_fragment2")
                    .add(R.id.tab_home_content, fragment3, "tab_home_fragment3")
                    .commit();
        } else {
            fragment1 = (AXTBaseFragment) getSupportFragmentManager().findFragmentByTag("tab_home_fragment1");
            fragment2 = (AXTBaseFragment) getSupportFragmentManager().findFragmentByTag("tab_home_fragment2");
            fragment3 = (AXTBaseFragment) getSupportFragmentManager().findFragmentByTag("tab_home_fragment3");
        }
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightTitleClick();
            }
        });
        tabBar = (BottomTabView) findViewById(R.id.tab_home_bar);
        tabBar.init(bottomTexts, bottomIconIds, this);
        // The fragments' views exist only once the screen is laid out, so the first tab is chosen
        // then.
        tabBar.post(new Runnable() {
            @Override
            public void run() {
                tabBar.select(0);
            }
        });
    }

    /**
     * The teacher tabs: classes, messages and mine.
     */
    protected void setButtonResource() {
        bottomTexts = Arrays.asList(R.string.tab_clazz, R.string.tab_message, R.string.tab_mine);
        bottomIconIds = Arrays.asList(R.drawable.parent_tab_first_selector, R.drawable.parent_tab_second_selector,
                R.drawable.parent_tab_third_selector);
    }

    protected abstract AXTBaseFragment initFirstFragment();

    protected abstract AXTBaseFragment initSecondFragment();

    protected abstract AXTBaseFragment initThirdFragment();

    protected abstract void setRightTitleClick();

    @Override
    public void clickItem(int itemIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        processFragmentsVisibility(transaction, itemIndex);
        transaction.commitNow();
        setActivityTitle(itemIndex);
        currentShowFragment.showFragment();
    }

    /**
     * Shows the fragment of the chosen tab, hides the others, and makes it the current one.
     */
    protected void processFragmentsVisibility(FragmentTransaction transaction, int bottomChoosedPositon) {
        List<AXTBaseFragment> fragments = Arrays.asList(fragment1, fragment2, fragment3);
        for (int i = 0; i < fragments.size(); i++) {
            if (i == bottomChoosedPositon) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        currentShowFragment = fragments.get(bottomChoosedPositon);
    }

    /**
     * Titles the screen after the chosen tab; subclasses then set the title buttons for it.
     */
    public void setActivityTitle(int position) {
        setTitleText(getString(bottomTexts.get(position)));
    }

    public void setTitleText(String text) {
        setAlo7Title(text);
    }

    public BottomTabView getTabBar() {
        return tabBar;
    }

    public AXTBaseFragment getCurrentShowFragment() {
        return currentShowFragment;
    }
}
