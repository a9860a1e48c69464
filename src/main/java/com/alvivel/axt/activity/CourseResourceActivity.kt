/*
 * Shows a course's resource screen. The title comes from the course_name extra, and the
 * courseware_id extra goes to two pager pages: a course-resource page and a unit-resource page,
 * both linked to a tab strip. onCreate reads the extras, installs the adapter and tab links, and
 * then fills the pages. This order is required because createFragments reads the adapter back from
 * the pager.
 */
package com.alvivel.axt.activity

import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.alvivel.axt.R
import com.alvivel.axt.adapter.Alo7FragmentPagerAdapter
import com.alvivel.axt.fragment.CourseResourceFragment
import com.alvivel.axt.fragment.UnitResourceFragment
import com.alvivel.axt.utils.DisplayForAPI35Util
import com.google.android.material.tabs.TabLayout

/**
 * 课程资源页
 */
class CourseResourceActivity : MainFrameActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    /**
     * Intent extra keys that callers use to pass the course name shown as the title and the
     * courseware id given to both pages.
     */
    companion object {
        const val KEY_COURSEWARE_ID = "courseware_id"
        const val KEY_COURSE_NAME = "course_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_source)

        DisplayForAPI35Util.setActivityTopMarginForCamera(this)
        DisplayForAPI35Util.setActivityBottomMargin(
            this,
            R.id.cl_course_resource
        )
        setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.color_white, null), true)
        val courseName = intent.getStringExtra(KEY_COURSE_NAME)
        // Either extra is null if the caller left it out, and a null id is passed unchanged to
        // both fragments.
        val coursewareId = intent.getStringExtra(KEY_COURSEWARE_ID)
        setAlo7Title(courseName)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        viewPager.adapter = Alo7FragmentPagerAdapter(supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))

        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        createFragments(coursewareId)
    }

    private fun createFragments(coursewareId: String?) {
        val pagerAdapter = viewPager.adapter
        // Pages are added in tab order, and notifyDataSetChanged makes the pager pick up the two
        // new items. Nothing is added if the pager holds a different adapter type.
        if (pagerAdapter is Alo7FragmentPagerAdapter) {
            pagerAdapter.addFragmentItem(
                CourseResourceFragment.createFragment(coursewareId),
                getString(R.string.universal_course_source)
            )
            pagerAdapter.addFragmentItem(UnitResourceFragment.createFragment(coursewareId), getString(R.string.unit_source))
            pagerAdapter.notifyDataSetChanged()
        }
    }
}
