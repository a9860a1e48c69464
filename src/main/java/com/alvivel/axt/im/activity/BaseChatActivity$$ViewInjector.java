/*
 * Binds the chat activity's views: inject first lets the parent injector bind the inherited views,
 * then finds the chat_menu view in the source and assigns it to chatMenuGridView, throwing
 * IllegalStateException if it is missing; reset clears the parent's bindings, then nulls the grid
 * field.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.MyGridView;

public class BaseChatActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseChatActivity target, Object source) {
        MainFrameActivity$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.chat_menu);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131230899' for field 'chatMenuGridView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.chatMenuGridView = (MyGridView) view;
    }

    public static void reset(BaseChatActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        target.chatMenuGridView = null;
    }
}
