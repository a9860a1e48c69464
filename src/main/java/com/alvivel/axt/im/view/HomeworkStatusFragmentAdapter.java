/*
 * Pager adapter for one homework's three status tabs: finished, in progress and not started.
 * Titles are built once in the constructor from the homework's counts. Fragments are created
 * lazily in getItem and cached by position in fragmentList. getItemPosition looks fragments up in
 * that same cache and returns their index there, or POSITION_NONE when a fragment is not cached.
 */
package com.alvivel.axt.im.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.fragment.StudentHomeworkListFragment;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.Student;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkStatusFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Page fragments keyed by position. This cache is filled only in getItem, so a page that has
     * not been requested yet has no entry.
     */
    private SparseArray<Fragment> fragmentList;
    private SparseArray<String> titleList;
    private HomeWork homework;
    private List<Student> studentList;
    private List<HomeWorkResult> homeWorkResultList;

    /**
     * Fixes the page count. The cache sizes, titles and getItem all work with positions 0 to 2.
     */
    public static final int FRAGMENT_COUNT = 3;

    public HomeworkStatusFragmentAdapter(FragmentManager fm, HomeWork homework, List<Student> studentList, List<HomeWorkResult> homeWorkResultList) {
        super(fm);
        fragmentList = new SparseArray<Fragment>(FRAGMENT_COUNT);
        titleList = new SparseArray<String>(FRAGMENT_COUNT);

        this.homework = homework;
        this.studentList = studentList;
        this.homeWorkResultList = homeWorkResultList;

        // Each title is the label followed by a count in parentheses. For example, a finished
        // count of 5 gives the finished label plus "(5)".
        titleList.put(0, AxtApplication.getContext().getString(R.string.home_work_finished) + "(" + this.homework.getFinishedStudentsCount() + ")");
        titleList.put(1, AxtApplication.getContext().getString(R.string.home_work_working) + "(" + this.homework.getStartedStudentsCount() + ")");
        titleList.put(2, AxtApplication.getContext().getString(R.string.not_finished) + "(" + this.homework.getNoStartCount() + ")");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList.get(position);

        if (fragment == null) {
            // Every cache miss rebuilds all the groupings from studentList and homeWorkResultList.
            // The helper fills the two maps and the list passed in.
            Map<String, HomeWorkResult> sortedListByCorrectRate = new HashMap<String, HomeWorkResult>();
            Map<String, HomeWorkResult> sortedListByFinishRate = new HashMap<String, HomeWorkResult>();
            List<Student> unFinishedStudents = new ArrayList<Student>();
            HomeWorkResult.setStudentsAndHomeworkResultListToMap(Student.getPidsByStudents(studentList), homeWorkResultList, sortedListByCorrectRate, sortedListByFinishRate, unFinishedStudents);
            // Position 1 gets results sorted by finish rate. Position 2 gets the unfinished
            // students and no results. Every other position, including 0, gets results sorted by
            // correct rate. The last argument tells the fragment which tab it belongs to.
            switch (position) {
                case 1: {
                    fragment = StudentHomeworkListFragment.newInstance(homework, HomeWorkResult.sortHomeworkResultMapByFinishRate(sortedListByFinishRate), null, 1);
                    break;
                }
                case 2: {
                    fragment = StudentHomeworkListFragment.newInstance(homework, null, unFinishedStudents, 2);
                    break;
                }
                default: {
                    fragment = StudentHomeworkListFragment.newInstance(homework, HomeWorkResult.sortHomeworkResultMapByCorrectRate(sortedListByCorrectRate), null, 0);
                    break;
                }

            }
            fragmentList.put(position, fragment);
        }
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // SparseArray.indexOfValue compares by identity, so a fragment not held in this adapter's
        // cache yields POSITION_NONE.
        if (object instanceof Fragment && fragmentList.indexOfValue((Fragment)object) != -1) {
            return fragmentList.indexOfValue((Fragment)object);
        } else
            return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
