/*
 * Inflates or wraps a RelativeLayout-rooted screen and collects twenty child views into public
 * final fields, so callers reach them without repeated findViewById calls. The inflate overloads
 * build the view tree and then delegate to bind, which is the only place fields are resolved. bind
 * looks up each required id in a fixed order inside a labeled block. The first id not found ends
 * the search and becomes the id named in the thrown exception, so a binding instance only exists
 * when every view was present.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

public final class ActivityStudyPlanUnitOverviewBinding implements ViewBinding {
    /**
     * Returned by getRoot and also passed in as rlStudyPlanUnitOverview, so the two fields point
     * at the same RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout overviewRootView;

    @NonNull
    public final NestedScrollView overviewScrollView;

    /**
     * Not looked up by id: bind casts the root view into it, because
     * ViewBindings.findChildViewById searches only below the root and would not find the root's
     * own id.
     */
    @NonNull
    public final RelativeLayout rlStudyPlanUnitOverview;

    @NonNull
    public final ImageView superviseImg;

    @NonNull
    public final RelativeLayout superviseStudyBtn;

    @NonNull
    public final TextView superviseStudyBtnText;

    @NonNull
    public final TextView tvRecallTeachPlanUnit;

    @NonNull
    public final TextView unitOverviewCompleteCount;

    @NonNull
    public final TextView unitOverviewContentDetail;

    @NonNull
    public final View unitOverviewDivider;

    @NonNull
    public final TextView unitOverviewMeta;

    @NonNull
    public final RecyclerView unitOverviewRecyclerView;

    @NonNull
    public final TextView unitOverviewStudentsDetail;

    @NonNull
    public final View unitOverviewStudentsDivider;

    /**
     * A ConstraintLayout helper, not a container. ConstraintLayout applies a visibility set on it
     * to the views it references, and the layout file decides which views those are.
     */
    @NonNull
    public final Group unitOverviewStudentsGroup;

    @NonNull
    public final DefaultPage unitOverviewStudentsNone;

    @NonNull
    public final TextView unitOverviewStudentsTitle;

    @NonNull
    public final TextView unitOverviewSubtitle;

    @NonNull
    public final TextView unitOverviewTime;

    @NonNull
    public final TextView unitOverviewTitle;

    private ActivityStudyPlanUnitOverviewBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ConstraintLayout overviewRootView,
                                                 @NonNull NestedScrollView overviewScrollView,
                                                 @NonNull RelativeLayout rlStudyPlanUnitOverview,
                                                 @NonNull ImageView superviseImg,
                                                 @NonNull RelativeLayout superviseStudyBtn,
                                                 @NonNull TextView superviseStudyBtnText,
                                                 @NonNull TextView tvRecallTeachPlanUnit,
                                                 @NonNull TextView unitOverviewCompleteCount,
                                                 @NonNull TextView unitOverviewContentDetail, @NonNull View unitOverviewDivider,
                                                 @NonNull TextView unitOverviewMeta,
                                                 @NonNull RecyclerView unitOverviewRecyclerView,
                                                 @NonNull TextView unitOverviewStudentsDetail,
                                                 @NonNull View unitOverviewStudentsDivider,
                                                 @NonNull Group unitOverviewStudentsGroup,
                                                 @NonNull DefaultPage unitOverviewStudentsNone,
                                                 @NonNull TextView unitOverviewStudentsTitle,
                                                 @NonNull TextView unitOverviewSubtitle, @NonNull TextView unitOverviewTime,
                                                 @NonNull TextView unitOverviewTitle) {
        this.rootView = rootView;
        this.overviewRootView = overviewRootView;
        this.overviewScrollView = overviewScrollView;
        this.rlStudyPlanUnitOverview = rlStudyPlanUnitOverview;
        this.superviseImg = superviseImg;
        this.superviseStudyBtn = superviseStudyBtn;
        this.superviseStudyBtnText = superviseStudyBtnText;
        this.tvRecallTeachPlanUnit = tvRecallTeachPlanUnit;
        this.unitOverviewCompleteCount = unitOverviewCompleteCount;
        this.unitOverviewContentDetail = unitOverviewContentDetail;
        this.unitOverviewDivider = unitOverviewDivider;
        this.unitOverviewMeta = unitOverviewMeta;
        this.unitOverviewRecyclerView = unitOverviewRecyclerView;
        this.unitOverviewStudentsDetail = unitOverviewStudentsDetail;
        this.unitOverviewStudentsDivider = unitOverviewStudentsDivider;
        this.unitOverviewStudentsGroup = unitOverviewStudentsGroup;
        this.unitOverviewStudentsNone = unitOverviewStudentsNone;
        this.unitOverviewStudentsTitle = unitOverviewStudentsTitle;
        this.unitOverviewSubtitle = unitOverviewSubtitle;
        this.unitOverviewTime = unitOverviewTime;
        this.unitOverviewTitle = unitOverviewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyPlanUnitOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached
        // until the caller adds it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudyPlanUnitOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params, and attaching
        // is left to the explicit addView so that bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_study_plan_unit_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStudyPlanUnitOverviewBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up. Each step assigns it before the
        // lookup, so after a break it names exactly the view that was missing.
        int id;
        // The labeled block acts as a single failure exit: any break skips the constructor call
        // and falls through to the exception code below it.
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the first one
            // in this sequence is reported. For example, if both supervise_img and
            // unit_overview_title are absent, the exception names supervise_img.
            id = R.id.overview_root_view;
            ConstraintLayout overviewRootView = ViewBindings.findChildViewById(rootView, id);
            if (overviewRootView == null) {
                break missingId;
            }

            id = R.id.overview_scroll_view;
            NestedScrollView overviewScrollView = ViewBindings.findChildViewById(rootView, id);
            if (overviewScrollView == null) {
                break missingId;
            }

            // The root is cast at this point, after the first two lookups. A root that is not a
            // RelativeLayout therefore throws ClassCastException only when overview_root_view and
            // overview_scroll_view were both found, and otherwise the missing-id exception comes
            // first.
            RelativeLayout rlStudyPlanUnitOverview = (RelativeLayout) rootView;

            id = R.id.supervise_img;
            ImageView superviseImg = ViewBindings.findChildViewById(rootView, id);
            if (superviseImg == null) {
                break missingId;
            }

            id = R.id.supervise_study_btn;
            RelativeLayout superviseStudyBtn = ViewBindings.findChildViewById(rootView, id);
            if (superviseStudyBtn == null) {
                break missingId;
            }

            id = R.id.supervise_study_btn_text;
            TextView superviseStudyBtnText = ViewBindings.findChildViewById(rootView, id);
            if (superviseStudyBtnText == null) {
                break missingId;
            }

            id = R.id.tv_recall_teach_plan_unit;
            TextView tvRecallTeachPlanUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRecallTeachPlanUnit == null) {
                break missingId;
            }

            id = R.id.unit_overview_complete_count;
            TextView unitOverviewCompleteCount = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewCompleteCount == null) {
                break missingId;
            }

            id = R.id.unit_overview_content_detail;
            TextView unitOverviewContentDetail = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewContentDetail == null) {
                break missingId;
            }

            id = R.id.unit_overview_divider;
            View unitOverviewDivider = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewDivider == null) {
                break missingId;
            }

            id = R.id.unit_overview_meta;
            TextView unitOverviewMeta = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewMeta == null) {
                break missingId;
            }

            id = R.id.unit_overview_recycler_view;
            RecyclerView unitOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewRecyclerView == null) {
                break missingId;
            }

            id = R.id.unit_overview_students_detail;
            TextView unitOverviewStudentsDetail = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewStudentsDetail == null) {
                break missingId;
            }

            id = R.id.unit_overview_students_divider;
            View unitOverviewStudentsDivider = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewStudentsDivider == null) {
                break missingId;
            }

            // The type comes from the assignment target, so a view with this id that is not a
            // Group fails with ClassCastException, not with the missing-id path.
            id = R.id.unit_overview_students_group;
            Group unitOverviewStudentsGroup = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewStudentsGroup == null) {
                break missingId;
            }

            id = R.id.unit_overview_students_none;
            DefaultPage unitOverviewStudentsNone = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewStudentsNone == null) {
                break missingId;
            }

            id = R.id.unit_overview_students_title;
            TextView unitOverviewStudentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewStudentsTitle == null) {
                break missingId;
            }

            id = R.id.unit_overview_subtitle;
            TextView unitOverviewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewSubtitle == null) {
                break missingId;
            }

            id = R.id.unit_overview_time;
            TextView unitOverviewTime = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewTime == null) {
                break missingId;
            }

            id = R.id.unit_overview_title;
            TextView unitOverviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitOverviewTitle == null) {
                break missingId;
            }

            // Reached only when every one of the lookups above returned non-null. The root is cast
            // a second time here, yielding the same object as rlStudyPlanUnitOverview.
            return new ActivityStudyPlanUnitOverviewBinding((RelativeLayout) rootView, overviewRootView,
                    overviewScrollView, rlStudyPlanUnitOverview, superviseImg, superviseStudyBtn,
                    superviseStudyBtnText, tvRecallTeachPlanUnit, unitOverviewCompleteCount,
                    unitOverviewContentDetail, unitOverviewDivider, unitOverviewMeta, unitOverviewRecyclerView,
                    unitOverviewStudentsDetail, unitOverviewStudentsDivider, unitOverviewStudentsGroup,
                    unitOverviewStudentsNone, unitOverviewStudentsTitle, unitOverviewSubtitle, unitOverviewTime,
                    unitOverviewTitle);
        }
        // getResourceName turns the numeric id into the full "package:type/entry" name so that the
        // message is readable. It throws Resources.NotFoundException if the id has no name in
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown, not a checked exception, so callers can't recover from
        // a missing view at compile time and any layout without one of these ids fails at bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
