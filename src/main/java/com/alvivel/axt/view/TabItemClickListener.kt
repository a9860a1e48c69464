/*
 * Callback through which the tab bar reports a clicked tab view and its position.
 */
package com.alvivel.axt.view

import android.view.View

interface TabItemClickListener {
    fun onTabItemClicked(view: View, index: Int)
}
