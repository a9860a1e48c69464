package com.alvivel.axt.activity;

import butterknife.ButterKnife;

/**
 * Injector of the views MainFrameActivity itself declares for injection. It declares none (its
 * title views are looked up in initTitleView), so the subclass injectors that call it first get
 * nothing bound here.
 */
public class MainFrameActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.MainFrameActivity target, Object source) {
    }

    public static void reset(com.alvivel.axt.activity.MainFrameActivity target) {
    }
}
