package com.alvivel.axt.lib.image;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Old-style injector for ImageViewActivity, for subclasses whose own injectors still call it. The
 * views are bound by ImageViewActivity_ViewBinding, the helper ImageViewActivity binds with today.
 */
public class ImageViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ImageViewActivity target, Object source) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
        View root = source instanceof Activity ? ((Activity) source).getWindow().getDecorView() : (View) source;
        new ImageViewActivity_ViewBinding(target, root);
    }

    public static void reset(ImageViewActivity target) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    }
}
