/*
 * Inflates or wraps the share-achievement layout and exposes its views as typed final fields. Both
 * inflate overloads end in bind, which looks up the image pager, pager container and share button
 * in a fixed order and passes them to the private constructor. Any instance therefore holds four
 * non-null views. A missing view ends bind with a NullPointerException that names the first absent
 * id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.report.PagerContainer;

public final class ActivityShareAchievementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager imageViewPager;

    @NonNull
    public final LinearLayout llShareAchievement;

    @NonNull
    public final PagerContainer pagerContainer;

    @NonNull
    public final Button shareBtn;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private ActivityShareAchievementBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager imageViewPager, @NonNull LinearLayout llShareAchievement,
            @NonNull PagerContainer pagerContainer, @NonNull Button shareBtn) {
        this.rootView = rootView;
        this.imageViewPager = imageViewPager;
        this.llShareAchievement = llShareAchievement;
        this.pagerContainer = pagerContainer;
        this.shareBtn = shareBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's own layout attributes have no container to be
        // resolved against, so the caller must supply layout params when adding the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root, which is
        // the view bind needs. A non-null parent still supplies layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_share_achievement, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareAchievementBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        missingId: {
            id = R.id.image_view_pager;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, and returns null when nothing matches. A match of another type fails with
            // ClassCastException on assignment.
            ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPager == null) {
                break missingId;
            }

            // This field is the root itself, the same object getRoot returns. A root that is not a
            // LinearLayout throws ClassCastException here, after the pager lookup has already
            // passed.
            LinearLayout llShareAchievement = (LinearLayout) rootView;

            id = R.id.pagerContainer;
            PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.share_btn;
            Button shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            return new ActivityShareAchievementBinding((LinearLayout) rootView, imageViewPager,
                    llShareAchievement, pagerContainer, shareBtn);
        }
        // For example, if share_btn is absent, id equals R.id.share_btn at the break, and the
        // message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
