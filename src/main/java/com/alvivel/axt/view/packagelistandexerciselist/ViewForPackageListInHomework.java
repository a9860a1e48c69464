/*
 * Batch-marking container that turns a list of homework packages into stacked per-package exercise
 * lists and later collects their scores. loadPackageListInBatchMark resets its state and builds
 * one voice or text list for each package that has a result, keeping each new list in a typed
 * collection. setScoredHomeworkPackageList then asks every text list, and after them every voice
 * list, to append its scored package result to the caller's list, and reports whether all of them
 * were fully scored.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.BaseLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewForPackageListInHomework extends BaseLinearLayout {

    LinearLayout packageListInBatchMark;

    private String clazzId;
    private String clickPackageName;

    public ViewForPackageListInHomework(Context context) {
        this(context, null);
    }

    public ViewForPackageListInHomework(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is always inflated into this view and
     * the container is looked up once, before any load call.
     */
    public ViewForPackageListInHomework(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_for_package_list_in_teacher_homework, this, true);

        packageListInBatchMark = (LinearLayout) findViewById(R.id.package_list_in_batch_mark);
    }

    /**
     * Kept apart from getContext(): child views are created with the view's own context but loaded
     * with this activity.
     */
    private MainFrameActivity context;

    List<HomeworkPackage> homeworkPackageList = new ArrayList<>();
    List<ViewForVoiceExerciseList> viewForVoiceExerciseLists = new ArrayList<>();
    List<ViewForTextExerciseList> viewForTextExerciseLists = new ArrayList<>();

    /**
     * Can be called again, because both child collections and the container are cleared first, so
     * a reload keeps no views from an earlier package list.
     */
    public void loadPackageListInBatchMark(final String clazzId, MainFrameActivity context, List<HomeworkPackage> homeworkPackageList) {
        this.context = context;
        this.clazzId = clazzId;
        viewForVoiceExerciseLists.clear();
        viewForTextExerciseLists.clear();
        // Keeps the caller's list itself rather than a copy.
        this.homeworkPackageList = homeworkPackageList;
        packageListInBatchMark.removeAllViews();

        for (int i = 0; i < homeworkPackageList.size(); i++) {
            final HomeworkPackage homeworkPackage = homeworkPackageList.get(i);
            // Packages without a result get no view and take no part in
            // setScoredHomeworkPackageList.
            if (homeworkPackage.getHomeworkPackageResult() != null) {
                if (homeworkPackage.isVoicePackage()) {
                    ViewForVoiceExerciseList voiceExerciseList = new ViewForVoiceExerciseList(getContext());
                    // No preview callback is passed, so tapping a voice list's preview area does
                    // nothing in this container.
                    voiceExerciseList.loadExerciseListOfPackage(context, homeworkPackage, null);
                    packageListInBatchMark.addView(voiceExerciseList);
                    viewForVoiceExerciseLists.add(voiceExerciseList);
                } else {
                    ViewForTextExerciseList textExerciseList = new ViewForTextExerciseList(getContext());
                    textExerciseList.loadExerciseListOfPackage(context, homeworkPackage, null);
                    packageListInBatchMark.addView(textExerciseList);
                    viewForTextExerciseLists.add(textExerciseList);
                }
            }
        }
    }

    /**
     * Every child is called even after one returns false, because each call also appends to list.
     * Text packages are appended before voice packages, whatever their order in the source list.
     * With no children, both flags stay true.
     */
    public boolean setScoredHomeworkPackageList(List<HomeworkPackageResult> list) {
        boolean allTextHomeworksAreScored = true;
        if (CollectionUtil.isNotEmpty(viewForTextExerciseLists)) {
            for (ViewForTextExerciseList viewForTextExerciseList : viewForTextExerciseLists) {
                if (!viewForTextExerciseList.setScoredHomeworkPackageList(list)) {
                    allTextHomeworksAreScored = false;
                }
            }
        }

        boolean allVoiceHomeworksAreScored = true;
        if (CollectionUtil.isNotEmpty(viewForVoiceExerciseLists)) {
            for (ViewForVoiceExerciseList viewForVoiceExerciseList : viewForVoiceExerciseLists) {
                if (!viewForVoiceExerciseList.setScoredHomeworkPackageList(list)) {
                    allVoiceHomeworksAreScored = false;
                }
            }
        }

        return allTextHomeworksAreScored && allVoiceHomeworksAreScored;
    }
}
