/*
 * Backs a fragment pager with an ordered list of fragment and title pairs. The pager reads page
 * content and tab titles by index from this list. Callers add pages with addFragmentItem and can
 * look up a page's index by fragment class.
 */
package com.alvivel.axt.adapter;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Alo7FragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Pair<Fragment, String>> mList = new ArrayList<>();

    public Alo7FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position).first;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).second;
    }

    public void addFragmentItem(Fragment fragment, String title) {
        mList.add(Pair.create(fragment, title));
    }

    /**
     * Matches by simple class name, so a subclass never matches its parent's class. The first
     * matching index wins, and -1 means no match.
     */
    public int getFragmentPos(Class<? extends Fragment> fragmentClass) {
        if (mList.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).first.getClass().getSimpleName().equals(fragmentClass.getSimpleName())) {
                return i;
            }
        }
        return -1;
    }

    public List<Pair<Fragment, String>> getList() {
        return mList;
    }
}
