/*
 * Shows a set of page fragments in a swipeable pager with a sliding tab strip above it.
 * newInstance stores the pages, titles and starting tab in static fields, onCreateView builds the
 * pager adapter over those lists, links the tab strip to the pager and selects the starting tab.
 * The adapter reads the static lists on every call, so all instances share whatever newInstance
 * stored last.
 */
package com.alvivel.axt.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomViewPager;
import com.alvivel.axt.view.slidingtab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import com.alvivel.axt.fragment.AXTBaseFragment;

public class TopSlideTabFragmentDecorator extends AXTBaseFragment {
    /**
     * Static, so each newInstance call replaces the pages, titles and starting tab for every
     * instance of this fragment, including ones that rebuild their views later.
     */
    static List<AXTBaseFragment> pageContents = new ArrayList<>();
    static List<String> pageTitles = new ArrayList<>();
    static int defaultSelctTab = 0;

    FragmentPagerAdapter adapterViewPager;
    SlidingTabLayout pagerTab;
    CustomViewPager vpPager;

    public static TopSlideTabFragmentDecorator newInstance(List<AXTBaseFragment> pageContent, List<String> pageTitle,
                                                           int selctTab) {
        TopSlideTabFragmentDecorator fragment = new TopSlideTabFragmentDecorator();
        pageContents = pageContent;
        pageTitles = pageTitle;
        defaultSelctTab = selctTab;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onShow() {
        System.out.println("^^^^^^^ top slide tab fragment show");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_layout, container, false);
        vpPager = (CustomViewPager) view.findViewById(R.id.vpPager);
        // Uses the child fragment manager because the pages live inside this fragment.
        adapterViewPager = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapterViewPager);

        pagerTab = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        pagerTab.setCustomTabView(R.layout.tab_top_layout, 0);
        pagerTab.setViewPager(vpPager);

        // Must run after vpPager is assigned and given its adapter, since setSelectTap calls
        // setCurrentItem on it.
        setSelectTap(defaultSelctTab);
        pagerTab.setSelectedIndicatorColors(getResources().getColor(R.color.blue_text));
        pagerTab.setDividerColors(getResources().getColor(R.color.transparence));

        return view;
    }

    public SlidingTabLayout getPagerTab() {
        return pagerTab;
    }

    public void setSelectTap(int index) {
        // Index 0 is skipped because the pager already starts on the first page; indexes outside
        // the page list are ignored, so with 3 pages a call with 3 does nothing.
        if (index > 0 && index < pageContents.size())
            vpPager.setCurrentItem(index);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return pageContents.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment object held in the shared list rather than creating a new one.
            return pageContents.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title list needs at least as many entries as the page list, since getCount is
            // based on the pages only.
            return pageTitles.get(position);
        }
    }
}
