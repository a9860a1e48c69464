/*
 * Collects one guide's settings in a Builder and hands them to a Controller, which reads them back
 * through the Builder's getters. with(activity) starts a chain in which each setter stores its
 * value and returns the same Builder. build() creates a Controller without showing anything, while
 * show() builds one and calls Controller.show at once. Pages are kept in the order they were
 * added, which is the order the Controller walks them, and listeners left unset stay null and are
 * skipped.
 */
package com.alvivel.android.library.guide;

import android.app.Activity;

import com.alvivel.android.library.guide.core.Controller;
import com.alvivel.android.library.guide.listener.OnGuideChangedListener;
import com.alvivel.android.library.guide.listener.OnLayoutInflatedListener;
import com.alvivel.android.library.guide.listener.OnPageChangedListener;
import com.alvivel.android.library.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Newcomer guides: pages that dim the screen, leave holes over the views they explain and show
 * a hint layout. A guide with a label is shown once per install unless alwaysShow is set.
 * <pre>
 * Alo7NewbieGuide.with(activity).setLabel("key").addGuidePage(GuidePage.newInstance()...).show();
 * </pre>
 */
public class Alo7NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * getGuidePages returns this same list, and the Controller reads it on each call, so pages
     * added after build() are still seen.
     */
    public static class Builder {
        final Activity activity;
        String label;
        /**
         * False by default, so a labelled guide appears only once; with no label nothing is
         * remembered and the guide shows every time.
         */
        boolean alwaysShow;
        final List<GuidePage> guidePages = new ArrayList<>();
        OnGuideChangedListener onGuideChangedListener;
        OnPageChangedListener onPageChangedListener;
        OnLayoutInflatedListener onLayoutInflatedListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The name under which "already shown" is remembered. */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        /**
         * Pages are not deduplicated; one added twice is shown twice.
         */
        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.onGuideChangedListener = listener;
            return this;
        }

        public Builder setOnPageChangedListener(OnPageChangedListener listener) {
            this.onPageChangedListener = listener;
            return this;
        }

        public Builder setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
            this.onLayoutInflatedListener = listener;
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        public String getLabel() {
            return label;
        }

        public boolean isAlwaysShow() {
            return alwaysShow;
        }

        public List<GuidePage> getGuidePages() {
            return guidePages;
        }

        public OnGuideChangedListener getOnGuideChangedListener() {
            return onGuideChangedListener;
        }

        public OnPageChangedListener getOnPageChangedListener() {
            return onPageChangedListener;
        }

        public OnLayoutInflatedListener getOnLayoutInflatedListener() {
            return onLayoutInflatedListener;
        }

        /**
         * Each call makes a new Controller bound to this Builder; nothing appears until its show()
         * runs.
         */
        public Controller build() {
            return new Controller(this);
        }

        /** Builds the guide and shows it (unless its label was shown before). */
        public Controller show() {
            Controller controller = build();
            controller.show();
            return controller;
        }
    }
}
