/*
 * Shared base for the exercise-list views. It wires each row's score field so that, when the field
 * loses focus, the typed text is parsed into that exercise's result, and the result is stored by
 * exercise id in currentExerciseResults. Subclasses build a map from exercise id to original
 * result and pass it in through the three-argument setScoreDis, which keeps it in
 * originalExerciseResults. setScoredHomeworkPackageList later combines both maps into the package
 * result and appends that result to a caller's list when it is non-empty. It then compares the
 * scored count with the number of results that still need marking.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.view.BaseLinearLayout;
import com.alvivel.axt.view.text.EditTextWithLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BaseExerciseList extends BaseLinearLayout {
    /**
     * Callback a subclass runs when a package preview is requested; callers may leave it null.
     */
    public interface PreviewPackage {
        void preview();
    }

    protected PreviewPackage previewPackage;
    protected HomeworkPackageResult homeworkPackageResult;
    /**
     * Holds the same map instance the subclass is still filling, so entries added after the first
     * setScoreDis call show up here too; null until that call.
     */
    protected Map<String, HomeworkExerciseResult> originalExerciseResults;
    /**
     * Keyed by exercise id, so editing the same row twice replaces its entry instead of adding a
     * second one.
     */
    protected Map<String, HomeworkExerciseResult> currentExerciseResults = new HashMap<>();

    protected class ViewHolder {
        public TextView exerciseName;
        public EditTextWithLocation markScoreEdit;
        public TextView scoreView;
        public WebView textOfExercise;
    }

    public BaseExerciseList(Context context) {
        super(context);
    }

    public BaseExerciseList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseExerciseList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Leaves originalExerciseResults untouched, so a view that only uses this form keeps whatever
     * map, or null, that field already holds.
     */
    protected void setScoreDis(final HomeworkExerciseResult homeworkExerciseResult, final EditTextWithLocation editTextWithLocation) {
        // The edit is set up from isNeedMarked, the current score and the negation of
        // isNeedMarked, then given the focus-loss callback.
        editTextWithLocation.setEditWithValueOrNot(homeworkExerciseResult.isNeedMarked(), homeworkExerciseResult.getScore(), !homeworkExerciseResult.isNeedMarked(), new EditTextWithLocation.AfterUnFocus() {
            @Override
            public void doAfterUnFocus() {
                // Runs when the score field loses focus. Empty text clears the score to null. Text
                // that does not parse as a float clears it as well.
                String curString = editTextWithLocation.getText().toString();
                homeworkExerciseResult.setScore(StringUtils.isEmpty(curString) ? null : parseScore(curString));
                currentExerciseResults.put(homeworkExerciseResult.getExerciseId(), homeworkExerciseResult);
            }
        });
    }

    /**
     * Same as the two-argument form, but also records the map of original results; every row of
     * one loadList passes the same map, so repeated assignment keeps the same reference.
     */
    protected void setScoreDis(final HomeworkExerciseResult homeworkExerciseResult, final EditTextWithLocation editTextWithLocation, Map<String, HomeworkExerciseResult> originalExerciseResults) {
        this.originalExerciseResults = originalExerciseResults;

        editTextWithLocation.setEditWithValueOrNot(homeworkExerciseResult.isNeedMarked(), homeworkExerciseResult.getScore(), !homeworkExerciseResult.isNeedMarked(), new EditTextWithLocation.AfterUnFocus() {
            @Override
            public void doAfterUnFocus() {
                String curString = editTextWithLocation.getText().toString();
                homeworkExerciseResult.setScore(StringUtils.isEmpty(curString) ? null : parseScore(curString));
                currentExerciseResults.put(homeworkExerciseResult.getExerciseId(), homeworkExerciseResult);
            }
        });
    }

    /**
     * Float.valueOf accepts forms such as "7.5", " 3 " or "NaN"; only a NumberFormatException maps
     * to null, so "7,5" gives null.
     */
    private static Float parseScore(String curString) {
        try {
            return Float.valueOf(curString);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    protected void setScoreDis(HomeworkExerciseResult homeworkExerciseResult, ViewHolder viewHolder) {
        setScoreDis(homeworkExerciseResult, viewHolder.markScoreEdit);
    }

    /**
     * Returns 0 when no map has been recorded yet.
     */
    public int getNotMarkedHomeworkExerciseResultCount() {
        int count = 0;
        if (originalExerciseResults != null && originalExerciseResults.entrySet() != null) {
            // Counts missing results and results that still need a mark
            for (Map.Entry<String, HomeworkExerciseResult> entry : new ArrayList<Map.Entry<String, HomeworkExerciseResult>>(originalExerciseResults.entrySet())) {
                // Example: results {a: needs mark, b: already marked, c: null} give a count of 2.
                if (entry.getValue() == null || entry.getValue().isNeedMarked()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Builds the scored list from both maps and stores it on the package result even when it is
     * empty, but appends that package result only when the list has items. Returns true when the
     * scored count equals the not-marked count: 3 results needing a mark with 3 scored gives true,
     * 2 of 3 gives false. homeworkPackageResult is expected to be set by the subclass's load
     * before this runs.
     */
    public boolean setScoredHomeworkPackageList(List<HomeworkPackageResult> list) {
        List<HomeworkExerciseResult> scoredList = HomeworkPackageResult.getMarkedExerciseResult(originalExerciseResults, currentExerciseResults);
        homeworkPackageResult.setHomeworkExerciseResults(scoredList);
        if (CollectionUtil.isNotEmpty(scoredList)) {
            list.add(homeworkPackageResult);
        }
        int count = getNotMarkedHomeworkExerciseResultCount();
        if (scoredList.size() == count) {
            return true;
        } else {
            return false;
        }
    }
}
