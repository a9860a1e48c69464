/*
 * Shows the course list screen as a tab strip linked to a view pager. The pager's adapter holds
 * two CourseListFragment pages, one created with "standard" and one with "custom", each titled
 * from a string resource. onCreate must install the adapter and link the tabs before calling
 * createFragments, because createFragments reads the adapter back from the pager.
 */
package com.alvivel.axt.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.alvivel.axt.R
import com.alvivel.axt.adapter.Alo7FragmentPagerAdapter
import com.alvivel.axt.fragment.CourseListFragment
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.google.android.material.tabs.TabLayout

/**
 * 课程列表页
 */
class CategoryListActivity : MainFrameActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_source)

        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(
            this,
            R.id.cl_course_resource
        )

        setAlo7Title(getString(R.string.course_list))
        titleLine.visibility = View.GONE
        setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.color_white, null), true)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        viewPager.adapter = Alo7FragmentPagerAdapter(supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        // These listeners link both directions explicitly: selecting a tab moves the pager, and
        // swiping a page moves the tab indicator.
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))

        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        createFragments()
    }


    private fun createFragments() {
        val pagerAdapter = viewPager.adapter
        // Pages are filled only when the pager holds this adapter type. The order of the
        // addFragmentItem calls sets the tab order, and notifyDataSetChanged makes the pager show
        // the new items.
        if (pagerAdapter is Alo7FragmentPagerAdapter) {
            pagerAdapter.addFragmentItem(
                CourseListFragment.createFragment("standard"),
                getString(R.string.alo7_standard_course)
            )
            pagerAdapter.addFragmentItem(
                CourseListFragment.createFragment("custom"),
                getString(R.string.customized_course)
            )
            pagerAdapter.notifyDataSetChanged()
        }
    }
}
