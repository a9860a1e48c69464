/*
 * Wraps the achievement card layout, whose FrameLayout root holds nine required views: two
 * LinearLayouts, three ImageViews and four TextViews. The inflate overloads create the view tree
 * and hand its root to bind. bind resolves each id in a fixed order, stops at the first one it
 * cannot find, and otherwise builds the binding through the private constructor. Callers then read
 * the views straight from the public final fields, with no further lookups.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityShareAchievementItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bkg;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final ImageView companyLogo;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final ImageView hasShare;

    @NonNull
    public final ImageView medal;

    @NonNull
    public final TextView medalDate;

    @NonNull
    public final TextView medalDesc;

    @NonNull
    public final TextView who;

    private ActivityShareAchievementItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bkg, @NonNull LinearLayout companyLayout,
            @NonNull ImageView companyLogo, @NonNull TextView companyName,
            @NonNull ImageView hasShare, @NonNull ImageView medal, @NonNull TextView medalDate,
            @NonNull TextView medalDesc, @NonNull TextView who) {
        this.rootView = rootView;
        this.bkg = bkg;
        this.companyLayout = companyLayout;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.hasShare = hasShare;
        this.medal = medal;
        this.medalDate = medalDate;
        this.medalDesc = medalDesc;
        this.who = who;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so the inflater returns the item root rather than
        // the parent. bind needs that root, because it casts it to FrameLayout.
        View root = inflater.inflate(R.layout.activity_share_achievement_item, parent, false);
        // A true flag with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareAchievementItemBinding bind(@NonNull View rootView) {
        // Stays assigned to the most recent id tried, so the code after the block can report which
        // lookup failed.
        int id;
        missingId: {
            // Lookup order decides the error: if both company_logo and who are missing, the break
            // happens at company_logo, and only that id is reported.
            id = R.id.bkg;
            // findChildViewById searches only beneath rootView. A view with this id but a
            // different class triggers a ClassCastException instead of the missing-view error.
            LinearLayout bkg = ViewBindings.findChildViewById(rootView, id);
            if (bkg == null) {
                break missingId;
            }

            id = R.id.company_layout;
            LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyLayout == null) {
                break missingId;
            }

            id = R.id.company_logo;
            ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
            if (companyLogo == null) {
                break missingId;
            }

            id = R.id.company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.has_share;
            ImageView hasShare = ViewBindings.findChildViewById(rootView, id);
            if (hasShare == null) {
                break missingId;
            }

            id = R.id.medal;
            ImageView medal = ViewBindings.findChildViewById(rootView, id);
            if (medal == null) {
                break missingId;
            }

            id = R.id.medal_date;
            TextView medalDate = ViewBindings.findChildViewById(rootView, id);
            if (medalDate == null) {
                break missingId;
            }

            id = R.id.medal_desc;
            TextView medalDesc = ViewBindings.findChildViewById(rootView, id);
            if (medalDesc == null) {
                break missingId;
            }

            id = R.id.who;
            TextView who = ViewBindings.findChildViewById(rootView, id);
            if (who == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a non-FrameLayout root with every
            // child present fails with ClassCastException rather than a NullPointerException.
            return new ActivityShareAchievementItemBinding((FrameLayout) rootView, bkg,
                    companyLayout, companyLogo, companyName, hasShare, medal, medalDate, medalDesc,
                    who);
        }
        // Turns the failing int id into its full resource name, ending in id/<entry>, so the
        // message names the layout entry instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
