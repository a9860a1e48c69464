/*
 * Installs an insets listener that sets the given view's padding on each side to the system bar
 * insets, replacing any earlier padding. It returns the insets unchanged, so views further down
 * still receive them.
 */
package com.alvivel.android.dubbing.util

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtil {
    fun setOnApplyWindowInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
    }
}
