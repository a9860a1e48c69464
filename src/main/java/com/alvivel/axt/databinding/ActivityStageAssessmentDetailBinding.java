/*
 * Binds the stage assessment detail layout, whose LinearLayout root holds a course card, a cover
 * image, a student RecyclerView and four text views. The inflate overloads create the tree and
 * pass its root to bind. bind resolves seven ids in a fixed order and reuses the root itself as
 * llStageAssessmentDetail. It then builds the binding through the private constructor, so every
 * public field is non-null once an instance exists. The first id that cannot be found ends bind
 * with a NullPointerException carrying that id's resource name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStageAssessmentDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardCourseInfo;

    @NonNull
    public final ImageView ivCourseCover;

    /**
     * The layout root itself, so it is the same object getRoot returns rather than a separate
     * child view.
     */
    @NonNull
    public final LinearLayout llStageAssessmentDetail;

    @NonNull
    public final RecyclerView rvStudents;

    @NonNull
    public final TextView tvAssessmentName;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvViewDetail;

    /**
     * Only bind reaches this, and only after every lookup has returned a view.
     */
    private ActivityStageAssessmentDetailBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardCourseInfo, @NonNull ImageView ivCourseCover,
            @NonNull LinearLayout llStageAssessmentDetail, @NonNull RecyclerView rvStudents,
            @NonNull TextView tvAssessmentName, @NonNull TextView tvCourseName,
            @NonNull TextView tvDate, @NonNull TextView tvViewDetail) {
        this.rootView = rootView;
        this.cardCourseInfo = cardCourseInfo;
        this.ivCourseCover = ivCourseCover;
        this.llStageAssessmentDetail = llStageAssessmentDetail;
        this.rvStudents = rvStudents;
        this.tvAssessmentName = tvAssessmentName;
        this.tvCourseName = tvCourseName;
        this.tvDate = tvDate;
        this.tvViewDetail = tvViewDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStageAssessmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with a null parent and no attach. The caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStageAssessmentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the inflater returns this layout's own root, which bind
        // casts. The optional parent only provides layout params.
        View root = inflater.inflate(R.layout.activity_stage_assessment_detail, parent, false);
        // If this flag is true, parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStageAssessmentDetailBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so its value, the last id tried, survives the break.
        int id;
        missingId: {
            id = R.id.card_course_info;
            // findChildViewById only searches below rootView and returns null for no match. A
            // match of another type throws ClassCastException on this assignment.
            CardView cardCourseInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardCourseInfo == null) {
                break missingId;
            }

            id = R.id.iv_course_cover;
            ImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCourseCover == null) {
                break missingId;
            }

            // A cast instead of a lookup, because the root cannot be found among its own
            // descendants. A root that is not a LinearLayout throws ClassCastException here, after
            // the card and cover lookups have passed.
            LinearLayout llStageAssessmentDetail = (LinearLayout) rootView;

            id = R.id.rv_students;
            RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
            if (rvStudents == null) {
                break missingId;
            }

            // The ids are tried in this order, so if tv_assessment_name and tv_date are both
            // absent, only tv_assessment_name is reported.
            id = R.id.tv_assessment_name;
            TextView tvAssessmentName = ViewBindings.findChildViewById(rootView, id);
            if (tvAssessmentName == null) {
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_view_detail;
            TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDetail == null) {
                break missingId;
            }

            return new ActivityStageAssessmentDetailBinding((LinearLayout) rootView, cardCourseInfo,
                    ivCourseCover, llStageAssessmentDetail, rvStudents, tvAssessmentName,
                    tvCourseName, tvDate, tvViewDetail);
        }
        // Example: a missing tv_view_detail leaves id as R.id.tv_view_detail, and the message ends
        // with its resource name, in id/tv_view_detail form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
