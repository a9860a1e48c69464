/*
 * Shows a bottom tab bar with three tab views and keeps an ordered list of the active ones.
 * Outside a Chinese language environment, the second tab is hidden and left out of that list.
 * Click callbacks, switchTabStatus and displayRedDot all use positions in this list, not the fixed
 * tab order.
 */
package com.alvivel.axt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alvivel.axt.R
import com.alvivel.axt.utils.AxtUtil

class TabLayout : LinearLayout {
    var onTabItemClickListener: TabItemClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_tab_layout, this)
        firstTab = rootView.findViewById(R.id.first_tab)
        secondTab = rootView.findViewById(R.id.second_tab)
        thirdTab = rootView.findViewById(R.id.third_tab)
        if (AxtUtil.isChineseLanguageEnv()) {
            tabs = listOf(firstTab, secondTab, thirdTab)
        } else {
            tabs = listOf(firstTab, thirdTab)
            secondTab.visibility = View.GONE
        }

        for (tab in tabs) {
            tab.setOnClickListener {
                // Gives the position within tabs, so in the two-tab layout a click on the third
                // tab reports 1.
                onTabItemClickListener?.onTabItemClicked(it, tabs.indexOf(it))
            }
        }
    }

    private lateinit var tabs: List<TabItemView>

    lateinit var firstTab: TabItemView

    lateinit var secondTab: TabItemView

    lateinit var thirdTab: TabItemView

    fun switchTabStatus(selectedIndex: Int) {
        // Throws if the index is outside tabs; for example, 2 is out of range when only two tabs
        // are active.
        val selectedTab = tabs[selectedIndex]
        for (tab in tabs) {
            // Matching is by view id, so each tab needs a distinct id for only one tab to be
            // selected.
            tab.isSelected = tab.id == selectedTab.id
            tab.onSelect(tab.isSelected)
        }
    }

    fun displayRedDot(tabIndex: Int, needShow: Boolean) {
        tabs[tabIndex].displayRedDot(needShow)
    }
}
