/*
 * Base binding for MainFrameActivity that binds no views. It only holds the target so that
 * unbind() can clear it, and subclass bindings chain to it through super.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class MainFrameActivity_ViewBinding implements Unbinder {
    private MainFrameActivity target;

    public MainFrameActivity_ViewBinding(MainFrameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainFrameActivity_ViewBinding(MainFrameActivity target, View source) {
        this.target = target;

    }

    @Override
    public void unbind() {
        MainFrameActivity target = this.target;
        // Once target is cleared, any later unbind() throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    }
}
