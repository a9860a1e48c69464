/*
 * Binds the stage assessment publish screen, whose RelativeLayout root holds a publish button,
 * three CustomItemView rows, a bottom LinearLayoutCompat and a mode description text. The inflate
 * overloads produce the view tree and pass its root to bind. bind checks six ids in order and
 * treats the root as rlStageAssessmentPublish. It returns a fully populated binding or throws for
 * the first missing view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;

public final class ActivityStageAssessmentPublishBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnPublish;

    @NonNull
    public final CustomItemView civAssessmentClazz;

    @NonNull
    public final CustomItemView civSelectAssessmentPaper;

    @NonNull
    public final CustomItemView civSelectScenario;

    @NonNull
    public final LinearLayoutCompat llcBottom;

    /**
     * Holds the same view as rootView. There is no separate child with this role.
     */
    @NonNull
    public final RelativeLayout rlStageAssessmentPublish;

    @NonNull
    public final TextView tvModeDesc;

    /**
     * Private, so the only instances are those bind creates after finding all six views.
     */
    private ActivityStageAssessmentPublishBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnPublish, @NonNull CustomItemView civAssessmentClazz,
            @NonNull CustomItemView civSelectAssessmentPaper,
            @NonNull CustomItemView civSelectScenario, @NonNull LinearLayoutCompat llcBottom,
            @NonNull RelativeLayout rlStageAssessmentPublish, @NonNull TextView tvModeDesc) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.civAssessmentClazz = civAssessmentClazz;
        this.civSelectAssessmentPaper = civSelectAssessmentPaper;
        this.civSelectScenario = civSelectScenario;
        this.llcBottom = llcBottom;
        this.rlStageAssessmentPublish = rlStageAssessmentPublish;
        this.tvModeDesc = tvModeDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStageAssessmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the returned root has no
        // container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStageAssessmentPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off so the inflater returns the RelativeLayout root, not the parent.
        // The parent only shapes layout params.
        View root = inflater.inflate(R.layout.activity_stage_assessment_publish, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStageAssessmentPublishBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it holds exactly the id that came
        // back null.
        int id;
        missingId: {
            id = R.id.btn_publish;
            Button btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.civ_assessment_clazz;
            // A view found under this id must be a CustomItemView, or the assignment throws
            // ClassCastException instead of the missing-view exception.
            CustomItemView civAssessmentClazz = ViewBindings.findChildViewById(rootView, id);
            if (civAssessmentClazz == null) {
                break missingId;
            }

            id = R.id.civ_select_assessment_paper;
            CustomItemView civSelectAssessmentPaper = ViewBindings.findChildViewById(rootView, id);
            if (civSelectAssessmentPaper == null) {
                break missingId;
            }

            id = R.id.civ_select_scenario;
            CustomItemView civSelectScenario = ViewBindings.findChildViewById(rootView, id);
            if (civSelectScenario == null) {
                break missingId;
            }

            id = R.id.llc_bottom;
            LinearLayoutCompat llcBottom = ViewBindings.findChildViewById(rootView, id);
            if (llcBottom == null) {
                break missingId;
            }

            // Placed after llc_bottom, so a wrongly typed root is detected only if the first five
            // lookups succeed. The cast then throws ClassCastException.
            RelativeLayout rlStageAssessmentPublish = (RelativeLayout) rootView;

            id = R.id.tv_mode_desc;
            TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvModeDesc == null) {
                break missingId;
            }

            return new ActivityStageAssessmentPublishBinding((RelativeLayout) rootView, btnPublish,
                    civAssessmentClazz, civSelectAssessmentPaper, civSelectScenario, llcBottom,
                    rlStageAssessmentPublish, tvModeDesc);
        }
        // For example, if civ_select_scenario is absent, id is R.id.civ_select_scenario, and the
        // message ends with id/civ_select_scenario.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
