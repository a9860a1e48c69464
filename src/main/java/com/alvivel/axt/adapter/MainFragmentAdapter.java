/*
 * Supplies ViewPager2 pages for the main screen. createFragment checks the language environment,
 * maps the position to a page constant, takes a fragment from that page's getInstance, stores it
 * under the constant and returns it. Outside the Chinese environment position 1 maps to PAGE_MINE,
 * so cache keys stay tied to pages even though positions shift. getFragments exposes the live
 * cache so callers can reach a page by constant. getItemCount must use the same language check, or
 * positions and constants fall out of step.
 */
package com.alvivel.axt.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alvivel.axt.fragment.AbsFragment;
import com.alvivel.axt.fragment.MineFragment;
import com.alvivel.axt.fragment.TeacherClazzListFragment;
import com.alvivel.axt.training.TrainingFragment;
import com.alvivel.axt.utils.AxtUtil;

/**
 * Main pager with three pages (two outside the Chinese environment). Fragments are cached by page constant rather than by position;
 * each call to createFragment builds a new instance and replaces the cached one for that page.
 */
public class MainFragmentAdapter extends FragmentStateAdapter {

    /**
     * Page constants double as cache keys; only in the Chinese environment do they equal
     * positions.
     */
    public static final int PAGE_CLAZZ = 0;
    public static final int PAGE_TRAINING = 1;
    public static final int PAGE_MINE = 2;

    // 按页面缓存已创建的Fragment
    private SparseArray<AbsFragment> mSparseArray = new SparseArray<>();

    public MainFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(AxtUtil.isChineseLanguageEnv()){
            if(position == PAGE_TRAINING){
                // Both branches end by caching what getInstance returned; the split only decides
                // whether an existing key is overwritten through cachePage or a new key is put.
                if(mSparseArray.get(PAGE_TRAINING) != null){
                    return cachePage(PAGE_TRAINING, TrainingFragment.getInstance());
                }else{
                    AbsFragment fragment = TrainingFragment.getInstance();
                    mSparseArray.put(PAGE_TRAINING,fragment);
                    return fragment;
                }
            }else if(position == PAGE_MINE){
                if(mSparseArray.get(PAGE_MINE) != null){
                    return cachePage(PAGE_MINE, MineFragment.getInstance());
                }else {
                    AbsFragment fragment = MineFragment.getInstance();
                    mSparseArray.put(PAGE_MINE,fragment);
                    return fragment;
                }
            }else {
                if(mSparseArray.get(PAGE_CLAZZ) != null){
                    return cachePage(PAGE_CLAZZ, TeacherClazzListFragment.getInstance());
                }else{
                    AbsFragment fragment = TeacherClazzListFragment.getInstance();
                    mSparseArray.put(PAGE_CLAZZ,fragment);
                    return fragment;
                }
            }
        }else {
            // 非中文环境没有训练页，第二页为“我的”
            if(position == PAGE_TRAINING){
                // Example: outside the Chinese environment position 1 is stored under key 2, so
                // getFragments().get(PAGE_MINE) finds it while key 1 stays empty.
                if(mSparseArray.get(PAGE_MINE) != null){
                    return cachePage(PAGE_MINE, MineFragment.getInstance());
                }else{
                    AbsFragment fragment = MineFragment.getInstance();
                    mSparseArray.put(PAGE_MINE,fragment);
                    return fragment;
                }
            }else {
                if(mSparseArray.get(PAGE_CLAZZ) != null){
                    return cachePage(PAGE_CLAZZ, TeacherClazzListFragment.getInstance());
                }else{
                    AbsFragment fragment = TeacherClazzListFragment.getInstance();
                    mSparseArray.put(PAGE_CLAZZ,fragment);
                    return fragment;
                }
            }
        }
    }

    /**
     * Overwrites any entry for the page and returns the fragment, so a caller can cache and return
     * in one step.
     */
    private AbsFragment cachePage(int page, AbsFragment fragment){
        mSparseArray.put(page, fragment);
        return fragment;
    }

    /**
     * Returns the adapter's own map, not a copy, so changes made by callers alter the cache.
     */
    public SparseArray<AbsFragment> getFragments(){
        return mSparseArray;
    }

    @Override
    public int getItemCount() {
        // The language check runs on every call, so a change of environment changes the page
        // count.
        return AxtUtil.isChineseLanguageEnv() ? 3 : 2;
    }
}
