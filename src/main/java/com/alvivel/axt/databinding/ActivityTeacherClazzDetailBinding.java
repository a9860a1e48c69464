/*
 * Binds a RelativeLayout-rooted screen with seventeen required views, one of which is an included
 * sub-layout wrapped in its own IncludeSchoolHeadBinding. The inflate overloads build the view
 * tree and defer to bind. bind resolves each id in a fixed order inside a labeled block and builds
 * the binding only if all of them are present. Otherwise it throws with the name of the first
 * missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.MenuView;
import com.alvivel.axt.view.PullToRefreshView;

public final class ActivityTeacherClazzDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot, and unlike some other bindings no public field shares this reference,
     * since every public field here comes from a child lookup.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MenuView arcmenu;

    @NonNull
    public final LinearLayout backMenuView;

    /**
     * Holds a nested binding object rather than a View, and its root is the view found under
     * clazz_title_layout, so the included layout's children are reached through this field.
     */
    @NonNull
    public final IncludeSchoolHeadBinding clazzTitleLayout;

    @NonNull
    public final LinearLayout emptyStatusImage;

    @NonNull
    public final ImageView idButton;

    @NonNull
    public final LinearLayout idButton1;

    @NonNull
    public final LinearLayout idButton2;

    @NonNull
    public final LinearLayout idButton3;

    @NonNull
    public final ImageView ivPlanIcon;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llPublishPlan;

    @NonNull
    public final PullToRefreshView pullToRefreshLayout;

    @NonNull
    public final RelativeLayout rlStudyPlan;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvPublishPlan;

    @NonNull
    public final TextView tvStudyPlanName;

    /**
     * Only bind calls this constructor. The references are stored unchecked, and clazzTitleLayout
     * receives the binding built from the included view, not the view itself.
     */
    private ActivityTeacherClazzDetailBinding(@NonNull RelativeLayout rootView,
                                              @NonNull MenuView arcmenu, @NonNull LinearLayout backMenuView,
                                              @NonNull IncludeSchoolHeadBinding clazzTitleLayout,
                                              @NonNull LinearLayout emptyStatusImage, @NonNull ImageView idButton,
                                              @NonNull LinearLayout idButton1, @NonNull LinearLayout idButton2,
                                              @NonNull LinearLayout idButton3, @NonNull ImageView ivPlanIcon,
                                              @NonNull View line, @NonNull LinearLayout llPublishPlan,
                                              @NonNull PullToRefreshView pullToRefreshLayout,
                                              @NonNull RelativeLayout rlStudyPlan, @NonNull TextView tvDate,
                                              @NonNull TextView tvProgress, @NonNull TextView tvPublishPlan,
                                              @NonNull TextView tvStudyPlanName) {
        this.rootView = rootView;
        this.arcmenu = arcmenu;
        this.backMenuView = backMenuView;
        this.clazzTitleLayout = clazzTitleLayout;
        this.emptyStatusImage = emptyStatusImage;
        this.idButton = idButton;
        this.idButton1 = idButton1;
        this.idButton2 = idButton2;
        this.idButton3 = idButton3;
        this.ivPlanIcon = ivPlanIcon;
        this.line = line;
        this.llPublishPlan = llPublishPlan;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.rlStudyPlan = rlStudyPlan;
        this.tvDate = tvDate;
        this.tvProgress = tvProgress;
        this.tvPublishPlan = tvPublishPlan;
        this.tvStudyPlanName = tvStudyPlanName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeacherClazzDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root, for example
        // through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeacherClazzDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only contributes layout params, and the
        // explicit addView below is the only attaching step.
        View root = inflater.inflate(R.layout.activity_teacher_clazz_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeacherClazzDetailBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, so that after a break it names the view that
        // could not be found.
        int id;
        missingId: {
            // The root itself is never looked up by id, because ViewBindings.findChildViewById
            // searches only the root's descendants.
            id = R.id.arcmenu;
            MenuView arcmenu = ViewBindings.findChildViewById(rootView, id);
            if (arcmenu == null) {
                break missingId;
            }

            id = R.id.back_menu_view;
            LinearLayout backMenuView = ViewBindings.findChildViewById(rootView, id);
            if (backMenuView == null) {
                break missingId;
            }

            id = R.id.clazz_title_layout;
            // Fetched as a plain View because it is the root of an included layout. Its concrete
            // type is handled by the nested binding below.
            View clazzTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (clazzTitleLayout == null) {
                break missingId;
            }
            // Runs only once the included root was found. Any failure inside
            // IncludeSchoolHeadBinding.bind propagates out of this method unchanged, before the
            // remaining lookups run.
            IncludeSchoolHeadBinding binding = IncludeSchoolHeadBinding.bind(clazzTitleLayout);

            id = R.id.empty_status_image;
            LinearLayout emptyStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatusImage == null) {
                break missingId;
            }

            id = R.id.id_button;
            ImageView idButton = ViewBindings.findChildViewById(rootView, id);
            if (idButton == null) {
                break missingId;
            }

            id = R.id.id_button1;
            LinearLayout idButton1 = ViewBindings.findChildViewById(rootView, id);
            if (idButton1 == null) {
                break missingId;
            }

            id = R.id.id_button2;
            LinearLayout idButton2 = ViewBindings.findChildViewById(rootView, id);
            if (idButton2 == null) {
                break missingId;
            }

            id = R.id.id_button3;
            LinearLayout idButton3 = ViewBindings.findChildViewById(rootView, id);
            if (idButton3 == null) {
                break missingId;
            }

            id = R.id.iv_plan_icon;
            ImageView ivPlanIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlanIcon == null) {
                break missingId;
            }

            // The field type is View, so any kind of view with this id is accepted, with no cast
            // that could fail.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_publish_plan;
            LinearLayout llPublishPlan = ViewBindings.findChildViewById(rootView, id);
            if (llPublishPlan == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_layout;
            PullToRefreshView pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_study_plan;
            RelativeLayout rlStudyPlan = ViewBindings.findChildViewById(rootView, id);
            if (rlStudyPlan == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_publish_plan;
            TextView tvPublishPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishPlan == null) {
                break missingId;
            }

            id = R.id.tv_study_plan_name;
            TextView tvStudyPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyPlanName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The RelativeLayout cast happens only here,
            // so a root of the wrong type fails after all the children were found.
            return new ActivityTeacherClazzDetailBinding((RelativeLayout) rootView, arcmenu, backMenuView, binding,
                    emptyStatusImage, idButton, idButton1, idButton2, idButton3, ivPlanIcon, line, llPublishPlan,
                    pullToRefreshLayout, rlStudyPlan, tvDate, tvProgress, tvPublishPlan, tvStudyPlanName);
        }
        // Only a break reaches this line, so id holds the first missing view, and getResourceName
        // expands it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
