/*
 * Callback fired when a back control is clicked, receiving the clicked view.
 */
package com.alvivel.android.library.view;

import android.view.View;

public interface BackClickListener {
    public void onBackClick(View view);
}
