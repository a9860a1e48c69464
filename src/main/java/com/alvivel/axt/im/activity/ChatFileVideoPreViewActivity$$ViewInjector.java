/*
 * Binds the video preview's more button on top of IMVideoViewActivity's bindings. It stores the
 * button in the target's field and routes its clicks to onClickMore. A missing view stops binding
 * with IllegalStateException, and reset clears the parent fields before more.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ChatFileVideoPreViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.ChatFileVideoPreViewActivity target, Object source) {
        com.alvivel.axt.im.activity.IMVideoViewActivity$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.more);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231523" + "' for field 'more' and method 'onClickMore' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.more = (android.widget.ImageView) view;
        // The listener captures target and is not removed by reset, so it stays attached to the
        // view after the field is cleared.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickMore();
                    }
                });
    }

    public static void reset(com.alvivel.axt.im.activity.ChatFileVideoPreViewActivity target) {
        com.alvivel.axt.im.activity.IMVideoViewActivity$$ViewInjector.reset(target);
        target.more = null;
    }
}
