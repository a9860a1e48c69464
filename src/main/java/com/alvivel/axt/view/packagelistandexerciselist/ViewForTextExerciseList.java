/*
 * Shows one text package: its name and, when the package is finished, one row per exercise with
 * the answer rendered as HTML and a score field wired through the base class. Loading runs
 * loadExerciseListOfPackage, then setData, then loadList, and the rows and the original-results
 * map are rebuilt from scratch each time. Two small helpers toggle decorative lines in the
 * inflated layout.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ViewForTextExerciseListBinding;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.view.text.EditTextWithLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewForTextExerciseList extends BaseExerciseList {
    protected List<HomeworkExercise> homeworkExerciseList;
    protected List<HomeworkExerciseResult> homeworkExerciseResultsScored = new ArrayList<>();
    protected Context context;
    protected ViewForTextExerciseListBinding binding;

    public ViewForTextExerciseList(Context context) {
        this(context, null);
    }

    public ViewForTextExerciseList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the binding is inflated into this view before any
     * load.
     */
    public ViewForTextExerciseList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = ViewForTextExerciseListBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The package result is stored before setData so the finished check and later scoring can use
     * it; a null result or an unfinished package shows the not-finished marker and builds no rows.
     */
    public void loadExerciseListOfPackage(Context context, HomeworkPackage homeworkPackage) {
        this.homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
        setData(homeworkPackage, context);
        if (homeworkPackageResult != null && !homeworkPackageResult.isPackageNotFinished()) {
            loadList();
        } else {
            ViewUtil.setVisible(binding.notFinished);
        }
    }

    /**
     * Stores the preview callback, which may be null, then loads the same way as the two-argument
     * form.
     */
    public void loadExerciseListOfPackage(Context context, HomeworkPackage homeworkPackage, PreviewPackage previewPackage) {
        this.previewPackage = previewPackage;
        loadExerciseListOfPackage(context, homeworkPackage);
    }

    /**
     * Keeps the exercise list by reference; loadList reads it, so this has to run first.
     */
    public void setData(HomeworkPackage homeworkPackage, Context context) {
        this.context = context;
        homeworkExerciseList = homeworkPackage.getHomeworkExercises();
        binding.packageName.setText(homeworkPackage.getName());
    }

    protected void loadList() {
        binding.textExerciseList.removeAllViews();
        // This local map is handed to setScoreDis, and the base field keeps the same instance, so
        // rows added after the first call still count. If every result is null, the field is never
        // set.
        Map<String, HomeworkExerciseResult> originalExerciseResults = new HashMap<>();
        for (int i = 0; i < homeworkExerciseList.size(); i++) {
            View exerciseContainer = View.inflate(context, R.layout.text_exercise_list_item, null);
            binding.textExerciseList.addView(exerciseContainer);
            HomeworkExercise homeworkExercise = homeworkExerciseList.get(i);
            final HomeworkExerciseResult homeworkExerciseResult = homeworkExercise.getHomeworkExerciseResult();
            // Null results are stored as well, so they count as not marked.
            originalExerciseResults.put(homeworkExercise.getId(), homeworkExerciseResult);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.exerciseName = (TextView) exerciseContainer.findViewById(R.id.exercise_name);
            viewHolder.markScoreEdit = (EditTextWithLocation) exerciseContainer.findViewById(R.id.exercise_score_edit);
            viewHolder.scoreView = (TextView) exerciseContainer.findViewById(R.id.score_text);
            viewHolder.textOfExercise = (WebView) exerciseContainer.findViewById(R.id.text_of_exercise);
            // The row index i feeds the display name; the first row passes 0.
            viewHolder.exerciseName.setText(homeworkExercise.getDisplayTemplateName(i));
            View noExerciseData = exerciseContainer.findViewById(R.id.no_exercise_data);

            if (homeworkExerciseResult == null) {
                // Invisible rather than gone, so the row keeps the field's space.
                ViewUtil.setInVisible(viewHolder.markScoreEdit);
                noExerciseData.setVisibility(VISIBLE);
            } else {
                setScoreDis(homeworkExerciseResult, viewHolder.markScoreEdit, originalExerciseResults);
                // Uses a null base URL and no history URL, and treats the answer text as UTF-8
                // HTML.
                viewHolder.textOfExercise.loadDataWithBaseURL(null, homeworkExerciseResult.getAnswerText(), "text/html", "UTF-8", null);
            }
        }
    }

    public void hideFillLines() {
        ViewUtil.setGone(binding.fillLine1.getRoot());
        ViewUtil.setGone(binding.fillLine2.getRoot());
    }

    public void showMarginLeftLines() {
        ViewUtil.setVisible(binding.marginLeftLine1);
        ViewUtil.setVisible(binding.marginLeftLine2);
    }
}
